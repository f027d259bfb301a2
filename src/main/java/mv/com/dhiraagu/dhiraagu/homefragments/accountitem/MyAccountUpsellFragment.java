/*
 * Shows an upsell panel whose message and buttons depend on the shared AuthManager state, chosen
 * once in onCreateView. A signed-in user without single auth is offered an Add Account button that
 * opens a web link. Anyone else is offered login or registration. Login wipes the stored session
 * and cache before restarting the app on the login screen.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.accountitem;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.network.PaperCache;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.onboarding.LoginDetailActivity;

public class MyAccountUpsellFragment extends Fragment {




    @BindView(R.id.loaderSubtitle) TextView textMessage;
    @BindView(R.id.button_sta) TextView buttonSCTA;
    @BindView(R.id.button_cta) Button buttonCTA;


    public MyAccountUpsellFragment(){

    }

    /**
     * The arguments are an empty bundle and the fragment reads none, so all of its behaviour comes
     * from AuthManager when the view is created.
     */
    public static MyAccountUpsellFragment newInstance(){
        MyAccountUpsellFragment fragment = new MyAccountUpsellFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_upsell,container,false);
        // Binding must come first, because textMessage, buttonSCTA and buttonCTA stay null until
        // the binding fills them.
        ButterKnife.bind(this,v);

        AuthManager authManager = AuthManager.INSTANCE;
        if(authManager.isAuthenticated() && !authManager.isSingleAuth()){

            textMessage.setText(R.string.message_add_account);
            buttonSCTA.setVisibility(View.GONE);
            buttonCTA.setText("Add Account");
            // The primary button's click is wired here rather than by annotation so each mode can
            // attach its own handler. The binding class attaches a listener only to the secondary
            // button.
            buttonCTA.setOnClickListener(this::onAddAccountClicked);

        }else{
            textMessage.setText(R.string.login_prompt_myaccount_long);
            buttonSCTA.setVisibility(View.VISIBLE);
            buttonCTA.setOnClickListener(this::onLoginClicked);
        }

        return v;
    }

    @OnClick(R.id.button_sta)
    public void goDoRegister(){
        Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse(getString(R.string.registration_link)));
        startActivity(in);
    }

    private void onLoginClicked(View view) {
        openLoginScreen();
    }

    private void onAddAccountClicked(View view) {
        openMyAccountLink();
    }
    public void openMyAccountLink() {
        Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse(getString(R.string.login_myaccount_link)));
        startActivity(in);
    }

    public void openLoginScreen(){
        Intent intent = new Intent(getContext(), LoginDetailActivity.class);
        AuthManager authManager = AuthManager.INSTANCE;
        // Session data and cached responses are cleared before the login screen starts. The two
        // flags replace the whole existing task, so the previous activities are gone.
        authManager.purge(getContext());
        PaperCache.clearAll(getContext());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
