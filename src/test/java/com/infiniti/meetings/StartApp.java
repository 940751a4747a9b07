/*
 * Launches the app through AppRunner, optionally with an intent URI taken from the start.uri
 * system property. It then prints the activity and screen class names, the data URI the activity
 * started with if there is one, and every visible text, and writes a screenshot file. AppRunner
 * does the launching, text gathering and drawing; this class only orders the calls and reports.
 */
package com.infiniti.meetings;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp): launches the app,
 * prints the visible texts of its screen and its showing dialogs and saves a PNG of them as target/start.png.
 * -Dstart.uri=URI starts it with an intent URI, as the app's deep links do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        String uri = System.getProperty("start.uri");
        // An unset property and an empty one both launch with null, so -Dstart.uri with nothing
        // after it starts the app as if no URI were given.
        Activity activity = AppRunner.launch(uri == null || uri.isEmpty() ? null : uri);
        System.out.println("Screen: " + activity.getClass().getName() + " / " + AppRunner.currentScreen(activity).getClass().getName());
        // Only a launch with a data URI prints this line, so a plain start shows just the screen
        // names.
        if (activity.getIntent().getData() != null) {
            System.out.println("Started with: " + activity.getIntent().getData());
        }
        for (String text : AppRunner.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        // The path is relative to the working directory, so the file lands under the directory the
        // build runs from.
        File png = new File("target/start.png");
        AppRunner.screenshot(activity, png);
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
