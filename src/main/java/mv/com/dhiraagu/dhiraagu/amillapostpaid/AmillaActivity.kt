/*
 * Drives a multi-step plan builder. On the landing step the user picks a data bundle (by seekbar
 * or from a second list) and a voice bundle, or takes both from a preset; two optional add-on list
 * steps follow, then a review step and a confirm dialog that hands the choice to
 * AmillaPurchaseActivity. On resume it loads the account's subscription and subscribed bundles,
 * then the bundle catalogue from AmillaDataManager, and seeds the selection from what the account
 * already holds. Every UI handler edits the one shared selectedAddons list and then calls
 * updateSummary, which recomputes the per-category rows and totalCharges. Seekbar and on-net
 * switch listeners are detached around programmatic changes so those changes do not re-enter the
 * handlers.
 */
package mv.com.dhiraagu.dhiraagu.amillapostpaid

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Calendar

import app.network.DataUnits
import mv.com.dhiraagu.api.models.billing.AccountSubscription
import mv.com.dhiraagu.api.models.billing.AddonOffer
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount
import mv.com.dhiraagu.dhiraagu.BaseLoaderActivity
import mv.com.dhiraagu.dhiraagu.R
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils
import ui.binding.DetailPanelBinding

class AmillaActivity : BaseLoaderActivity() {

    /**
     * Sum of bundlePrice over selectedAddons, rebuilt from zero by each updateSummary call.
     * loadData also reads a positive value as a sign that the selection was already built.
     */
    private var totalCharges = 0.0
    private lateinit var account: CustomerAccount
    /**
     * subscriptions and subsBundles are assigned only in loadData. restoreSelection,
     * computeOnnetEligibility, validateAndProceed and updateTotalCharges read them, so they must
     * not run before the first successful load, or lateinit access throws.
     */
    private lateinit var subscriptions: AccountSubscription
    private lateinit var subsBundles: ArrayList<AddonOffer.AddonBundle>
    /**
     * The zoom_in animation, replayed on labelB each time the total is redrawn.
     */
    private lateinit var anim: Animation

    private lateinit var binding: DetailPanelBinding
    private lateinit var seekListener: SeekBar.OnSeekBarChangeListener
    /**
     * Kept as a field so setOnnetListenerEnabled can detach and reattach the same instance.
     */
    private lateinit var onnetListener: CompoundButton.OnCheckedChangeListener

    private lateinit var addonAdapter: AmillaAddonAdapter
    private lateinit var presetAdapter: AmillaPresetAdapter
    private lateinit var salhiBundleAdapter: AmillaBundleAdapter

    /**
     * 0 is the landing page, 1 data add-ons, 2 voice add-ons, 3 review. showStep(4) only opens the
     * confirm dialog and leaves this at 3.
     */
    private var currentStep = 0

    /**
     * The single mutable selection: mandatory data and voice bundles, optional add-ons and the
     * on-net bundle. It is handed to addonAdapter at construction and sent as the "ADDONS" extra
     * on purchase.
     */
    private lateinit var selectedAddons: ArrayList<AmillaBundle>


    /**
     * Shows a long toast and closes the screen. Used for both catalogue and subscription load
     * failures.
     */
    private fun showErrorAndFinish() {
        Toast.makeText(applicationContext, "An Error Occured. Try again later.", Toast.LENGTH_LONG)
            .show()

        supportFinishAfterTransition()
    }

    private fun initAmillaData() {
        // The callback reports whether the catalogue refresh succeeded. On success every list and
        // seekbar is rebuilt from AmillaDataManager; on failure the screen closes.
        AmillaDataManager.fetchUpdate { isSuccessful: Boolean ->
            if (isSuccessful) {
                hideLoader()

                presetAdapter.setPresets(AmillaDataManager.presets as ArrayList<AmillaPreset>)

                addonAdapter.setBundles(AmillaDataManager.filterBundles())

                // The second list only gets bundles of type dataSalhiMandatory.
                salhiBundleAdapter.setBundles(AmillaDataManager.filterBundles("dataSalhiMandatory"))

                // Each seekbar position is an index into the matching names list, so max is the
                // count minus one. With five data names, progress runs 0..4.
                binding.iconSection.amillaSeekbarData.max = AmillaDataManager.dataMandatoryBundleNames.size - 1
                binding.iconSection.seekbarVoice.max = AmillaDataManager.voiceMandatoryBundleNames.size - 1

                buildSeekbarLabels(binding.iconSection.panelFirst, AmillaDataManager.dataMandatoryBundleNames)

                buildSeekbarLabels(
                    binding.iconSection.panelSecond,
                    AmillaDataManager.voiceMandatoryBundleNames
                )

                // Deferred with post so it runs on a later main-thread pass, after this callback
                // and the list updates it started.
                binding.iconSection.listFirst.post {
                    restoreSelection()
                }

                // Needs subscriptions and subsBundles loaded; it sets onnetEnabled, which step 3
                // checks.
                computeOnnetEligibility()

            } else {
                showErrorAndFinish()
            }
        }
    }

    /**
     * Chooses the preset to highlight. For accounts where subscriptions.isAmilla is true, it also
     * rebuilds selectedAddons from the already subscribed bundles, matched to the catalogue by
     * bundleName; subscribed names missing from the catalogue are dropped. Other accounts only get
     * the default preset index.
     */
    private fun restoreSelection() {
        var selectedIndex = findDefaultPresetIndex()

        if (subscriptions.isAmilla) {
            selectedAddons.clear()

            subsBundles.forEach {
                AmillaDataManager.bundles.firstOrNull { bundle ->
                    bundle.bundleName == it.bundleName
                }?.let { bundle ->
                    selectedAddons.add(bundle)
                }
            }

            val currentBundles: List<String> = selectedAddons.map { it.bundleName }

            if (selectedAddons.isNotEmpty()) {
                // No preset matches unless one has exactly the current bundles
                selectedIndex = -1
                // A preset matches when it has as many bundle names as the selection and no
                // selected name is missing from it. For example, selection [A, B] matches preset
                // {A, B} but not {A, B, C} or {A, C}. If several match, the last index wins.
                presetAdapter.getPresets().forEachIndexed { index, amillaPreset ->
                    val diff = currentBundles.subtract(amillaPreset.bundles.values)
                    if (currentBundles.size == amillaPreset.bundles.values.size && diff.isEmpty()) {
                        selectedIndex = index
                    }
                }
            }

            val voiceMandatoryBundle = selectedAddons.firstOrNull {
                it.type == "voiceMandatory"
            }

            presetAdapter.setSelectedIndex(selectedIndex)

            // With no matching preset, the seekbars are positioned from the current bundles
            // instead. Their listeners are detached meanwhile so setting progress does not run
            // seekbarUpdate and rebuild the selection.
            if (selectedIndex == -1) {

                binding.iconSection.listFirst.post {
                    setSeekListenersEnabled(false)
                    // A seekbar data bundle maps to its index in dataMandatoryBundleNames. A
                    // dataSalhiMandatory bundle, or no data bundle, puts the data seekbar at 0. A
                    // name absent from the list gives indexOf -1, which SeekBar clamps to its
                    // minimum.
                    val dataSeekLabelIndex = findDataMandatoryBundle()?.let {
                        if (it.type != "dataSalhiMandatory") {
                            AmillaDataManager.dataMandatoryBundleNames.indexOf(it.bundleName)
                        } else 0
                    } ?: 0
                    binding.iconSection.amillaSeekbarData.progress = dataSeekLabelIndex

                    val voiceLabelIndex =
                        voiceMandatoryBundle?.let { AmillaDataManager.voiceMandatoryBundleNames.indexOf(it.bundleName) }
                            ?: 0
                    binding.iconSection.seekbarVoice.progress = voiceLabelIndex
                    setSeekListenersEnabled(true)

                    // Runs after the seekbars are restored so the on-net switch reflects the
                    // restored bundles.
                    syncOnnetSwitch()
                }
            }

        } else {
            presetAdapter.setSelectedIndex(selectedIndex)
        }

        updateSummary()
    }

    /**
     * Handles the action button for the current step. isError set to true means the step passed
     * and the flow moves forward by nextIncrement. false shows errorMessage in a dialog and stays
     * on the step.
     */
    private fun validateAndProceed() {
        var isError = false
        var errorMessage = ""
        var nextIncrement = 1
        // Steps 1 and 2 fall into the else branch and always advance by one.
        when (currentStep) {
            0 -> {
                // Step 0 passes only when a data bundle is selected and the voice seekbar is off
                // position 0. Otherwise the message is error_bundle_not_selected.
                if (findDataMandatoryBundle() != null) {
                    if (binding.iconSection.seekbarVoice.progress != 0) {
                        isError = true
                    } else {
                        errorMessage = getString(R.string.error_bundle_not_selected)
                    }
                } else {
                    errorMessage = getString(R.string.error_bundle_not_selected)
                }

                // Choosing a dataSalhiMandatory bundle skips step 1 (data add-ons): 0 + 2 jumps
                // straight to step 2.
                findDataMandatoryBundle()?.let {
                    if (it.type == "dataSalhiMandatory") {
                        nextIncrement = 2
                    }
                }
            }

            // Step 3 opens the confirm dialog through showStep(4) only if onnetEnabled is true and
            // totalCharges fits within spendingCapAvailable. For example, charges of 900 with 750
            // available show error_amount_more_than_balance.
            3 -> {
                val availableBal = subscriptions.spendingCapAvailable
                var canContinue = true
                if (!onnetEnabled) {
                    canContinue = false
                    errorMessage = getString(R.string.error_onnet_not_true)
                } else {
                    if (totalCharges > availableBal) {
                        canContinue = false;
                        errorMessage = getString(R.string.error_amount_more_than_balance);
                    }
                }

                isError = canContinue

                // For isAmilla accounts, splitAddons compares subscribed and selected bundles.
                // When both lists in its returned pair are empty, the step is blocked with
                // error_no_change_in_add_on_packs, overriding the checks above.
                if (subscriptions.isAmilla) {
                    val diff = AmillaDataManager.splitAddons(subsBundles, selectedAddons)
                    if (diff.first.isEmpty() && diff.second.isEmpty()) {
                        isError = false
                        errorMessage = getString(R.string.error_no_change_in_add_on_packs)
                    }
                }
            }

            else -> isError = true
        }

        if (isError) {
            showStep(currentStep + nextIncrement)
        } else {
            createAlertDialogBuilder()
                .setMessage(errorMessage)
                .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
                .show()
        }
    }

    /**
     * Mirrors the forward skip: from step 2 with a dataSalhiMandatory bundle selected it returns
     * to step 0, bypassing step 1. From step 0, showStep(-1) lands in showStep's else branch,
     * which is the landing page again.
     */
    private fun goToPreviousStep() {
        if (currentStep == 2 && findDataMandatoryBundle()?.type == "dataSalhiMandatory") {
            showStep(currentStep - 2)
        } else {
            showStep(currentStep - 1)
        }
    }

    private fun setOnnetListenerEnabled(isEnabled: Boolean) {
        // Passing null detaches the listener so isChecked can be set without running
        // onnetListener.
        binding.iconSection.switchOnnetEnabled.setOnCheckedChangeListener(if (isEnabled) onnetListener else null)
    }

    /**
     * Used around programmatic progress changes, because onProgressChanged fires for those too and
     * would call seekbarUpdate.
     */
    private fun setSeekListenersEnabled(isEnabled: Boolean) {
        arrayOf(binding.iconSection.amillaSeekbarData, binding.iconSection.seekbarVoice).forEach {
            it.setOnSeekBarChangeListener(if (isEnabled) seekListener else null)
        }
    }

    /**
     * Returns the first selected bundle of type dataMandatory or dataSalhiMandatory, or null when
     * neither is selected.
     */
    private fun findDataMandatoryBundle(): AmillaBundle? {
        return selectedAddons.find { it.type == "dataMandatory" || it.type == "dataSalhiMandatory" }
    }

    /**
     * Rebuilds the mandatory part of the selection from the two seekbar positions.
     */
    private fun seekbarUpdate() {
        val prevSelected = findDataMandatoryBundle()

        // Removes every type ending in "Mandatory", so voiceMandatory, dataMandatory and
        // dataSalhiMandatory all go. Optional and voiceOnnetOptional bundles stay.
        selectedAddons.removeAll { it.type.endsWith("Mandatory") }

        // If the catalogue has a bundle named at the data seekbar's position, it replaces any
        // salhi choice, whose list selection and description label are cleared. Otherwise a
        // previously selected dataSalhiMandatory bundle is put back.
        AmillaDataManager.bundles.firstOrNull { it.bundleName == AmillaDataManager.dataMandatoryBundleNames[binding.iconSection.amillaSeekbarData.progress] }
            ?.let { bundle: AmillaBundle ->
                selectedAddons.add(bundle)
                salhiBundleAdapter.clearSelection()
                binding.iconSection.labelThird.text = ""
            }
            ?: run {
                if (prevSelected?.type == "dataSalhiMandatory") {
                    selectedAddons.add(prevSelected)
                }
            }

        AmillaDataManager.bundles.firstOrNull {
            it.bundleName == AmillaDataManager.voiceMandatoryBundleNames[binding.iconSection.seekbarVoice.progress]
        }?.let { selectedAddons.add(it) }

        // A manual seekbar change means the selection no longer equals a preset, so the highlight
        // goes.
        presetAdapter.clearSelection()
        updateSummary()
    }

    /**
     * The caller (the salhiBundleAdapter callback) detaches the seek listeners, so resetting the
     * data seekbar to 0 here does not run seekbarUpdate.
     */
    private fun onSalhiBundleSelected(
        bundle: AmillaBundle,
        pos: Int,
    ) {
        binding.iconSection.amillaSeekbarData.progress = 0
        // Matching bundles are collected into a new list first and then removed, so selectedAddons
        // is not modified while being iterated. This drops every data type, optional ones
        // included.
        selectedAddons.filter {
            it.type.startsWith("data")
        }.forEach {
            selectedAddons.remove(it)
        }
        selectedAddons.add(bundle)
        binding.iconSection.labelThird.text = bundle.description

        presetAdapter.clearSelection()
        addonAdapter.notifyDataSetChanged() // Update dataMandatory in Addon list
        syncOnnetSwitch()
        updateSummary()
    }

    /**
     * Applies a preset. It positions both seekbars from the preset's "data_core" and
     * "all_net_mins" entries, then replaces the whole selection with the catalogue bundles named
     * anywhere in the preset. A key missing from the preset gives indexOfFirst -1, which SeekBar
     * clamps to 0. The caller detaches the seek listeners.
     */
    private fun onPresetSelected(
        preset: AmillaPreset,
        pos: Int,
    ) {
        binding.iconSection.amillaSeekbarData.progress =
            AmillaDataManager.dataMandatoryBundleNames.indexOfFirst { bundle ->
                bundle == preset.bundles["data_core"]
            }
        binding.iconSection.seekbarVoice.progress =
            AmillaDataManager.voiceMandatoryBundleNames.indexOfFirst { bundle ->
                bundle == preset.bundles["all_net_mins"]
            }

        selectedAddons.clear()
        selectedAddons.addAll(AmillaDataManager.bundles.filter {
            preset.bundles.values.contains(it.bundleName)
        })

        presetAdapter.notifyDataSetChanged()
        addonAdapter.notifyDataSetChanged()
        syncOnnetSwitch()
        // A preset always carries a seekbar data bundle, so any salhi choice and its description
        // label are cleared.
        salhiBundleAdapter.clearSelection()
        binding.iconSection.labelThird.text = ""

        updateSummary()
    }

    /**
     * Position 0 selects the data seekbar section; any other value selects the salhi section.
     * Posting defers the check to a later pass, and the radio group's change listener then
     * switches the visible views.
     */
    private fun checkSectionRadio(pos: Int) {
        val id = when (pos) {
            0 -> R.id.data_container
            else -> R.id.salhi_container
        }
        binding.iconSection.radioGroup.post {
            binding.iconSection.radioGroup.check(id)
        }
    }

    /**
     * Shows one step by toggling which panels are visible and setting currentStep. Position 4 is
     * not a screen but the purchase confirmation, whose positive button calls startPurchase.
     */
    private fun showStep(position: Int) {
        when (position) {
            1 -> { // Select Addon Bundles screen. Data Bundles
                currentStep = 1
                binding.titleText.setText(getString(R.string.data_addon_bundles))
                binding.listSection.headerText.setText(R.string.addon_bundles)

                binding.iconSection.dataInfo.visibility = View.GONE

                binding.listSection.content.visibility = View.VISIBLE
                binding.buttonSection.summaryRows.visibility = View.GONE
                binding.icon.visibility = View.VISIBLE
                binding.footer.visibility = View.VISIBLE
                binding.container.visibility = View.GONE
                // Steps 1 and 2 share the add-on list and switch only its type filter.
                addonAdapter.setTypeFilter("dataOptional")
                binding.actionButton.setText(R.string.continue_)
            }

            2 -> { // Select Addon Bundles screen. Voice and SMS
                currentStep = 2
                binding.titleText.setText(getString(R.string.voice_addon_bundles))
                binding.listSection.headerText.setText(R.string.addon_bundles_voice)

                binding.iconSection.dataInfo.visibility = View.GONE

                binding.listSection.content.visibility = View.VISIBLE
                binding.buttonSection.summaryRows.visibility = View.GONE
                binding.icon.visibility = View.VISIBLE
                binding.footer.visibility = View.VISIBLE
                binding.container.visibility = View.GONE
                addonAdapter.setTypeFilter("voiceOptional")
                binding.actionButton.setText(R.string.continue_)
            }

            3 -> { // Review & Submit screen
                currentStep = 3
                binding.titleText.setText(getString(R.string.popup_title))

                binding.iconSection.dataInfo.visibility = View.GONE

                binding.listSection.content.visibility = View.GONE
                binding.buttonSection.summaryRows.visibility = View.VISIBLE
                binding.icon.visibility = View.VISIBLE
                binding.footer.visibility = View.GONE
                binding.container.visibility = View.VISIBLE
                binding.actionButton.setText(R.string.submit)
            }

            4 -> { // SHOW CONFIRM DIALOG, Continue
                currentStep = 3
                createAlertDialogBuilder()
                    .setMessage(R.string.dialog_start_purchase)
                    .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(
                        R.string.submit
                    ) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        startPurchase()
                    }
                    .create().show()
            }

            else -> { // Landing page
                currentStep = 0
                binding.titleText.setText(getString(R.string.intro_title))
                binding.iconSection.dataInfo.visibility = View.VISIBLE

                binding.listSection.content.visibility = View.GONE
                binding.buttonSection.summaryRows.visibility = View.GONE
                binding.icon.visibility = View.GONE
                binding.actionButton.setText(R.string.continue_)

                // The landing page reopens the section matching the current data bundle: 1 for
                // dataSalhiMandatory, otherwise 0.
                val id = findDataMandatoryBundle()?.let {
                    if (it.type == "dataSalhiMandatory") 1 else 0
                } ?: 0
                checkSectionRadio(id)
            }
        }
    }

    /**
     * Rebuilds the tick labels under a seekbar. Each label gets one vertical guideline at an even
     * fraction of the width and a 12sp text view holding the label's first word. With 5 labels,
     * the guidelines sit at 0, 0.25, 0.5, 0.75 and 1.
     */
    private fun buildSeekbarLabels(
        constraintLayout: ConstraintLayout,
        labels: List<String>,
    ) {
        val textColor = Color.parseColor("#383838")
        constraintLayout.removeAllViews()
        labels.forEachIndexed { index, label ->
            Guideline(constraintLayout.context).apply {
                val params = ConstraintLayout.LayoutParams(0, 0)
                params.orientation = ConstraintLayout.LayoutParams.VERTICAL
                params.guidePercent = index / (labels.size.toFloat() - 1)
                params.validate()
                layoutParams = params
                // The generated id lets the text view below constrain to this guideline.
                id = View.generateViewId()
                constraintLayout.addView(this)
            }.let { guideline ->
                AppCompatTextView(constraintLayout.context).apply {
                    text = label.split(" ")[0]
                    setTextColor(textColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topToTop = constraintLayout.id
                        // The first label is only left-anchored and the last only right-anchored,
                        // so both stay inside the panel. Middle labels are anchored on both sides
                        // to the same zero-width guideline, which centres them on it.
                        if (index != labels.size - 1) leftToLeft = guideline.id
                        if (index != 0) rightToLeft = guideline.id
                        validate()
                    }
                    layoutParams = params
                    constraintLayout.addView(this)
                }
            }
        }
    }

    /**
     * false blocks step 3. It starts true and is set by computeOnnetEligibility after each load.
     */
    private var onnetEnabled = true

    /**
     * For isAmilla accounts, on-net is disallowed when any subscribed bundle matching a catalogue
     * bundle name was taken in the current calendar month. Other accounts are always allowed.
     */
    private fun computeOnnetEligibility() {
        onnetEnabled = when {
            subscriptions.isAmilla -> !hasSubscribedThisMonth(
                subsBundles, AmillaDataManager.bundleNames
            )

            else -> true
        }
    }

    /**
     * Brings the on-net switch in line with the selection, with its listener detached so setting
     * isChecked does not run onnetListener. If any selected bundle has amilla_voice_plus, the
     * switch is hidden and the catalogue on-net bundle replaces any matching selected one. The
     * switch ends checked exactly when an on-net bundle is selected.
     */
    private fun syncOnnetSwitch() {
        val pair = findOnnetVoicePair()
        var onnetBundle = pair.second
        setOnnetListenerEnabled(false)
        if (selectedAddons.isNotEmpty() && selectedAddons.any { it.amilla_voice_plus }) {
            binding.iconSection.switchOnnetEnabled.visibility = View.GONE
            pair.second?.let { selectedAddons.remove(it) }
            pair.first?.let { selectedAddons.add(it) }
            onnetBundle = pair.first
            updateSummary()
        } else {
            binding.iconSection.switchOnnetEnabled.visibility = View.VISIBLE
        }
        binding.iconSection.switchOnnetEnabled.isChecked = !onnetBundle.let { it == null }
        setOnnetListenerEnabled(true)
    }

    /**
     * first is the catalogue's first voiceOnnetOptional bundle; second is the selected bundle
     * sharing its bundleSystemName, if any. Either may be null.
     */
    private fun findOnnetVoicePair(): Pair<AmillaBundle?, AmillaBundle?> {
        val onnetBundle =
            AmillaDataManager.bundles.firstOrNull { it.type == "voiceOnnetOptional" }
        val onnetMandatory =
            selectedAddons.firstOrNull { bundle -> bundle.bundleSystemName == onnetBundle?.bundleSystemName }
        return onnetBundle to onnetMandatory
    }

    /**
     * All views of the landing step's data area. The radio group listener shows a subset of them
     * and hides the rest.
     */
    private fun seekbarViews(): ArrayList<View> {
        return arrayListOf(
            binding.iconSection.amillaSeekbarData,
            binding.iconSection.panelFirst,
            binding.iconSection.seekTooltipData,
            binding.iconSection.rowSecond,
            binding.iconSection.rowFirst,
        )
    }

    /**
     * %.0f rounds to whole MVR, so a total of 812.4 shows "MVR 812". clearAnimation comes first so
     * the zoom restarts on every update.
     */
    private fun updateTotalCharges() {
        val html = String.format(
            "Total Charges for your new plan (${subscriptions.number})<br><b>MVR %.0f per month</b>",
            totalCharges
        )
        binding.labelB.text = String.format("MVR %.0f", totalCharges)
        binding.labelC.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.labelB.clearAnimation()
        binding.labelB.startAnimation(anim)
    }

    /**
     * Returns the index of the last preset priced exactly 750f, or 0 when none matches or the list
     * is empty.
     */
    fun findDefaultPresetIndex(): Int {
        var selectedIndex = 0
        presetAdapter.getPresets().forEachIndexed { index: Int, amillaPreset: AmillaPreset ->
            if (amillaPreset.price == 750f) selectedIndex = index
        }
        return selectedIndex
    }

    /**
     * Sets the shared isReady flag to true before launching, then closes this screen. The purchase
     * screen gets the account, both subscription payloads and the current selection as intent
     * extras.
     */
    fun startPurchase() {
        AmillaDataManager.isReady = true
        val purchaseIntent = Intent(this, AmillaPurchaseActivity::class.java).apply {
            putExtra("ACCOUNT", account)
            putExtra("SUBSCRIPTIONS", subscriptions)
            putExtra("SUBSCRIPTIONS_BUNDLES", subsBundles)
            putExtra("ADDONS", selectedAddons)
        }
        startActivity(purchaseIntent)
        supportFinishAfterTransition()
    }

    /**
     * Builds one row: the amount in bold followed by a space, then amountText. A null or empty
     * amount gives just the text. The row is inflated without attaching, so the caller adds it.
     */
    private fun createSummaryRow(container: ViewGroup, amount: String?, amountText: String): View {
        val summaryRow =
            layoutInflater.inflate(R.layout.summary_row, container, false)

        val labelText = SpannableStringBuilder().apply {
            if (!amount.isNullOrEmpty()) {
                append(HtmlCompat.fromHtml("<b>$amount</b> ", HtmlCompat.FROM_HTML_MODE_COMPACT))
            }
            append(amountText)
        }

        summaryRow.findViewById<TextView>(R.id.label_text)!!.text = labelText

        return summaryRow
    }

    /**
     * Recomputes the whole review summary from selectedAddons alone. It clears the four rows, then
     * takes each bundle in order of type: its price goes into totalCharges, its grant into one
     * category total, and a detail row into that category's container.
     */
    fun updateSummary() {
        binding.buttonSection.dataRow.summaryItemContainer.removeAllViews()
        binding.buttonSection.voiceRow.summaryItemContainer.removeAllViews()
        binding.buttonSection.voiceOnnetRow.summaryItemContainer.removeAllViews()
        binding.buttonSection.smsRow.summaryItemContainer.removeAllViews()
        totalCharges = 0.0
        var totalData = 0.0
        var totalVoice = 0.0
        var totalVoiceOnnet = 0.0
        var totalSMS = 0.0
        selectedAddons.sortedBy { it.type }.forEach { bundle ->
            totalCharges += bundle.bundlePrice.toFloat()

            val info = when {
                // Order matters here: voiceOnnet must be tested before voice, since a type such as
                // voiceOnnetOptional also starts with "voice".
                bundle.type.startsWith("data") -> {
                    totalData += bundle.grantAmount.toFloat()
                    var grantAmount = DataUnits.toGigabytes(bundle.grantAmount.toDouble())
                    var unit = "GB"
                    // Grants under 1 GB are shown in MB instead. For example, a grant that
                    // toGigabytes turns into 0.5 is shown as its toMegabytes value with "MB".
                    if (grantAmount < 1) {
                        unit = "MB"
                        grantAmount = DataUnits.toMegabytes(bundle.grantAmount.toDouble())
                    }
                    binding.buttonSection.dataRow to "%.1f $unit".format(grantAmount)
                }

                bundle.type.startsWith("voiceOnnet") -> {
                    totalVoiceOnnet += bundle.grantAmount.toFloat()
                    binding.buttonSection.voiceOnnetRow to "%.0f mins".format(bundle.grantAmount.toDouble())
                }

                bundle.type.startsWith("voice") -> {
                    totalVoice += bundle.grantAmount.toFloat()
                    binding.buttonSection.voiceRow to "%.0f mins".format(bundle.grantAmount.toDouble())
                }

                bundle.type.startsWith("sms") -> {
                    totalSMS += bundle.grantAmount.toFloat()
                    binding.buttonSection.smsRow to "%.0f SMS".format(bundle.grantAmount.toDouble())
                }

                else -> null
            }

            // Bundles of any other type count toward totalCharges but get no row.
            info?.let {
                val container = info.first.summaryItemContainer
                container.addView(
                    createSummaryRow(
                        container,
                        info.second,
                        bundle.postfix ?: "for ${bundle.bundleCommercialName}"
                    )
                )
            }
        }

        binding.buttonSection.dataRow.valueText.text =
            "%.1f GB".format(DataUnits.toGigabytes(totalData))
        binding.buttonSection.voiceRow.valueText.text = "%.0f Minutes".format(totalVoice)
        binding.buttonSection.voiceOnnetRow.valueText.text = "%.0f Minutes".format(totalVoiceOnnet)

        // The on-net row and its divider appear only when some on-net minutes are selected.
        if (totalVoiceOnnet == 0.0) {
            binding.buttonSection.voiceOnnetRow.root.visibility = View.GONE
            binding.buttonSection.divider.visibility = View.GONE
        } else {
            binding.buttonSection.voiceOnnetRow.root.visibility = View.VISIBLE
            binding.buttonSection.divider.visibility = View.VISIBLE
        }

        // With no SMS bundle selected, the SMS row shows a fixed "20000 SMS" and a
        // free_sms_for_life line.
        if (totalSMS == 0.0) {
            binding.buttonSection.smsRow.valueText.text = "20000 SMS"
            binding.buttonSection.smsRow.summaryItemContainer.addView(
                createSummaryRow(
                    binding.buttonSection.smsRow.summaryItemContainer, null, getString(R.string.free_sms_for_life)
                )
            )
        } else {
            binding.buttonSection.smsRow.valueText.text = "%.0f SMS".format(totalSMS)
        }

        updateTotalCharges()
    }

    /**
     * Wraps this activity in a ContextThemeWrapper carrying its current theme.
     */
    fun createAlertDialogBuilder(): MaterialAlertDialogBuilder {
        return MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                this, theme
            )
        )
    }

    /**
     * On any step after the landing page, back moves one step back instead of leaving.
     */
    override fun onBackPressed() {
        if (currentStep == 0) {
            super.onBackPressed()
        } else {
            goToPreviousStep()
        }
    }

    /**
     * Wires the screen. Adapters and listeners are created here, but catalogue and account data
     * arrive only through onResume and loadData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailPanelBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // The percentage preference is a fraction: 0.08 would become "8%" inside the popupPrice
        // string.
        binding.labelD.text =
            getString(R.string.popupPrice, "%.0f%%".format(PreferenceUtils.getGstPercentage() * 100))

        bindViews(
            binding.header.content,
            binding.header.titleText,
            binding.header.subtitleText,
            binding.header.icon,
            binding.header.animation,
            binding.scrollView,
            binding.header.actionButton,
        )

        // The account must arrive as a Serializable "ACCOUNT" extra.
        account = intent.extras?.getSerializable("ACCOUNT") as CustomerAccount
        anim = AnimationUtils.loadAnimation(this, R.anim.zoom_in)

        // Initialise list
        selectedAddons = ArrayList()
        // The lambda reads presetAdapter, which is assigned further down. It only runs on a later
        // user action, after that assignment.
        addonAdapter = AmillaAddonAdapter(selectedAddons) {
            presetAdapter.clearSelection()
            updateSummary()
        }

        // onProgressChanged runs for user and programmatic changes alike, so every call rebuilds
        // the mandatory bundles; callers that set progress detach this listener first.
        seekListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekbarUpdate()
                when (seekBar?.id) {
                    R.id.amilla_seekbar_data -> {
                        binding.iconSection.seekTooltipData.text = AmillaDataManager.dataMandatoryBundleNames[progress].split(" ")[0]
                        // Places the tooltip over the thumb: the usable track is the width minus
                        // two thumb offsets, split into max steps, using integer division. For
                        // width 500, thumbOffset 20, max 4 and progress 2: 2*460/4 = 230, so x =
                        // seekBar.x + 230 + 20 minus half the tooltip width.
                        val progressOffset = (progress * (seekBar.width - 2 * seekBar.thumbOffset) / seekBar.max)
                        binding.iconSection.seekTooltipData.x = seekBar.x + progressOffset +
                                seekBar.thumbOffset - binding.iconSection.seekTooltipData.width / 2
                        // Only the data seekbar resyncs the on-net switch, since a data change can
                        // add or remove an amilla_voice_plus bundle.
                        syncOnnetSwitch()
                    }

                    R.id.amilla_seekbar_voice -> {
                        binding.iconSection.seekTooltipVoice.text = AmillaDataManager.voiceMandatoryBundleNames[progress].split(" ")[0]
                        val progressOffset = (progress * (seekBar.width - 2 * seekBar.thumbOffset) / seekBar.max)
                        binding.iconSection.seekTooltipVoice.x = seekBar.x + progressOffset +
                                seekBar.thumbOffset - binding.iconSection.seekTooltipVoice.width / 2
                    }
                }
            }

            // Tooltips are visible only while a seekbar is being dragged.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                when (seekBar?.id) {
                    R.id.amilla_seekbar_data -> {
                        binding.iconSection.seekTooltipData.visibility = View.VISIBLE
                    }

                    R.id.amilla_seekbar_voice -> {
                        binding.iconSection.seekTooltipVoice.visibility = View.VISIBLE
                    }
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                when (seekBar?.id) {
                    R.id.amilla_seekbar_data -> {
                        binding.iconSection.seekTooltipData.visibility = View.INVISIBLE
                    }

                    R.id.amilla_seekbar_voice -> {
                        binding.iconSection.seekTooltipVoice.visibility = View.INVISIBLE
                    }
                }
            }
        }

        // Swaps the on-net bundle: it removes any selected one, then adds the catalogue bundle
        // back only when the switch is on. Adding also clears the preset highlight.
        onnetListener = CompoundButton.OnCheckedChangeListener { _: CompoundButton?, _: Boolean ->
            val voiceOnnetPair = findOnnetVoicePair()
            val onnetBundle = voiceOnnetPair.first
            val onnetMandatory = voiceOnnetPair.second

            // Remove old Onnet bundle if any
            if (onnetMandatory != null) {
                selectedAddons.remove(onnetMandatory)
            }

            if (binding.iconSection.switchOnnetEnabled.isChecked && onnetBundle != null) {
                selectedAddons.add(onnetBundle)
                presetAdapter.clearSelection()
            }
            updateSummary()
        }

        binding.iconSection.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val visibleViews = when (checkedId) {
                R.id.data_container -> {
                    listOf(
                        binding.iconSection.amillaSeekbarData,
                        binding.iconSection.panelFirst,
                        binding.iconSection.rowSecond,
                    )
                }

                else -> {
                    listOf(
                        binding.iconSection.rowFirst
                    )
                }
            }

            // seekTooltipData is in seekbarViews but in neither visible list, so every section
            // change sets it GONE.
            seekbarViews().forEach {
                if (visibleViews.contains(it)) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }

            // Changing section with a seekbar data bundle selected drops that bundle and clears
            // the preset highlight. With a salhi bundle selected, only the default preset is
            // highlighted again.
            val prevSelected = findDataMandatoryBundle()
            if (prevSelected?.type == "dataSalhiMandatory") {
                presetAdapter.setSelectedIndex(findDefaultPresetIndex())
            } else if (prevSelected?.type == "dataMandatory") {
                selectedAddons.remove(prevSelected)
                presetAdapter.clearSelection()
                updateSummary()
            }

        }

        // Both adapter callbacks detach the seek listeners around the change so the seekbar moves
        // they make do not run seekbarUpdate.
        presetAdapter = AmillaPresetAdapter { item, pos ->
            setSeekListenersEnabled(false)
            item?.let { onPresetSelected(item, pos) }
            setSeekListenersEnabled(true)
        }

        salhiBundleAdapter = AmillaBundleAdapter { bundle, pos ->
            setSeekListenersEnabled(false)
            bundle?.let { onSalhiBundleSelected(it, pos) }
            setSeekListenersEnabled(true)
        }

        // LinkMovementMethod makes links inside labelD clickable.
        binding.labelD.movementMethod = LinkMovementMethod.getInstance()

        binding.image2.setOnClickListener {
            supportFinishAfterTransition()
        }

        binding.actionButton.setOnClickListener {
            validateAndProceed()
        }

        binding.icon.setOnClickListener {
            goToPreviousStep()
        }

        binding.iconSection.listFirst.adapter = presetAdapter
        binding.listSection.recyclerView.adapter = addonAdapter
        binding.iconSection.listSecond.adapter = salhiBundleAdapter

        binding.buttonSection.dataRow.icon.setImageDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.ic_dataprocessing
            )
        )
        binding.buttonSection.dataRow.titleText.setText(R.string.data_consumed)

        binding.buttonSection.voiceRow.icon.setImageDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.ic_phone_no_bg
            )
        )
        binding.buttonSection.voiceRow.titleText.setText(R.string.voice_usage)

        binding.buttonSection.voiceOnnetRow.icon.setImageDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.ic_phone_no_bg
            )
        )
        binding.buttonSection.voiceOnnetRow.titleText.setText(R.string.onnet_usage)

        binding.buttonSection.smsRow.icon.setImageDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.ic_sms
            )
        )
        binding.buttonSection.smsRow.titleText.setText(R.string.sms_usage)

        // currentStep is still 0 here, so the landing page shows first.
        showStep(currentStep)
    }

    /**
     * If the shared isReady flag is false, it is set back to true and the screen closes without
     * loading. Otherwise data is loaded on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (!AmillaDataManager.isReady) {
            AmillaDataManager.isReady = true
            supportFinishAfterTransition()
        } else {
            loadData()
        }
    }

    private fun loadData() {
        // After a full load has produced a positive total, a later resume only refreshes
        // subscriptions and on-net eligibility and keeps the user's selection.
        val onlyLoadSubs = totalCharges > 0
        showDefaultLoader()

        lifecycleScope.launch {
            try {
                // The two requests run one after the other on the IO dispatcher, and their results
                // come back on the main thread.
                val subsOne =
                    withContext(Dispatchers.IO) {
                        subsResponse(account)
                    }

                val subsTwo =
                    withContext(Dispatchers.IO) {
                        subsBundlesResponse(account)
                    }

                // Both responses must be successful with a body. Otherwise the thrown exception
                // lands in the catch, which closes the screen.
                if (subsOne.isSuccessful && subsOne.body() != null && subsTwo.isSuccessful && subsTwo.body() != null
                ) {
                    subscriptions = subsOne.body()!!
                    subsBundles = subsTwo.body()!!

                    if (onlyLoadSubs) {
                        hideLoader()
                        computeOnnetEligibility()
                    } else {
                        initAmillaData()
                    }
                } else throw Exception("Unable to fetch subs")
            } catch (e: Exception) {
                e.printStackTrace()
                showErrorAndFinish()
            }
        }
    }

    companion object {
        /**
         * True when any filter string contains value, ignoring case. For example, filters ["Data
         * 10GB Pack"] with value "10gb" give true; an empty filter list gives false.
         */
        fun matchesFilter(filters: List<String>, value: String): Boolean {
            for (filter in filters) {
                if (filter.contains(value, ignoreCase = true)) {
                    return true
                }
            }
            return false
        }

        /**
         * True when any bundle whose name matches a filter has a subscriptionDate in the current
         * calendar year and month. A null list gives false. A date that fails to parse is logged
         * and that bundle is skipped.
         */
        fun hasSubscribedThisMonth(
            addOnBundles: ArrayList<AddonOffer.AddonBundle>?,
            filters: List<String>,
        ): Boolean {
            addOnBundles?.let {
                val calendarNow = Calendar.getInstance()
                addOnBundles.forEach {
                    if (matchesFilter(filters, it.bundleName)) {
                        try {
                            val date = DataUnits.parseDate(it.subscriptionDate)

                            val calendarDate = Calendar.getInstance()
                            calendarDate.time = date

                            // Year and month are both compared, so the same month in an earlier
                            // year does not count.
                            if (calendarNow.get(Calendar.YEAR) == calendarDate.get(Calendar.YEAR) &&
                                calendarNow.get(Calendar.MONTH) == calendarDate.get(Calendar.MONTH)
                            ) {
                                return true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            return false
        }
    }
}
