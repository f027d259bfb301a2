/*
 * Shows the card described by one NElite from the arguments: card number, holder name, expiry and
 * a background chosen by description. Nothing is fetched, so the loader is hidden as soon as the
 * view is inflated. The fields are filled in onViewCreated, after ButterKnife has bound the views.
 * A tap on the card opens ElitesActivity with the card's details.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.accountitem;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mv.com.dhiraagu.api.models.NElite;
import mv.com.dhiraagu.api.models.NEliteStateValue;
import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.ElitesActivity;
import mv.com.dhiraagu.dhiraagu.homefragments.ContentLoaderFragment;

public class EliteFragment extends ContentLoaderFragment {

    /**
     * Stays null if the fragment has no arguments; onViewCreated then leaves the layout's
     * defaults.
     */
    private NElite elite;


    @BindView(R.id.textCardNummber)
    TextView textCardNumber;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textValidity)
    TextView textValidity;
    @BindView(R.id.card_container)
    ConstraintLayout cardContainer;
    @BindView(R.id.eliteLogo)
    ImageView imageEliteLogo;
    @BindView(R.id.eliteBanner)
    ImageView imageEliteBanner;
    @BindView(R.id.eliteBackground)
    ImageView imageEliteBackground;

    @BindView(R.id.card_account)
    CardView cardView;

    /**
     * The "type" key must match onCreate; onCardClick passes the card on to ElitesActivity under
     * the same key, as the NEliteStateValue that screen reads.
     */
    public static EliteFragment newInstance(NElite elite) {
        EliteFragment fragment = new EliteFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", elite);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            elite = (NElite) getArguments().getSerializable("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_elite, container, false);
        ButterKnife.bind(this, view);
        // Nothing is loaded here, so the inherited loader is hidden at once.
        hideLoader();

        return view;
    }

    @OnClick(R.id.card_account)
    public void onCardClick() {
        Intent intent = new Intent(getContext(), ElitesActivity.class);
        // Passes a new NEliteStateValue built from four fields instead of the NElite itself; the
        // expiry goes on as the raw string.
        intent.putExtra("type", new NEliteStateValue(elite.getTierID(), elite.getDescription(), elite.getExpiryDate(), elite.getCardNumber()));
        startActivity(intent);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (elite != null) {

            textCardNumber.setText(elite.getCardNumber());
            textName.setText(elite.getFullName());

            try {
                // Expects a timestamp without a zone or fractional seconds. The output has
                // two-digit day, month and year separated by slashes.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                Date date = formatter.parse(elite.getExpiryDate());

                textValidity.setText(String.format(Locale.US, "VALID THRU %td/%tm/%ty", date, date, date));
            } catch (Exception e) {
                textValidity.setText("");
            }


            // Only a description equal to "Gold", ignoring case, gets the gold background; every
            // other value, including null, gets turquoise.
            cardContainer.setBackgroundResource("Gold".equalsIgnoreCase(elite.getDescription()) ? R.drawable.background_elite_gold : R.drawable.background_elite_turqoise);
        }
    }
}
