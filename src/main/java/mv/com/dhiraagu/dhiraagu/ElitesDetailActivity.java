/*
 * Shows one loyalty partner from the "type" extra: its banner, an optional logo, the name, the
 * terms text and one inflated row per offer. It also reports a page visit with the partner name.
 * The partner must be read before setupViews, because both that method and its collapse listener
 * use it.
 */
package mv.com.dhiraagu.dhiraagu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import mv.com.dhiraagu.api.models.myaccount.ElitePartners;

import ui.binding.CardDetailBinding;

public class ElitesDetailActivity extends BaseLoaderActivity {

    private CardDetailBinding binding;
    private ElitePartners.ElitePartner partner;

    private void setupViews() {
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing);
        collapsingToolbarLayout.setTitle(" ");
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        // Shows the partner name only when the bar is fully collapsed, i.e. when the scroll range
        // plus the offset is 0. Any other offset blanks the title once, tracked by collapsed.
        AppBarLayout.OnOffsetChangedListener listener = new AppBarLayout.OnOffsetChangedListener() {
            boolean collapsed = true;
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout _appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = _appBarLayout.getTotalScrollRange();
                }
                if (totalScrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(partner.name);
                    collapsed = true;
                } else if (collapsed) {
                    collapsingToolbarLayout.setTitle(" ");
                    collapsed = false;
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(listener);
        binding.subtitleText.setText(partner.name);
        Glide.with(this).load(partner.getBannerURL()).into(binding.imageFooter);

        // With no logo file name, the logo card is made INVISIBLE, which keeps its space in the
        // layout, and no logo load is attempted.
        if (TextUtils.isEmpty(partner.logoFileName)) {
            binding.cardInfo.setVisibility(View.INVISIBLE);
        } else {
            binding.cardInfo.setVisibility(View.VISIBLE);
            Glide.with(this).load(partner.getLogoURL()).into(binding.imageHeader);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CardDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must be set before setupViews and the offer loop below, which both read it.
        partner = (ElitePartners.ElitePartner) getIntent().getExtras().getSerializable("type");
        setupViews();

        binding.titleText.setText(partner.termsAndCondition);

        // Cleared first so that only this partner's offers appear. Each offer string gets its own
        // row, and an empty list leaves the container empty.
        binding.infoContainer.removeAllViews();
        for (String s : partner.partnerOffers) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_detail_info, binding.infoContainer, false);
            ((TextView) view.findViewById(R.id.title)).setText(s);
            binding.infoContainer.addView(view);
        }
        Properties properties = new Properties();
        properties.addAttribute("PageName", "Elite");
        // The partner name is sent as PageItem so the analytics event identifies which partner was
        // viewed.
        properties.addAttribute("PageItem", partner.name);
        MoEAnalyticsHelper.INSTANCE.trackEvent(this, "PAGE_VISIT", properties);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _item) {
        if (_item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(_item);
    }
}
