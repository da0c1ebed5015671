/*
 * Follows the app from its launcher screen, one screen at a time. It builds each activity from the
 * class named in the last started intent, then waits up to three seconds for that screen to start
 * another. When nothing starts, the current screen is treated as the last one: its visible texts
 * are printed, and its decor view is drawn into a PNG.
 */
package com.lorviren.phoneapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorviren.phoneapp.utils.SharedPreferencesUtil;

import companyserver.CompanyServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start, not a test (the test run's name patterns leave it out): starts the company
 * server stand-in, points the app's ServerIPAddress setting at it, launches SplashScreenActivity as
 * the launcher does, follows the screens it opens, prints the last one's visible texts and writes
 * a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        CompanyServer server = CompanyServer.start(0);
        SharedPreferencesUtil.setServerIPAddress(RuntimeEnvironment.getApplication(), server.address());
        System.out.println("Company server stand-in at " + server.address());

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        Activity screen = null;
        while (intent != null) {
            // The class is loaded from the intent's component name, so any screen can be followed
            // without listing it. setup() runs create through resume.
            screen = Robolectric.buildActivity(SplashScreenActivity.class.getClassLoader()
                    .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Cleared so that the wait below can tell whether this screen started another.
            intent = null;
            // Polls every 20 ms for up to 3000 ms. A screen that forwards after one second is
            // followed; one that waits for input ends the walk.
            for (long end = System.currentTimeMillis() + 3000; intent == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                // Runs tasks due on the main looper, where delayed starts and network replies are
                // handled.
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        // The decor view covers the whole window, so the picture and texts include every view on
        // screen.
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + visibleTexts(root));

        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect. The try block closes the
            // file even if compress throws.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
        server.stop();
    }

    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view drops its whole subtree, children included.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint in brackets, so an empty field hinted "Password" gives
            // "[Password]", and one with no hint gives "[null]".
            texts.add(text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            // Depth-first in child order, so the texts follow the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
