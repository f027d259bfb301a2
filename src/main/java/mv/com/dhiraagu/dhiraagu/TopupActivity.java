/*
 * Hosts the top-up or bill payment screen: it reads a phone number or a serialized bill account
 * from the launching intent and closes at once when neither extra is present. Otherwise it sets a
 * matching title and adds one TopupPayFragment set up for top-up or for bill payment. The
 * toolbar's up arrow is routed to the back action.
 */
package mv.com.dhiraagu.dhiraagu;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import mv.com.dhiraagu.api.models.billing.BillInfoOverview;
import mv.com.dhiraagu.dhiraagu.homefragments.TopupPayFragment;

public class TopupActivity extends BaseLoaderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (!getIntent().hasExtra("arg.number") && !getIntent().hasExtra("arg.account")) {
            supportFinishAfterTransition();
            return;
        }

        String number = getIntent().getStringExtra("arg.number");
        BillInfoOverview account = (BillInfoOverview) getIntent().getSerializableExtra("arg.account");
        // getExtras() is non-null here, since the check above guarantees at least one extra. A
        // missing amount gives null.
        String amount = getIntent().getExtras().getString("arg.amount", null);

        // On recreation the fragment manager restores the existing fragment, so adding only on
        // first creation avoids a second copy.
        if (savedInstanceState == null) {
            if (account == null) {
                setTitle(R.string.action_topup);
                getSupportFragmentManager().beginTransaction().add(R.id.content_layout, TopupPayFragment.newInstanceForNumber(1, number), "rageComicList").commit();
            } else {
                setTitle(R.string.action_pay_bills);
                getSupportFragmentManager().beginTransaction().add(R.id.content_layout, TopupPayFragment.newInstanceForBill(account, amount), "rageComicList").commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
