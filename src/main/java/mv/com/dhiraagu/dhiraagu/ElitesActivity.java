/*
 * Shows the loyalty card passed in the "type" extra and the partners that offer deals on it. The
 * collapsing header gets the card number, profile name, expiry and a QR code of the card number,
 * and partners fill a two-column grid. Partners come from the Paper cache key "elitePartners2"
 * when present, otherwise from the API, and a non-empty API result is cached for two days. Tapping
 * a partner opens ElitesDetailActivity. The QR menu item shows an overlay panel, which back or the
 * close image hides.
 */
package mv.com.dhiraagu.dhiraagu;

import app.ui.adapters.ElitePartnersAdapter;

import app.network.ApiClient;
import app.network.PaperCache;

import ui.binding.CollapsingDetailBinding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.NEliteStateValue;
import mv.com.dhiraagu.api.models.myaccount.ElitePartners;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class ElitesActivity extends BaseLoaderActivity implements ElitePartnersAdapter.OnPartnerClickListener {

    /**
     * Read from the "type" extra. bindCard leaves the card fields unset when it is null.
     */
    private NEliteStateValue eliteState;
    /**
     * Optional header background URL from the "im_url" extra.
     */
    private String imageUrl;

    private CollapsingDetailBinding binding;
    private ElitePartnersAdapter partnersAdapter;
    /**
     * Kept so onDestroy can cancel an in-flight partner request. It stays null when cached
     * partners were used.
     */
    private Disposable partnersSubscription;

    private void onOverlayCloseClick(View source) {
        setOverlayVisible(false);
    }

    /**
     * An empty list shows the no-partners error and caches nothing, so the next visit asks the API
     * again. A non-empty list is cached for TimeUnit.DAYS.toSeconds(2), which is 172800 seconds,
     * and replaces the adapter contents.
     */
    private void onPartnersLoaded(ArrayList<ElitePartners.ElitePartner> _partners) throws Exception {
        hideLoader();
        if (_partners.size() > 0) {
            Paper.init(this);
            PaperCache.putCached(this, _partners, "elitePartners2", TimeUnit.DAYS.toSeconds(2), true);
            partnersAdapter.clearPartners();
            partnersAdapter.addPartners(_partners);
        } else {
            showError(R.string.no_partners_title);
        }
    }

    private void onPartnersFailed(Throwable _e) throws Exception {
        _e.printStackTrace();
        showError(R.string.gen_error_message);
    }


    /**
     * Shows the base class error state with an empty title and a home icon, then wires its retry
     * button.
     */
    private void showError(int _message) {
        showError(
                "",
                getString(_message),
                VectorDrawableCompat.create(getResources(), R.drawable.ic_home, null),
                null
        );
        setupRetryButton();
    }

    /**
     * Encodes the card number as a 400 by 400 QR bitmap and shows it in the banner. Any encoding
     * or loading exception is swallowed, leaving the banner unchanged.
     */
    private void showQrCode(NEliteStateValue _data) {
        try {
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(_data.getCardNumber(), BarcodeFormat.QR_CODE, 400, 400);
            Glide.with(this).load(bitmap).into(binding.imageBanner);
        } catch (Exception e) {
        }
    }

    private void bindCard() {
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing);
        collapsingToolbarLayout.setTitle(" ");

        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        // Shows the title only when the bar is fully collapsed. With a scroll range of 300, an
        // offset of -300 sums to 0 and sets the title. Any other offset blanks it once, tracked by
        // collapsed. The range is read on the first callback and then kept.
        AppBarLayout.OnOffsetChangedListener listener = new AppBarLayout.OnOffsetChangedListener() {
            boolean collapsed = true;
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout _appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = _appBarLayout.getTotalScrollRange();
                }
                if (totalScrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(getString(R.string.title_elite));
                    collapsed = true;
                } else if (collapsed) {
                    collapsingToolbarLayout.setTitle(" ");
                    collapsed = false;
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(listener);

        // The collapse listener is attached even when there is no card data.
        if (eliteState == null) {
            return;
        }

        binding.labelOne.setText(eliteState.getCardNumber());

        String fullName = "";
        // Without a profile, the name label is empty.
        if (AuthManager.INSTANCE.getProfile() != null) {
            fullName = AuthManager.INSTANCE.getProfile().getName();
        }

        binding.labelTwo.setText(fullName);
        try {
            // The expiry must match yyyy-MM-dd'T'HH:mm:ss. The same Date fills all three format
            // slots to give day/month/four-digit year. Any parse failure, including a null expiry,
            // blanks the label.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(eliteState.getExpiry());
            binding.labelThree.setText(String.format(Locale.US, "VALID THRU %td/%tm/%tY", date, date, date));
        } catch (Exception e) {
            binding.labelThree.setText("");
        }

        if (imageUrl != null) {
            // A CustomTarget is used because the image becomes the app bar background rather than
            // an ImageView's content. onLoadCleared leaves the previous background in place.
            Glide.with(this)
                    .load(imageUrl)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            appBarLayout.setBackground(resource);
                        }
                    });
        }

        showQrCode(eliteState);
    }

    private void setOverlayVisible(boolean _visible) {
        binding.panelLayout.setVisibility(_visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPartnerClick(ElitePartners.ElitePartner item) {
        Intent intent = new Intent(this, ElitesDetailActivity.class);
        intent.putExtra("type", item);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes the overlay first and leaves the screen only when the overlay is already
        // hidden.
        if (binding.panelLayout.getVisibility() == View.VISIBLE) {
            setOverlayVisible(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CollapsingDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindViews(
                binding.contentPanel.content,
                binding.contentPanel.subtitleText,
                binding.contentPanel.titleText,
                binding.contentPanel.icon,
                binding.contentPanel.animation,
                binding.contentLayout,
                binding.contentPanel.actionButton
        );

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        eliteState = (NEliteStateValue) getIntent().getExtras().getSerializable("type");
        imageUrl = getIntent().getExtras().getString("im_url", null);
        bindCard();

        binding.imageView.setOnClickListener(this::onOverlayCloseClick);

        partnersAdapter = new ElitePartnersAdapter(this);

        binding.list.setNestedScrollingEnabled(false);

        binding.list.setLayoutManager(new GridLayoutManager(this, 2));
        binding.list.setAdapter(partnersAdapter);

        Paper.init(this);
        // Paper is initialised just before the read. A null result falls through to a network load
        // that needs eliteState's code.
        ArrayList cachedPartners = (ArrayList) PaperCache.getCached(this, "elitePartners2");
        if (cachedPartners != null) {
            hideLoader();
            partnersAdapter.clearPartners();
            partnersAdapter.addPartners(cachedPartners);
        } else {
            showDefaultLoader();
            partnersSubscription = ApiClient.getApi()
                    .getElitePartners(new ElitePartners.EliteQuery(eliteState.getCode()))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::onPartnersLoaded,
                            this::onPartnersFailed
                    );
        }
        Properties properties = new Properties();
        properties.addAttribute("PageName", "Elite");
        MoEAnalyticsHelper.INSTANCE.trackEvent(this, "PAGE_VISIT", properties);
    }

    @Override
    protected void onDestroy() {
        // Cancels the request so its handlers do not touch views after destruction.
        if (partnersSubscription != null) {
            partnersSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu _menu) {
        getMenuInflater().inflate(R.menu.menu_elite, _menu);
        return super.onCreateOptionsMenu(_menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _item) {
        if (_item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (_item.getItemId() == R.id.action_qrcode) {
            setOverlayVisible(true);
            return true;
        }
        return super.onOptionsItemSelected(_item);
    }

}
