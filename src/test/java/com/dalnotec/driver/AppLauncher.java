/*
 * Server, permissions and GPS come from AppTest's setup for this single test. Each screen's name
 * goes to standard output. The final picture is written to target/screen.png, relative to the
 * working directory.
 */
package com.dalnotec.driver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalnotec.driver.view.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app: the replacement server, then the launcher screen, following each screen it opens. Run on request. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {
    @Test
    public void start() throws Exception {
        // setup runs create, start and resume, so the splash screen's start-up work begins here.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Server at " + server.baseUrl());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // Waits until the splash screen has started its first follow-on screen before walking the
        // chain.
        awaitScreen();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // Each started intent's class is loaded by name, so any screen the app opens can be
            // built with that intent and its extras.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Screen: " + type.getSimpleName());
            // Two and a half seconds of main-looper time lets the new screen's delayed tasks and
            // server replies run before the next started intent is checked.
            idleFor(2500);
        }
        View root = screen.getWindow().getDecorView();
        // Width and height are held at 1 or more because createBitmap rejects zero sizes, which a
        // view that was never laid out reports.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // Quality 100 has no effect on PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of " + screen.getClass().getSimpleName() + " in target/screen.png");
    }
}
