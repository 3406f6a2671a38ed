/*
 * Covers the campaign pages: a BannerListActivity started with a url and share extras, its WebView
 * and share dialog, and the BannerDetailActivity that a link inside it opens. openBanner() builds
 * the intent with the page address, the share fields and a title, web() fetches a page's WebView,
 * and shareTo() drives the share dialog the screen last showed. Share targets are picked by the
 * labels in the app's own string resources, so the tests follow the app's wording.
 */
package com.wt.wutang.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.view.banner.BannerDetailActivity;
import com.wt.wutang.main.ui.home.view.banner.BannerListActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The campaign (banner) pages: opened from a link, shared, a link inside opens the second page. */
public class BannerTest extends AppTestCase {

    /**
     * Page address passed as both url and shareUrl; the first test expects it as the WebView's
     * last loaded URL.
     */
    static final String CAMP = "http://app.example/member240/page/camp";

    /** A banner page as an in-page "#banner,2,..." link opens it (see LinkRoutingTest). */
    static BannerListActivity openBanner() {
        Intent intent = new Intent(Ui.app(), BannerListActivity.class).putExtra("url", CAMP).putExtra("shareUrl", CAMP)
                .putExtra("shareImage", "http://img.example/files/cover/train.png")
                .putExtra("shareTitle", "21天减脂训练营").putExtra("shareDescription", "新一期训练营开始报名");
        return Ui.start(BannerListActivity.class, intent);
    }

    static WebView web(Activity page) {
        return page.findViewById(R.id.webView);
    }

    /** Picks a target in the share dialog the screen shows and waits for the share's result toast. */
    static void shareTo(String target) {
        // Clears the recorded toasts first, so that a 分享成功 from an earlier share is not taken for
        // this one.
        ShadowToast.reset();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.getWindow().findViewById(R.id.share_gridView);
        // Clicks the first grid item whose text contains the target label, waits for the success
        // toast and checks that the dialog closed; if no item matches, the loop ends and an
        // AssertionError is thrown.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i).toString().contains(target)) {
                grid.performItemClick(null, i, i);
                Ui.until(() -> "分享成功".equals(Ui.lastToast()));
                assertTrue(!dialog.isShowing());
                return;
            }
        }
        throw new AssertionError("no share target " + target);
    }

    @Test
    public void bannerPageShowsItsUrlAndSharesToQqAndWechat() {
        BannerListActivity page = openBanner();
        assertEquals(CAMP, shadowOf(web(page)).getLastLoadedUrl());
        assertTrue(Ui.texts(page).contains("训练营"));

        page.findViewById(R.id.tv_share).performClick();
        shareTo(page.getString(R.string.share_qq));
        page.findViewById(R.id.tv_share).performClick();
        shareTo(page.getString(R.string.share_wx));
    }

    @Test
    public void linkOnTheBannerPageOpensTheSecondPageWhichShares() {
        BannerListActivity page = openBanner();
        String link = "http://app.example/member240/page/benefits";
        // The page's client must claim the link by returning true, and the link must then open on
        // the detail screen instead of loading in place.
        assertTrue(shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), link));

        BannerDetailActivity detail = Ui.follow(page, BannerDetailActivity.class);
        assertEquals(link, shadowOf(web(detail)).getLastLoadedUrl());
        detail.findViewById(R.id.tv_share).performClick();
        shareTo(detail.getString(R.string.share_wechat));

        // The back row finishes the detail screen.
        detail.findViewById(R.id.ll_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
