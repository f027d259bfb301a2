/*
 * Wraps the gifting screen's views for typed access. inflate builds the layout, attaches it when
 * asked, and passes the root to bind. bind then looks for each of the six required views in a
 * fixed order and either returns a binding or throws, naming the first view that is absent.
 * submitButton is the app's CircularProgressButton, so its progress methods are reached through
 * this field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mv.com.dhiraagu.dhiraagu.R;
import mv.com.dhiraagu.dhiraagu.widgets.CircularProgressButton;

/**
 * Binds R.layout.fragment_gifting, whose root is a NestedScrollView. All six fields are non-null once an
 * instance exists, or bind has thrown.
 */
public final class FragmentGiftingBinding implements ViewBinding {
    /**
     * Returned by getRoot; the six public fields are found among its descendants by
     * ViewBindings.findChildViewById.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatImageView logoImage;

    /**
     * Typed as CircularProgressButton, so a layout that puts another class at this id fails with
     * ClassCastException inside bind.
     */
    @NonNull
    public final CircularProgressButton submitButton;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * The constructor is private, so an instance exists only after bind has found every view.
     */
    private FragmentGiftingBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView logoImage,
            @NonNull CircularProgressButton submitButton, @NonNull TextInputEditText inputEditText,
            @NonNull TextView helperText, @NonNull TextView errorText,
            @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.submitButton = submitButton;
        this.inputEditText = inputEditText;
        this.helperText = helperText;
        this.errorText = errorText;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGiftingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_gifting, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            // Because inflate ran with attach false, it returned the layout's own root rather than
            // parent, which is the view bind needs.
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentGiftingBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order of these checks decides the message: with both logoImage and errorText
            // absent, only logoImage is reported.
            id = R.id.logoImage;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.submitButton;
            CircularProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.inputEditText;
            TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = R.id.helperText;
            TextView helperText = ViewBindings.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            // rootView must be a NestedScrollView, or this cast throws ClassCastException.
            return new FragmentGiftingBinding((NestedScrollView) rootView, logoImage, submitButton,
                    inputEditText, helperText, errorText, inputLayout);
        }
        // Turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers are not forced to catch it; the message carries the
        // resource name found just above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
