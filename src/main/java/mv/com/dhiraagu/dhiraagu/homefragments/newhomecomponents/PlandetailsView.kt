/*
 * Plan card that shows the product name and plan image and offers a change-plan button when the
 * subscription qualifies. bindPlan first asks canChangePlan, which combines a remotely stored
 * allow list with the subscription's status, customer type, Amilla flag and subscription month. It
 * then wires the button to open ManagePlanActivity with the account, balance and subscription. The
 * image is loaded with Glide, and each load outcome is logged to Firebase Analytics.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.network.DataUnits
import java.util.Calendar
import mv.com.dhiraagu.api.models.AuthManager
import mv.com.dhiraagu.api.models.billing.AccountSubscription
import mv.com.dhiraagu.api.models.billing.RealtimeBalance
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount
import mv.com.dhiraagu.dhiraagu.ManagePlanActivity
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils
import ui.binding.PromoCardBinding

class PlandetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)  : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    private var binding: PromoCardBinding
    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    init {
        binding = PromoCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun canChangePlan(accountSubscription: AccountSubscription) : Boolean {
        // Entries have the form planPayType:serviceType. If the stored value is missing or not a
        // list, the empty default means no plan can be changed.
        var planPayType = PreferenceUtils.getHashedPref("remote_updates").get("plan_change_allowed") as? List<String> ?: listOf<String>()
        val serviceAttributes = accountSubscription.serviceAttributes
        if (planPayType.contains("${serviceAttributes.planPayType}:${serviceAttributes.serviceType}")) {
            // A null status becomes n/a, so it fails the active check like any other non-active
            // status.
            if(!((accountSubscription.status ?: "n/a").equals("active", true)))
                return false

            val customerType = accountSubscription.customerType
            // A customer type other than s is refused only under single authentication, and a null
            // type passes.
            if (customerType != null && !customerType.equals("s", true)
                && AuthManager.isSingleAuth)
                return false

            if(accountSubscription.isAmilla())
                return true

            // A null date leaves plandate null, which the final check turns into false. Only year
            // and month are compared: a date in the current month blocks the change and any other
            // month allows it. For example, subscribed 3 March and checked 20 March gives false,
            // while checked 1 April gives true.
            val plandate = accountSubscription.subscriptionDate?.let {
                try {
                    var cal = Calendar.getInstance()
                    var calRetention = Calendar.getInstance().apply {
                        time = DataUnits.parseDate(it)
                    }

                    if( cal.get(Calendar.YEAR) == calRetention.get(Calendar.YEAR) &&
                        cal.get(Calendar.MONTH) == calRetention.get(Calendar.MONTH))
                        false
                    else
                        true
                }
                catch (ex: Exception){
                    // An unparsable date is recorded and counts as not allowed.
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    false
                }
            }

            return plandate == true
        }
        return false
    }

    fun bindPlan(
        account: CustomerAccount,
        balance: RealtimeBalance,
        accountSubscription: AccountSubscription
    ) {
        binding.apply access@{
            val canChange = canChangePlan(accountSubscription)
            root.visibility = View.VISIBLE
            buttonChangePlan.visibility = if (canChange) View.VISIBLE else View.GONE
            if (canChange) {
                buttonChangePlan.setOnClickListener {
                    val myIntent = Intent(context, ManagePlanActivity::class.java)
                    myIntent.putExtra("ACCOUNT", account)
                    myIntent.putExtra("REALTIME_BALANCE", balance)
                    myIntent.putExtra("ACCOUNT_SUBS", accountSubscription)
                    context.startActivity(myIntent)
                }
            }

            val product = balance.productName
            // With no product name or primary offer, the card stays visible with its button set,
            // but the label and image keep their earlier state.
            if(product == null || balance.primaryOffer == null)
                return@access

            labelText.text = product
            imagePlanImage.visibility = View.VISIBLE
            try {
                val url = "https://app-cdn.operator.example/plans/${balance.productImageName}"
                // Both callbacks share this bundle, so only VALUE differs between the success and
                // failure events.
                val bundle = Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_NAME, url)
                    putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image")
                }

                val listener = object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        e?.printStackTrace()
                        binding.imagePlanImage.visibility = View.GONE
                        bundle.putString(FirebaseAnalytics.Param.VALUE, "Fail")
                        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
                        // Returning false lets Glide go on with its usual failure handling after
                        // the image view has been hidden.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        bundle.putString(FirebaseAnalytics.Param.VALUE, "Success")
                        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
                        // Returning false lets Glide put the drawable into the image view itself.
                        return false
                    }
                }

                // Passing the view ties the request to the lifecycle of the view's host.
                Glide.with(this@PlandetailsView).load(url).listener(listener).into(binding.imagePlanImage)
            }
            catch(ex: Exception){
                // Errors raised while building or starting the request are recorded instead of
                // failing the bind.
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }
}
