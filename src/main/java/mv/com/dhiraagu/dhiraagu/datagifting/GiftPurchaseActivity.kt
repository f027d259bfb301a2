/*
 * Runs a screen where the user picks an add-on bundle to gift, chooses a payment mode, then
 * reviews and confirms the gift to the recipient passed in the launch intent. onCreate reads that
 * recipient, wires the views and calls loadBundles, which fetches bundle groups through RxJava and
 * fills a tabbed pager. The step field changes only through showStep and decides which layout is
 * visible: picking a bundle moves to step 2, picking a mode moves to step 3, and back moves down
 * one step. Step 3 builds a summary table and, in mode 1, checks the sender's balance before the
 * action button is enabled; that button hands a GatewayPaymentFactory to
 * PurchaseProcessingActivity. All requests share one CompositeDisposable that onStop clears, so
 * onRestart starts the load or the balance check again when needed.
 */
package mv.com.dhiraagu.dhiraagu.datagifting

import com.bumptech.glide.request.target.Target

import adapters.BundleGroupPagerAdapter

import ui.binding.TabPagerBinding

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import app.network.ApiClient

import mv.com.dhiraagu.api.models.AuthManager
import mv.com.dhiraagu.api.models.NEasyEligibility
import mv.com.dhiraagu.api.models.NService
import mv.com.dhiraagu.api.models.billing.AddonOffer
import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory
import mv.com.dhiraagu.dhiraagu.PurchaseProcessingActivity
import mv.com.dhiraagu.dhiraagu.R
import mv.com.dhiraagu.dhiraagu.homefragments.LoaderController

class GiftPurchaseActivity : AppCompatActivity() {

    companion object {

        private const val ARG_SERVICE_NO = "arg.serviceno"
        
       /**
        * The extra stored under this key is read in onCreate as a serialized NEasyEligibility, not
        * as a plain number string.
        */
       val argServiceNo: String
           get() = ARG_SERVICE_NO
    }

    /**
     * Always kept in the range 1 to 3 by showStep.
     */
    private var step = 1
    private var paymentMode = 1 //1 = check the sender's balance before purchase, 2 = skip the check

    /**
     * The recipient. Its serviceNo is sent as the second number to getGiftBundles and to the
     * payment factory.
     */
    private var eligibility: NEasyEligibility? = null
    /**
     * The sender's service. It stays null until it is preselected in onCreate or chosen in the
     * picker, and step 3 keeps the button disabled while it is null.
     */
    private var service: NService? = null

    private var addonOffer: AddonOffer? = null
    private var selectedBundle: AddonOffer.AddonBundle? = null

    private lateinit var loaderDelegate: LoaderController
    private lateinit var binding: TabPagerBinding

    private val disposables = CompositeDisposable()
    /**
     * Stays 0 until onCreate resolves the theme colour. It tints the price row in the step 3
     * table.
     */
    private var highlightColor = 0

    /**
     * Fills the label and enables or disables the action button from the sender's balance. It is
     * only started from step 3 in mode 1, and from onRestart.
     */
    private fun confirmSenderEligible() {
        loaderDelegate.render(true)
        disposables.add(ApiClient.getApi().getSubscriptionStatus(service?.serviceNo).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                loaderDelegate.render(false)

                // Falls back to 9999 when no bundle is selected. Example: balance 20 and price 25
                // gives the low-balance text with the button disabled, while a balance of 30
                // enables it.
                if (it.availableChargeBalance < (selectedBundle?.bundlePrice ?: 9999.0f)) {
                    updateActionButton(getString(R.string.err_low_balance), false)
                } else {
                    // The wording depends only on the postpaid flag; both branches enable the
                    // button.
                    if (it.isPostPaid) {
                        updateActionButton("Amount will be charged to your ${service?.serviceNo}’s bill", true)
                    } else {
                        updateActionButton("Amount will be deducted to your ${service?.serviceNo}’s credit", true)
                    }
                }
            }, {
                // On failure only a toast is shown, so the button keeps the disabled "Please
                // wait..." state that showStep set.
                loaderDelegate.render(false)
                Toast.makeText(this, R.string.msg_err_unknown_short, Toast.LENGTH_SHORT).show()
            })
        )
    }

    /**
     * Called fresh each time, so the picker index in onSenderPicked matches only while
     * AuthManager.services keeps the same order between opening and picking.
     */
    private fun getSenderServices(): List<NService> {
        return (AuthManager.services ?: emptyList()).filter { it.serviceNoType == "CE" }
    }

    private fun loadBundles() {
        loaderDelegate.render(true)

        // firstOrNull() gives null when the account has no "CE" service.
        val senderService = getSenderServices().firstOrNull()
        // The recipient number is sent even when it is null, and "48" is passed as it stands.
        disposables.add(
            ApiClient.getApi()
                .getGiftBundles(
                    senderService?.serviceNo, eligibility?.serviceNo, "48"
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    addonOffer = it.body()

                    // A successful response with an empty or null group list is treated like a
                    // failure and shows the error state.
                    if (it.isSuccessful && !addonOffer?.bundleGroup.isNullOrEmpty()) {
                        loaderDelegate.reset()
                        // The non-null assertion holds because the check above has just confirmed
                        // that bundleGroup is non-empty.
                        binding.viewPager.adapter = BundleGroupPagerAdapter(addonOffer!!, this::onBundleSelect)

                        binding.tabLayout.setupWithViewPager(binding.viewPager)
                        // Resetting to 1 before showStep(0) means a reload always starts at the
                        // bundle list, whatever step was shown before.
                        step = 1
                        showStep(0)
                    } else {
                        showLoaderError()
                    }
                }, {
                    showLoaderError()
                })
        )
    }

    /**
     * Pager callback for a chosen bundle: it fills the header card with the group name and the
     * rounded price, loads the bundle image, then moves to step 2.
     */
    private fun onBundleSelect(bundle: AddonOffer.AddonBundle, group: AddonOffer.AddonBundleGroup) {
        selectedBundle = bundle
        binding.includeSearch.let {
            it.noteText.text = group.categoryName.replace("Plans", "")
            // For example, a price of 30.0 is shown as "price MVR 30".
            it.unitText.text = String.format(Locale.US, "price MVR %.0f", bundle.bundlePrice)
            it.statusText.visibility = View.GONE

            val image = bundle.imageName
            val glideUrl = "https://app-cdn.telecom.example/addon_packages/" + image
            // Disk caching is turned off, so the image is fetched again on every selection.
            Glide.with(this).load(glideUrl).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>, isFirst: Boolean
                    ): Boolean {
                        e?.printStackTrace()

                        it.image.visibility = View.GONE
                        it.frame.visibility = View.VISIBLE

                        // Returning false lets Glide carry on with its own failure handling after
                        // the visibility swap.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>,
                        dataSource: DataSource, isFirst: Boolean
                    ): Boolean {
                        it.image.visibility = View.VISIBLE
                        it.frame.visibility = View.GONE

                        // Returning false lets Glide still set the drawable on the target image.
                        return false
                    }

                }).into(it.image)
        }

        showStep(1)
    }

    /**
     * Both mode handlers only record the mode and advance, from step 2 to step 3. Step 3 then
     * reads paymentMode to decide whether to check the balance.
     */
    private fun onModeOneClick(v: View) {
        paymentMode = 1
        showStep(1)
    }

    private fun onModeTwoClick(v: View) {
        paymentMode = 2
        showStep(1)
    }

    /**
     * Does nothing unless both a sender and a bundle are set. The local copies give stable
     * non-null values for the checks that follow.
     */
    private fun onPurchaseClick(v: View) {
        val service = service
        val bundle = selectedBundle

        if (service != null && bundle != null) {
            val factoryObj = GatewayPaymentFactory()

            factoryObj.Type = GatewayPaymentFactory.TYPE_ADDON_GIFT
            factoryObj.primaryOffer = addonOffer?.primaryOfferName
            factoryObj.bundleName = bundle.bundleSystemName
            factoryObj.bundleNameDisplay = bundle.bundleName
            factoryObj.ServiceNo = service.serviceNo
            factoryObj.ServiceNo2 = eligibility?.serviceNo
            // This uses purchasePrice to two decimals, for example 12.5 becomes "MVR 12.50", while
            // the summary table shows bundlePrice.
            factoryObj.Amount = String.format(Locale.US, "MVR %.2f", bundle.purchasePrice)

            val intent = Intent(this, PurchaseProcessingActivity::class.java)
            intent.putExtra("arg.factory", factoryObj)

            startActivity(intent)
            // The screen closes once the processing activity has started, so back from there does
            // not return to this flow.
            supportFinishAfterTransition()
        }
    }

    private fun updateActionButton(text: CharSequence?, enabled: Boolean) {
        binding.actionButton.isEnabled = enabled
        binding.labelText.text = text
    }
    
    /**
     * Adds inc to step and clamps the result, so showStep(0) redraws the current step and
     * showStep(1) at step 3 redraws step 3. For example, 3 + 1 = 4 is clamped back to 3.
     */
    private fun showStep(inc: Int) {
        val nextStep = step + inc
        step = nextStep.coerceIn(1, 3)
        
        when (step) {
            1 -> {
                binding.rightLayout.visibility = View.VISIBLE
                binding.leftLayout.visibility = View.GONE
                binding.tabsLayout.visibility = View.GONE
            }

            2 -> {
                binding.rightLayout.visibility = View.GONE
                binding.leftLayout.visibility = View.VISIBLE
                binding.tabsLayout.visibility = View.GONE
            }

            3 -> {
                // The table is cleared first because step 3 is rebuilt on every entry and after a
                // sender is picked.
                binding.bodyLayout.removeAllViews()

                // The keys double as row labels and as the tags that the loop checks, so renaming
                // one changes both.
                val map = mapOf(
                    "Package" to selectedBundle?.bundleName,
                    "Sender's Number" to (service?.serviceNo ?: "Select Number"),
                    "Add-on Price" to "MVR ${selectedBundle?.bundlePrice}",
                    "Recipient's Number" to eligibility?.serviceNo
                )

                for ((label, value) in map) {
                    val child = layoutInflater.inflate(R.layout.view_key_value_table_row, binding.bodyLayout, false)

                    val labelText = child.findViewById<TextView>(R.id.label_text2)!!
                    val valueText = child.findViewById<TextView>(R.id.value_text2)!!
                    val icon = child.findViewById<ImageView>(R.id.ic_arrow)!!

                    labelText.text = label
                    valueText.text = value

                    if (label == "Sender's Number") {
                        val senderServices = getSenderServices()
                        // The dropdown appears only for two or more sender services. With a single
                        // one, onCreate has already preselected it.
                        if (senderServices.size > 1) { //show dropdown option
                            icon.visibility = View.VISIBLE
                            child.isClickable = true
                            child.setOnClickListener(this::onSenderClick)
                        }
                        else { //do not show dropdown option
                            child.isClickable = false
                        }
                    }
                    else if (label == "Add-on Price") {
                        labelText.setTextColor(highlightColor)
                        valueText.setTextColor(highlightColor)
                    }

                    binding.bodyLayout.addView(child)
                }

                // When no sender is set, the button stays disabled with the select-sender label.
                // Mode 2 enables it straight away, and mode 1 waits for confirmSenderEligible.
                if (service == null) {
                    updateActionButton(getText(R.string.btn_label_select_sender), false)
                }
                else {
                    if (paymentMode == 2) {
                        updateActionButton(null, true)
                    }
                    else {
                        updateActionButton("Please wait...", false)
                        confirmSenderEligible()
                    }
                }

                binding.rightLayout.visibility = View.GONE
                binding.leftLayout.visibility = View.GONE
                binding.tabsLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun onSenderClick(v: View) {
        showSenderPicker()
    }

    private fun showSenderPicker() {
        val builder = MaterialAlertDialogBuilder(ContextThemeWrapper(this, theme))
        builder.setTitle(R.string.prompt_select_number)

        val senderServices = getSenderServices()
        val serviceNos = senderServices.map {
            it.serviceNo }.toTypedArray()

        // Preselects the current sender or the first in the list. The row that opens this picker
        // only exists when there are two or more services, so index 0 is present.
        val selected = service ?: senderServices[0]
        val selectedIndex = senderServices.indexOf(selected)

        builder.setSingleChoiceItems(serviceNos, selectedIndex) { di, i ->
            onSenderPicked(di, i)
        }.show()
    }

    private fun onSenderPicked(di: DialogInterface, i: Int) {
        // The index is looked up again in a fresh sender list, and step 3 is redrawn so that the
        // table and the button reflect the new sender.
        service = getSenderServices()[i]
        di.dismiss()

        showStep(0)
    }

    private fun showLoaderError() {
        // Passes the error texts, image and help label to the loader delegate. The delegate was
        // given loadBundles as its callback in onCreate.
        loaderDelegate.render(true, LoaderController.ErrorState(
            getString(R.string.msg_err_package_fetch),
            getString(R.string.common_support_contact_msg),
            AppCompatResources.getDrawable(this, R.drawable.image_no_service_default),
            getString(R.string.btn_need_help)
        ))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Above step 1, back steps one layout down instead of leaving the screen.
        if (step > 1) {
            showStep(-1)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        eligibility = intent.extras?.getSerializable(ARG_SERVICE_NO) as? NEasyEligibility
        if (eligibility == null) {
            // Finishing only schedules the close. The rest of onCreate still runs, with a null
            // eligibility.
            supportFinishAfterTransition()
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Gifting to ${eligibility?.serviceNo}"

        loaderDelegate = LoaderController(
            binding.includeHeader.titleText,
            binding.includeHeader.subtitleText,
            binding.includeHeader.animation,
            binding.includeHeader.icon,
            binding.includeHeader.actionButton,
            binding.includeHeader.content,
            binding.scrollContent,
            this::loadBundles
        )

        binding.badgeText.movementMethod = LinkMovementMethod.getInstance()
        binding.cardFirst.setOnClickListener(this::onModeOneClick)
        binding.cardSecond.setOnClickListener(this::onModeTwoClick)

        highlightColor = ContextCompat.getColor(this, R.color.new_journry_theme)

        val senderServices = getSenderServices()
        // A sender is preselected only when there is exactly one service; with none or several it
        // stays null until the user picks one.
        service = senderServices.singleOrNull()

        binding.actionButton.setOnClickListener(this::onPurchaseClick)
        loadBundles()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow follows the same step-back rule as the back button.
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        // A null adapter means the bundles never loaded, perhaps because onStop cleared the
        // request, so they are fetched again. Otherwise a pending mode 1 balance check at step 3
        // is run again while the button is still disabled.
        if (binding.viewPager.adapter == null) {
            loadBundles()
        } else if (step == 3 && paymentMode == 1 && service != null && !binding.actionButton.isEnabled) {
            confirmSenderEligible()
        }
    }

    override fun onStop() {
        super.onStop()
        // clear cancels pending requests but keeps the container usable, so the calls made from
        // onRestart can still add to it.
        disposables.clear()
    }

}
