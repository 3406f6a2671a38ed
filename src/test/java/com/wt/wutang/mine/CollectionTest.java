/*
 * Checks the favourites screen, which has two pager pages (gyms and packages) that both list the
 * member's favourites or show an empty view. One test adds a favourite of each type through the
 * backend before opening the screen. The other opens the screen with none and expects both pages
 * to show their empty view.
 */
package com.wt.wutang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.mine.collection.CollectionActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;

/** Favourites (CollectionActivity, which nothing in the app opens): favourite gyms and packages, or the empty view. */
public class CollectionTest extends AppTestCase {

    /**
     * Selects the pager page by tapping its tab and waits until the pager shows it. The page
     * fragment is then found by the tag that the support FragmentPagerAdapter gives it,
     * "android:switcher:<pager id>:<index>". The fragment exists only once its page has been made,
     * so the tab tap must come first.
     */
    private static View page(CollectionActivity favourites, int index) {
        // The first child of the tabs view is the strip that holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) favourites.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        ViewPager pager = (ViewPager) favourites.findViewById(R.id.pager);
        Ui.until(() -> pager.getCurrentItem() == index);
        Fragment f = favourites.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
        return f.getView();
    }

    @Test
    public void favouriteGymsAndPackagesAreListed() {
        Ui.loginAs("13800000000", "123456");
        // Type 0 favours a gym and type 1 a package, going by which page each one shows up on.
        Ui.member("POST", "favor/doFavor", "type=0&xid=2");
        Ui.member("POST", "favor/doFavor", "type=1&xid=12");
        CollectionActivity favourites = Ui.start(CollectionActivity.class);
        View gyms = page(favourites, 0);
        ListView gymList = (ListView) gyms.findViewById(R.id.lv_orders);
        Ui.until(() -> gymList.getAdapter().getCount() == 1);
        Ui.until(() -> Ui.texts(favourites).contains("无糖健身·徐汇店"));
        View packages = page(favourites, 1);
        ListView packageList = (ListView) packages.findViewById(R.id.lv_orders);
        Ui.until(() -> packageList.getAdapter().getCount() == 1);
        Ui.until(() -> Ui.texts(favourites).contains("一对一私教减脂课（10节）"));
    }

    @Test
    public void withoutFavouritesTheEmptyViewsShow() {
        Ui.loginAs("13800000000", "123456");
        CollectionActivity favourites = Ui.start(CollectionActivity.class);
        View gyms = page(favourites, 0);
        Ui.until(() -> gyms.findViewById(R.id.ll_collection_null).getVisibility() == View.VISIBLE);
        // While the empty view shows, the list's pull-to-refresh frame is hidden.
        assertEquals(View.GONE, gyms.findViewById(R.id.ptr_fl).getVisibility());
        View packages = page(favourites, 1);
        Ui.until(() -> packages.findViewById(R.id.ll_collection_null).getVisibility() == View.VISIBLE);
        assertTrue(Ui.texts(favourites).contains("还没有收藏的训练营"));
    }
}
