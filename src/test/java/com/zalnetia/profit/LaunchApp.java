/*
 * Checks that the manifest's application class can be loaded, and only then runs the nested
 * Robolectric class through JUnitCore, so a missing class ends with a printed message rather than
 * a failed sandbox start. Run resolves the launcher activity and builds it, then waits for the
 * next activity it starts, tapping the start button if nothing starts on its own. It prints the
 * visible texts, saves a screenshot through Screens and moves on to the started intent. It stops
 * after six screens or when no further activity is started.
 */
package com.zalnetia.profit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * "Starts" the app on Robolectric as its host: resolves the manifest's launcher activity, launches it,
 * follows each activity the app starts (Robolectric only records them, so each is built in turn),
 * prints what is on each screen and saves target/screens/&lt;activity&gt;.png.
 * Not matched by surefire's default includes, so plain `mvn test` skips it. Run with:
 *   mvn -q test -Dtest=LaunchApp
 */
public class LaunchApp {

    /** Says what is not in the build yet (Robolectric cannot even start without the application class), else runs {@link Run}. */
    @Test
    public void launch() throws Exception {
        // The path is relative to the working directory, so this must run from the module root; a
        // missing manifest throws here.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        // Takes the first android:name inside the application tag; without one, appClass stays
        // null and the class check is skipped.
        Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        String appClass = app.find() ? app.group(1) : null;
        if (appClass != null && !exists(appClass)) {
            System.out.println("Cannot start: the application class " + appClass + " is not in the build yet (see README, Left out of the build)");
            return;
        }
        Result r = JUnitCore.runClasses(Run.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Every failure's trace is printed above, but only the first one's message goes into the
        // error.
        if (!r.wasSuccessful()) throw new AssertionError("the launch failed: " + r.getFailures().get(0).getMessage());
    }

    private static boolean exists(String name) {
        try {
            // Passing false loads the class without initializing it, so its static initializers do
            // not run during the check.
            Class.forName(name, false, LaunchApp.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Native graphics mode renders the decor view for the screenshots; at xhdpi (2x) the 360x640
     * dp screen is 720x1280 px.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        TestHost.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        // If several activities match, the first one the package manager returns is used.
        String name = found.get(0).activityInfo.name;
        intent.setClassName(app, name);
        // Each round either ends with no started intent (null) or carries it into the next round,
        // capped at six screens.
        for (int step = 0; intent != null && step < 6; step++) {
            name = intent.getComponent().getClassName();
            Class<? extends Activity> cls;
            try {
                cls = (Class<? extends Activity>) Class.forName(name);
            } catch (ClassNotFoundException e) {
                System.out.println("Cannot launch " + name + ": it is not in the build yet (see README, files left out of the build)");
                return;
            }
            // setup() takes the activity through create, start and resume and makes it visible
            // before anything is read from it.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            Intent next = waitForNext(activity);
            // The id is looked up by name, so activities whose layout has no such id find no
            // button and are never tapped.
            View start = activity.findViewById(app.getResources().getIdentifier("but_start", "id", app.getPackageName()));
            // The tap happens only when nothing started on its own and the button is actually on
            // screen.
            if (next == null && start != null && start.isShown()) {
                System.out.println("Tapping the start button (first launch)");
                start.performClick();
                next = waitForNext(activity);
            }
            View decor = activity.getWindow().getDecorView();
            System.out.println("Launched " + name + " (" + decor.getWidth() + "x" + decor.getHeight() + " px)");
            dumpTexts(decor, "  ");
            File png = Screens.save(decor, cls.getSimpleName());
            System.out.println("Screenshot: " + png.getAbsolutePath());
            intent = next;
        }
    }

    /**
     * Polls up to 100 rounds, each with 10 ms of real sleep and 100 ms of main-looper time, so at
     * most about 1 s real and 10 s simulated. getNextStartedActivity consumes what it returns.
     */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            // Server replies come on other threads in real time, so each round also waits a little real time.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Hidden or gone views are skipped with their whole subtree; children get the same indent, so
     * the output is a flat list.
     */
    private static void dumpTexts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dumpTexts(g.getChildAt(i), indent);
        }
    }
    }
}
