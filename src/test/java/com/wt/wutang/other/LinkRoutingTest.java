/*
 * Drives the banner detail page's web client with page-finished and URL-override events and checks
 * which activity each in-page link starts and with which extras. Each test opens a fresh page in
 * openPage. tap feeds PAGE plus a marker to the client and takes the resulting intent from the
 * page's shadow, where null means nothing started. Some tests then start the target screen with
 * that intent to check it reads the extras. Login state set by Ui.loginAs changes what booking
 * links do.
 */
package com.wt.wutang.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.SFGymEntity;
import com.wt.wutang.main.ui.gym.GymOnMapActivity;
import com.wt.wutang.main.ui.home.GymDetailActivity;
import com.wt.wutang.main.ui.home.PackageDetailActivity;
import com.wt.wutang.main.ui.home.view.banner.BannerDetailActivity;
import com.wt.wutang.main.ui.home.view.banner.BannerListActivity;
import com.wt.wutang.main.ui.lesson.SugarOnMapActivity;
import com.wt.wutang.main.ui.mine.order.PackagePayActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * In-page links ("#keyword,..." and tel:) of a web page, as the banner page's web client hands
 * them to H5parseUtil: each opens its screen with the extras that screen reads.
 */
public class LinkRoutingTest extends AppTestCase {

    /**
     * Every tapped marker is appended to this address, which is also the url extra the page opens
     * with.
     */
    static final String PAGE = "http://app.example/member240/page/camp";
    private BannerDetailActivity page;
    private WebView web;

    @Before
    public void openPage() {
        // The page reads its address from the url extra. The web view is looked up after start so
        // tap can reach the client the page installed on it.
        page = Ui.start(BannerDetailActivity.class, new Intent(Ui.app(), BannerDetailActivity.class).putExtra("url", PAGE));
        web = page.findViewById(R.id.webView);
    }

    /** The page finished loading a link with this marker; returns what it started. */
    private Intent tap(String marker) {
        // Calling the installed client directly, rather than loading a page, runs the routing
        // synchronously, so the started intent is ready on the next line.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE + marker);
        // getNextStartedActivity consumes the intent, so a later tap in the same test sees only
        // what it started itself.
        Intent next = shadowOf(page).getNextStartedActivity();
        return next;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void bannerPackageLinkOpensPaymentForThatPackage() {
        // Payment through a banner package link is tested with a logged-in member.
        Ui.loginAs("13800000000", "123456");
        // The id after the comma arrives as the int extra package_id, 11 here.
        Intent intent = tap("#banner#package,11");
        assertOpens(PackagePayActivity.class, intent);
        assertEquals(11, intent.getIntExtra("package_id", -1));

        PackagePayActivity pay = Ui.start(PackagePayActivity.class, intent);
        // The payment screen shows the package's name once it has loaded package 11, which shows
        // it read package_id.
        Ui.until(() -> Ui.texts(pay).contains("21天减脂训练营"));
    }

    @Test
    public void bookLinkOpensPaymentOnlyWhenLoggedIn() {
        // Logged out, the same marker starts nothing and a toast asks the member to log in. After
        // login it opens payment, so only the login state differs.
        assertNull(tap("#book,x,13"));
        assertEquals("请登录之后购买", Ui.lastToast());

        Ui.loginAs("13800000000", "123456");
        Intent intent = tap("#book,x,13");
        assertOpens(PackagePayActivity.class, intent);
        // The third comma field, 13, becomes the package id. The second field, x, is not checked.
        assertEquals(13, intent.getIntExtra("package_id", -1));
    }

    @Test
    public void packageAndGymLinksOpenTheirDetailPages() {
        Intent intent = tap("#packageDetail,12");
        assertOpens(PackageDetailActivity.class, intent);
        // Detail links pass ids as string extras, unlike the int package_id of payment links, and
        // readonly is the literal string readonly.
        assertEquals("12", intent.getStringExtra("packageID"));
        assertEquals("readonly", intent.getStringExtra("readonly"));

        intent = tap("#gymDetail,2");
        assertOpens(GymDetailActivity.class, intent);
        assertEquals("2", intent.getStringExtra("gymID"));

        // A #banner link of type 0 goes to gym detail and type 1 to package detail, each taking
        // its id from the fourth field (3 and 11 here).
        intent = tap("#banner,0,x,3");
        assertOpens(GymDetailActivity.class, intent);
        assertEquals("3", intent.getStringExtra("gymID"));

        intent = tap("#banner,1,x,11");
        assertOpens(PackageDetailActivity.class, intent);
        assertEquals("11", intent.getStringExtra("packageID"));
    }

    @Test
    public void bannerLinkOpensTheBannerPageWithItsShare() {
        // Type 2 carries the page URL, share URL, image, and a percent-encoded title and
        // description. The asserts below show the last two arrive decoded.
        Intent intent = tap("#banner,2,http://app.example/member240/page/shop,http://app.example/s,http://img.example/i.png,"
                + "%E6%97%A0%E7%B3%96%E5%95%86%E5%9F%8E,%E6%96%B0%E5%93%81");
        assertOpens(BannerListActivity.class, intent);
        assertEquals("无糖商城", intent.getStringExtra("shareTitle"));
        assertEquals("新品", intent.getStringExtra("shareDescription"));

        BannerListActivity banner = Ui.start(BannerListActivity.class, intent);
        WebView bannerWeb = banner.findViewById(R.id.webView);
        // The banner list screen loads the second field of the marker as its page.
        assertEquals("http://app.example/member240/page/shop", shadowOf(bannerWeb).getLastLoadedUrl());
    }

    @Test
    public void mapLinksOpenTheMaps() {
        // A bare #map needs no fields.
        assertOpens(SugarOnMapActivity.class, tap("#map"));

        // The #gymMap fields are latitude, longitude, address, logo and name, with the text ones
        // percent-encoded. They are packed into a serializable gym entity inside a bundle, both
        // named gym.
        Intent intent = tap("#gymMap,39.9962,116.4707,%E6%9C%9B%E4%BA%AC%E8%A1%9710%E5%8F%B7,logo.png,%E6%9C%9B%E4%BA%AC%E5%BA%97");
        assertOpens(GymOnMapActivity.class, intent);
        SFGymEntity gym = (SFGymEntity) intent.getBundleExtra("gym").getSerializable("gym");
        assertEquals("望京街10号", gym.getAddress());
        GymOnMapActivity map = Ui.start(GymOnMapActivity.class, intent);
        // The map screen shows the decoded name it read from that entity.
        assertTrue(Ui.texts(map).contains("望京店"));
    }

    @Test
    public void helpLinkOpensTheCustomerServiceChat() {
        assertOpens(com.wt.wutang.huanxinhelper.chat.ui.LoginActivity.class, tap("#help"));
    }

    @Test
    public void unknownAndShortLinksOpenNothing() {
        // An unknown keyword starts nothing. So do links with too few fields: gymMap with two, or
        // banner type 2 with four. None of them throws.
        assertNull(tap("#nothing,1"));
        assertNull(tap("#gymMap,1,2"));
        assertNull(tap("#banner,2,a,b,c"));
    }

    @Test
    public void phoneLinkAsksBeforeCalling() {
        // For tel: links, true is returned so the web view does not load them itself; a
        // confirmation dialog is shown instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View window = dialog.getWindow().getDecorView();
        assertEquals("拨打电话: 4001234567", ((TextView) window.findViewById(R.id.tv_content)).getText().toString());
        // Cancel closes the dialog without starting anything.
        window.findViewById(R.id.bn_cancel).performClick();
        assertTrue(!dialog.isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567");
        // Confirming on a second dialog starts ACTION_CALL with the same tel: URI.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewById(R.id.bn_submit).performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
    }
}
