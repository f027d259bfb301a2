/*
 * Wraps the view tree inflated from R.layout.home and gives the home screen a typed field for each
 * view it needs, so callers don't repeat id lookups. inflate builds the tree and passes its root
 * to bind. bind looks up every required id under that root in a fixed order and wraps four
 * included sub-layouts in their own binding classes. Only then does it call the private
 * constructor, so a returned instance never holds a null field. If any id is absent, bind throws
 * instead of returning, and the message names the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator2;

import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents.PlandetailsView;
import mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents.RTBalanceView;
import mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents.ServiceDetailsView;
import mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents.VaahakaComponent;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

/**
 * Implementing ViewBinding lets code that handles any binding reach the root through getRoot; here
 * that method narrows the return type to ConstraintLayout.
 */
public final class HomeBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the same view that was passed to bind, cast
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with id bannerContainer; several fields here are named differently from
     * their ids, so trace a view in the layout by the id used in bind.
     */
    @NonNull
    public final LinearLayout homeHeaderBanners;

    /**
     * Filled from id bannerCarousel.
     */
    @NonNull
    public final ImageCarousel carusImage;

    @NonNull
    public final LinearLayout quickActionsContainer;

    /**
     * Filled from id payButton.
     */
    @NonNull
    public final MaterialButton btnPayNowBills;

    /**
     * Filled from id profileImage, not an id matching the field name.
     */
    @NonNull
    public final AppCompatImageView imageHomeTopShader;

    /**
     * Filled from id greetingText.
     */
    @NonNull
    public final AppCompatTextView greeting;

    /**
     * Filled from id nameText.
     */
    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final LinearLayout balanceContainer;

    /**
     * The include is held as its own binding over the included root, so its inner views are
     * reached through netProtectCard and not through ids on this class.
     */
    @NonNull
    public final SwitchRowBinding netProtectCard;

    /**
     * Filled from id promotionsContainer.
     */
    @NonNull
    public final LinearLayout carouselBanners;

    /**
     * Filled from id pageIndicator.
     */
    @NonNull
    public final CircleIndicator2 carouselIndicator;

    /**
     * Filled from id contentScrollView.
     */
    @NonNull
    public final NestedScrollView container;

    /**
     * Filled from id refreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppCompatImageView notificationIcon;

    @NonNull
    public final Flow servicesFlow;

    @NonNull
    public final ConstraintLayout servicesLayout;

    /**
     * Filled from id offersLayout.
     */
    @NonNull
    public final ConstraintLayout carouselContainer;

    /**
     * The three shortcut icons come from ids shortcut_icon_one, shortcut_icon_two and
     * shortcut_icon_three, in that order.
     */
    @NonNull
    public final AppCompatImageView shortcutIconOne;

    @NonNull
    public final AppCompatImageView shortcutIconTwo;

    @NonNull
    public final AppCompatImageView shortcutIconThree;

    /**
     * Binding over the include with id toolbarInclude; the include's inner views are reached
     * through this ButtonRowBinding rather than through fields here.
     */
    @NonNull
    public final ButtonRowBinding loader;

    /**
     * Filled from id planDetailsView.
     */
    @NonNull
    public final PlandetailsView planDetails;

    /**
     * Binding over the include with id balanceCardInclude, wrapped as FormPanelBinding.
     */
    @NonNull
    public final FormPanelBinding seraSDA;

    @NonNull
    public final AppCompatTextView dataBalanceText;

    @NonNull
    public final AppCompatTextView validityText;

    /**
     * Filled from id rtBalanceView.
     */
    @NonNull
    public final RTBalanceView realtimeBalanceView;

    @NonNull
    public final ConstraintLayout usageLayout;

    /**
     * Filled from id serviceDetailsView.
     */
    @NonNull
    public final ServiceDetailsView serviceAccountDetails;

    @NonNull
    public final AppCompatTextView expiryText;

    @NonNull
    public final AppCompatTextView renewalText;

    /**
     * Filled from id vaahakaComponent.
     */
    @NonNull
    public final VaahakaComponent subscriptionDetails;

    @NonNull
    public final AppCompatTextView serviceTitle;

    @NonNull
    public final LinearLayout elite;

    @NonNull
    public final MaterialButton eliteButton;

    @NonNull
    public final LinearLayout billsOverviewHolder;

    @NonNull
    public final AppCompatTextView nBillsTv;

    @NonNull
    public final AppCompatTextView totalBillTv;

    @NonNull
    public final AppCompatImageView imagePerkImage;

    @NonNull
    public final AppCompatImageView imageJFYOffers;

    /**
     * Binding over the include with id buddy, wrapped as BuddyCheckBinding.
     */
    @NonNull
    public final BuddyCheckBinding buddy;

    /**
     * Private, so instances come only from bind after every lookup has passed. It stores each
     * argument as given and checks nothing itself. The argument order must match the call in bind
     * exactly. Many parameters share a type, such as the three shortcut icons and the many
     * AppCompatTextView fields, so a swapped pair would still compile but would wire the wrong
     * view to a field.
     */
    private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout homeHeaderBanners,
            @NonNull ImageCarousel carusImage, @NonNull LinearLayout quickActionsContainer,
            @NonNull MaterialButton btnPayNowBills, @NonNull AppCompatImageView imageHomeTopShader,
            @NonNull AppCompatTextView greeting, @NonNull AppCompatTextView name,
            @NonNull LinearLayout balanceContainer, @NonNull SwitchRowBinding netProtectCard,
            @NonNull LinearLayout carouselBanners, @NonNull CircleIndicator2 carouselIndicator,
            @NonNull NestedScrollView container, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull AppCompatImageView notificationIcon, @NonNull Flow servicesFlow,
            @NonNull ConstraintLayout servicesLayout, @NonNull ConstraintLayout carouselContainer,
            @NonNull AppCompatImageView shortcutIconOne, @NonNull AppCompatImageView shortcutIconTwo,
            @NonNull AppCompatImageView shortcutIconThree, @NonNull ButtonRowBinding loader,
            @NonNull PlandetailsView planDetails, @NonNull FormPanelBinding seraSDA,
            @NonNull AppCompatTextView dataBalanceText, @NonNull AppCompatTextView validityText,
            @NonNull RTBalanceView realtimeBalanceView, @NonNull ConstraintLayout usageLayout,
            @NonNull ServiceDetailsView serviceAccountDetails, @NonNull AppCompatTextView expiryText,
            @NonNull AppCompatTextView renewalText, @NonNull VaahakaComponent subscriptionDetails,
            @NonNull AppCompatTextView serviceTitle, @NonNull LinearLayout elite, @NonNull MaterialButton eliteButton, @NonNull LinearLayout billsOverviewHolder,
            @NonNull AppCompatTextView nBillsTv, @NonNull AppCompatTextView totalBillTv, @NonNull AppCompatImageView imagePerkImage, @NonNull AppCompatImageView imageJFYOffers,
            @NonNull BuddyCheckBinding buddy) {
        this.rootView = rootView;
        this.homeHeaderBanners = homeHeaderBanners;
        this.carusImage = carusImage;
        this.quickActionsContainer = quickActionsContainer;
        this.btnPayNowBills = btnPayNowBills;
        this.imageHomeTopShader = imageHomeTopShader;
        this.greeting = greeting;
        this.name = name;
        this.balanceContainer = balanceContainer;
        this.netProtectCard = netProtectCard;
        this.carouselBanners = carouselBanners;
        this.carouselIndicator = carouselIndicator;
        this.container = container;
        this.swipeRefresh = swipeRefresh;
        this.notificationIcon = notificationIcon;
        this.servicesFlow = servicesFlow;
        this.servicesLayout = servicesLayout;
        this.carouselContainer = carouselContainer;
        this.shortcutIconOne = shortcutIconOne;
        this.shortcutIconTwo = shortcutIconTwo;
        this.shortcutIconThree = shortcutIconThree;
        this.loader = loader;
        this.planDetails = planDetails;
        this.seraSDA = seraSDA;
        this.dataBalanceText = dataBalanceText;
        this.validityText = validityText;
        this.realtimeBalanceView = realtimeBalanceView;
        this.usageLayout = usageLayout;
        this.serviceAccountDetails = serviceAccountDetails;
        this.expiryText = expiryText;
        this.renewalText = renewalText;
        this.subscriptionDetails = subscriptionDetails;
        this.serviceTitle = serviceTitle;
        this.elite = elite;
        this.eliteButton = eliteButton;
        this.billsOverviewHolder = billsOverviewHolder;
        this.nBillsTv = nBillsTv;
        this.totalBillTv = totalBillTv;
        this.imagePerkImage = imagePerkImage;
        this.imageJFYOffers = imageJFYOffers;
        this.buddy = buddy;
    }

    /**
     * Returns the root passed to bind. When inflate was called with attachToParent false, the
     * caller must still add this view to a parent or window for it to show.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false. When it is true, parent.addView is
     * called on it after inflation. Unlike the other bindings in this package, there is no
     * one-argument overload here.
     */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind later casts to
        // ConstraintLayout. Passing true would return parent instead, and parent would then be the
        // view searched. parent still supplies layout parameters for the root when it is non-null.
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            // Adding after inflation rather than through inflate keeps the return value as the
            // layout root, while the end result matches attaching directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root that already holds the home layout, whether from inflate or an existing
     * view, and builds the binding from it. Lookups search the views under rootView in the order
     * written. Because each failed check leaves the labelled block at once, only the first missing
     * id is reported even when several are absent. For example, if both nameText and buddy were
     * missing, the exception names nameText, and buddy is never looked up.
     */
    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bannerContainer;
            LinearLayout homeHeaderBanners = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderBanners == null) {
                break missingId;
            }

            id = R.id.bannerCarousel;
            ImageCarousel carusImage = ViewBindings.findChildViewById(rootView, id);
            if (carusImage == null) {
                break missingId;
            }

            id = R.id.quickActionsContainer;
            LinearLayout quickActionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (quickActionsContainer == null) {
                break missingId;
            }

            id = R.id.payButton;
            MaterialButton btnPayNowBills = ViewBindings.findChildViewById(rootView, id);
            if (btnPayNowBills == null) {
                break missingId;
            }

            id = R.id.profileImage;
            AppCompatImageView imageHomeTopShader = ViewBindings.findChildViewById(rootView, id);
            if (imageHomeTopShader == null) {
                break missingId;
            }

            id = R.id.greetingText;
            AppCompatTextView greeting = ViewBindings.findChildViewById(rootView, id);
            if (greeting == null) {
                break missingId;
            }

            id = R.id.nameText;
            AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.balanceContainer;
            LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (balanceContainer == null) {
                break missingId;
            }

            id = R.id.summaryCard;
            // The include's root is found as a plain View and then wrapped, so the field holds a
            // binding rather than the raw view.
            View netProtectCard = ViewBindings.findChildViewById(rootView, id);
            if (netProtectCard == null) {
                break missingId;
            }
            // SwitchRowBinding.bind runs before any later id here is checked, so anything it
            // throws is raised before promotionsContainer is looked up.
            SwitchRowBinding binding_summaryCard = SwitchRowBinding.bind(netProtectCard);

            id = R.id.promotionsContainer;
            LinearLayout carouselBanners = ViewBindings.findChildViewById(rootView, id);
            if (carouselBanners == null) {
                break missingId;
            }

            id = R.id.pageIndicator;
            CircleIndicator2 carouselIndicator = ViewBindings.findChildViewById(rootView, id);
            if (carouselIndicator == null) {
                break missingId;
            }

            id = R.id.contentScrollView;
            NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.notificationIcon;
            AppCompatImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
            if (notificationIcon == null) {
                break missingId;
            }

            id = R.id.servicesFlow;
            Flow servicesFlow = ViewBindings.findChildViewById(rootView, id);
            if (servicesFlow == null) {
                break missingId;
            }

            id = R.id.servicesLayout;
            ConstraintLayout servicesLayout = ViewBindings.findChildViewById(rootView, id);
            if (servicesLayout == null) {
                break missingId;
            }

            id = R.id.offersLayout;
            ConstraintLayout carouselContainer = ViewBindings.findChildViewById(rootView, id);
            if (carouselContainer == null) {
                break missingId;
            }

            id = R.id.shortcut_icon_one;
            AppCompatImageView shortcutIconOne = ViewBindings.findChildViewById(rootView, id);
            if (shortcutIconOne == null) {
                break missingId;
            }

            id = R.id.shortcut_icon_two;
            AppCompatImageView shortcutIconTwo = ViewBindings.findChildViewById(rootView, id);
            if (shortcutIconTwo == null) {
                break missingId;
            }

            id = R.id.shortcut_icon_three;
            AppCompatImageView shortcutIconThree = ViewBindings.findChildViewById(rootView, id);
            if (shortcutIconThree == null) {
                break missingId;
            }

            id = R.id.toolbarInclude;
            // The view under id toolbarInclude is stored in the field named loader, once it has
            // been wrapped as ButtonRowBinding on the next lines.
            View loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            ButtonRowBinding binding_toolbarInclude = ButtonRowBinding.bind(loader);

            id = R.id.planDetailsView;
            PlandetailsView planDetails = ViewBindings.findChildViewById(rootView, id);
            if (planDetails == null) {
                break missingId;
            }

            id = R.id.balanceCardInclude;
            View seraSDA = ViewBindings.findChildViewById(rootView, id);
            if (seraSDA == null) {
                break missingId;
            }
            // Wrapped at this point, so anything FormPanelBinding.bind throws comes before
            // dataBalanceText is checked.
            FormPanelBinding binding_balanceCardInclude = FormPanelBinding.bind(seraSDA);

            id = R.id.dataBalanceText;
            AppCompatTextView dataBalanceText = ViewBindings.findChildViewById(rootView, id);
            if (dataBalanceText == null) {
                break missingId;
            }

            id = R.id.validityText;
            AppCompatTextView validityText = ViewBindings.findChildViewById(rootView, id);
            if (validityText == null) {
                break missingId;
            }

            id = R.id.rtBalanceView;
            RTBalanceView realtimeBalanceView = ViewBindings.findChildViewById(rootView, id);
            if (realtimeBalanceView == null) {
                break missingId;
            }

            id = R.id.usageLayout;
            ConstraintLayout usageLayout = ViewBindings.findChildViewById(rootView, id);
            if (usageLayout == null) {
                break missingId;
            }

            id = R.id.serviceDetailsView;
            ServiceDetailsView serviceAccountDetails = ViewBindings.findChildViewById(rootView, id);
            if (serviceAccountDetails == null) {
                break missingId;
            }

            id = R.id.expiryText;
            AppCompatTextView expiryText = ViewBindings.findChildViewById(rootView, id);
            if (expiryText == null) {
                break missingId;
            }

            id = R.id.renewalText;
            AppCompatTextView renewalText = ViewBindings.findChildViewById(rootView, id);
            if (renewalText == null) {
                break missingId;
            }

            id = R.id.vaahakaComponent;
            VaahakaComponent subscriptionDetails = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionDetails == null) {
                break missingId;
            }

            id = R.id.serviceTitle;
            AppCompatTextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitle == null) {
                break missingId;
            }

            id = R.id.elite;
            LinearLayout elite = ViewBindings.findChildViewById(rootView, id);
            if (elite == null) {
                break missingId;
            }

            id = R.id.eliteButton;
            MaterialButton eliteButton = ViewBindings.findChildViewById(rootView, id);
            if (eliteButton == null) {
                break missingId;
            }

            id = R.id.billsOverviewHolder;
            LinearLayout billsOverviewHolder = ViewBindings.findChildViewById(rootView, id);
            if (billsOverviewHolder == null) {
                break missingId;
            }

            id = R.id.nBillsTv;
            AppCompatTextView nBillsTv = ViewBindings.findChildViewById(rootView, id);
            if (nBillsTv == null) {
                break missingId;
            }

            id = R.id.totalBillTv;
            AppCompatTextView totalBillTv = ViewBindings.findChildViewById(rootView, id);
            if (totalBillTv == null) {
                break missingId;
            }

            id = R.id.imagePerkImage;
            AppCompatImageView imagePerkImage = ViewBindings.findChildViewById(rootView, id);
            if (imagePerkImage == null) {
                break missingId;
            }

            id = R.id.imageJFYOffers;
            AppCompatImageView imageJFYOffers = ViewBindings.findChildViewById(rootView, id);
            if (imageJFYOffers == null) {
                break missingId;
            }

            id = R.id.buddy;
            // The last lookup and the last include; reaching the return below means all forty
            // required views were found.
            View buddy = ViewBindings.findChildViewById(rootView, id);
            if (buddy == null) {
                break missingId;
            }
            BuddyCheckBinding binding_buddy = BuddyCheckBinding.bind(buddy);

            // The cast assumes the layout root is a ConstraintLayout. A root of another type would
            // throw ClassCastException here, not the missing-view error below. For the four
            // include fields, the wrapped bindings are passed rather than the raw include views.
            return new HomeBinding((ConstraintLayout) rootView, homeHeaderBanners, carusImage,
                    quickActionsContainer, btnPayNowBills, imageHomeTopShader, greeting, name,
                    balanceContainer, binding_summaryCard, carouselBanners, carouselIndicator,
                    container, swipeRefresh, notificationIcon, servicesFlow, servicesLayout,
                    carouselContainer, shortcutIconOne, shortcutIconTwo, shortcutIconThree,
                    binding_toolbarInclude, planDetails, binding_balanceCardInclude,
                    dataBalanceText, validityText, realtimeBalanceView, usageLayout, serviceAccountDetails,
                    expiryText, renewalText, subscriptionDetails, serviceTitle, elite, eliteButton, billsOverviewHolder,
                    nBillsTv, totalBillTv, imagePerkImage, imageJFYOffers, binding_buddy);
        }
        // Reached only through a break, so id holds the first missing view's id. getResourceName
        // turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view fails the whole bind; callers never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
