/*
 * Robolectric tests for the app's first two screens. One test checks that the splash logo is
 * scaled from design units to the test screen and that login opens only after the splash delay.
 * The other checks that the login button flags empty fields one at a time. Both build the
 * activities inside the test and use next and loginScreen, which come from AppTestBase.
 */
package com.lorralix.cctp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTestBase {

    @Test
    public void splashIsScaledThenOpensLogin() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView logo = splash.findViewById(R.id.imageView1);
        assertNotNull(logo.getDrawable());
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) logo.getLayoutParams();
        // 300dp wide at x=150dp on the 600dp-wide design, on the 320px-wide mdpi test screen
        assertEquals(159, params.width);
        assertEquals(79, params.x);

        // Nothing has started yet, so the move to login is delayed rather than done during setup.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the main looper by exactly SPLASH_MILLIS runs the delayed task that starts the
        // next screen.
        ShadowLooper.idleMainLooper(MainActivity.SPLASH_MILLIS, TimeUnit.MILLISECONDS);
        next(splash, LoginActivity.class);
    }

    @Test
    public void loginFlagsTheFirstEmptyField() {
        LoginActivity login = loginScreen();
        EditText user = login.findViewById(R.id.uname);
        EditText password = login.findViewById(R.id.pass);

        // Both fields are empty here, but only the user name gets an error, so checking stops at
        // the first empty field.
        login.findViewById(R.id.button1).performClick();
        assertEquals("User name is required!", user.getError().toString());
        assertNull(password.getError());

        user.setText("E1001");
        login.findViewById(R.id.button1).performClick();
        assertEquals("Password is required!", password.getError().toString());
        // With a password still missing, pressing the button must not start another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
