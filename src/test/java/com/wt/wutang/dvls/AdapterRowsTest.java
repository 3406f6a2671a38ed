/*
 * Robolectric tests of list and grid rows. Favourites are added at the server for the member, then
 * each tab's single row is tapped and the started intent is checked. On the body test screen, grid
 * items are tapped and the resource each picture was built from is checked, so that only the
 * tapped shape uses its selected picture.
 */
package com.wt.wutang.dvls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.home.GymDetailActivity;
import com.wt.wutang.main.ui.home.PackageDetailActivity;
import com.wt.wutang.main.ui.mine.MyCenterActivity;
import com.wt.wutang.main.ui.mine.collection.CollectionActivity;
import com.wt.wutang.main.ui.mine.mycenter.BodyTestActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;

/** What the rows of the favourites and the body-shape pictures of the body test add to their screens. */
public class AdapterRowsTest extends AppTestCase {

    private static ListView favourites(CollectionActivity screen, int index) {
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(index);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this tag finds the page for the given tab.
        String tag = "android:switcher:" + R.id.pager + ":" + index;
        Ui.until(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ListView list = screen.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.lv_orders);
        // Each tab holds exactly the one favourite added by the test, so a count of 1 means that
        // tab's data has loaded.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Robolectric creates no child views until populateItems runs, and getChildAt needs them.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void aFavouriteRowOpensItsGymOrPackage() {
        Ui.loginAs("13800000000", "123456");
        // type 0 with xid 2 is expected on tab 0 as a gym with gymID "2". type 1 with xid 12 is
        // expected on tab 1 as a package with packageID "12".
        Ui.member("POST", "favor/doFavor", "type=0&xid=2");
        Ui.member("POST", "favor/doFavor", "type=1&xid=12");
        CollectionActivity screen = Ui.start(CollectionActivity.class);

        Screens.click(favourites(screen, 0).getChildAt(0));
        Intent gym = shadowOf(screen).getNextStartedActivity();
        assertEquals(GymDetailActivity.class.getName(), gym.getComponent().getClassName());
        assertEquals("2", gym.getStringExtra("gymID"));

        Screens.click(favourites(screen, 1).getChildAt(0));
        Intent pack = shadowOf(screen).getNextStartedActivity();
        assertEquals(PackageDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("12", pack.getStringExtra("packageID"));
    }

    private static int picture(GridView grid, int index) {
        // getCreatedFromResId gives the drawable resource id the image was made from, so pictures
        // can be compared by id.
        return shadowOf(((ImageView) grid.getChildAt(index).findViewById(R.id.image_item)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aTappedBodyShapeIsTheOneShownSelected() {
        MyCenterActivity my = Screens.tab(Screens.main("13800000000", "123456"), "MyCenterActivity");
        // This text appears only once the centre's data has loaded, so tapping earlier could open
        // the test too soon.
        Ui.until(() -> Ui.texts(my).contains(" 天"));
        Screens.click(my.findViewById(R.id.tv_body_test));
        BodyTestActivity test = Ui.follow(my, BodyTestActivity.class);
        GridView shapes = test.getSupportFragmentManager().findFragmentById(R.id.fragment2).getView().findViewById(R.id.grid_disease);
        shadowOf(shapes).populateItems();

        // The grid is populated again after each tap because the adapter redraws its items.
        shadowOf(shapes).performItemClick(1);
        shadowOf(shapes).populateItems();
        assertEquals(R.drawable.body_type_p2, picture(shapes, 1));
        assertEquals(R.drawable.body_type_1, picture(shapes, 0));
        // After the tap on item 2, item 1 goes back to its plain picture, so only one shape is
        // shown as selected at a time.
        shadowOf(shapes).performItemClick(2);
        shadowOf(shapes).populateItems();
        assertEquals(R.drawable.body_type_p3, picture(shapes, 2));
        assertEquals(R.drawable.body_type_2, picture(shapes, 1));
    }
}
