/*
 * Launches MainActivity with no saved token and expects the login-expired toast, followed by
 * LoginActivity. It then prints the texts of the login screen and writes a PNG of it. NATIVE
 * graphics mode and the fixed w360dp-h640dp-xhdpi qualifiers give the decor view a real size and
 * real drawing, so the bitmap has content.
 */
package com.example.yuedu;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.yuedu.ui.activity.LoginActivity;
import com.example.yuedu.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's run command: starts the stand-in server, opens the launcher (App, then
 * MainActivity) as a fresh user, prints the texts of the first screen and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunAppTest extends AppTest {

    @Test
    public void launcherShowsLoginForFreshUser() throws Exception {
        open(MainActivity.class);
        awaitToast("登录已过期,请重新登录");
        LoginActivity first = openNext(LoginActivity.class);
        List<String> texts = screen(first);
        System.out.println("First screen: " + first.getClass().getSimpleName() + " " + texts);
        assertTrue(texts.contains("登录"));

        View root = first.getWindow().getDecorView();
        // The decor view has been laid out by this point, so its width and height are above zero.
        // Bitmap.createBitmap throws when either of them is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the file is written under the directory the test runs from.
        File png = new File("target/launcher-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
    }
}
