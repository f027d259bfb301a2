package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import N0.a_2;
import N0.b_2;

/**
 * Binds four cells and a divider. Each cell gets its own nested ItemCellBinding.
 */
public final class ItemGroupBinding implements a_2 {
    private final LinearLayout root;

    public final LinearLayout container;

    public final ItemCellBinding itemFirst;

    public final ItemCellBinding itemSecond;

    public final ItemCellBinding itemThird;

    public final ItemCellBinding itemFourth;

    public final View divider;

    private ItemGroupBinding(LinearLayout root, LinearLayout container, ItemCellBinding itemFirst,
            ItemCellBinding itemSecond, ItemCellBinding itemThird, ItemCellBinding itemFourth,
            View divider) {
        this.root = root;
        this.container = container;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemGroupBinding bind(@NonNull View rootView) {
        LinearLayout container = (LinearLayout) rootView;
        int id;
        missingId: {
            // Each cell is bound as soon as it is found. A failure inside ItemCellBinding.bind
            // therefore surfaces before any later id here is checked.
            id = 2131297118;
            View binding_itemFirst = b_2.a(rootView, id);
            ItemCellBinding itemFirst;
            if (binding_itemFirst != null) {
                itemFirst = ItemCellBinding.bind(binding_itemFirst);
            } else break missingId;
            id = 2131297119;
            View binding_itemSecond = b_2.a(rootView, id);
            ItemCellBinding itemSecond;
            if (binding_itemSecond != null) {
                itemSecond = ItemCellBinding.bind(binding_itemSecond);
            } else break missingId;
            id = 2131297120;
            View binding_itemThird = b_2.a(rootView, id);
            ItemCellBinding itemThird;
            if (binding_itemThird != null) {
                itemThird = ItemCellBinding.bind(binding_itemThird);
            } else break missingId;
            id = 2131297121;
            View binding_itemFourth = b_2.a(rootView, id);
            ItemCellBinding itemFourth;
            if (binding_itemFourth != null) {
                itemFourth = ItemCellBinding.bind(binding_itemFourth);
            } else break missingId;
            // Kept as a plain View, so any view type with this id is accepted.
            id = 2131297312;
            View divider = b_2.a(rootView, id);
            if (divider == null) {
                break missingId;
            }
            return new ItemGroupBinding((LinearLayout) rootView, container, itemFirst, itemSecond,
                    itemThird, itemFourth, divider);
        }
        // id still names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
