package com.lorralix.cctp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.ServerStub;

/**
 * The app's start on this machine (README): the server stand-in on its default port, then
 * MainActivity launched in Robolectric, which opens LoginActivity, where the user of -Duser and
 * -Dpassword logs in. A picture of each screen reached is saved under target/screens.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Uses DEFAULT_PORT and leaves CommunicatorClass.url unchanged, so the app reaches the
        // server its default url names.
        ServerStub server = new ServerStub(ServerStub.DEFAULT_PORT);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(splash);
        LoginActivity login = AppTestBase.loginScreen();
        show(login);
        try {
            // The defaults are the user and password that the other tests log in with.
            MasterActivity master = AppTestBase.login(System.getProperty("user", "E1001"), System.getProperty("password", "secret1"));
            show(master);
            System.out.println("Logged in as " + BeanClass.s_emp_name + " (" + BeanClass.s_ou_name + ")");
        } catch (AssertionError refused) {
            System.out.println("Login refused: " + AppTestBase.dialogMessage());
        }
        server.stop();
    }

    private static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws on a width or
        // height of 0.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Pictures are named after the activity class, so a later screen of the same class
        // overwrites the earlier picture.
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        // Creates target/screens the first time it is needed.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getTitle() + " (" + screen.getClass().getSimpleName() + "), picture " + file);
    }
}
