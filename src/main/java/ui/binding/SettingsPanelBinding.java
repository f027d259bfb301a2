package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import N0.a_2;
import N0.b_2;

/**
 * Holds the views of one settings panel layout, all required, looked up once in bind. No instance
 * ever exists with a view left unbound.
 */
public final class SettingsPanelBinding implements a_2 {
    private final LinearLayout root;

    public final LinearLayout container;

    public final AppCompatSeekBar seekBarFirst;

    public final ConstraintLayout panelFirst;

    public final AppCompatSeekBar seekBarSecond;

    public final ConstraintLayout panelSecond;

    public final SwitchCompat switchToggle;

    public final LinearLayout rowFirst;

    public final LinearLayout rowSecond;

    public final LinearLayout rowThird;

    public final MaterialRadioButton radioFirst;

    public final MaterialRadioButton radioSecond;

    public final RadioGroup radioGroup;

    public final RecyclerView listFirst;

    public final RecyclerView listSecond;

    public final AppCompatTextView labelFirst;

    public final AppCompatTextView labelSecond;

    public final AppCompatTextView labelThird;

    /**
     * Parameters run in a different order from the fields, with switchToggle second to last. The
     * one call in bind must match this order exactly. Several parameters share a type, so a swap
     * would still compile and bind the wrong view.
     */
    private SettingsPanelBinding(LinearLayout root, LinearLayout container,
            AppCompatSeekBar seekBarFirst, ConstraintLayout panelFirst,
            AppCompatSeekBar seekBarSecond, ConstraintLayout panelSecond, LinearLayout rowFirst,
            LinearLayout rowSecond, LinearLayout rowThird, MaterialRadioButton radioFirst,
            MaterialRadioButton radioSecond, RadioGroup radioGroup, RecyclerView listFirst,
            RecyclerView listSecond, AppCompatTextView labelFirst, AppCompatTextView labelSecond,
            SwitchCompat switchToggle, AppCompatTextView labelThird) {
        this.root = root;
        this.container = container;
        this.seekBarFirst = seekBarFirst;
        this.panelFirst = panelFirst;
        this.seekBarSecond = seekBarSecond;
        this.panelSecond = panelSecond;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioGroup = radioGroup;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.switchToggle = switchToggle;
        this.labelThird = labelThird;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsPanelBinding bind(@NonNull View rootView) {
        // The root must itself be a LinearLayout, or this throws ClassCastException before any
        // child is looked up. root and container end up as the same view.
        LinearLayout container = (LinearLayout) rootView;
        // Holds the id currently being looked up, so the message below names the view that was not
        // found.
        int id;
        // Lookups run in a fixed order and stop at the first null. Only the first missing view is
        // reported, even when several are absent.
        missingId: {
            id = 2131296386;
            AppCompatSeekBar seekBarFirst = (AppCompatSeekBar) b_2.a(rootView, id);
            if (seekBarFirst == null) {
                break missingId;
            }
            id = 2131296387;
            ConstraintLayout panelFirst = (ConstraintLayout) b_2.a(rootView, id);
            if (panelFirst == null) {
                break missingId;
            }
            id = 2131296388;
            AppCompatSeekBar seekBarSecond = (AppCompatSeekBar) b_2.a(rootView, id);
            if (seekBarSecond == null) {
                break missingId;
            }
            id = 2131296389;
            ConstraintLayout panelSecond = (ConstraintLayout) b_2.a(rootView, id);
            if (panelSecond == null) {
                break missingId;
            }
            id = 2131296571;
            LinearLayout rowFirst = (LinearLayout) b_2.a(rootView, id);
            if (rowFirst == null) {
                break missingId;
            }
            id = 2131296572;
            LinearLayout rowSecond = (LinearLayout) b_2.a(rootView, id);
            if (rowSecond == null) {
                break missingId;
            }
            id = 2131296723;
            LinearLayout rowThird = (LinearLayout) b_2.a(rootView, id);
            if (rowThird == null) {
                break missingId;
            }
            id = 2131297002;
            MaterialRadioButton radioFirst = (MaterialRadioButton) b_2.a(rootView, id);
            if (radioFirst == null) {
                break missingId;
            }
            id = 2131297003;
            MaterialRadioButton radioSecond = (MaterialRadioButton) b_2.a(rootView, id);
            if (radioSecond == null) {
                break missingId;
            }
            id = 2131297004;
            RadioGroup radioGroup = (RadioGroup) b_2.a(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            id = 2131297017;
            RecyclerView listFirst = (RecyclerView) b_2.a(rootView, id);
            if (listFirst == null) {
                break missingId;
            }
            id = 2131297018;
            RecyclerView listSecond = (RecyclerView) b_2.a(rootView, id);
            if (listSecond == null) {
                break missingId;
            }
            id = 2131297060;
            AppCompatTextView labelFirst = (AppCompatTextView) b_2.a(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }
            id = 2131297061;
            AppCompatTextView labelSecond = (AppCompatTextView) b_2.a(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }
            id = 2131297128;
            SwitchCompat switchToggle = (SwitchCompat) b_2.a(rootView, id);
            if (switchToggle == null) {
                break missingId;
            }
            id = 2131297222;
            AppCompatTextView labelThird = (AppCompatTextView) b_2.a(rootView, id);
            if (labelThird == null) {
                break missingId;
            }
            return new SettingsPanelBinding((LinearLayout) rootView, container, seekBarFirst,
                    panelFirst, seekBarSecond, panelSecond, rowFirst, rowSecond, rowThird, radioFirst,
                    radioSecond, radioGroup, listFirst, listSecond, labelFirst, labelSecond,
                    switchToggle, labelThird);
        }
        // Reached only by a break, so id is always the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
