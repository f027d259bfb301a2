/*
 * Checks the profile screen in both states. Signed in, it shows the name, email and seven detail
 * rows, one of which is the service number. As a guest, it hides the details and offers a sign-in
 * button that opens LoginDetailActivity. The session is purged before each test so the guest case
 * really has no session.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.dhiraagu.onboarding.LoginDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Before
    public void signedOut() {
        AuthManager.INSTANCE.purge(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheSignedInProfile() {
        MainActivityTest.signIn("7772002", true);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Ibrahim Shareef", ((TextView) profile.findViewById(R.id.bodyText)).getText().toString());
        assertEquals("ibrahim.s@example.com", ((TextView) profile.findViewById(R.id.subtitleText)).getText().toString());
        ViewGroup rows = profile.findViewById(R.id.container);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            values.add(((TextView) rows.getChildAt(i).findViewById(R.id.content)).getText().toString());
        // Exactly seven rows are built, and one of them holds the service number.
        assertEquals(7, values.size());
        assertTrue(values.toString(), values.contains("7772002"));
    }

    @Test
    public void guestGetsASignInPromptThatOpensSignIn() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // For a guest the details scroll view is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.scrollView).getVisibility());
        TextView button = profile.findViewById(R.id.actionButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(profile.getString(R.string.signin), button.getText().toString());
        assertEquals(profile.getString(R.string.guest_msg_subtitle),
                ((TextView) profile.findViewById(R.id.buttonRowSubtitleText)).getText().toString());

        // The sign-in button starts LoginDetailActivity.
        button.performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoginDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
