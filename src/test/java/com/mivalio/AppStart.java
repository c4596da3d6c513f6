package com.mivalio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): runs the app from its launcher, prints the texts of the
 * screen it reaches and saves a picture of it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = startApp();
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects a zero width, so wait until layout has sized the decor view.
        await(() -> root.getWidth() > 0);
        System.out.println(screen.getClass().getSimpleName() + ": " + String.join(" | ", texts(root)));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, as FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/start.png");
    }
}
