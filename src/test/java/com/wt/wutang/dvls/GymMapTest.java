/*
 * Robolectric tests that reach the map screens through a gym page. tapLink reports a finished page
 * load whose URL ends in a link marker, and the page opens the matching map. Markers are found as
 * tagged ImageViews in the MapView. A gym marker carries the gym's title as its content
 * description, and the member's own marker has none. Navigation is tested before and after making
 * the map app's data folder, which the test removes again.
 */
package com.wt.wutang.dvls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.amap.api.maps2d.MapView;
import com.wt.wutang.R;
import com.wt.wutang.main.ui.gym.GymOnMapActivity;
import com.wt.wutang.main.ui.home.GymDetailActivity;
import com.wt.wutang.main.ui.lesson.SugarOnMapActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;

import java.io.File;

/**
 * The gym maps, opened from links of a gym's web page: all gyms (#map → SugarOnMapActivity) and
 * one gym with navigation (#gymMap,... → GymOnMapActivity). The position is the location
 * stand-in's default (Beijing, 39.9087,116.3975).
 */
public class GymMapTest extends AppTestCase {

    /** A gym's page (as a map's "详情" opens it) whose link to the marker was tapped; the screen it opens. */
    private static <T extends Activity> T tapLink(String marker, Class<T> screen) {
        // The gym page is opened for a logged-in member, with gymID "1".
        Ui.loginAs("13800000000", "123456");
        GymDetailActivity page = Ui.start(GymDetailActivity.class,
                new Intent(Ui.app(), GymDetailActivity.class).putExtra("gymID", "1"));
        WebView web = page.findViewById(R.id.webView);
        // Calling the page's WebViewClient directly with the marker appended to the URL makes the
        // page act on that link without loading anything.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://app.example/member240/gym/1" + marker);
        return Ui.follow(page, screen);
    }

    private static View marker(MapView map, String title) {
        // The + "" turns a null description into "null", so a given title never matches the
        // member's marker, and a null title matches only it.
        return Screens.find(map, v -> v instanceof ImageView && v.getTag() != null
                && (title == null ? v.getContentDescription() == null : title.contentEquals(v.getContentDescription() + "")));
    }

    @Test
    public void everyGymIsMarkedAndItsWindowLeadsToItsPage() {
        SugarOnMapActivity map = tapLink("#map", SugarOnMapActivity.class);
        MapView mapView = map.findViewById(R.id.map);
        // Gym markers and the member's own marker are added at different times, so the test waits
        // for both.
        Ui.until(() -> marker(mapView, "无糖健身·静安店") != null && marker(mapView, null) != null);
        assertNotNull(marker(mapView, "无糖健身·望京店"));

        // my own marker's window shows no gym, so its 详情 opens nothing
        Screens.click(marker(mapView, null));
        // The member's own marker opens a window, but its detail view has no gym, so no screen
        // starts.
        Screens.click(Screens.find(mapView, v -> v.getId() == R.id.detail));
        assertNull(shadowOf(map).getNextStartedActivity());

        Screens.click(marker(mapView, "无糖健身·徐汇店"));
        assertTrue(Ui.texts(map).contains("无糖健身·徐汇店\n上海市徐汇区漕溪北路88号\n详情\n"));
        Screens.click(Screens.find(mapView, v -> v.getId() == R.id.detail));
        // The 徐汇 gym's window leads to the page with gymID "2".
        assertEquals("2", Ui.follow(map, GymDetailActivity.class).getIntent().getStringExtra("gymID"));
    }

    @Test
    public void theLocateButtonCentresMyPosition() {
        SugarOnMapActivity map = tapLink("#map", SugarOnMapActivity.class);
        MapView mapView = map.findViewById(R.id.map);
        Ui.until(() -> marker(mapView, "无糖健身·静安店") != null && marker(mapView, null) != null);
        Screens.click(map.findViewById(R.id.clickme));
        View me = marker(mapView, null);
        // The marker's centre must land within one pixel of the map's centre on both axes. For
        // example, a 480-wide map has its centre at 240, so the marker's left plus half its width
        // must be 239 to 241.
        Ui.until(() -> Math.abs(me.getLeft() + me.getWidth() / 2 - mapView.getWidth() / 2) <= 1
                && Math.abs(me.getTop() + me.getHeight() / 2 - mapView.getHeight() / 2) <= 1);
    }

    /**
     * Comma-separated fields after the marker: latitude, longitude, a percent-encoded text, an
     * image URL, and another percent-encoded text.
     */
    private static final String GYM_LINK = "#gymMap,31.1885,121.4365,"
            + "%E4%B8%8A%E6%B5%B7%E5%B8%82%E5%BE%90%E6%B1%87%E5%8C%BA%E6%BC%95%E6%BA%AA%E5%8C%97%E8%B7%AF88%E5%8F%B7,"
            + "http://img.example/files/cover/train.png,%E6%97%A0%E7%B3%96%E5%81%A5%E8%BA%AB%C2%B7%E5%BE%90%E6%B1%87%E5%BA%97";

    @Test
    public void oneGymIsShownAndNavigationNeedsTheMapApp() {
        GymOnMapActivity map = tapLink(GYM_LINK, GymOnMapActivity.class);
        MapView mapView = map.findViewById(R.id.map);
        Ui.until(() -> Screens.find(mapView, v -> v.getId() == R.id.navigation) != null);
        assertTrue(Ui.texts(map).contains("无糖健身·徐汇店\n上海市徐汇区漕溪北路88号\n导航\n"));

        Screens.click(Screens.find(mapView, v -> v.getId() == R.id.navigation));
        // Without the app's folder, navigation only shows this toast and opens nothing.
        assertEquals("请安装高德地图进行查看", Ui.lastToast());

        // the map app installed: its data folder is there (made here, removed after)
        File mapApp = new File("/data/data/com.autonavi.minimap");
        // made ends as the highest folder on the path that does not exist yet. For example, if
        // /data exists and /data/data does not, made is /data/data. Cleanup then removes only
        // folders the test created.
        File made = mapApp;
        while (!made.getParentFile().exists()) made = made.getParentFile();
        try {
            // mkdirs returns false if the folder is already there, so this also checks the test
            // starts without it.
            assertTrue(mapApp.mkdirs());
            Screens.click(Screens.find(mapView, v -> v.getId() == R.id.navigation));
            View chooser = Screens.dialog("高德地图").getWindow().getDecorView();
            Screens.click(Screens.find(chooser, v -> v.getId() == R.id.gaode));
            Intent navigate = shadowOf(map).getNextStartedActivity();
            // The navigation URI carries the gym's name encoded with Uri.encode, and the
            // coordinates from the link.
            assertEquals("androidamap://viewMap?sourceApplication=sugarfree&poiname=" + Uri.encode("无糖健身·徐汇店")
                    + "&lat=31.1885&lon=121.4365&dev=0", navigate.getDataString());
        } finally {
            // Deletes from the deepest folder upward. It stops after made is deleted or as soon as
            // a delete fails.
            for (File f = mapApp; f.delete() && !f.equals(made); f = f.getParentFile()) {
            }
        }
    }
}
