/*
 * Binds a LinearLayout that holds four summary rows and a divider, handing each row view to
 * IconRowBinding.bind so every row comes back as its own typed binding. bind checks five ids in a
 * fixed order and either returns a fully populated binding or throws naming the first id it could
 * not find. The root and summaryRows fields refer to the same LinearLayout object, so either can
 * be used as the top of the tree.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

/**
 * Binds four cells and a divider. Each cell gets its own nested IconRowBinding.
 */
public final class ItemGroupBinding implements ViewBinding {
    private final LinearLayout root;

    public final LinearLayout summaryRows;

    public final IconRowBinding dataRow;

    public final IconRowBinding smsRow;

    public final IconRowBinding voiceRow;

    public final IconRowBinding voiceOnnetRow;

    public final View divider;

    /**
     * Receives row bindings that bind has already built; it does no lookups or checks of its own,
     * so instances must only come from bind.
     */
    private ItemGroupBinding(LinearLayout root, LinearLayout summaryRows, IconRowBinding dataRow,
            IconRowBinding smsRow, IconRowBinding voiceRow, IconRowBinding voiceOnnetRow,
            View divider) {
        this.root = root;
        this.summaryRows = summaryRows;
        this.dataRow = dataRow;
        this.smsRow = smsRow;
        this.voiceRow = voiceRow;
        this.voiceOnnetRow = voiceOnnetRow;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemGroupBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a LinearLayout fails with a
        // ClassCastException even when every child exists. The same object is later passed again
        // as root.
        LinearLayout summaryRows = (LinearLayout) rootView;
        int id;
        missingId: {
            // Each cell is bound as soon as it is found. A failure inside IconRowBinding.bind
            // therefore surfaces before any later id here is checked.
            id = R.id.summary_data_row;
            View binding_itemFirst = ViewBindings.findChildViewById(rootView, id);
            IconRowBinding dataRow;
            if (binding_itemFirst != null) {
                dataRow = IconRowBinding.bind(binding_itemFirst);
            } else break missingId;
            id = R.id.summary_sms_row;
            View binding_itemSecond = ViewBindings.findChildViewById(rootView, id);
            IconRowBinding smsRow;
            if (binding_itemSecond != null) {
                smsRow = IconRowBinding.bind(binding_itemSecond);
            } else break missingId;
            id = R.id.summary_voice_row;
            View binding_itemThird = ViewBindings.findChildViewById(rootView, id);
            IconRowBinding voiceRow;
            if (binding_itemThird != null) {
                voiceRow = IconRowBinding.bind(binding_itemThird);
            } else break missingId;
            id = R.id.summary_voice_onnet_row;
            View binding_itemFourth = ViewBindings.findChildViewById(rootView, id);
            IconRowBinding voiceOnnetRow;
            if (binding_itemFourth != null) {
                voiceOnnetRow = IconRowBinding.bind(binding_itemFourth);
            } else break missingId;
            // The divider is kept as a plain View with no cast, so a view of any type under this
            // id is accepted.
            id = R.id.voice_onnet_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            return new ItemGroupBinding((LinearLayout) rootView, summaryRows, dataRow, smsRow,
                    voiceRow, voiceOnnetRow, divider);
        }
        // Reached only through a break, so id holds the first of the five ids, in checking order,
        // that had no matching view; ids after it are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
