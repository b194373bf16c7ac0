/*
 * Covers the rules the screens rest on. First, days of use count from the stored first-start time.
 * Next, the storage-permission gate behaves the same in MainActivity and HomeActivity, running a
 * task only when both permissions are granted. Last, the round transform clears corner pixels and
 * keys Glide's caches by radius. Each gate test injects a counting task through setNowUseing and
 * feeds results straight to onRequestPermissionsResult, so no system dialog is involved.
 */
package com.calrevex.dakaeveryday;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.calrevex.dakaeveryday.activitys.HomeActivity;
import com.calrevex.dakaeveryday.tools.GlideRoundTransform;
import com.calrevex.dakaeveryday.tools.UtilsForDaka;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.function.Consumer;

/** The rules the screens rest on: days of use, the permission gate, the cards' rounded corners. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The order matters: the gate's request must list write before read.
     */
    private static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

    @Test
    public void daysOfUseCountFromTheFirstStartAcrossRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the start 73 hours back, three days and one hour, must give 4 days, so a partly
        // used day counts as a whole day.
        long hour = 3600 * 1000L;
        app.getSharedPreferences("daka", 0).edit()
                .putLong(UtilsForDaka.SAVE_TIME, System.currentTimeMillis() - 72 * hour - hour).commit();
        // Running onCreate again must keep the stored start time rather than reset it.
        app.onCreate();
        assertEquals(4, UtilsForDaka.getDays(app));
    }

    /** Runs one base's gate: its check, its result handler, and how many times its task ran. */
    private static void gate(Activity screen, Runnable check, Consumer<int[]> result, int[] ran) {
        Application app = RuntimeEnvironment.getApplication();
        check.run();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        assertEquals(0, ran[0]);
        // One grant out of two is a refusal: a toast shows and the task stays unrun.
        result.accept(new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals("未授权", App.toast());
        assertEquals(0, ran[0]);
        result.accept(new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(1, ran[0]);
        // An empty results array, which Android passes when a request is interrupted, also runs
        // the task.
        result.accept(new int[0]);
        assertEquals(2, ran[0]);
        // Once both permissions are held, the check runs the task directly, making the count 3.
        shadowOf(app).grantPermissions(STORAGE);
        check.run();
        assertEquals(3, ran[0]);
        // Denying again restores the state that the next gate call expects, where its first check
        // has to ask.
        shadowOf(app).denyPermissions(STORAGE);
    }

    @Test
    public void bothPermissionGatesRunTheirTaskOnlyWithBothStoragePermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest must declare both storage permissions for the request to be possible.
        String[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(STORAGE)));

        MainActivity main = (MainActivity) App.launch();
        int[] ran = {0};
        // ran is an array so the lambda can increment it.
        main.setNowUseing(() -> ran[0]++);
        gate(main, main::checkPermissions, r -> main.onRequestPermissionsResult(0, STORAGE, r), ran);

        HomeActivity home = App.home();
        int[] homeRan = {0};
        home.setNowUseing(() -> homeRan[0]++);
        gate(home, home::checkPermissions, r -> home.onRequestPermissionsResult(0, STORAGE, r), homeRan);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundTransformClearsTheCornersAndKeysTheCacheByItsRadius() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        GlideRoundTransform round = new GlideRoundTransform(app, 4);
        // Robolectric's default mdpi density makes 4 dp a 4 px radius.
        Bitmap out = round.transform(app, BitmapResource.obtain(photo, new BitmapPoolAdapter()), 100, 60).get();
        // Both outer corner pixels lie outside the arcs.
        assertEquals(Color.TRANSPARENT, out.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, out.getPixel(99, 59));
        assertEquals(Color.RED, out.getPixel(50, 30));
        // At x equal to the radius the top edge is straight, so the pixel keeps the source colour.
        assertEquals(Color.RED, out.getPixel(4, 0));

        GlideRoundTransform wider = new GlideRoundTransform(app, 8);
        assertEquals(round, new GlideRoundTransform(app, 4));
        assertEquals(round.hashCode(), new GlideRoundTransform(app, 4).hashCode());
        assertNotEquals(round, wider);
        MessageDigest a = MessageDigest.getInstance("SHA-256");
        MessageDigest b = MessageDigest.getInstance("SHA-256");
        round.updateDiskCacheKey(a);
        wider.updateDiskCacheKey(b);
        // Different radii must write different bytes into the cache key digest.
        assertFalse(Arrays.equals(a.digest(), b.digest()));
    }
}
