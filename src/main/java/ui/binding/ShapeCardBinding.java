/*
 * Binds a card whose root is a CardView and exposes an inner ConstraintLayout, an image and a
 * caption text as typed fields. bind looks up the three children in a fixed order and casts the
 * root only when all three are found. If any is missing, it throws naming the first id without a
 * view.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class ShapeCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView caption;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ShapeableImageView image;

    /**
     * Fields are assigned in a different order from the parameters, but each takes its matching
     * parameter, so only the call in bind has to keep this parameter order.
     */
    private ShapeCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull ShapeableImageView image, @NonNull AppCompatTextView caption) {
        this.rootView = rootView;
        this.caption = caption;
        this.contentLayout = contentLayout;
        this.image = image;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ShapeCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The image is bound from the salhi_image id and the caption from salhi_name; if
            // either id is missing from the layout, bind throws naming it.
            id = R.id.salhi_image;
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.salhi_name;
            AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            return new ShapeCardBinding((CardView) rootView, contentLayout, image, caption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
