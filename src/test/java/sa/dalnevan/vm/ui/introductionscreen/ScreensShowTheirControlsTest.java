package sa.dalnevan.vm.ui.introductionscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.LoginActivity;
import sa.friendimobile.vm.R;

/** The layouts' working form: the intro's buttons and the login's fields show, with their words, none over another. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ScreensShowTheirControlsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    private static Rect shown(View view) {
        assertNotNull(view);
        assertTrue(view.isShown());
        Rect r = new Rect();
        assertTrue(view.getGlobalVisibleRect(r));
        assertFalse(r.isEmpty());
        return r;
    }

    private static EditText field(View view) {
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void introButtonsShowTheirWordsAndLeadToTheLogin() {
        Activity intro = StartTest.launch();
        ViewGroup buttons = intro.findViewById(R.id.ll_intro_button_controller);
        assertTrue(buttons.getChildCount() >= 2);
        Rect above = null;
        TextView exist = null;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView button = (TextView) buttons.getChildAt(i);
            Rect r = shown(button);
            assertFalse(button.getText().toString().isEmpty());
            if (above != null) assertTrue(r.top >= above.bottom);
            above = r;
            if (button.getText().toString().equals(intro.getString(R.string.scr_1100_a_action_exist_customer))) exist = button;
        }
        assertNotNull(exist);
        exist.performClick();
        AppUser.idle();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        AppUser.idle();
        EditText email = field(login.findViewById(R.id.edit_email));
        EditText password = field(login.findViewById(R.id.edit_password));
        TextView signIn = login.findViewById(R.id.btn_sign_in);
        Rect e = shown(email);
        Rect p = shown(password);
        Rect s = shown(signIn);
        assertFalse(email.getHint().toString().isEmpty());
        assertFalse(password.getHint().toString().isEmpty());
        assertFalse(signIn.getText().toString().isEmpty());
        assertTrue(e.bottom <= p.top && p.bottom <= s.top);
    }
}
