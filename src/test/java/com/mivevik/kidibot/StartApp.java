package com.mivevik.kidibot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): starts the stand-in server and the app, prints the first
 * screen's fragment and texts and saves a picture of it to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        startApp();
        // Resumed, so the screen is laid out and has a size before it is drawn.
        waitFor(() -> currentFragment() != null && currentFragment().isResumed());
        View screen = activity.getWindow().getDecorView();
        System.out.println("API server: " + server.baseUrl());
        System.out.println("Screen: " + currentFragment().getClass().getSimpleName());
        System.out.println(visibleTexts(screen));
        // With native graphics mode, drawing the window's root view gives real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png");
    }
}
