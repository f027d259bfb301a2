/*
 * Robolectric tests of the sign-in flow. LoginActivity takes a number or opens the e-mail form,
 * LoginDetailActivity takes the code or the password, and success starts MainActivity. Each test
 * starts signed out, drives the screens by setting field text and clicking, and follows each
 * started Intent by building the next activity from it. Server answers come from the stub server,
 * and refusals appear as TextInputLayout errors.
 */
package mv.com.dhiraagu.dhiraagu.onboarding;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.dhiraagu.MainActivity;
import mv.com.dhiraagu.dhiraagu.R;
import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Purges stored auth before every test, so isAuthenticated starts false and a sign-in from an
     * earlier test cannot carry over.
     */
    @Before
    public void signedOut() {
        AuthManager.INSTANCE.purge(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns null while the layout shows no error.
     */
    private static CharSequence error(android.app.Activity screen, int layout) {
        return ((TextInputLayout) screen.findViewById(layout)).getError();
    }

    /** Enters the number and asks for a code; returns the code screen's intent, or null. */
    private static Intent requestCode(LoginActivity login, String number) {
        ((TextView) login.findViewById(R.id.edit_mobile)).setText(number);
        login.findViewById(R.id.button_login1).performClick();
        // The wait ends on either outcome: a started screen or an error under the number field. In
        // the error case getNextStartedActivity returns null.
        Stub.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null || error(login, R.id.ti_mobile) != null);
        return shadowOf(login).getNextStartedActivity();
    }

    private static LoginDetailActivity submit(Intent intent, int field, String text) {
        // setup() creates and resumes the detail screen from the given intent before the field is
        // filled.
        LoginDetailActivity detail = Robolectric.buildActivity(LoginDetailActivity.class, intent).setup().get();
        ((TextView) detail.findViewById(field)).setText(text);
        detail.findViewById(R.id.submitButton).performClick();
        return detail;
    }

    @Test
    public void numberAndIssuedCodeSignInAndOpenTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent codeScreen = requestCode(login, "7771001");
        assertEquals(LoginDetailActivity.class.getName(), codeScreen.getComponent().getClassName());
        assertEquals("7771001", codeScreen.getStringExtra("arg.mobile"));

        // The code is read from the server with lastOtp, standing in for the message a user would
        // receive.
        LoginDetailActivity detail = submit(codeScreen, R.id.passwordInput, Stub.server().lastOtp("7771001"));
        // Right after submitting, the hint shows a retry countdown.
        assertTrue(((TextView) detail.findViewById(R.id.hintView)).getText().toString().startsWith("Retry in "));
        Stub.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent main = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is started with CLEAR_TASK, so the sign-in screens leave the back stack.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(AuthManager.INSTANCE.isAuthenticated());
        // A code sign-in is single auth; the e-mail test expects the opposite.
        assertTrue(AuthManager.INSTANCE.isSingleAuth());
        assertEquals("Aishath Mohamed", AuthManager.INSTANCE.getProfile().getName());
    }

    @Test
    public void wrongCodeAndUnknownNumberShowTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An unknown number starts no screen, and the server's message is shown under ti_mobile.
        assertNull(requestCode(login, "7000000"));
        assertEquals("No account was found for this number", error(login, R.id.ti_mobile).toString());

        Intent codeScreen = requestCode(login, "7772002");
        String code = Stub.server().lastOtp("7772002");
        // The wrong code can never equal the issued one: it is 000000, or 111111 when 000000 was
        // the code issued.
        LoginDetailActivity detail = submit(codeScreen, R.id.passwordInput, code.equals("000000") ? "111111" : "000000");
        Stub.idleUntil(() -> error(detail, R.id.passwordLayout) != null);
        assertEquals("Invalid code, please try again", error(detail, R.id.passwordLayout).toString());
        // A refused code starts no screen and leaves the user signed out.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(AuthManager.INSTANCE.isAuthenticated());
    }

    @Test
    public void emptyNumberDoesNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the number field empty, the click starts nothing and sets no error.
        login.findViewById(R.id.button_login1).performClick();
        Stub.idleUntil(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(error(login, R.id.ti_mobile));
    }

    @Test
    public void emailAndPasswordSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The second login button opens the detail screen without arg.mobile, and that screen is
        // then filled through its e-mail and password fields.
        login.findViewById(R.id.button_login2).performClick();
        Intent emailScreen = shadowOf(login).getNextStartedActivity();
        assertFalse(emailScreen.hasExtra("arg.mobile"));

        LoginDetailActivity detail = Robolectric.buildActivity(LoginDetailActivity.class, emailScreen).setup().get();
        ((TextView) detail.findViewById(R.id.emailInput)).setText("ibrahim.s@example.com");
        ((TextView) detail.findViewById(R.id.confirmInput)).setText("Postpaid#42");
        detail.findViewById(R.id.submitButton).performClick();
        Stub.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The profile's login id is the e-mail used to sign in.
        assertEquals("ibrahim.s@example.com", AuthManager.INSTANCE.getProfile().getLoginID());
        assertFalse(AuthManager.INSTANCE.isSingleAuth());
    }

    @Test
    public void guestContinuesToTheMainScreenSignedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The guest button starts the main screen and finishes the login screen, with no one
        // authenticated.
        login.findViewById(R.id.button_login3).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(AuthManager.INSTANCE.isAuthenticated());
    }
}
