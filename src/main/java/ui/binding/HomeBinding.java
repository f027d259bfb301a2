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
 * Holds direct references to the views of R.layout.home, looked up once in bind. Every field is
 * non-null once an instance exists, because bind throws rather than build an instance with a view
 * missing.
 */
public final class HomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bannerContainer;

    @NonNull
    public final ImageCarousel bannerCarousel;

    @NonNull
    public final LinearLayout quickActionsContainer;

    @NonNull
    public final MaterialButton payButton;

    @NonNull
    public final AppCompatImageView profileImage;

    @NonNull
    public final AppCompatTextView greetingText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayout balanceContainer;

    /**
     * The include is held as its own binding over the included root, so its inner views are
     * reached through summaryCard and not through ids on this class.
     */
    @NonNull
    public final SwitchRowBinding summaryCard;

    @NonNull
    public final LinearLayout promotionsContainer;

    @NonNull
    public final CircleIndicator2 pageIndicator;

    @NonNull
    public final NestedScrollView contentScrollView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatImageView notificationIcon;

    @NonNull
    public final Flow servicesFlow;

    @NonNull
    public final ConstraintLayout servicesLayout;

    @NonNull
    public final ConstraintLayout offersLayout;

    @NonNull
    public final AppCompatImageView shortcutIconOne;

    @NonNull
    public final AppCompatImageView shortcutIconTwo;

    @NonNull
    public final AppCompatImageView shortcutIconThree;

    /**
     * The toolbar include is exposed as a ButtonRowBinding, the same type MainTabsBinding and
     * ListBinding use for their toolbarInclude.
     */
    @NonNull
    public final ButtonRowBinding toolbarInclude;

    @NonNull
    public final PlandetailsView planDetailsView;

    /**
     * The included root is wrapped by FormPanelBinding, so its children are reached through that
     * binding.
     */
    @NonNull
    public final FormPanelBinding balanceCardInclude;

    @NonNull
    public final AppCompatTextView dataBalanceText;

    @NonNull
    public final AppCompatTextView validityText;

    @NonNull
    public final RTBalanceView rtBalanceView;

    @NonNull
    public final ConstraintLayout usageLayout;

    @NonNull
    public final ServiceDetailsView serviceDetailsView;

    @NonNull
    public final AppCompatTextView expiryText;

    @NonNull
    public final AppCompatTextView renewalText;

    @NonNull
    public final VaahakaComponent vaahakaComponent;

    /**
     * Private, so bind is the only way to get an instance and every view has been found first.
     * Many neighbouring arguments share a type, so a swapped pair in the call in bind would still
     * compile and wire the wrong view.
     */
    private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bannerContainer,
            @NonNull ImageCarousel bannerCarousel, @NonNull LinearLayout quickActionsContainer,
            @NonNull MaterialButton payButton, @NonNull AppCompatImageView profileImage,
            @NonNull AppCompatTextView greetingText, @NonNull AppCompatTextView nameText,
            @NonNull LinearLayout balanceContainer, @NonNull SwitchRowBinding summaryCard,
            @NonNull LinearLayout promotionsContainer, @NonNull CircleIndicator2 pageIndicator,
            @NonNull NestedScrollView contentScrollView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull AppCompatImageView notificationIcon, @NonNull Flow servicesFlow,
            @NonNull ConstraintLayout servicesLayout, @NonNull ConstraintLayout offersLayout,
            @NonNull AppCompatImageView shortcutIconOne, @NonNull AppCompatImageView shortcutIconTwo,
            @NonNull AppCompatImageView shortcutIconThree, @NonNull ButtonRowBinding toolbarInclude,
            @NonNull PlandetailsView planDetailsView, @NonNull FormPanelBinding balanceCardInclude,
            @NonNull AppCompatTextView dataBalanceText, @NonNull AppCompatTextView validityText,
            @NonNull RTBalanceView rtBalanceView, @NonNull ConstraintLayout usageLayout,
            @NonNull ServiceDetailsView serviceDetailsView, @NonNull AppCompatTextView expiryText,
            @NonNull AppCompatTextView renewalText, @NonNull VaahakaComponent vaahakaComponent) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bannerCarousel = bannerCarousel;
        this.quickActionsContainer = quickActionsContainer;
        this.payButton = payButton;
        this.profileImage = profileImage;
        this.greetingText = greetingText;
        this.nameText = nameText;
        this.balanceContainer = balanceContainer;
        this.summaryCard = summaryCard;
        this.promotionsContainer = promotionsContainer;
        this.pageIndicator = pageIndicator;
        this.contentScrollView = contentScrollView;
        this.refreshLayout = refreshLayout;
        this.notificationIcon = notificationIcon;
        this.servicesFlow = servicesFlow;
        this.servicesLayout = servicesLayout;
        this.offersLayout = offersLayout;
        this.shortcutIconOne = shortcutIconOne;
        this.shortcutIconTwo = shortcutIconTwo;
        this.shortcutIconThree = shortcutIconThree;
        this.toolbarInclude = toolbarInclude;
        this.planDetailsView = planDetailsView;
        this.balanceCardInclude = balanceCardInclude;
        this.dataBalanceText = dataBalanceText;
        this.validityText = validityText;
        this.rtBalanceView = rtBalanceView;
        this.usageLayout = usageLayout;
        this.serviceDetailsView = serviceDetailsView;
        this.expiryText = expiryText;
        this.renewalText = renewalText;
        this.vaahakaComponent = vaahakaComponent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent is used only to build the root's layout
        // params. Attaching is done separately below.
        View root = inflater.inflate(R.layout.home, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching. If bind throws, root has already been added to parent and
        // stays there.
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // A full pass returns from inside the block. Leaving it by break is the only way to reach
        // the throw below.
        missingId: {
            id = R.id.bannerContainer;
            // The lookup result is cast to the declared type on assignment. An id that exists on a
            // view of another class throws ClassCastException here, not the missing-view
            // exception.
            LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.bannerCarousel;
            ImageCarousel bannerCarousel = ViewBindings.findChildViewById(rootView, id);
            if (bannerCarousel == null) {
                break missingId;
            }

            id = R.id.quickActionsContainer;
            LinearLayout quickActionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (quickActionsContainer == null) {
                break missingId;
            }

            id = R.id.payButton;
            MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.profileImage;
            AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.greetingText;
            AppCompatTextView greetingText = ViewBindings.findChildViewById(rootView, id);
            if (greetingText == null) {
                break missingId;
            }

            id = R.id.nameText;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.balanceContainer;
            LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (balanceContainer == null) {
                break missingId;
            }

            id = R.id.summaryCard;
            // Looked up as a plain View because it is the root of an included layout.
            // SwitchRowBinding.bind then runs before any of the later lookups.
            View summaryCard = ViewBindings.findChildViewById(rootView, id);
            if (summaryCard == null) {
                break missingId;
            }
            SwitchRowBinding binding_summaryCard = SwitchRowBinding.bind(summaryCard);

            id = R.id.promotionsContainer;
            LinearLayout promotionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (promotionsContainer == null) {
                break missingId;
            }

            id = R.id.pageIndicator;
            CircleIndicator2 pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.contentScrollView;
            NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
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
            ConstraintLayout offersLayout = ViewBindings.findChildViewById(rootView, id);
            if (offersLayout == null) {
                break missingId;
            }

            // These three ids are snake_case while their fields are camelCase. Renaming them in
            // the layout means changing the ids here, not the field names.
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
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            ButtonRowBinding binding_toolbarInclude = ButtonRowBinding.bind(toolbarInclude);

            id = R.id.planDetailsView;
            PlandetailsView planDetailsView = ViewBindings.findChildViewById(rootView, id);
            if (planDetailsView == null) {
                break missingId;
            }

            id = R.id.balanceCardInclude;
            View balanceCardInclude = ViewBindings.findChildViewById(rootView, id);
            if (balanceCardInclude == null) {
                break missingId;
            }
            FormPanelBinding binding_balanceCardInclude = FormPanelBinding.bind(balanceCardInclude);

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
            RTBalanceView rtBalanceView = ViewBindings.findChildViewById(rootView, id);
            if (rtBalanceView == null) {
                break missingId;
            }

            id = R.id.usageLayout;
            ConstraintLayout usageLayout = ViewBindings.findChildViewById(rootView, id);
            if (usageLayout == null) {
                break missingId;
            }

            id = R.id.serviceDetailsView;
            ServiceDetailsView serviceDetailsView = ViewBindings.findChildViewById(rootView, id);
            if (serviceDetailsView == null) {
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
            VaahakaComponent vaahakaComponent = ViewBindings.findChildViewById(rootView, id);
            if (vaahakaComponent == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout. Any other root type throws ClassCastException
            // here, after every child was already found.
            return new HomeBinding((ConstraintLayout) rootView, bannerContainer, bannerCarousel,
                    quickActionsContainer, payButton, profileImage, greetingText, nameText,
                    balanceContainer, binding_summaryCard, promotionsContainer, pageIndicator,
                    contentScrollView, refreshLayout, notificationIcon, servicesFlow, servicesLayout,
                    offersLayout, shortcutIconOne, shortcutIconTwo, shortcutIconThree,
                    binding_toolbarInclude, planDetailsView, binding_balanceCardInclude,
                    dataBalanceText, validityText, rtBalanceView, usageLayout, serviceDetailsView,
                    expiryText, renewalText, vaahakaComponent);
        }
        // getResourceName yields the "package:type/entry" form, so the message shows the id's name
        // rather than its number. An id with no resource name makes this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException. A caller that must tolerate a layout
        // without one of these views has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
