/*
 * Checks the start-up path under Robolectric: the Application records a first-start time, and the
 * launcher screen plays its welcome video. It then shows a privacy panel after 500 ms, unless
 * consent was already given. "Yes" hides the panel and opens Home after a further 500 ms, "no"
 * closes the launcher and opens nothing, and a later launch after consent opens Home by itself.
 * Preferences persist between launches within one test, which the last two tests rely on.
 */
package com.calrevex.dakaeveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.calrevex.dakaeveryday.activitys.HomeActivity;
import com.calrevex.dakaeveryday.tools.UtilsForDaka;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: its Application, then its launcher activity, then Home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsPrivacyAndYesOpensHome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // The Application writes the first-start time before any activity runs.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("daka", 0).contains(UtilsForDaka.SAVE_TIME));
        Activity main = App.launch();
        assertTrue(main instanceof MainActivity);
        assertEquals("android.resource://com.calrevex.dakaeveryday/" + R.raw.welcome_vedio,
                shadowOf((VideoView) main.findViewById(R.id.full_video)).getVideoURIString());
        View panel = main.findViewById(R.id.prolicy_panel);
        assertEquals(View.GONE, panel.getVisibility());
        // The panel stays hidden until a 500 ms delay has passed.
        App.idle(500);
        assertEquals(View.VISIBLE, panel.getVisibility());

        main.findViewById(R.id.privy_text).performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy.example/policy", policy.getDataString());

        main.findViewById(R.id.btn_yes).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // Home starts only after the second 500 ms delay, and the launcher finishes itself.
        App.idle(500);
        assertTrue(main.isFinishing());
        assertTrue(App.next(main) instanceof HomeActivity);
    }

    @Test
    public void noClosesTheLaunchScreenWithoutHome() throws Exception {
        Activity main = App.launch();
        App.idle(500);
        main.findViewById(R.id.btn_no).performClick();
        App.idle(500);
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Consent not given: the next launch asks again.
        Activity again = App.launch();
        App.idle(500);
        assertEquals(View.VISIBLE, again.findViewById(R.id.prolicy_panel).getVisibility());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void laterLaunchOpensHomeByItself() throws Exception {
        // Going through App.home() gives consent, which this launch then finds stored.
        App.home();
        Activity again = App.launch();
        assertEquals(View.GONE, again.findViewById(R.id.prolicy_panel).getVisibility());
        App.idle(500);
        assertTrue(again.isFinishing());
        assertTrue(App.next(again) instanceof HomeActivity);
    }
}
