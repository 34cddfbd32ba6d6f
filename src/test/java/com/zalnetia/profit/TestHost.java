package com.zalnetia.profit;

import gameserver.GameServer;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the device would give the app: its game server (the stand-in) and Retrofit's main-thread callbacks. */
public final class TestHost {
    private TestHost() {}

    private static int starts;

    public static void start() {
        GameServer.start();
        // A device draws frames as its clock runs; Robolectric's default moves the clock on each frame,
        // so a looping animation would keep idle() busy for ever.
        ShadowChoreographer.setPaused(true);
        // The app's tap throttles keep the last tap's time in statics, which outlive a test while
        // the clock starts again: each test starts a day later on the clock than the one before.
        ShadowSystemClock.advanceBy(Duration.ofDays(++starts));
        // Retrofit chooses its Android platform (callbacks on the main looper) only on a Dalvik VM.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Lets replies still on their way land in the test that asked for them, not in the next one. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idleFor(16);
        }
    }

    /** Server replies come on other threads in real time: waits a little of both clocks per round. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            step();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A little real time for the server's replies, then 100 ms of the app's clock. */
    public static void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idleFor(100);
    }

    /** Runs the clock a frame at a time, as a device does: work posted behind a frame gets through. */
    public static void idleFor(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - t)));
        }
    }

    /** Each view of the root is shown whole on the screen, with a width and height above 0. */
    public static void assertOnScreen(View root, int... ids) {
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        for (int id : ids) {
            View v = root.findViewById(id);
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            assertTrue(root.getResources().getResourceEntryName(id) + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight(),
                    v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                    && at[0] + v.getWidth() <= screen.widthPixels && at[1] + v.getHeight() <= screen.heightPixels);
        }
    }
}
