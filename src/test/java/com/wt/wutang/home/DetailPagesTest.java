/*
 * Opens the gym and package detail screens as an in-app page link does. open starts a
 * LoginActivity only as a context, empties the app-wide queue of started activities, passes the
 * link to H5parseUtil and follows whatever it launches. The @Config swaps Robolectric's web view
 * shadow for PostingWebView, so a page loaded by POST keeps its form body for posted to read back.
 * Favourite icons are checked by the resource id they were drawn from. Shares pick the first
 * target of the share dialog and read the last recorded share's url by reflection, and a tel link
 * must lead through a confirm dialog to ACTION_CALL.
 */
package com.wt.wutang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.GymDetailActivity;
import com.wt.wutang.main.ui.home.PackageDetailActivity;
import com.wt.wutang.main.ui.home.login.LoginActivity;
import com.wt.wutang.main.utils.H5parseUtil;
import com.wt.wutang.support.Ui;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Gym and package detail pages as a page link opens them: favourite, share, the page, phone links. */
@Config(shadows = DetailPagesTest.PostingWebView.class)
public class DetailPagesTest extends Home {

    /** Robolectric's web view also keeps the address and form of a page loaded by POST. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Form body of the last postUrl call, null until one happens. It is decoded with the
         * platform's default charset.
         */
        String posted;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // Keeping the body as text lets tests compare it with strings such as readonly=1.
            // loadUrl then records the address, so getLastLoadedUrl reports POSTed pages too.
            posted = new String(postData);
            loadUrl(url);
        }
    }

    private static String posted(WebView page) {
        // Shadow.extract returns the shadow attached to this view, which the class-level @Config
        // makes a PostingWebView.
        return ((PostingWebView) org.robolectric.shadow.api.Shadow.extract(page)).posted;
    }

    @Test
    public void gymFavouriteIsToggledAndKept() {
        Ui.loginAs("13800000000", "123456");
        GymDetailActivity gym = open(GymDetailActivity.class, "#gymDetail,2");
        ImageView heart = gym.findViewById(R.id.image_collection);
        heart.performClick();
        Ui.until(() -> "收藏成功".equals(Ui.lastToast()));
        assertEquals(R.drawable.collect, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // Reopening the same gym must show the filled icon again, so the favourite outlived the
        // first screen. A second tap must then undo it.
        GymDetailActivity again = open(GymDetailActivity.class, "#gymDetail,2");
        ImageView kept = again.findViewById(R.id.image_collection);
        Ui.until(() -> shadowOf(kept.getDrawable()).getCreatedFromResId() == R.drawable.collect);
        kept.performClick();
        Ui.until(() -> "取消收藏".equals(Ui.lastToast()));
        assertEquals(R.drawable.uncollect, shadowOf(kept.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouritesNeedALogin() {
        // With no loginAs in this test, both taps must be refused with the sign-in-first message.
        GymDetailActivity gym = open(GymDetailActivity.class, "#gymDetail,1");
        gym.findViewById(R.id.image_collection).performClick();
        assertEquals("请先登录之后，再收藏场馆", Ui.lastToast());
        PackageDetailActivity pack = open(PackageDetailActivity.class, "#packageDetail,11");
        pack.findViewById(R.id.image_collection).performClick();
        assertEquals("请先登录之后，再收藏课程", Ui.lastToast());
    }

    @Test
    public void gymPageIsLoadedSharedAndCallsFromPhoneLinks() {
        GymDetailActivity gym = open(GymDetailActivity.class, "#gymDetail,3");
        WebView page = gym.findViewById(R.id.webView);
        // The gym page address is there at once, while the package pages below wait for their
        // address or form body before checking it.
        assertEquals("http://app.example/member240/gym/3", shadowOf(page).getLastLoadedUrl());
        gym.findViewById(R.id.tv_share).performClick();
        assertEquals("http://app.example/member240/gym/3", shareFirst());

        // The client is called directly, as the web view would be for a link the page follows. A
        // tel address must raise the confirm dialog instead of loading.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:4008001234");
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话: 4008001234", ((TextView) call.findViewById(R.id.tv_content)).getText().toString());
        call.findViewById(R.id.bn_submit).performClick();
        // Confirming must start ACTION_CALL carrying the same tel address, read from the app-wide
        // queue of started activities.
        Intent dial = shadowOf(Ui.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void packageFavouriteShareAndABoughtPackageReadOnly() {
        Ui.loginAs("13800000000", "123456");
        PackageDetailActivity bought = open(PackageDetailActivity.class, "#packageDetail,13");
        WebView page = bought.findViewById(R.id.webView);
        Ui.until(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("http://shop.example/member240//package/13", shadowOf(page).getLastLoadedUrl());
        // Package 13 is a bought one and must be posted with readonly=1. Package 12 below must get
        // readonly=0.
        assertEquals("readonly=1", posted(page));

        ImageView heart = bought.findViewById(R.id.image_collection);
        heart.performClick();
        Ui.until(() -> "收藏成功".equals(Ui.lastToast()));
        assertEquals(R.drawable.collect, shadowOf(heart.getDrawable()).getCreatedFromResId());
        quiet();
        bought.findViewById(R.id.tv_share).performClick();
        assertEquals("http://shop.example/member240/package/13", shareFirst());

        WebView notBought = open(PackageDetailActivity.class, "#packageDetail,12").findViewById(R.id.webView);
        // Waits on the posted body rather than the address, since the body is what tells the two
        // packages apart.
        Ui.until(() -> posted(notBought) != null);
        assertEquals("readonly=0", posted(notBought));
    }

    /** Opens the detail page the way a link in a page of the app does. */
    private static <T extends Activity> T open(Class<T> type, String link) {
        Activity from = Ui.start(LoginActivity.class);
        // Earlier starts are emptied, so the start that follow finds is the one this link caused.
        drainStarts();
        // The link is a page address plus a fragment such as #gymDetail,2, as a page of the app
        // would pass it.
        new H5parseUtil(from).parseUrl("http://app.example/member240/page/home" + link);
        return Ui.follow(from, type);
    }

    /** Picks the first target of the share dialog and returns the address the share carried once it reports success. */
    private static String shareFirst() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The targets live in the dialog's window, so they are looked up there and not in the
        // activity.
        GridView targets = dialog.getWindow().findViewById(R.id.share_gridView);
        assertNotNull(targets);
        shadowOf(targets).performItemClick(0);
        Ui.until(() -> "分享成功".equals(Ui.lastToast()));
        // The share SDK keeps a static list named shares. Its last element is the share just made,
        // and its url field is read by reflection.
        List<?> shares = ReflectionHelpers.getStaticField(cn.sharesdk.framework.ShareSDK.class, "shares");
        return ReflectionHelpers.getField(shares.get(shares.size() - 1), "url");
    }
}
