/*
 * Fragment showing one diet entry inside the meal detail screen. newInstance stores a
 * NewDietEntity and a tab type string in the arguments. bindData reads them back and fills the
 * image, name, cooking method, tools and ingredients. When the tab type equals "加餐" it swaps the
 * regular detail block for the extra-meal block and also fills the preparation and caution text.
 */
package com.wt.wutang.main.ui.diet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.NewDietEntity;
import com.wt.wutang.main.ui.base.BaseFragment;
import com.wt.wutang.main.utils.ImageLoader2;

public class diet_Tab_NewDietDetailFragment extends BaseFragment {

    private ImageView imageView;

    private TextView cookingText;

    private TextView cookerText;

    private TextView ingredientsText;

    private TextView foodNameText;
    private TextView prepareFoodText;
    private TextView cautionText;

    private NewDietEntity dietEntity;

    private RelativeLayout extraLayout;
    private RelativeLayout detailsLayout;

    private String tabType;

    /**
     * mjiacan must be non-null, because bindData calls equals on it.
     */
    public static diet_Tab_NewDietDetailFragment newInstance(NewDietEntity dietEntity, String mjiacan) {
        diet_Tab_NewDietDetailFragment fragment = new diet_Tab_NewDietDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewDietEntity", dietEntity);
        bundle.putString("mJiaCan",mjiacan);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diet_tab_newdietdetail;
    }

    @Override
    protected void bindViews(View view, Bundle savedInstanceState) {
        imageView = (ImageView) view.findViewById(R.id.imageIv);
        cookingText = (TextView) view.findViewById(R.id.cookingContent);
        cookerText = (TextView) view.findViewById(R.id.UseCookerContent);
        ingredientsText = (TextView) view.findViewById(R.id.Prepare_ingredientsContent);
        foodNameText = (TextView) view.findViewById(R.id.foodName);

        extraLayout = (RelativeLayout)view.findViewById(R.id.JiaCanfootDetails);
        detailsLayout =  (RelativeLayout)view.findViewById(R.id.footDetails);

        prepareFoodText = (TextView) view.findViewById(R.id.ZhunBeiFoodContent);
        cautionText = (TextView) view.findViewById(R.id.ZhuYiShiXiangContent);

    }

    @Override
    protected void bindData() {


        // bindData relies on newInstance having set both argument keys; if either is missing, it
        // fails on null.
        tabType=getArguments().getString("mJiaCan");
        dietEntity = (NewDietEntity) getArguments().getSerializable("NewDietEntity");

        ImageLoader2.getDefault().loadImage(getActivity(), imageView,
                dietEntity.getImageUrl(), R.drawable.shouye_morenjiazaitu, R.drawable.shouye_morenjiazaitu);
        if (tabType.equals("加餐")){
            extraLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
            prepareFoodText.setText(dietEntity.getDietDescription());
            cautionText.setText(dietEntity.getWarningItem());

        }else{
            extraLayout.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);
        }
        foodNameText.setText(dietEntity.getName());
        cookingText.setText(dietEntity.getCookingFunDesc());
        cookerText.setText(dietEntity.getCookingToolsDesc());
        // In the extra-meal case this shows the same description as prepareFoodText.
        ingredientsText.setText(dietEntity.getDietDescription());
    }
}
