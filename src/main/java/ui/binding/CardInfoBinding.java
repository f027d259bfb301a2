/*
 * Wraps a card layout whose root is a CardView and exposes six of its children as typed fields, so
 * callers never search the view tree themselves. The static bind method is the only way to build
 * an instance. It looks up each child by id in a fixed order, hands them to the private
 * constructor, and throws as soon as one id has no matching view. All fields are final and set
 * once, so a binding stays tied to the view tree it was made from.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class CardInfoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Parameter order differs from field order, with title, value and icon before toggle and
     * subtitle. The one call in bind passes them in this order, and because four parameters are
     * AppCompatTextView, swapping them would still compile and put the wrong text view in a field.
     */
    private CardInfoBinding(@NonNull CardView rootView, @NonNull AppCompatTextView footerText,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText,
            @NonNull AppCompatImageView icon, @NonNull SwitchCompat toggle,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.footerText = footerText;
        this.icon = icon;
        this.toggle = toggle;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // failed, so the code after the block can name that view; the return inside is reached
        // only when all six views were found.
        missingId: {
            id = R.id.addon_footer_text;
            AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.addon_title_text;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.addon_value_text;
            AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.image_addon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.switch_addon;
            SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.text_addon_subtitle;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast to CardView only here, after every child is found, so a root of
            // another type fails with a ClassCastException instead of the missing-view error.
            return new CardInfoBinding((CardView) rootView, footerText, titleText, valueText, icon,
                    toggle, subtitleText);
        }
        // Reached only through a break, so id is the first of the six ids, in lookup order, with
        // no view; getResourceName turns it into its resource name (for example one ending in
        // switch_addon), which goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
