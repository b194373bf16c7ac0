/*
 * Drives Home and its four tabs under Robolectric, with every test starting from App.home(), so
 * the privacy panel has been accepted and Home is the screen the launcher started. Tabs are
 * reached by setting the ViewPager and idling the main looper, and their views are then looked up
 * from the window's decor view. Clicks that should open a screen are checked by reading the next
 * started intent from the activity's shadow, without building that screen. Banner timing advances
 * only through App.idle, which moves the main looper's clock.
 */
package com.calrevex.dakaeveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.calrevex.dakaeveryday.activitys.CentelMainPage;
import com.calrevex.dakaeveryday.activitys.ClosePhoneActivity;
import com.calrevex.dakaeveryday.activitys.DakaDetailActivity;
import com.calrevex.dakaeveryday.activitys.HomeActivity;
import com.calrevex.dakaeveryday.activitys.OneHoursBeActivity;
import com.calrevex.dakaeveryday.tools.UtilsForDaka;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Returns the decor view rather than the tab's own view, so findViewById gives the first match
     * in the window; an id used on two attached tabs would resolve to the earlier one.
     */
    private static View page(HomeActivity home, int index) {
        ((ViewPager) home.findViewById(R.id.panel_list)).setCurrentItem(index);
        App.idle(100);
        return home.getWindow().getDecorView();
    }

    private static int icon(Activity a, int id) {
        // Gives the resource id that the icon's drawable was created from, which tells the
        // selected image apart from the normal one.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsAndSwipesChangePageTitleAndHighlight() throws Exception {
        HomeActivity home = App.home();
        ViewPager pager = home.findViewById(R.id.panel_list);
        TextView title = home.findViewById(R.id.title_text);
        int chosen = home.getResources().getColor(R.color.col_check);
        int[] buttons = {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four};
        int[] labels = {R.id.text_one, R.id.text_two, R.id.text_three, R.id.text_four};
        String[] titles = {"首页", "教程", "统计数据", "个人中心"};
        // The order 2, 1, 3, 0 makes each click leave a different tab, and ending on tab 0 sets up
        // the icon checks below.
        for (int i : new int[] {2, 1, 3, 0}) {
            home.findViewById(buttons[i]).performClick();
            App.idle(0);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], title.getText().toString());
            for (int j = 0; j < 4; j++) {
                // Exactly one label, the one for the chosen tab, carries the highlight colour.
                assertEquals(i == j, ((TextView) home.findViewById(labels[j])).getCurrentTextColor() == chosen);
            }
            // The share button shows only on the first tab.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, home.findViewById(R.id.share_btn).getVisibility());
        }
        assertEquals(R.drawable.main_sel, icon(home, R.id.img_one));
        assertEquals(R.drawable.data_nol, icon(home, R.id.img_three));

        // Setting the pager directly, as a swipe does, must update the title and icons just as the
        // buttons do.
        pager.setCurrentItem(2);
        App.idle(0);
        assertEquals("统计数据", title.getText().toString());
        assertEquals(R.drawable.data_sel, icon(home, R.id.img_three));
        assertEquals(R.drawable.main_nol, icon(home, R.id.img_one));
    }

    @Test
    public void shareStartsAChooserWithTheShareText() throws Exception {
        HomeActivity home = App.home();
        home.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("愚昧成为主流时,清醒就是犯罪", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeTabCardsBannerAndCentreCardsOpenTheirScreens() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        HomeActivity home = App.home();
        View tab = page(home, 0);
        // The banner's scroll container must start at the top.
        assertEquals(0, ((View) tab.findViewById(R.id.main_banner).getParent().getParent()).getScrollY());
        RecyclerView cards = tab.findViewById(R.id.video_tools);
        // All seven habit cards are laid out, so child 6 is the last card.
        assertEquals(7, cards.getChildCount());
        cards.getChildAt(6).performClick();
        Intent habit = shadowOf(home).getNextStartedActivity();
        assertEquals(DakaDetailActivity.class.getName(), habit.getComponent().getClassName());
        // index, title and img are the extras the check-in screen reads.
        assertEquals(6, habit.getIntExtra("index", -1));
        assertEquals("往后我要你开心", habit.getStringExtra("title"));
        assertEquals(R.drawable.ic_banner09, habit.getIntExtra("img", 0));

        ViewGroup banner = tab.findViewById(R.id.main_banner);
        // The banner's first child is its ViewPager and its second is the caption TextView.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        TextView caption = (TextView) banner.getChildAt(1);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("按时喝水，为你的健康保驾护航！", caption.getText().toString());
        // After 2500 ms one auto-play step has moved the banner from page 0 to page 1.
        App.idle(2500);
        assertEquals(1, pages.getCurrentItem());
        assertEquals("坚持锻炼，成就钢铁般的意志", caption.getText().toString());
        // Clicking child 0 still reports index 1, because a banner tap reports the pager's current
        // page, not the view that was tapped.
        pages.getChildAt(0).performClick();
        Intent fromBanner = shadowOf(home).getNextStartedActivity();
        assertEquals(1, fromBanner.getIntExtra("index", -1));
        assertEquals(R.drawable.ic_banner02, fromBanner.getIntExtra("img", 0));
        // With a 2000 ms delay, ticks at 2000, 4000 and 6000 give pages 1, 2 and then 0, so at
        // 7500 ms the banner has wrapped back to the first page.
        App.idle(5000);
        assertEquals(0, pages.getCurrentItem());

        tab.findViewById(R.id.center01).performClick();
        assertEquals(OneHoursBeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.center02).performClick();
        assertEquals(ClosePhoneActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorialsTabListsArticlesAndOpensTheLink() throws Exception {
        HomeActivity home = App.home();
        RecyclerView list = page(home, 1).findViewById(R.id.study_list);
        // The adapter holds 18 articles even though fewer rows may be laid out.
        assertEquals(18, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("如何正确地喝水？", ((TextView) first.findViewById(R.id.item_txt)).getText().toString());
        assertEquals("2021-01-18", ((TextView) first.findViewById(R.id.item_data)).getText().toString());
        first.performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(CentelMainPage.class.getName(), article.getComponent().getClassName());
        // The article's link travels in the go_detail extra.
        assertEquals("https://docs.qq.com/doc/DRUVBRFVnQ2lVSXJp", article.getStringExtra("go_detail"));
    }

    @Test
    public void statsTabShowsCountsOverDaysAndHours() throws Exception {
        HomeActivity home = App.home();
        // dakaNow stores the given count, so the happy habit starts at 3 check-ins.
        UtilsForDaka.dakaNow(home, UtilsForDaka.TYPE_KAIXIN, 3);
        UtilsForDaka.saveOneWHours(home, 250);
        View tab = page(home, 2);
        RecyclerView rows = tab.findViewById(R.id.note_list);
        assertEquals(7, rows.getChildCount());
        View last = rows.getChildAt(6);
        assertEquals("开心打卡", ((TextView) last.findViewById(R.id.card_name)).getText().toString());
        // The row shows the count over the days of use: 3 check-ins on day 1 gives "3/1".
        assertEquals("3/1", ((TextView) last.findViewById(R.id.card_num)).getText().toString());
        // The hours total is shown against the fixed 10000 goal, and the bar uses the same
        // numbers.
        assertEquals("250/10000", ((TextView) tab.findViewById(R.id.now_current)).getText().toString());
        ProgressBar bar = tab.findViewById(R.id.time_progress);
        assertEquals(250, bar.getProgress());
        assertEquals(10000, bar.getMax());
    }

    @Test
    public void profileTabSharesAndOpensThePolicy() throws Exception {
        HomeActivity home = App.home();
        View tab = page(home, 3);
        tab.findViewById(R.id.b_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        tab.findViewById(R.id.b_privacy).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://docs.example/doc/privacy-policy", policy.getDataString());
    }
}
