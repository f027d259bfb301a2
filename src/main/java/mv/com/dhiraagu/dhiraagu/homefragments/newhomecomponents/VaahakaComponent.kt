/*
 * A home-screen card that asks the API about the "vaahaka" bundle for one subscription and shows
 * either its expiry with a check button or an offer with activate and reload buttons. The entry
 * point is updateDisplay: it runs the request on the IO dispatcher, then switches to the main
 * thread to hide the card or hand the body to bindResponse. The activate path opens a confirmation
 * dialog whose continue button builds a GatewayPaymentFactory and starts
 * PurchaseProcessingActivity. The check path opens VaahakaCheckDialog through a FragmentManager
 * found by unwrapping the view's context. The view is its own LifecycleOwner, and that lifecycle
 * backs the coroutine scope.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit
import mv.com.dhiraagu.api.models.BundleCheckResponse
import mv.com.dhiraagu.api.models.billing.AccountSubscription
import mv.com.dhiraagu.api.models.billing.GatewayPaymentFactory
import mv.com.dhiraagu.dhiraagu.PurchaseProcessingActivity
import mv.com.dhiraagu.dhiraagu.R
import mv.com.dhiraagu.dhiraagu.TopupActivity
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils
import ui.binding.CardActionBinding

class VaahakaComponent @JvmOverloads constructor(
    context: Context
    , attrs: AttributeSet? = null
    , defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {
    
    /**
     * Inflated and attached to this view at construction, so every child view exists before any
     * binding call.
     */
    private val binding = CardActionBinding.inflate(LayoutInflater.from(context), this, true)
    
    /**
     * Holds the request started by the latest updateDisplay call, so the next call can cancel it.
     */
    private var job: Job? = null
    
    private val lifecycleRegistry = LifecycleRegistry(this)
    
    private fun bindResponse(response: BundleCheckResponse?, subscription: AccountSubscription) {
        if (response == null) return
        visibility = VISIBLE
        if (response.isPurchased) {
            binding.containerActivate.visibility = GONE
            // Integer conversion truncates the hours: 50 hours gives 2 days, and anything under 24
            // hours shows 0 days.
            val expires = TimeUnit.DAYS.convert(response.expiresIn.toLong(), TimeUnit.HOURS)
            binding.subtitleText.text = "Expires in $expires days"
            binding.containerActivate.visibility = VISIBLE
            binding.buttonActivate.visibility = VISIBLE
            binding.buttonActivate.isEnabled = true
            binding.buttonActivate.setText(R.string.check)
            binding.buttonReload.visibility = GONE
            binding.buttonActivate.setOnClickListener {
                showCheckDialog(subscription, this, it)
            }
        } else {
            // The description comes from remote preferences and falls back to the built-in text
            // when the key is missing or not a String.
            val addonPackageDesc = PreferenceUtils.getHashedPref("vaahaka_addon").get("info_charge_amount") as? String ?: "MVR 50 for 30 days"
            binding.subtitleText.text = addonPackageDesc
            binding.containerActivate.visibility = VISIBLE
            // A no-op handler consumes taps on the card itself, so only the buttons react.
            binding.root.setOnClickListener {
                ignoreClick(it)
            }
            binding.buttonReload.visibility = GONE
            binding.buttonActivate.isEnabled = true
            binding.buttonActivate.setText(R.string.activate)
            // Postpaid subscriptions skip the balance check, so activate stays enabled for them.
            if (subscription.isPrepaid || subscription.isHybrid) {
                // The threshold is used only if the stored value is an Int; otherwise 50 applies.
                val threshAmount = PreferenceUtils.getHashedPref("vaahaka_addon").get("reload_threshold") as? Int ?: 50
                // Below the reload threshold the balance has to be topped up before activating
                val rechargeRequired = (subscription.coreBalance?.available ?: 0.0f) < threshAmount
                // A missing core balance counts as 0 and so always needs a reload. For example, an
                // available balance of 30.5 against a threshold of 50 disables activate and shows
                // reload.
                if (rechargeRequired) {
                    binding.buttonActivate.isEnabled = false
                    binding.buttonReload.visibility = VISIBLE
                    binding.buttonReload.setOnClickListener {
                        openTopup(this, subscription, it)
                    }
                } else {
                    binding.buttonActivate.isEnabled = true
                    binding.buttonReload.visibility = GONE
                }
            }
            binding.buttonActivate.setOnClickListener {
                onActivateClick(this, response, subscription, it)
            }
        }
    }
    
    private fun showCheckDialog(subscription: AccountSubscription, it: VaahakaComponent, v: View) {
        val checkDialog = VaahakaCheckDialog()
        checkDialog.serviceNumber = subscription.number
        // The non-null assertion throws if unwrapping the context never reaches an
        // AppCompatActivity.
        checkDialog.show((findFragmentManager(it.context))!!, "VAAHAKA")
    }
    
    private fun openTopup(it: VaahakaComponent, subscription: AccountSubscription, v: View) {
        val intent = Intent(it.context, TopupActivity::class.java)
        intent.putExtra("arg.number", subscription.number)
        it.context.startActivity(intent)
    }
    
    private fun onActivateClick(it: VaahakaComponent, response: BundleCheckResponse, subscription: AccountSubscription, v: View) {
        it.showActivatePrompt(response, subscription)
    }
    
    /**
     * Dialog text comes from the same preference map, with string resources as the fallback for
     * each field.
     */
    private fun showActivatePrompt(response: BundleCheckResponse?, subscription: AccountSubscription) {
        if (response == null) return
        val title = PreferenceUtils.getHashedPref("vaahaka_addon")
                            .get("prompt_title_activate") as?String ?: context.getString(R.string.activate_vaahaka_prompt_title)
        val message = PreferenceUtils.getHashedPref("vaahaka_addon")
                            .get("prompt_body_activate") as?String ?: context.getString(R.string.activate_vaahaka_prompt_body)
        
        // The builder gets a theme wrapper around the view's context rather than the raw context.
        val view = androidx.appcompat.view.ContextThemeWrapper(context, context?.theme)
        MaterialAlertDialogBuilder(view).setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.bt_continue) { dialog, which ->
                startPurchase(response, subscription, dialog, which)
            }
            .setNegativeButton(R.string.inapp_link_back) { dialog, which ->
                dismissDialog(dialog, which)
            }
            .show()
    }
    
    private fun startPurchase(
        response: BundleCheckResponse
        , subscription: AccountSubscription
        , dialog: DialogInterface
        , which: Int) {
        
        // The prompt is dismissed before the purchase screen opens, so it is not left behind the
        // new activity.
        dialog.dismiss()
        
        val gatewayFactory = GatewayPaymentFactory()
        // Both offer fields get the system name, while the display name is kept separately for the
        // UI.
        gatewayFactory.primaryOffer = response.bundleSystemName
        gatewayFactory.bundleName = response.bundleSystemName
        gatewayFactory.bundleNameDisplay = response.bundleName
        gatewayFactory.ServiceNo = subscription.number
        // Locale.US fixes the decimal point regardless of device locale, so 50.0 becomes "MVR
        // 50.00".
        gatewayFactory.Amount = String.format(Locale.US, "MVR %.2f", response.purchasePrice)
        gatewayFactory.Type = GatewayPaymentFactory.TYPE_ADDON_MOBILE
        val intent = Intent(context, PurchaseProcessingActivity::class.java)
        intent.putExtra("arg.factory", gatewayFactory)
        
        context.startActivity(intent)
        
    }
    
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
    
    /**
     * Walks down the wrapper chain until it finds an AppCompatActivity. The activity check must
     * come first because an activity is itself a ContextThemeWrapper. A wrapper of any other kind
     * ends the walk with null.
     */
    fun findFragmentManager(context: Context?): FragmentManager? {
        if (context is AppCompatActivity) {
            return context.supportFragmentManager
        } else if (context is ContextThemeWrapper) {
            return findFragmentManager(context.baseContext)
        } else {
            return null
        }
    }
    
    private fun ignoreClick(it: View) {
        // Do nothing
    }
    
    /**
     * Gives lifecycleScope its lifecycle; the scope cancels its coroutines only when this registry
     * reaches DESTROYED.
     */
    override fun getLifecycle(): Lifecycle
        = lifecycleRegistry
    
    
    fun updateDisplay(subscription: AccountSubscription?) {
        // A null subscription hides the card without making a request.
        if (subscription == null) {
            visibility = GONE
            return
        }
        // Cancelling the earlier job keeps its main-thread child from starting, so an older
        // response cannot overwrite a newer one.
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.IO) {
            val serviceNo = subscription.number
            // Any exception from the request hides the card.
            try {
                // execute() blocks the calling thread, which is why the coroutine runs on the IO
                // dispatcher.
                val response = ApiClient.getApi().getEligibleBundles(
                    serviceNo, "vaahaka"
                ).execute()
                // Views may only be touched on the main thread, so the result is posted there.
                launch(Dispatchers.Main) {
                    if (!response.isSuccessful) {
                        this@VaahakaComponent.visibility = GONE
                        return@launch
                    }
                    // A successful response with an empty body makes bindResponse return early,
                    // leaving the visibility unchanged.
                    bindResponse(response.body(), subscription)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    this@VaahakaComponent.visibility = GONE
                }
            }
        }
        
    }
}
