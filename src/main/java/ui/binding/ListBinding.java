/*
 * Binds the view tree of R.layout.list to typed fields, following the same inflate-then-bind path
 * as the other bindings here. inflate builds the tree. bind looks up ten required ids under its
 * root in order and wraps the toolbarInclude include as a ButtonRowBinding before building the
 * instance. A missing id stops the lookups and throws with that id's resource name, so a returned
 * binding never holds a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

/**
 * Implements ViewBinding with a CoordinatorLayout root exposed through getRoot.
 */
public final class ListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout listHeaderLayout;

    @NonNull
    public final Button actionButton;

    /**
     * Filled from id listScrollView, not an id matching the field name.
     */
    @NonNull
    public final NestedScrollView contentScrollView;

    /**
     * Binding over the toolbarInclude include; reach its inner views through this field.
     */
    @NonNull
    public final ButtonRowBinding toolbarInclude;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyStateText;

    /**
     * Filled from id listTitleText.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from id listSubtitleText.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Private, so only bind creates instances. Several parameters share a type (TextView,
     * LinearLayout), so the call order in bind must match this list exactly.
     */
    private ListBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout listHeaderLayout,
            @NonNull Button actionButton, @NonNull NestedScrollView contentScrollView,
            @NonNull ButtonRowBinding toolbarInclude, @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyStateText, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull Toolbar toolbar,
            @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.listHeaderLayout = listHeaderLayout;
        this.actionButton = actionButton;
        this.contentScrollView = contentScrollView;
        this.toolbarInclude = toolbarInclude;
        this.recyclerView = recyclerView;
        this.emptyStateText = emptyStateText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The root then gets no parent layout parameters,
     * and the caller must add getRoot to a container itself.
     */
    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent, which bind needs
        // for its CoordinatorLayout cast. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each id under rootView in the order written. A failed check breaks out, so only the
     * first missing id is reported.
     */
    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.listHeaderLayout;
            LinearLayout listHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (listHeaderLayout == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.listScrollView;
            NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView == null) {
                break missingId;
            }

            id = R.id.toolbarInclude;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // Wrapping happens here, so anything ButtonRowBinding.bind throws comes before
            // recyclerView is checked.
            ButtonRowBinding binding_toolbarInclude = ButtonRowBinding.bind(toolbarInclude);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.emptyStateText;
            TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateText == null) {
                break missingId;
            }

            id = R.id.listTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.listSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CoordinatorLayout; another root type throws
            // ClassCastException here after all lookups have passed.
            return new ListBinding((CoordinatorLayout) rootView, listHeaderLayout, actionButton,
                    contentScrollView, binding_toolbarInclude, recyclerView, emptyStateText,
                    titleText, subtitleText, toolbar, footerLayout);
        }
        // Reached only through a break, with id set to the first missing view; its resource name
        // goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
