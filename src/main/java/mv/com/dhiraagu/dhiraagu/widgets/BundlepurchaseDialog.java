/*
 * Shows a small purchase menu as a dialog with up to five buttons: bundle, data, voice, SMS and
 * reload. showPurchaseDialog decides which buttons appear from the balance, account and
 * subscription data plus a cached list of combo-eligible offers, then builds the dialog through
 * newInstance. A tap goes from the binding class to onClick, which dismisses the dialog and calls
 * the wrapper listener from newInstance, which in turn reaches the listener built in
 * showPurchaseDialog. That listener calls the caller's listener first, then starts either the
 * addon purchase screen or the top-up screen.
 */
package mv.com.dhiraagu.dhiraagu.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import mv.com.dhiraagu.api.models.billing.AccountSubscription;
import mv.com.dhiraagu.api.models.billing.RealtimeBalance;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.AddonPurchaseActivity;
import mv.com.dhiraagu.dhiraagu.TopupActivity;

public class BundlepurchaseDialog extends DialogFragment {
    private View.OnClickListener clickListener;
    @BindView(R.id.button_bundle) Button buttonBundle;
    @BindView(R.id.button_data) Button buttonData;
    @BindView(R.id.button_voice) Button buttonVoice;
    @BindView(R.id.button_sms) Button buttonSMS;
    @BindView(R.id.button_reload) Button buttonReload;

    /**
     * The visibility flags live only in fields set by newInstance before the dialog is shown.
     * onCreateView reads them once to hide buttons.
     */
    private boolean showBundleButton = true;
    private boolean showDataButton = true;
    private boolean showVoiceButton = true;
    private boolean showSmsButton = true;
    private boolean showReloadButton = true;


    /**
     * Case-insensitive membership test. A null list gives false, and a null soughtFor matches
     * nothing because equalsIgnoreCase returns false for null.
     */
    static boolean containsIgnoreCase(List<String> list, String soughtFor) {
        if(list != null) {
            for (String current : list) {
                if (current.equalsIgnoreCase(soughtFor)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static BundlepurchaseDialog newInstance(boolean BundleEnabled, boolean DataEnabled,boolean VoiceEnabled, boolean SMSEnabled,boolean ReloadEnabled,View.OnClickListener listener){
           BundlepurchaseDialog dialog = new BundlepurchaseDialog();
           dialog.showBundleButton=BundleEnabled;
           dialog.showDataButton=DataEnabled;
           dialog.showVoiceButton=VoiceEnabled;
           dialog.showSmsButton=SMSEnabled;
           dialog.showReloadButton=ReloadEnabled;
           // The wrapper calls dismiss before forwarding the click. Any exception from either step is
           // printed and swallowed rather than thrown out of the click.
           dialog.setClickListener(v -> {
                    try {
                        dialog.dismiss();
                        if(listener!=null) listener.onClick(v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


           });
           return  dialog;
    }


    public static  void showPurchaseDialog(Context context, FragmentManager fm, RealtimeBalance rb, CustomerAccount ca, AccountSubscription as, View.OnClickListener listener)    {
        View.OnClickListener cl = v -> {
            // addon type code passed to AddonPurchaseActivity
            int type = 8;

            // Only the button id decides the type: bundle gives 18, voice 3 and SMS 2, while data
            // and reload keep the default 8. Reload never uses the type, since it takes the top-up
            // branch below.
            switch (v.getId()) {
                case R.id.button_bundle:
                    type = 18;
                    break;
                case R.id.button_data:
                    break;
                case R.id.button_voice:
                    type = 3;
                    break;
                case R.id.button_sms:
                    type = 2;
                    break;
            }


            // The caller's listener runs before the next screen is started, so it sees the click
            // first.
            if(listener!=null){
                listener.onClick(v);
            }

            if (v.getId() != R.id.button_reload) {
                Intent intent = new Intent(context, AddonPurchaseActivity.class);
                intent.putExtra(AddonPurchaseActivity.EXTRA_SERVICE_NO, ca);
                intent.putExtra(AddonPurchaseActivity.EXTRA_BALANCE, rb);
                intent.putExtra(AddonPurchaseActivity.EXTRA_TYPE, type);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, TopupActivity.class);
                intent.putExtra("arg.number", ca.serviceNo);
                context.startActivity(intent);
            }
        };

        List<String> arr = new ArrayList<>();


        // If reading the cached combo preference throws, arr keeps the empty list and the bundle
        // button stays hidden. If the read yields null, containsIgnoreCase also returns false.
        try {
            arr = (List<String>) PreferenceUtils.INSTANCE.getHashedPref("combo_perks").get("comboEligible");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Bundle shows when the primary offer is combo-eligible, and data always shows. Voice and
        // SMS are hidden for broadband or postpaid accounts, and reload shows only for a prepaid
        // balance. For example, a non-broadband line on a non-postpaid subscription, with a
        // prepaid balance and an offer not in the list, gets data, voice, SMS and reload.
        BundlepurchaseDialog bundlepurchaseDialog =newInstance(containsIgnoreCase(arr,rb.primaryOffer),true,ca.isBroadbandType() || as.isPostPaid()?false:true,ca.isBroadbandType() || as.isPostPaid()?false:true,rb.isPrepaid(),cl);
        bundlepurchaseDialog.show(fm,"bundle");
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog has lost its click listener and its button flags, so it is closed.
        if (savedInstanceState != null && clickListener == null) {
            dismiss();
        }
        // no-title dialog style
        setStyle(1, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_bundlepurchase, container);
        ButterKnife.bind(this, view);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(1);
        }

        // Zero alpha makes the window background transparent, so only the layout's own drawing is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));



        buttonBundle.setVisibility(showBundleButton?View.VISIBLE:View.GONE);
        buttonData.setVisibility(showDataButton?View.VISIBLE:View.GONE);
        buttonVoice.setVisibility(showVoiceButton?View.VISIBLE:View.GONE);
        buttonSMS.setVisibility(showSmsButton?View.VISIBLE:View.GONE);
        buttonReload.setVisibility(showReloadButton?View.VISIBLE:View.GONE);

        return view;
    }


    @OnClick({R.id.button_bundle, R.id.button_voice, R.id.button_sms,R.id.button_data,R.id.button_reload})
    public void onClick(Button view) {
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(view);

        }
    }

}
