/*
 * Shows the signed-in user's profile details as a list of label/value rows. Sign-in is checked in
 * onStart, which runs each time the screen comes to the front: a signed-in user gets the rows
 * rebuilt from the cached profile, and a guest gets an error view with a sign-in button. That
 * button comes back through onRetry, which clears the session and cached data and opens login as a
 * fresh task.
 */
package mv.com.dhiraagu.dhiraagu;

import ui.binding.ButtonRowBinding;
import ui.binding.TextContentBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import app.network.PaperCache;

import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.NProfile;
import mv.com.dhiraagu.dhiraagu.onboarding.LoginDetailActivity;

public class ProfileActivity extends BaseLoaderActivity {

    private TextContentBinding binding;

    /**
     * Inflates without attaching and then adds the row itself, so rows appear in the order of the
     * calls.
     */
    private void addDetailRow(int labelRes, String value) {
        View rowView = LayoutInflater.from(this).inflate(R.layout.property_item_layout, binding.container, false);
        TextView labelTv = rowView.findViewById(R.id.label);
        TextView valueTv = rowView.findViewById(R.id.content);

        labelTv.setText(labelRes);
        valueTv.setText(value);
        binding.container.addView(rowView);
    }

    private void showProfile() {
        AuthManager authManager = AuthManager.INSTANCE;
        NProfile profile = authManager.getProfile();

        // With no stored profile, the screen keeps whatever it showed before.
        if (profile == null) return;

        binding.bodyText.setText(profile.getName());
        binding.subtitleText.setText(profile.getLoginID());

        // Old rows are removed first because onStart can call this many times, which would
        // otherwise stack duplicate rows.
        binding.container.removeAllViews();

        addDetailRow(R.string.lbl_idcard, profile.getNationalID());
        addDetailRow(R.string.lbl_contact_no, profile.getContactNumber());
        addDetailRow(R.string.lbl_mobile_no, profile.getMobileNumber());
        addDetailRow(R.string.lbl_dob, AccountUtilsKt.formatDateString(profile.getDOB()));

        addDetailRow(R.string.lbl_nationality, profile.getNationality());
        addDetailRow(R.string.lbl_atoll, profile.getAtoll());
        addDetailRow(R.string.lbl_city, profile.getIsland());
    }

    @Override
    public void onRetry() {
        AuthManager authManager = AuthManager.INSTANCE;
        // Only a guest or a single-auth session is sent to login; for other sessions the retry
        // does nothing.
        if (!authManager.isAuthenticated() || authManager.isSingleAuth()) {
            Intent intent = new Intent(this, LoginDetailActivity.class);
            // Session and cache are wiped before login starts, so the new task begins with no old
            // user data.
            authManager.purge(this);
            PaperCache.clearAll(this);
            // Clearing the task leaves nothing behind login for back to return to.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TextContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The loader and error widgets come from the included button-row layout, bound by its id.
        ButtonRowBinding loader = ButtonRowBinding.bind(findViewById(R.id.buttonRow));
        bindViews(loader.content, loader.titleText, loader.subtitleText, loader.icon, loader.animation, binding.scrollView, loader.actionButton);

        ((TextView) findViewById(R.id.text))
                .setMovementMethod(LinkMovementMethod.getInstance());

        Properties properties = new Properties();
        properties.addAttribute("PageName", "Profile");
        MoEAnalyticsHelper.INSTANCE.trackEvent(this, "PAGE_VISIT", properties);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the profile area with INVISIBLE, which keeps its space, so only the sign-in prompt
        // is visible.
        if (!AuthManager.INSTANCE.isAuthenticated()){
            showError(null,
                    getString(R.string.guest_msg_subtitle),
                    AppCompatResources.getDrawable(this, R.drawable.ic_outline_login_24px),
                    getString(R.string.signin));
            setupRetryButton();
            binding.scrollView.setVisibility(View.INVISIBLE);
        } else {
            showProfile();
        }
    }
}
