/*
 * Checks that the login screen refuses to continue when only the username is filled: it must show
 * the missing-fields toast and stay open.
 */
package com.example.fascladedtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginWithAnEmptyFieldIsRefused() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((android.widget.EditText) activity.findViewById(R.id.et_username)).setText("jdelacruz");

        activity.findViewById(R.id.btn_login).performClick();
        // Idling the main looper lets any work posted by the click run before the toast is read.
        ShadowLooper.idleMainLooper();

        assertEquals("Please fill up the missing fields.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
