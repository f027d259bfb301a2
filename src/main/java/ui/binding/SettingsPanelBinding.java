/*
 * Binds a settings panel whose root is a LinearLayout and exposes its children as typed fields:
 * two seek bars, two ConstraintLayouts, two tooltip texts, a radio group with two radio buttons,
 * two RecyclerViews, a switch, three LinearLayout rows and a description text. bind searches the
 * tree once per id, in the same order that the constructor takes its parameters. It either returns
 * a complete binding or throws naming the first id it could not find. container and the private
 * root both hold the root view itself. Several field names do not follow their ids, so a layout
 * change should be traced by id, not by field name.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mv.com.dhiraagu.dhiraagu.R;

public final class SettingsPanelBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Not looked up by id: bind sets it to the root view, so it is the same object as root.
     */
    public final LinearLayout container;

    public final AppCompatSeekBar amillaSeekbarData;

    /**
     * Bound from the amilla_seekbar_data_labels id; panelSecond is bound from
     * amilla_seekbar_voice_labels.
     */
    public final ConstraintLayout panelFirst;

    public final AppCompatSeekBar seekbarVoice;

    public final ConstraintLayout panelSecond;

    public final SwitchCompat switchOnnetEnabled;

    /**
     * rowFirst comes from the container_daily_data id and rowSecond from container_presets.
     */
    public final LinearLayout rowFirst;

    public final LinearLayout rowSecond;

    public final LinearLayout dataInfo;

    /**
     * radioFirst and radioSecond are bound from the data_container and salhi_container ids and
     * cast to MaterialRadioButton, so in the layout those ids must name radio buttons, or bind
     * fails with a ClassCastException.
     */
    public final MaterialRadioButton radioFirst;

    public final MaterialRadioButton radioSecond;

    public final RadioGroup radioGroup;

    /**
     * listFirst comes from the preset_recycler id and listSecond from salhi_recycler.
     */
    public final RecyclerView listFirst;

    public final RecyclerView listSecond;

    public final AppCompatTextView seekTooltipData;

    public final AppCompatTextView seekTooltipVoice;

    /**
     * Bound from the bundle_description id, which its name does not mirror.
     */
    public final AppCompatTextView labelThird;

    /**
     * Parameters run in a different order from the fields, with switchOnnetEnabled second to last. The
     * one call in bind must match this order exactly. Several parameters share a type, so a swap
     * would still compile and bind the wrong view.
     */
    private SettingsPanelBinding(LinearLayout root, LinearLayout container,
            AppCompatSeekBar amillaSeekbarData, ConstraintLayout panelFirst,
            AppCompatSeekBar seekbarVoice, ConstraintLayout panelSecond, LinearLayout rowFirst,
            LinearLayout rowSecond, LinearLayout dataInfo, MaterialRadioButton radioFirst,
            MaterialRadioButton radioSecond, RadioGroup radioGroup, RecyclerView listFirst,
            RecyclerView listSecond, AppCompatTextView seekTooltipData, AppCompatTextView seekTooltipVoice,
            SwitchCompat switchOnnetEnabled, AppCompatTextView labelThird) {
        this.root = root;
        this.container = container;
        this.amillaSeekbarData = amillaSeekbarData;
        this.panelFirst = panelFirst;
        this.seekbarVoice = seekbarVoice;
        this.panelSecond = panelSecond;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.dataInfo = dataInfo;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioGroup = radioGroup;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.seekTooltipData = seekTooltipData;
        this.seekTooltipVoice = seekTooltipVoice;
        this.switchOnnetEnabled = switchOnnetEnabled;
        this.labelThird = labelThird;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsPanelBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of another type fails with a
        // ClassCastException before any missing id can be reported.
        LinearLayout container = (LinearLayout) rootView;
        int id;
        // Sixteen lookups follow. Each one breaks out with id left at the id that failed, and
        // their order follows the constructor parameters, so the reported id is the earliest
        // missing one in that order.
        missingId: {
            id = R.id.amilla_seekbar_data;
            AppCompatSeekBar amillaSeekbarData = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (amillaSeekbarData == null) {
                break missingId;
            }
            id = R.id.amilla_seekbar_data_labels;
            ConstraintLayout panelFirst = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelFirst == null) {
                break missingId;
            }
            id = R.id.amilla_seekbar_voice;
            AppCompatSeekBar seekbarVoice = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekbarVoice == null) {
                break missingId;
            }
            id = R.id.amilla_seekbar_voice_labels;
            ConstraintLayout panelSecond = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelSecond == null) {
                break missingId;
            }
            id = R.id.container_daily_data;
            LinearLayout rowFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowFirst == null) {
                break missingId;
            }
            id = R.id.container_presets;
            LinearLayout rowSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowSecond == null) {
                break missingId;
            }
            id = R.id.data_info;
            LinearLayout dataInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dataInfo == null) {
                break missingId;
            }
            id = R.id.data_container;
            MaterialRadioButton radioFirst = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioFirst == null) {
                break missingId;
            }
            id = R.id.salhi_container;
            MaterialRadioButton radioSecond = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioSecond == null) {
                break missingId;
            }
            id = R.id.section_radio;
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.preset_recycler;
            RecyclerView listFirst = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listFirst == null) {
                break missingId;
            }
            id = R.id.salhi_recycler;
            RecyclerView listSecond = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listSecond == null) {
                break missingId;
            }
            id = R.id.seek_tooltip_data;
            AppCompatTextView seekTooltipData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (seekTooltipData == null) {
                break missingId;
            }
            id = R.id.seek_tooltip_voice;
            AppCompatTextView seekTooltipVoice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (seekTooltipVoice == null) {
                break missingId;
            }
            id = R.id.switch_onnet_enabled;
            SwitchCompat switchOnnetEnabled = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (switchOnnetEnabled == null) {
                break missingId;
            }
            id = R.id.bundle_description;
            AppCompatTextView labelThird = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelThird == null) {
                break missingId;
            }
            // The root appears twice, once cast here as root and once already cast as container.
            // The other sixteen arguments follow the lookup order above.
            return new SettingsPanelBinding((LinearLayout) rootView, container, amillaSeekbarData,
                    panelFirst, seekbarVoice, panelSecond, rowFirst, rowSecond, dataInfo, radioFirst,
                    radioSecond, radioGroup, listFirst, listSecond, seekTooltipData, seekTooltipVoice,
                    switchOnnetEnabled, labelThird);
        }
        // Example: if the layout lacks seek_tooltip_voice but has every id checked before it, id
        // holds that id here and the message names it; switch_onnet_enabled and bundle_description
        // are then never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
