/*
 * Starts four screens directly with hand-built intents and checks what they show and how their
 * controls behave. The four are the coach detail page, with and without a coach; its photo viewer;
 * a promotional web page; and a password form. coach builds the serializable entity the coach page
 * reads. tap synthesizes a touch down and up, so the photo strip gets a real touch rather than
 * performClick.
 */
package com.wt.wutang.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sf.manager.ui.PromotionalActivity;
import com.sf.manager.ui.me.ModifyPsdActivity;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.SFCoachEntity;
import com.wt.wutang.main.entity.SFImageEntity;
import com.wt.wutang.main.ui.lesson.view.Coach.CoachDetailActivity;
import com.wt.wutang.main.widget.album.PhotoActivity;
import com.wt.wutang.support.AppTestCase;
import com.wt.wutang.support.Ui;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Screens of the other version that the app builds but nothing opens: coach, photos, article, form. */
public class OtherScreensTest extends AppTestCase {

    /**
     * Three images, a, b and c, give the viewer a count of three, which the 2/3 and 3/3 index
     * texts depend on.
     */
    private static SFCoachEntity coach() {
        SFCoachEntity coach = new SFCoachEntity();
        coach.setName("李教练");
        coach.setDescription("十年减脂训练经验");
        coach.setCertificateStr("国家健身教练职业资格");
        coach.setAvatar("http://img.example/files/avatar/coach.png");
        List<SFImageEntity> images = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            SFImageEntity image = new SFImageEntity();
            image.setUrl("http://img.example/files/cover/" + name + ".png");
            images.add(image);
        }
        coach.setImages(images);
        return coach;
    }

    /** A finger tap at the middle of the view, through its parent's touch handling. */
    private static void tap(View parent, View child) {
        // The event goes to the parent, so coordinates are in the parent's space: the child's left
        // or top plus half its width or height.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up share one position and down time, 50 ms apart, so the parent sees a short
        // press at one point.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void coachPageShowsTheCoachAndATappedPhotoOpensTheViewer() {
        // The coach goes in as a serializable extra named coach. The gym name is a separate
        // GymName extra that the page also shows.
        Intent intent = new Intent(Ui.app(), CoachDetailActivity.class).putExtra("coach", coach()).putExtra("GymName", "无糖健身·望京店");
        CoachDetailActivity page = Ui.start(CoachDetailActivity.class, intent);
        String texts = Ui.texts(page);
        for (String text : new String[]{"无糖健身·望京店", "李教练", "十年减脂训练经验", "国家健身教练职业资格"}) {
            assertTrue(texts, texts.contains(text));
        }

        View photos = page.findViewById(R.id.hlv_coach_photos);
        // The photo views are added after start, so the test waits until all three children exist
        // before tapping the second.
        Ui.until(() -> ((ViewGroup) photos).getChildCount() == 3);
        tap(photos, ((ViewGroup) photos).getChildAt(1));
        // Tapping child 1 opens the viewer on that photo: current item 1, shown as 2/3 because the
        // index text counts from one.
        PhotoActivity viewer = Ui.follow(page, PhotoActivity.class);
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tv_index)).getText().toString());
        ViewPager pager = viewer.findViewById(R.id.vp_photos);
        assertEquals(1, pager.getCurrentItem());
        // Paging updates the index text, 3/3 for item 2.
        pager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) viewer.findViewById(R.id.tv_index)).getText().toString());
    }

    @Test
    public void coachPageWithoutACoachShowsPlaceholders() {
        // With no coach extra, name, description and certificate fall back to placeholder texts.
        CoachDetailActivity page = Ui.start(CoachDetailActivity.class);
        String texts = Ui.texts(page);
        assertTrue(texts, texts.contains("暂无名称") && texts.contains("暂无简介") && texts.contains("暂无"));
    }

    @Test
    public void promotionPageLoadsTheArticleAndGoesBack() {
        PromotionalActivity page = Ui.start(PromotionalActivity.class);
        WebView web = page.findViewById(R.id.wv_promotion);
        // Only the URL's prefix is checked; the query is left open.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://mp.weixin.qq.com/s?"));
        page.findViewById(R.id.ll_back).performClick();
        // The back row finishes the activity.
        assertTrue(page.isFinishing());
    }

    @Test
    public void modifyPasswordPageOnlyShowsItsForm() {
        ModifyPsdActivity page = Ui.start(ModifyPsdActivity.class);
        assertTrue(Ui.texts(page).contains("获取验证码"));
        // With empty fields, submitting and asking for a code change nothing visible: the code
        // button keeps its label and no screen starts.
        page.findViewById(R.id.submit).performClick();
        page.findViewById(R.id.codebutton).performClick();
        assertEquals("获取验证码", ((TextView) page.findViewById(R.id.codebutton)).getText().toString());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
