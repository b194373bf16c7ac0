/*
 * Exercises the screens that Home opens, reaching each one by a click on Home and App.next, then
 * working it through its widgets and checking the toasts, the dialogs and the totals in
 * UtilsForDaka. The focus timer is driven by sending its handler's tick messages directly and by
 * waiting real time for the ticks it schedules itself. Private fields of that screen are read by
 * reflection. Toast counts add up over a whole test, so later checks pass the running total.
 */
package com.calrevex.dakaeveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrevex.dakaeveryday.activitys.CentelMainPage;
import com.calrevex.dakaeveryday.activitys.ClosePhoneActivity;
import com.calrevex.dakaeveryday.activitys.DakaDetailActivity;
import com.calrevex.dakaeveryday.activitys.HomeActivity;
import com.calrevex.dakaeveryday.activitys.OneHoursBeActivity;
import com.calrevex.dakaeveryday.tools.UtilsForDaka;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The screens that Home opens: check-in, 10000-hours log, focus timer, article page. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String text(Activity a, int id) {
        // Reads a TextView's text by id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static AlertDialog dialog() {
        // Takes the latest dialog and expects it to be an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        // Idles the main looper so that work posted by the button's handler runs before the test
        // checks.
        dialog().getButton(button).performClick();
        App.idle(0);
    }

    @Test
    public void checkInStoresCountPlusOneUnderEachHabitsKey() throws Exception {
        HomeActivity home = App.home();
        // The three arrays run in parallel, and index i matches the card at position i.
        String[] keys = {"heshui", "duanlian", "zanqian", "jieyan", "xiezuo", "shuimian", "kaixin"};
        String[] labels = {"喝水", "锻炼", "攒钱", "戒烟", "写作", "睡觉", "保持开心"};
        String[] about = {"摄水量", "锻炼的目的", "攒钱", "吸烟", "写作", "睡眠", "快乐"};
        for (int i = 0; i < 7; i++) {
            // Seeds counts 0, 10, ..., 60, so each habit's count is distinct.
            UtilsForDaka.dakaNow(home, keys[i], 10 * i);
        }
        RecyclerView cards = home.findViewById(R.id.video_tools);
        for (int i = 0; i < 7; i++) {
            cards.getChildAt(i).performClick();
            DakaDetailActivity detail = App.next(home);
            // The title shown on the check-in screen must be the card's own title.
            assertEquals(((TextView) cards.getChildAt(i).findViewById(R.id.card_text)).getText().toString(),
                    text(detail, R.id.detail_text));
            assertTrue(text(detail, R.id.detail_discrip).contains(about[i]));
            assertEquals("使用天数:1天", text(detail, R.id.show_day));
            assertEquals(labels[i] + "打卡次数:" + 10 * i + "次", text(detail, R.id.daka_num));

            detail.findViewById(R.id.detail_commit).performClick();
            // One commit adds exactly one to the shown count.
            assertEquals(labels[i] + "打卡次数:" + (10 * i + 1) + "次", text(detail, R.id.daka_num));
            assertEquals("打卡成功", App.toast());
            for (int k = 0; k < 7; k++) {
                // Only the habits committed so far, those with k <= i, carry the extra one, so
                // each commit changes only its own key; the key is the failure message.
                assertEquals(keys[k], 10 * k + (k <= i ? 1 : 0), UtilsForDaka.getDakanum(home, keys[k]));
            }
        }
    }

    /** Home's first centre card, with {@code stored} hours already logged. */
    private static OneHoursBeActivity hoursLog(int stored) throws Exception {
        HomeActivity home = App.home();
        UtilsForDaka.saveOneWHours(home, stored);
        home.findViewById(R.id.center01).performClick();
        return App.next(home);
    }

    @Test
    public void hoursLogAddsOnceAndRefusesASecondAdd() throws Exception {
        // With 40 stored, adding 6 gives 46.
        OneHoursBeActivity log = hoursLog(40);
        ProgressBar bar = log.findViewById(R.id.time_progress);
        assertEquals("40/10000", text(log, R.id.now_current));
        assertEquals(40, bar.getProgress());

        type(log, R.id.input_plus, "6");
        log.findViewById(R.id.detail_commit).performClick();
        assertEquals("打卡成功", App.toast());
        assertEquals("46/10000", text(log, R.id.now_current));
        assertEquals(46, bar.getProgress());

        // A second add on the same day is refused and the total stays 46.
        log.findViewById(R.id.detail_commit).performClick();
        assertEquals("今日已经打卡，明天再来吧！", App.toast());
        assertEquals(46, UtilsForDaka.getHours(log));
        log.findViewById(R.id.close_page).performClick();
        assertTrue(log.isFinishing());
    }

    @Test
    public void hoursLogRefusesEmptyAndOverTenAndCapsTheTotal() throws Exception {
        // With 9995 stored, an add of 10 is enough to reach the cap.
        OneHoursBeActivity log = hoursLog(9995);
        log.findViewById(R.id.detail_commit).performClick();
        assertEquals("时间不能为空", App.toast());
        // More than 10 hours is refused, and the field is reset to "10" without saving.
        type(log, R.id.input_plus, "12");
        log.findViewById(R.id.detail_commit).performClick();
        assertEquals("注意劳逸结合哦", App.toast());
        assertEquals("10", text(log, R.id.input_plus));
        assertEquals(9995, UtilsForDaka.getHours(log));
        // A value too large for an int is refused the same way rather than failing to parse.
        type(log, R.id.input_plus, "99999999999");
        log.findViewById(R.id.detail_commit).performClick();
        assertEquals("注意劳逸结合哦", App.toast());
        assertEquals("10", text(log, R.id.input_plus));

        // 9995 plus 10 gives 10005, which is capped at 10000.
        log.findViewById(R.id.detail_commit).performClick();
        assertEquals("10000/10000", text(log, R.id.now_current));
        assertEquals(10000, UtilsForDaka.getHours(log));
    }

    private static ClosePhoneActivity timer() throws Exception {
        HomeActivity home = App.home();
        home.findViewById(R.id.center02).performClick();
        return App.next(home);
    }

    /** An hour of the ticker's seconds, then its own next tick goes past the set time. */
    private static void passAnHour(ClosePhoneActivity timer, int toasts) throws Exception {
        // Each message 888 counts as one second, so 3600 of them make an hour.
        Handler handler = (Handler) field(timer, "handler");
        for (int i = 0; i < 3600; i++) {
            handler.sendEmptyMessage(888);
        }
        // Thread.sleep passes real time, which idle() alone does not; the loop stops once the
        // expected toast shows or after 3000 ms.
        for (int waited = 0; ShadowToast.shownToastCount() < toasts && waited < 3000; waited += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("专注时间已到", App.toast());
    }

    private static Object field(ClosePhoneActivity timer, String name) throws Exception {
        // The handler and counter are private, so they are read by reflection.
        Field field = ClosePhoneActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(timer);
    }

    @Test
    public void focusTimerCountsToTheSetTimeAndAddsTheHours() throws Exception {
        ClosePhoneActivity timer = timer();
        // "1" means one hour, which passAnHour then fills.
        type(timer, R.id.input_len, "1");
        timer.findViewById(R.id.btn_start).performClick();
        assertEquals(View.VISIBLE, timer.findViewById(R.id.close_panel).getVisibility());
        passAnHour(timer, 1);
        // The negative button ends the finished session and adds its one hour.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, UtilsForDaka.getHours(timer));
        assertEquals(View.GONE, timer.findViewById(R.id.close_panel).getVisibility());

        // A second session on the same screen counts again from zero.
        timer.findViewById(R.id.btn_start).performClick();
        // The toast total is now 2, counting the first session's toast.
        passAnHour(timer, 2);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, UtilsForDaka.getHours(timer));
        timer.findViewById(R.id.close_page).performClick();
        assertTrue(timer.isFinishing());
    }

    @Test
    public void focusTimerStartsNothingWithoutATimeAndAsksBeforeQuittingASession() throws Exception {
        ClosePhoneActivity timer = timer();
        // Without a time, start only shows a toast, and the focus panel stays hidden.
        timer.findViewById(R.id.btn_start).performClick();
        assertEquals("时间不能为空", App.toast());
        assertEquals(View.GONE, timer.findViewById(R.id.close_panel).getVisibility());

        type(timer, R.id.input_len, "2");
        timer.findViewById(R.id.btn_start).performClick();
        timer.findViewById(R.id.close_page).performClick();
        assertEquals("确定推出本次专注？", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // Here the positive button keeps the session going and the negative button quits it.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(timer.isFinishing());
        timer.onBackPressed();
        assertTrue(dialog().isShowing());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(timer.isFinishing());
        // Quitting early adds no hours.
        assertEquals(0, UtilsForDaka.getHours(timer));

        ClosePhoneActivity idle = timer();
        // With no session running, back closes the screen at once.
        idle.onBackPressed();
        assertTrue(idle.isFinishing());

        // A screen that the system destroys mid-session, as on rotation, leaves no ticker behind.
        HomeActivity home = App.home();
        home.findViewById(R.id.center02).performClick();
        ActivityController<ClosePhoneActivity> rotated =
                Robolectric.buildActivity(ClosePhoneActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        type(rotated.get(), R.id.input_len, "1");
        rotated.get().findViewById(R.id.btn_start).performClick();
        // Destroying right after the start, then waiting 1.5 s of real time, leaves currentLen at
        // 0 only if no tick ran after the destroy.
        rotated.pause().stop().destroy();
        Thread.sleep(1500);
        App.idle(0);
        assertEquals(0, field(rotated.get(), "currentLen"));
    }

    @Test
    public void articlePageLoadsTheLinkInItsOwnWebView() throws Exception {
        HomeActivity home = App.home();
        ((ViewPager) home.findViewById(R.id.panel_list)).setCurrentItem(1);
        App.idle(100);
        ((RecyclerView) home.findViewById(R.id.study_list)).getChildAt(1).performClick();
        CentelMainPage page = App.next(home);
        WebView web = page.findViewById(R.id.stu_detail);
        assertEquals("https://docs.qq.com/doc/DRVFhalRUSWRXV09h", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());

        // The client keeps links inside this WebView by loading them itself and returning true.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://docs.example/next"));
        assertEquals("https://docs.example/next", shadowOf(web).getLastLoadedUrl());
        ProgressBar bar = page.findViewById(R.id.load_progress);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // At 100 the progress bar hides.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        page.findViewById(R.id.close_page).performClick();
        assertTrue(page.isFinishing());
    }
}
