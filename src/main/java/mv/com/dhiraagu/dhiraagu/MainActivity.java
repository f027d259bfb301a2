/*
 * Hosts the signed-in home screen: a bottom navigation bar and a right-side drawer whose item
 * clicks both go through handleMenuItem, which either switches one of five FragNav root tabs or
 * starts another activity. getRootFragment builds tab 0 as the account home, tabs 1 and 2 as
 * TopupPayFragment variants, tab 3 as gifting and tab 4 as the offline page, and the four tab
 * items are sent to tab 4 while there is no connection. onCreate wires the views, drawer lock,
 * keyboard watcher and navigation controller, then shows either a remember-login prompt or the
 * promo dialog and offer bubble, and fetches extra profile data when none is cached. A search
 * overlay filters accounts through a debounced handler, and picking an account returns to tab 0
 * and hands the account to the home fragment. Back presses unwind the drawer, the search overlay,
 * pay-fragment input and the tab before leaving the activity.
 */
package mv.com.dhiraagu.dhiraagu;

import ui.binding.ButtonRowBinding;
import ui.binding.MainDrawerBinding;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.ApiClient;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.moengage.pushbase.MoEPushHelper;
import com.ncapdevi.fragnav.FragNavController;
import com.ncapdevi.fragnav.FragNavTransactionOptions;
import com.onesignal.OneSignal;
import com.skydoves.balloon.Balloon;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.CustomerQueryResult;
import mv.com.dhiraagu.api.models.NProfile;
import mv.com.dhiraagu.api.models.NService;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.dhiraagu.adapters.SearchFilterAdapter;
import mv.com.dhiraagu.dhiraagu.datagifting.GiftingFragment;
import mv.com.dhiraagu.dhiraagu.homefragments.HomeFragment;
import mv.com.dhiraagu.dhiraagu.homefragments.NewHomeFragment;
import mv.com.dhiraagu.dhiraagu.homefragments.TopupPayFragment;
import mv.com.dhiraagu.dhiraagu.onboarding.LoginActivity;
import mv.com.dhiraagu.dhiraagu.widgets.ImageDialog;
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;

import retrofit2.Response;

import zendesk.android.Zendesk;

public class MainActivity extends BaseLoaderActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener,
        NavigationView.OnNavigationItemSelectedListener,
        FragNavController.RootFragmentListener {

    private MainDrawerBinding binding;
    /**
     * Main-thread handler used only for the search debounce; onSearchTextChanged clears every
     * pending callback on it before posting a new one.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Latest text of the search input, captured on each keystroke and read by applySearchFilter
     * when the debounced callback fires.
     */
    private String searchText = "";
    /**
     * Owns the five root tabs; it is created and initialized in onCreate, and handleMenuItem,
     * onBackPressed and onAccountSelected all rely on it existing.
     */
    private FragNavController fragNavController;
    /**
     * While true, the next drawer-toggle item is consumed without opening or closing the drawer,
     * and the flag is reset to false.
     */
    private boolean skipDrawerToggle = false;
    /**
     * Adapter for the account search results in binding.recycler, created at the end of onCreate
     * with onAccountSelected as its click listener.
     */
    private SearchFilterAdapter searchAdapter;

    /**
     * Handles an item click from the drawer or the bottom navigation.
     *
     * @param itemId The id of the item that was clicked.
     * @return The boolean result of the click.
     */
    private boolean handleMenuItem(int itemId) {
        // without a connection these tabs show the offline page instead
        if (!ConnectivityUtils.isConnected(this)) {
            // The offline check runs before the normal switch, so only the four tab items are
            // redirected to tab 4; profile, partners, support, help, logout and the drawer toggle
            // fall through and still run.
            switch (itemId) {
                case R.id.menu_home_usage:
                case R.id.menu_home_bill_payments:
                case R.id.menu_home_gifting:
                case R.id.menu_home_account:
                    uncheckAllMenuItems();
                    setTitle(R.string.menu_no_internet);
                    fragNavController.switchTab(4);
                    return true;
            }
        }


        // Tab items return true so the navigation view marks them selected, while items that open
        // an activity, support or the drawer return false through rv and leave the current
        // selection unchanged.
        boolean rv = true;
        switch (itemId) {

            // Each tab item clears the drawer checks, sets the title through the overridden
            // setTitle and switches to the matching root from getRootFragment; usage is tab 2, pay
            // is tab 1, gifting tab 3 and account tab 0.
            case R.id.menu_home_usage:
                uncheckAllMenuItems();
                setTitle(R.string.menu_usage_title);
                fragNavController.switchTab(2);
                return true;

            case R.id.menu_home_bill_payments:
                uncheckAllMenuItems();
                setTitle(R.string.pay);
                fragNavController.switchTab(1);
                return true;

            case R.id.menu_home_gifting:
                uncheckAllMenuItems();
                setTitle(R.string.gifting);
                fragNavController.switchTab(3);
                return true;

            case R.id.menu_home_account:
                uncheckAllMenuItems();
                setTitle(R.string.account_changer);
                fragNavController.switchTab(0);
                return true;
            case R.id.menu_home_profile:
                // The drawer is closed before the new activity starts, so it is already shut when
                // the user returns.
                binding.drawerLayout.closeDrawer(GravityCompat.END);
                startActivity(new Intent(this, ProfileActivity.class));
                rv = false;
                break;
            case R.id.menu_home_all_pay:
                binding.drawerLayout.closeDrawer(GravityCompat.END);
                startActivity(new Intent(this, PayallActivity.class));
                rv = false;
                break;
            case R.id.menu_home_partners:
                binding.drawerLayout.closeDrawer(GravityCompat.END);
                startActivity(new Intent(this, PartnersActivity.class));
                rv = false;
                break;
            case R.id.menu_home_support:
                openSupport();
                rv = false;
                break;
            case R.id.menu_home_help:
                binding.drawerLayout.closeDrawer(GravityCompat.END);
                startActivity(new Intent(this, FAQActivity.class));
                rv = false;
                break;
            case R.id.menu_home_logout:
                LoginActivity.logout(this);
                rv = false;
                break;
            case R.id.menu_drawer_drawer_toggle:
                if (skipDrawerToggle) {
                    skipDrawerToggle = false;
                    return true;
                }
                // openDrawer still works while the lock mode is LOCK_MODE_LOCKED_CLOSED, because
                // that lock only blocks the user's swipe; closeDrawers shuts whichever drawer is
                // open.
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.END))
                    binding.drawerLayout.closeDrawers();
                else
                    binding.drawerLayout.openDrawer(GravityCompat.END);

                rv = false;

                break;
        }
        return rv;
    }


    /**
     * Gifting needs a signed-in user; the remote flag gifting_enabled then turns it on for
     * everyone, and otherwise it is on only when one of the user's service numbers is in
     * allowedNumbers. Example: services 7000001 and 7000002 with allowedNumbers containing 7000002
     * give true.
     */
    private boolean isGiftingEnabled() {
        AuthManager am = AuthManager.INSTANCE;
        if (!am.isAuthenticated())
            return false;

        PreferenceUtils prefsUtils = PreferenceUtils.INSTANCE;
        if (prefsUtils.getRemoteBoolean("gifting_enabled", false))
            return true;

        Object listObj = prefsUtils.getHashedPref("gifting_allowed").get("allowedNumbers");

        // A missing allowedNumbers value, or anything that is not a List, leaves gifting off.
        if (listObj instanceof List) {
            ArrayList<String> list = (ArrayList<String>) listObj;
            for (NService s : am.getServices()) {
                // if one of users services is allowed, show gifting.
                if (list.contains(s.getServiceNo()))
                    return true;
            }
        }
        return false;
    }

    private void onSupportClick(View view) {
        openSupport();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Runs for a click on the remember prompt's buttons: only the primary button writes the
     * session to disk and syncs the profile account, and any click then shows the promo dialog and
     * offer bubble that were held back while the prompt was up.
     */
    private void onPassRememberClick(AuthManager am, View view) {
        if (view.getId() == R.id.buttonPrimary) {
            am.writeToDisk();
            if (am.getProfile() != null)
                AccountUtilsKt.syncProfileAccount(this, am.getProfile(), am.getServices());
        }
        showAmillaPromoIfNeeded();
        showTopUpOfferBubble();
    }

    /**
     * Stores the customer query result as the profile extra, passing whether the session is on
     * disk, then syncs the account; unsuccessful responses and null bodies change nothing.
     */
    private void onProfileExtraLoaded(AuthManager am, Response<CustomerQueryResult> response) throws Exception {
        if (response.isSuccessful()) {
            CustomerQueryResult cqr = response.body();
            if (cqr != null) {
                am.setProfileExtra(cqr, getApplicationContext(), am.isOnDisk(this));
                AccountUtilsKt.syncProfileAccount(this, am.getProfile(), am.getServices());
            }
        }
    }

    private static void onProfileExtraError(Throwable throwable) throws Exception {
    }

    /**
     * Selecting the account item fires the bottom-bar listener, which routes through
     * handleMenuItem to tab 0, or to tab 4 when offline. clearStack pops that tab back to its
     * root, and only a NewHomeFragment root receives the account. The final onBackPressed reaches
     * the visible-overlay branch, which hides the keyboard and the search list.
     */
    private void onAccountSelected(CustomerAccount customerAccount) {

        binding.bottomNavigation.setSelectedItemId(R.id.menu_home_account);

        fragNavController.clearStack();
        Fragment fragment = fragNavController.getCurrentFrag();

        if (fragment instanceof NewHomeFragment) {
            ((NewHomeFragment) fragment).switchAccount(customerAccount);
        }
        onBackPressed();
    }

    private void applySearchFilter() {
        // Filter.filter runs the filtering off the main thread and publishes the results back to
        // the adapter, using the text captured at the last keystroke.
        searchAdapter.getFilter().filter(searchText);
    }

    private void showOfferBalloon(Balloon balloon) {
        // Anchors the balloon above the pay item of the bottom bar with no x offset and a y offset
        // of -20.
        balloon.showAlignTop(binding.bottomNavigation.findViewById(R.id.menu_home_bill_payments), 0, -20);
    }

    /**
     * Shows the promo dialog at most once: both remote flags, each defaulting to true, must be on
     * and the stored shown flag must not be YES, and that flag is saved as YES right after the
     * dialog is shown.
     */
    private void showAmillaPromoIfNeeded() {

        PreferenceUtils prefsUtils = PreferenceUtils.INSTANCE;
        boolean alreadyShowed = prefsUtils
                .getStringPref("AMILLA_SHOWED", "NO").equals("YES");

        boolean showAmilla = prefsUtils
                .getRemoteBoolean("show_amilla_postpaid_promo", true);

        if (!prefsUtils.getRemoteBoolean("amilla_enabled", true)
                || !showAmilla
                || alreadyShowed) {
            return;
        }

        DialogFragment amia = ImageDialog
                .newInstance(R.string.amilla_postpaid_promo_title,
                        R.string.amilla_postpaid_promo_message,
                        R.drawable.amilla_app,
                        getString(R.string.try_now),
                        null,
                        null);

        amia.show(getSupportFragmentManager(), "AMILLA");
        prefsUtils.savePref("AMILLA_SHOWED", "YES");
    }

    /**
     * Builds the offer balloon every time, but shows it only when the remote
     * easy_top_up_offer_bubble_show value is true.
     */
    private void showTopUpOfferBubble() {

        Balloon balloon = null;
        PreferenceUtils prefsUtils = PreferenceUtils.INSTANCE;

        String bubbleMessage = "New Offer Alert!";
        Object msgRemoteObj = prefsUtils.
                getHashedPref("remote_updates").get("easy_top_up_offer_bubble_msg");

        // The remote message replaces the default text only when it is present and non-empty.
        if (msgRemoteObj != null
                && !((String) msgRemoteObj).isEmpty()) {
            bubbleMessage = (String) msgRemoteObj;
        }

        // With the activity as lifecycle owner the balloon follows the activity's lifecycle;
        // clicks and outside touches do not dismiss it, so it closes through the 9000 ms
        // auto-dismiss.
        balloon = new Balloon.Builder(this)
                .setBackgroundColorResource(R.color.indicatorColor)
                .setWidthRatio(.3f)
                .setHeight(Integer.MIN_VALUE)
                .setTextColorResource(R.color.colorPrimary)
                .setOverlayColorResource(R.color.colorAccent)
                .setText(bubbleMessage)
                .setPadding(8)
                .setLifecycleOwner(this)
                .setAutoDismissDuration(9000L)
                .setDismissWhenClicked(false)
                .setDismissWhenTouchOutside(false)
                .setIsVisibleOverlay(true)
                .setOnBalloonClickListener(View::requestFocus)
                .build();

        // If the show value is missing, false or not a Boolean, the cast fails or the test is
        // false and no balloon appears; the catch swallows the cast exception.
        try {
            Object remoteObj = prefsUtils.getHashedPref("remote_updates")
                    .get("easy_top_up_offer_bubble_show");
            if (remoteObj != null
                    && (boolean) remoteObj) {

                Balloon finalBalloon = balloon;
                // Showing is deferred 300 ms on the bottom bar's queue, so the anchor item has
                // been laid out before the balloon is placed against it.
                binding.bottomNavigation.postDelayed(() -> showOfferBalloon(finalBalloon),
                        300);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Clears the checked state of every drawer entry, so no drawer item stays highlighted after a
     * tab switch.
     */
    private void uncheckAllMenuItems() {
        for (int i = 0; i < binding.navigationView.getMenu().size(); i++)
            binding.navigationView.getMenu().getItem(i).setChecked(false);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return handleMenuItem(item.getItemId());
    }

    @Override
    public int getNumberOfRootFragments() {
        // Must match the indices handled by getRootFragment, which are 0 to 4.
        return 5;
    }

    @Override
    public Fragment getRootFragment(final int index) {
        switch (index) {
            case 0:
                return NewHomeFragment.newInstance();
            case 1:
                return TopupPayFragment.newInstance(1);
            case 2:
                return TopupPayFragment.newInstance(2);

            case 3:
                return new GiftingFragment();
            case 4:
                return HomeFragment.newInstance();
        }
        // Only indices 0 to 4 are valid; any other value throws.
        throw new IllegalStateException("Need to send an index that we know, sent:" + index);
    }


    @Override
    public void onBackPressed() {

        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END);
        } else if (binding.listContainer.getVisibility() == View.VISIBLE) {
            // The keyboard is hidden before the overlay is removed, so it does not stay open over
            // the tabs.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
            binding.listContainer.setVisibility(View.GONE);
        } else if (fragNavController.getCurrentFrag() instanceof TopupPayFragment &&
                ((TopupPayFragment) fragNavController.getCurrentFrag()).resetInput()) {
            // the fragment consumed the back press
        } else if (binding.bottomNavigation.getSelectedItemId() != R.id.menu_home_account) {
            // From any other tab, back first returns to the account tab; setSelectedItemId fires
            // the listener, which runs handleMenuItem for the switch.
            binding.bottomNavigation.setSelectedItemId(R.id.menu_home_account);
        } else {
            // Only on the account tab, with the drawer and overlay closed and no input reset by
            // the pay fragment, does back leave the activity.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MainDrawerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's own title is hidden; titles are shown through the overridden setTitle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ButtonRowBinding subBinding = binding.buttonRow;
        bindViews(
                subBinding.content,
                subBinding.titleText,
                subBinding.subtitleText,
                subBinding.icon,
                subBinding.animation,
                binding.contentFrame,
                subBinding.actionButton);

        binding.addButton.setOnClickListener(this::onSupportClick);
        binding.navContent.backButton.setOnClickListener(this::onBackClick);

        binding.navContent.searchInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        onSearchTextChanged();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

        hideLoader();

        TextView versionTxt = findViewById(R.id.version_txt);
        versionTxt.setText("1.4.93-release build 193");

        // Locked closed so the user cannot swipe the drawer open; the listener unlocks it while it
        // is open so it can be swiped shut, and locks it again once it closes.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Init nav view.
        binding.navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each menu icon's own colors.
        binding.navigationView.setItemIconTintList(null);

        // Init bottom nav view.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        binding.bottomNavigation.setItemIconTintList(null);

        // Tabs are hosted in contentFrame; the root listener is set before initialize so that
        // getRootFragment can supply the roots.
        fragNavController = new FragNavController(getSupportFragmentManager(), R.id.contentFrame);
        fragNavController.setRootFragmentListener(this);
        fragNavController.setDefaultTransactionOptions(FragNavTransactionOptions.newBuilder()
                .build());
        // Starts on tab 4 and restores saved tab stacks from savedInstanceState, which
        // onSaveInstanceState fills.
        fragNavController.initialize(4, savedInstanceState);


        // Moves straight to the account tab, or stays on the offline tab when there is no
        // connection.
        handleMenuItem(R.id.menu_home_account);

        // hide the bottom navigation while the soft keyboard is open
        final View content = findViewById(android.R.id.content);
        content.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                Rect r = new Rect();
                                content.getWindowVisibleDisplayFrame(r);
                                int screenHeight = content.getRootView().getHeight();
                                // Space below the visible frame is treated as keyboard height.
                                int keypadHeight = screenHeight - r.bottom;

                                // Example: a root height of 2000 and a visible bottom of 1200 give
                                // 800, which is more than 300, so the bar hides; a visible bottom
                                // of 1950 gives 50 and the bar shows.
                                if (keypadHeight > screenHeight * 0.15) {
                                    binding.bottomNavigation.setVisibility(View.GONE);
                                } else {
                                    binding.bottomNavigation.setVisibility(View.VISIBLE);
                                }
                            }
                        });

        OneSignal.promptForPushNotifications();
        MoEPushHelper.getInstance().requestPushPermission(this);

        AuthManager am = AuthManager.INSTANCE;
        am.initialize(this);

        // A signed-in session that is not yet saved to disk gets the remember prompt, and the
        // promos wait for its click; otherwise the account is synced when a profile exists and the
        // promos show right away.
        if (am.isAuthenticated() && !am.isOnDisk(this)) {
            // A prompt restored after recreation has lost its listener, so it gives way to a new one.
            DialogFragment restored = (DialogFragment) getSupportFragmentManager().findFragmentByTag("PASSREMEMBER");
            if (restored != null) restored.dismiss();
            // Single-auth sessions get the biometric wording and buttons, all others the
            // remember-me wording.
            DialogFragment pass = ImageDialog
                    .newInstance(am.isSingleAuth() ? R.string.save_pass_title : R.string.login_remember_title,
                            am.isSingleAuth() ? R.string.save_pass_message : R.string.login_remember_message,
                            R.drawable.remember_pass,
                            getString(am.isSingleAuth() ? R.string.enable_bio : R.string.remember_me),
                            getString(am.isSingleAuth() ? R.string.enable_bio_not_now : R.string.not_now),
                            (v) -> onPassRememberClick(am, v));

            // Not cancelable, so the prompt closes only through its buttons, whose clicks go to
            // onPassRememberClick.
            pass.setCancelable(false);
            pass.show(getSupportFragmentManager(), "PASSREMEMBER");

        } else {
            if (am.getProfile() != null)
                AccountUtilsKt.syncProfileAccount(this, am.getProfile(), am.getServices());
            showAmillaPromoIfNeeded();
            showTopUpOfferBubble();
        }

        // The customer info request is made only when no profile extra is cached.
        if (am.getProfile_extra() == null) {
            try {
                // prefer the first mobile service, else the first service
                String serviceNo = am.getServices().get(0).getServiceNo();
                // Example: services of a fixed line and then a mobile line pick the mobile one;
                // with no mobile service the first is kept. An empty list throws at get(0), and
                // the catch skips the request.
                for (NService s : am.getServices()) {
                    s.getServiceTypeDescription();
                    if (s.getServiceTypeDescription().toLowerCase().contains("mobile")) {
                        serviceNo = s.getServiceNo();
                        break;
                    }
                }

                // The request runs on the io scheduler and delivers on the main thread; adding the
                // subscription to getDisposables ties it to the activity's disposable set.
                getDisposables()
                        .add(ApiClient.getApi().getCustomerInfo(serviceNo)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(cqr ->
                                                onProfileExtraLoaded(am, cqr),
                                        throwable -> onProfileExtraError(throwable))
                        );

            } catch (Exception e) {

            }
        }

        // The overlay's back button goes through onBackClick to onBackPressed, which hides the
        // overlay while it is visible.
        binding.navContent.backButton.setVisibility(View.VISIBLE);
        binding.navContent.searchInput.setHint(R.string.search_account_number);

        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchAdapter = new SearchFilterAdapter(this);
        searchAdapter.setOnAccountClickListener((item) -> onAccountSelected(item));
        binding.recycler.setAdapter(searchAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The notification icon is picked from the cached unread state each time the menu is
        // built.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem notificationsMenuItem = menu.findItem(R.id.menu_home_notifications);
        if (NotificationsActivity.hasUnreadNotifications(this)) {
            notificationsMenuItem.setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_notifications_new_24dp));
        } else {
            notificationsMenuItem.setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_notifications_black_24dp));
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_home_search) {
            // Opens the search overlay; back or picking an account hides it again.
            binding.listContainer.setVisibility(View.VISIBLE);
            return true;

        } else if (item.getItemId() == R.id.menu_home_notifications) {
            startActivity(new Intent(this, NotificationsActivity.class));
            return true;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the options menu so the notification icon is read again from the cache.
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab stacks so that initialize in onCreate can restore them after recreation.
        if (fragNavController != null) fragNavController.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        AuthManager am = AuthManager.INSTANCE;

        if (!am.isAuthenticated()) {
            // The logout item doubles as a login entry when nobody is signed in.
            binding.navigationView.getMenu().findItem(R.id.menu_home_logout).setTitle(R.string.login);
        } else {
            binding.navigationView.getMenu().findItem(R.id.menu_home_logout).setTitle(R.string.title_activity_logout);
        }

        // Gifting is removed from the bottom bar on each start when it is not enabled, and nothing
        // in this class adds it back.
        if (!isGiftingEnabled()) {
            binding.bottomNavigation.getMenu().removeItem(R.id.menu_home_gifting);
        }

        supportInvalidateOptionsMenu();
    }

    public void onSearchTextChanged() {
        searchText = binding.navContent.searchInput.getText().toString();
        // The empty-state text is visible only while the query is empty.
        binding.emptyText.setVisibility(TextUtils.isEmpty(searchText) ? View.VISIBLE : View.GONE);
        // debounce filtering while typing
        handler.removeCallbacksAndMessages(null);
        // Example: typing 7, 77 and 779 within half a second runs one filter, with 779.
        handler.postDelayed(() -> applySearchFilter(), 500);
    }


    /**
     * Conversation fields with the profile's name and login id are set only for a signed-in user
     * with a profile; any exception there is ignored, and messaging opens either way.
     */
    public void openSupport() {
        try {
            AuthManager am = AuthManager.INSTANCE;
            if (am.isAuthenticated() && am.getProfile() != null) {
                NProfile cq = am.getProfile();
                Map<String, String> userFields = new HashMap<>();
                userFields.put("NAME", cq.getName());
                userFields.put("ID", cq.getLoginID());

                Zendesk.getInstance()
                        .getMessaging()
                        .setConversationFields(userFields);
            }
        } catch (Exception ignored) {
        }

        Zendesk.getInstance().getMessaging().showMessaging(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes to the layout's titleView instead of the toolbar title, which is hidden in
        // onCreate.
        binding.titleView.setText(title);
    }
}
