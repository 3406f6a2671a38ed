/*
 * Shows a list of packages to pay for, chosen by the option code of the UpdateService read from
 * the launching Intent. With "6666" it loads the full package list and hides the top content; with
 * "8888" it fetches one package's wrapper and fills the name and course texts from it; other codes
 * load nothing. The callbacks store packages on this activity, and tapping a row opens
 * PackagePayActivity with that row's package id.
 */
package com.wt.wutang.main.ui.lesson;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.OnPackage;
import com.wt.wutang.main.entity.UpdatePackageWrapper;
import com.wt.wutang.main.entity.UpdateService;
import com.wt.wutang.main.http.update.UpdatePackageClient;
import com.wt.wutang.main.http.packages.PackageListLoader;
import com.wt.wutang.main.ui.base.BaseActivity;

import java.util.List;

public class UpdateActivity extends BaseActivity {

    ListView packageList;
    List<OnPackage> packages;
    private TextView nameView;
    private TextView courseView;
    private UpdateService updateService;
    UpdatePackageWrapper packageWrapper;

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleContent("升级");
        titleBar.setLeftOnClickListener(new FinishClickListener(this));
        // The service is read first, since loadPackages and hideTopContent both read its option
        // code.
        readIntent();
        bindViews();
        // The listener can be set before data arrives; the list has no rows until a callback sets
        // an adapter.
        setListListener();
        loadPackages();
        hideTopContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    private void hideTopContent() {
        if ("6666".equals(updateService.getOptionCode())) {
            findViewById(R.id.ll_top_content).setVisibility(View.GONE);
        }
    }

    private void readIntent() {
        // Reads the Serializable UpdateService stored under "updateService"; the result is null if
        // that extra is absent.
        updateService = (UpdateService) getIntent().getSerializableExtra("updateService");
    }

    private void loadPackages() {
        if ("6666".equals(updateService.getOptionCode())) {
            new PackageListLoader(context).getData(new PackageListCallback(this), new PackageListErrorCallback(this));
        } else if ("8888".equals(updateService.getOptionCode())) {
            // Only this path passes the service's package id, so one package's wrapper is fetched
            // rather than the full list.
            new UpdatePackageClient(context).getData(updateService.getPackageId(), new PackageWrapperCallback(this),
                    new PackageWrapperErrorCallback(this));
        }
    }

    /**
     * Called by PackageWrapperCallback after it stores packageWrapper, so only the "8888" path
     * fills these texts.
     */
    final void showPackageInfo() {
        nameView.setText(packageWrapper.getName());
        courseView.setText(packageWrapper.getPackageTitle());
    }

    private void setListListener() {
        packageList.setOnItemClickListener(new PackageItemClickListener(this));
    }

    private void bindViews() {
        packageList = (ListView) findViewById(R.id.list_one);
        nameView = (TextView) findViewById(R.id.tv_name);
        courseView = (TextView) findViewById(R.id.tv_course);
    }
}
