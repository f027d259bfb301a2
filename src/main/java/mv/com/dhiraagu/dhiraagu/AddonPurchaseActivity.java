/*
 * Shows the add-on offers that can be bought for one service account, with one tab per category,
 * and hands the chosen bundle to the payment processing screen. onCreate reads the account,
 * balance and category type from the intent, then loadContent runs buildGroupCatsRequest.
 * onGroupCatsLoaded sends one loadOffers request for each category, and each reply goes to
 * onOffersLoaded. That method adds the reply to offers, re-sorts the list and rebuilds the pager.
 * Tapping a bundle in an AddonAdapter page calls bindGroup and then showBundle, which swaps the
 * tabs for a detail view. Back returns to the tabs, and purchase uses selectedOffer and
 * selectedBundle to start PurchaseProcessingActivity.
 */
package mv.com.dhiraagu.dhiraagu;

import com.bumptech.glide.request.target.Target;

import app.network.ApiClient;
import app.network.AppUtils;

import app.ui.adapters.AddonAdapter;

import ui.binding.MainTabsBinding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mv.com.dhiraagu.api.models.billing.AddonOffer;
import mv.com.dhiraagu.api.models.billing.BundleGroupCats;
import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory;
import mv.com.dhiraagu.api.models.billing.RealtimeBalance;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;

import io.reactivex.Single;

import retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

/**
 * account, balance and type are set from intent extras in onCreate before any loading starts, and
 * almost every method below reads them.
 */
public class AddonPurchaseActivity extends BaseLoaderActivity {
    /**
     * All three extras must be present or onCreate leaves through onBackPressed. EXTRA_SERVICE_NO
     * carries a serialized CustomerAccount, not a plain string. EXTRA_TYPE is an int category, and
     * -1 means the category list is fetched from the API.
     */
    public static String EXTRA_BALANCE = "arg.rtb";
    public static String EXTRA_TYPE = "arg.type";
    public static String EXTRA_SERVICE_NO = "arg.serviceno";

    /**
     * Builds one page per entry of offers, in the current order of that list. A new adapter is set
     * each time a category reply arrives, so all pages are rebuilt then.
     */
    private class AddonPagerAdapter extends PagerAdapter {

        /**
         * Records the offer behind the tapped page, so that purchase can read its
         * primaryOfferName, and then switches to the detail view.
         */
        private void bindGroup(Pair<Integer, AddonOffer> pair, AddonOffer.AddonBundle bundle, AddonOffer.AddonBundleGroup bundleGroup) {
            selectedOffer = pair.second;
            showBundle(bundle, bundleGroup);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page layout itself as the key, so the object here is the
            // View to remove.
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            return offers.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Pair<Integer, AddonOffer> page = offers.get(position);
            int category = page.first;
            return getCategoryTitle(category);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated with attachToRoot set to false and added by hand below, so it
            // is attached to the container only once.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(AddonPurchaseActivity.this).inflate(R.layout.item_loader2, container, false);
            RecyclerView list = layout.findViewById(R.id.list);
            list.setLayoutManager(new LinearLayoutManager(layout.getContext(), RecyclerView.VERTICAL, false));

            Pair<Integer, AddonOffer> pair = offers.get(position);
            // The loyalty balance name is passed only when the activity type is 58. For every
            // other type the adapter gets null.
            AddonAdapter addonAdapter = new AddonAdapter(
                    pair.second,
                    pair.first,
                    (bundle, bundleGroup) -> bindGroup(pair, bundle, bundleGroup),
                    true,
                    account.serviceNo,
                    balance,
                    PreferenceUtils.INSTANCE.getHashedPref("service_addons"),
                    type == 58 ? "LoyaltyRufiyaaHybrid" : null);

            list.setAdapter(addonAdapter);
            container.addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is its own key; see instantiateItem.
            return view == object;
        }
    }

    private CustomerAccount account;
    private RealtimeBalance balance;
    /**
     * Set by bindGroup together with selectedBundle, and read by purchase.
     */
    private AddonOffer selectedOffer;
    /**
     * A non-null value means the detail view is showing. onBackPressed and purchase both branch on
     * it.
     */
    private AddonOffer.AddonBundle selectedBundle;
    /**
     * Category order and names. sortOffers and getCategoryTitle read this list; it is null until
     * onGroupCatsLoaded runs.
     */
    private ArrayList<BundleGroupCats> bundleGroups;
    private MainTabsBinding binding;
    private int type;

    /**
     * One pair for each category reply that contained at least one bundle group. first is the
     * category type that was requested, and second is the parsed reply.
     */
    private ArrayList<Pair<Integer, AddonOffer>> offers = new ArrayList<>();

    /**
     * For type 58 the loyalty balance entry is tried first, and "core balance" is used when it is
     * missing or for any other type. The loyalty flag stays true even after that fallback, so type
     * 58 with only a core balance of 12.5 shows "12.50" with no MVR prefix.
     */
    private void updateBalance()
    {
        setTitle(String.format("Purchase %s for %s", "Addons", account.serviceNo));

        boolean loyalty = false;
        RealtimeBalance.BalanceInfo balInfo = null;
        if ( type == 58 ) {
            loyalty = true;
            balInfo = balance.getBalanceByName("LoyaltyRufiyaaHybrid");
        }
        balInfo = balInfo == null?balance.getBalanceByName("core balance"):balInfo;

        if ( balInfo != null ) {
            binding.secondSectionLayout.setVisibility(View.VISIBLE);
            binding.tabTitleText.setVisibility(View.GONE);
            if ( loyalty )
                binding.tabBadgeText.setText(String.format(Locale.US, "%.2f", balInfo.available));
            else
                binding.tabBadgeText.setText(String.format(Locale.US, "MVR %.2f", balInfo.available));
            binding.tabSubtitleText.setText(balInfo.prefix);

        } else {
            // With neither balance entry present, the balance section is hidden.
            binding.secondSectionLayout.setVisibility(View.GONE);
            binding.tabTitleText.setVisibility(View.GONE);
        }
    }

    /**
     * selectedBundle is set first, so a back press from this detail view returns to the tabs
     * through loadContent.
     */
    private void showBundle( AddonOffer.AddonBundle bundle, AddonOffer.AddonBundleGroup group )
    {
        selectedBundle = bundle;
        binding.tabLayout.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.firstSectionLayout.setVisibility(View.VISIBLE);

        // "Plans" is removed from the category name, so "Data Plans" becomes "Data ".
        binding.headerInclude.noteText.setText(group.categoryName.replace("Plans", ""));
        // Recurring bundles show a monthly charge and hide the validity line. Other bundles show
        // the price and the validity.
        if ( bundle.isRecurring ) {
            binding.headerInclude.statusText.setVisibility(View.GONE);
            binding.headerInclude.unitText.setText(String.format(Locale.US,
                    "monthly recurring charge MVR %.0f",
                    bundle.bundlePrice));
        } else {
            binding.headerInclude.statusText.setVisibility(View.VISIBLE);
            binding.headerInclude.unitText.setText(String.format(Locale.US,
                    "price MVR %.0f",
                    bundle.bundlePrice));


            // validity is shown in days, or in hours when shorter than a day
            float v = (float)TimeUnit.DAYS.convert(bundle.expiresIn, TimeUnit.HOURS);
            boolean hours = false;
            // DAYS.convert truncates. expiresIn 36 gives 1 day and shows "1 Day". expiresIn 12
            // gives 0 days, so it falls back to hours and shows "12 Hours". The plural is used
            // only when the value is above 1.
            if ( ((int)v) <= 0 ) {
                v = bundle.expiresIn;
                hours = true;
            }
            String hour_ = v>1.f?"Hours":"Hour";
            String day_ = v>1.f?"Days":"Day";
            binding.headerInclude.statusText.setText(String.format(Locale.US,
                    "%.0f %s",
                    v,
                    hours?hour_:day_));
        }
        // A category name containing "perks", in any case, hides the validity line whatever the
        // recurring branch set.
        if(group.categoryName!=null && group.categoryName.toLowerCase().contains("perks")) binding.headerInclude.statusText.setVisibility(View.GONE);
        String unit = "";
        String prefix = "";
        // For a bundleType other than 8, 3 or 2, this default Usage supplies the unit and amount,
        // and the frame background is left as it was.
        AppUtils.Usage usage = new AppUtils.Usage();
        switch (bundle.bundleType)
        {
            case 8:
                prefix = "Data";
                usage = AppUtils.buildUsage(bundle.grantAmount, RealtimeBalance.UNITTYPE_BYTES);
                binding.headerInclude.frame.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ellipsis_data));
                break;
            case 3:
                prefix = "Voice";
                usage = AppUtils.buildUsage(bundle.grantAmount, RealtimeBalance.UNITTYPE_SECONDS);
                binding.headerInclude.frame.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ellipsis_voice));
                break;
            case 2:
                prefix = "SMS";
                usage = AppUtils.buildUsage(bundle.grantAmount, RealtimeBalance.UNITTYPE_COUNT);
                binding.headerInclude.frame.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ellipsis_sms));
                break;
        }

        unit = usage.unit;
        binding.headerInclude.subtitleText.setText(unit);
        binding.headerInclude.titleText.setText(String.format(Locale.US, "%.0f", usage.amount));


        // trim drops the leading space when no prefix was set, so " Name" becomes "Name".
        binding.headerInclude.valueText.setText(String.format("%s %s", prefix, bundle.bundleName).trim());

        TextView headerText = findViewById(R.id.headerText);
        // The confirmation text depends on whether the balance is prepaid. In the postpaid case
        // the same text is also put into tabTitleText.
        if ( balance.isPrepaid() ) {
            headerText.setText(String.format("Please confirm the purchase of this %s Add-on. The charges will be deducted from your prepaid account balance.", prefix));
        } else {
            binding.tabTitleText.setText(String.format("Please confirm the purchase of this %s Add-on. The charges will be applied on your monthly bill", prefix));
            headerText.setText(String.format("Please confirm the purchase of this %s Add-on. The charges will be applied on your monthly bill", prefix));
        }

        // Both branches end with the fourth section hidden and the same third label. Only the
        // branch without a core balance fills the first label and value, with one decimal, for
        // example "1.5" followed by the usage unit.
        if ( balance.getBalanceByName("core balance") != null) {
            binding.fourthSectionLayout.setVisibility(View.GONE);
            binding.thirdSectionLayout.setVisibility(View.GONE);
            binding.thirdLabelText.setText(R.string.scr_buy_rch8);
        } else {
            binding.fourthSectionLayout.setVisibility(View.VISIBLE);
            binding.firstLabelText.setText(R.string.scr_buy_rch5);
            binding.firstValueText.setText(String.format(
                    Locale.US,
                    "%.1f %s",
                    usage.amount, usage.unit));


            TimeUnit.DAYS.convert(bundle.expiresIn, TimeUnit.HOURS);

            binding.fourthSectionLayout.setVisibility(View.GONE);

            binding.thirdLabelText.setText(R.string.scr_buy_rch8);
        }
        // The purchase price is shown with two decimals, while the header price above uses
        // bundlePrice with none.
        binding.thirdValueText.setText(String.format(Locale.US, "MVR %.2f", bundle.purchasePrice));

        // With DiskCacheStrategy.NONE the image is not kept in Glide's disk cache, so each visit
        // to the detail view downloads it again.
        String imageUrl = "https://app-cdn.telco.example/addon_packages/" + bundle.getImageName();

        // This bundle is shared by both listener callbacks. Each one sets VALUE to "Fail" or
        // "Success" before logging VIEW_ITEM with the image URL.
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, imageUrl);
        itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");

        Glide.with(this)
                .load(imageUrl)
                .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the image is hidden and the frame is shown, carrying the
                        // placeholder drawable chosen by the bundleType switch. Returning false
                        // leaves Glide's default failure handling in place.
                        if ( e!=null ) e.printStackTrace();
                        binding.headerInclude.image.setVisibility(View.GONE);
                        binding.headerInclude.frame.setVisibility(View.VISIBLE);
                        itemBundle.putString(FirebaseAnalytics.Param.VALUE, "Fail");
                        FirebaseAnalytics.getInstance(AddonPurchaseActivity.this).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, itemBundle);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still put the loaded drawable into the target
                        // view.
                        binding.headerInclude.image.setVisibility(View.VISIBLE);
                        binding.headerInclude.frame.setVisibility(View.GONE);
                        itemBundle.putString(FirebaseAnalytics.Param.VALUE, "Success");
                        FirebaseAnalytics.getInstance(AddonPurchaseActivity.this).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, itemBundle);
                        return false;
                    }
                })
                .into(binding.headerInclude.image);

        // An "addonSelect" event with the bundle's identifiers is tracked each time a bundle is
        // opened, including when the same one is opened again.
        Properties props = new Properties();
        props.addAttribute("bundleSystemName",bundle.bundleSystemName);
        props.addAttribute("bundleName",bundle.bundleName);
        props.addAttribute("bundleId",bundle.bundleId);
        props.addAttribute("bundleType",bundle.bundleType);
        MoEAnalyticsHelper.INSTANCE.trackEvent(this,"addonSelect",props);
    }

    /**
     * Orders the pairs by the position of their category in bundleGroups. If bundleGroups is [68,
     * 62, 63] and replies arrive as 63 and then 68, their indexes are 2 and 0, so 68 comes first.
     * A category that is not found gets index 0. Collections.sort is stable, so equal keys, and
     * every pair when bundleGroups is empty, keep their arrival order.
     */
    private void sortOffers()
    {

        Collections.sort(offers, (l, r) -> {
            if ( bundleGroups!=null && bundleGroups.size() > 0 ) {
                int lIndex = 0, rIndex = 0;
                for ( int i=0; i<bundleGroups.size(); ++i ) {
                    if ( l.first == bundleGroups.get(i).categoryType ) lIndex = i;
                    if ( r.first == bundleGroups.get(i).categoryType ) rIndex = i;
                }
                return lIndex - rIndex;
            }
            return 0;
        });
    }

    /**
     * checkEmptyOffers is posted to the animation view's message queue, so it runs after the
     * current work on the main thread. Nothing is scheduled if that view is absent.
     */
    private void scheduleEmptyCheck()
    {
        if ( binding.toolbarInclude.animation != null ) {
            binding.toolbarInclude.animation.post(this::checkEmptyOffers);
        }
    }

    /**
     * A name supplied by the server group takes priority. Otherwise a fixed table is used, so 68
     * gives "Data Add-Ons" and an unlisted category gives " Add-Ons" with an empty prefix.
     */
    private String getCategoryTitle(int category) {
        if ( bundleGroups!=null && !bundleGroups.isEmpty() ) {
            for ( BundleGroupCats group : bundleGroups ) {
                if (group.categoryType == category) {
                    return group.bundleGroupName;
                }
            }
        }

        String prefix = "";
        switch (category) {
            case 8:
            case 68:
                prefix = "Data";
                break;
            case 3:
            case 63:
                prefix = "Voice";
                break;
            case 2:
            case 62:
                prefix = "SMS";
                break;
            case 18:
                prefix = "Combo";
                break;
            case 28:
                prefix = "Perks";
                break;
            case 58:
                prefix = "Loyalty";
                break;
            case 59:
                prefix = "Just For You";
                break;
        }
        return String.format("%s Add-Ons", prefix);
    }

    /**
     * Sends one request per category. Replies come back on the main thread in any order, which is
     * why onOffersLoaded sorts again after each one. The subscription is added to the activity's
     * disposables.
     */
    private void loadOffers( int type )
    {
        getDisposables().add(ApiClient.getApi().getAddonOffers(account.serviceNo, String.valueOf(type), "true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onOffersLoaded(type, res), this::onOffersError));
    }


    /**
     * When this runs, bundleGroups is still null, so the titles for type 59 and for single types
     * come only from the fallback table in getCategoryTitle. Type -1 instead asks the server for
     * its category list.
     */
    private Single<ArrayList<BundleGroupCats>> buildGroupCatsRequest()
    {
        ArrayList<BundleGroupCats> addonCats = new ArrayList<>();
        if (this.type == -1) {
            return ApiClient.getApi().getAddonCategories(account.serviceNo);
        } else if (this.type == 59) {
            // this type is made up of several categories, each requested separately
            addonCats.add(new BundleGroupCats(getCategoryTitle(68), 68));
            addonCats.add(new BundleGroupCats(getCategoryTitle(62), 62));
            addonCats.add(new BundleGroupCats(getCategoryTitle(63), 63));
            return Single.just(addonCats);
        } else {
            addonCats.add(new BundleGroupCats(getCategoryTitle(type), this.type));
            return Single.just(addonCats);
        }
    }

    /**
     * hideLoader runs for every category reply. An unsuccessful response is still parsed as an
     * AddonOffer from its error body, and any parse exception leads to the error screen below.
     */
    private void onOffersLoaded(int type, Response<AddonOffer> response) throws Exception
    {
        hideLoader();
        AddonOffer obj = null;
        if ( response.isSuccessful() ) {
            obj = response.body();
        } else {
            try {
                String json = "";
                if ( response.errorBody() != null ) json = response.errorBody().string();
                obj = new Gson().fromJson(json, AddonOffer.class);
            } catch (Exception ex) {
                obj = null;
            }
        }

        if ( obj != null ) {
            // A null group list is treated as empty. An empty reply adds nothing and only
            // schedules the empty check, so the error appears only if no category produced offers.
            if(obj.bundleGroup==null) obj.bundleGroup = new ArrayList<>();
            if ( obj.bundleGroup.isEmpty() ) {
                scheduleEmptyCheck();
            }
            else {
                offers.add(new Pair<>(type, obj));
                sortOffers();
                // A fresh adapter is set and the tabs are re-linked so the tabs match the newly
                // sorted list.
                binding.viewPager.setAdapter(new AddonPagerAdapter());
                binding.tabLayout.setupWithViewPager(binding.viewPager);

                showContent();
            }
        }
        else {
            showError(getString(R.string.purchase_error), getString(R.string.data_import_error2), androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_error), null);
            setupRetryButton();
        }
    }

    /**
     * A failed offers request shows the network error with a retry label, just as a failed
     * category request does.
     */
    private void onOffersError(Throwable e) throws Exception
    {
        hideLoader();
        showError(getString(R.string.scr_network_error), getString(R.string.info_request_failed), androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_error), getString(R.string.retry));
        setupRetryButton();
    }

    private void onGroupCatsLoaded(ArrayList<BundleGroupCats> groups) throws Exception
    {
        // The groups are stored before any offers request starts, so sortOffers and
        // getCategoryTitle can use their order and names.
        bundleGroups = groups;
        for ( BundleGroupCats group : groups ) {
            loadOffers(group.categoryType);
        }
    }

    /**
     * Hides the loader and shows the network error screen with a retry button.
     */
    private void onGroupCatsError(Throwable e) throws Exception
    {
        hideLoader();
        showError(getString(R.string.scr_network_error), getString(R.string.info_request_failed), androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_error), getString(R.string.retry));
        setupRetryButton();
    }

    private void onPurchaseClick(View view)
    {
        purchase();
    }

    /**
     * The error is shown only when the animation is not running and no category has produced
     * offers.
     */
    private void checkEmptyOffers()
    {
        if ( !binding.toolbarInclude.animation.isAnimating() && offers.size() == 0 ) {
            showError(getString(R.string.purchase_error), getString(R.string.data_import_error2), androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_error), null);
            setupRetryButton();
        }
    }

    private void loadContent()
    {
        // A fetch happens only while offers is empty. Returning from the detail view finds the
        // cached list and just shows the tabs again, with no network call.
        if ( offers.size()==0 ) {
            showDefaultLoader();
            binding.contentScrollView.setVisibility(View.INVISIBLE);
            offers.clear();
            getDisposables().add(buildGroupCatsRequest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onGroupCatsLoaded, this::onGroupCatsError));
        } else {
            showContent();
        }
    }

    private void showContent()
    {
        // The balance header is refreshed, and the detail section is swapped back for the tabs and
        // pager.
        updateBalance();
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
        binding.firstSectionLayout.setVisibility(View.GONE);

        binding.contentScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry()
    {
        super.onRetry();
        // No reload is started while the animation is still running.
        if ( !binding.toolbarInclude.animation.isAnimating() )
            loadContent();
    }

    @Override
    public void onBackPressed()
    {
        // The first back press leaves the detail view and the second one exits. When onCreate
        // calls this because extras are missing, selectedBundle is still null, so the activity
        // finishes.
        if ( selectedBundle != null ) {
            selectedBundle = null;
            loadContent();
        }
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must exist before bindViews and the click listener use it. The extras are read
        // before updateBalance and loadContent, which both read account and balance.
        binding = MainTabsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.actionButton.setOnClickListener(this::onPurchaseClick);
        bindViews(
                binding.toolbarInclude.content,
                binding.toolbarInclude.subtitleText,
                binding.toolbarInclude.titleText,
                binding.toolbarInclude.icon,
                binding.toolbarInclude.animation,
                binding.contentScrollView,
                binding.toolbarInclude.actionButton);

        if ( !getIntent().hasExtra(EXTRA_BALANCE) || !getIntent().hasExtra(EXTRA_SERVICE_NO) || !getIntent().hasExtra(EXTRA_TYPE)) {
            onBackPressed();
            return;
        } else {
            account = (CustomerAccount)getIntent().getExtras().getSerializable(EXTRA_SERVICE_NO);
            balance = (RealtimeBalance)getIntent().getExtras().getSerializable(EXTRA_BALANCE);
            type = getIntent().getExtras().getInt(EXTRA_TYPE);
        }
        TextView linkText = findViewById(R.id.linkText);
        // Lets links in this text respond to taps.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.actionButton.setIndeterminateProgressMode(true);

        updateBalance();

        loadContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if ( item.getItemId() == android.R.id.home ) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing unless a bundle is selected. The button is disabled before the processing
     * screen is started, and finish means back from that screen does not return here. Type 58
     * switches the payment type to the loyalty one.
     */
    public void purchase()
    {
        if ( selectedBundle!=null ) {
            binding.actionButton.setEnabled(false);
            GatewayPaymentFactory factory = new GatewayPaymentFactory();
            factory.primaryOffer = selectedOffer.primaryOfferName;
            factory.bundleName = selectedBundle.bundleSystemName;
            factory.bundleNameDisplay = selectedBundle.bundleName;
            factory.ServiceNo = account.serviceNo;
            factory.Amount = String.format(Locale.US, "MVR %.2f", selectedBundle.purchasePrice);
            factory.Type = GatewayPaymentFactory.TYPE_ADDON_MOBILE;
            if (this.type == 58) {
                factory.Type = GatewayPaymentFactory.TYPE_ADDON_LOYALTY;
            }
            Intent intent = new Intent(this, PurchaseProcessingActivity.class);
            intent.putExtra("arg.factory", factory);
            startActivity(intent);
            finish();
        }
    }

}
