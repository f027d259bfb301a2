/*
 * Shows one "Just For You" tab listing offers for a single service, with the service's core
 * balance in the header, and submits the offer the user picks. onCreate reads the account and
 * realtime balance from the intent extras, fills the header, attaches a one-page pager, and asks
 * JFYViewModel to load offers for the service number. The observer refills the shared offers list
 * and refreshes the pager. Picking an offer reaches processOfferAction through the callback given
 * to OfferAdapter, which either goes straight to top-up or posts an accept request on an IO
 * coroutine and reports back on the main thread.
 */
package mv.com.dhiraagu.dhiraagu

import app.ui.adapters.OfferAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import ui.binding.MainTabsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mv.com.dhiraagu.api.models.JFYOffer
import mv.com.dhiraagu.api.models.JFYOfferAcceptRequest
import mv.com.dhiraagu.api.models.JFYOfferAcceptResponse
import mv.com.dhiraagu.api.models.billing.RealtimeBalance
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount
import mv.com.dhiraagu.dhiraagu.adapters.JFYOfferIntent
import mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents.JFYViewModel
import app.network.ApiClient
import java.util.Locale

class AddonJFYPurchaseActivity : BaseLoaderActivity() {
    companion object

    private lateinit var binding: MainTabsBinding
    private var offerAdapter: OfferAdapter? = null
    private var customerAccount: CustomerAccount? = null
    private var realtimeBalance: RealtimeBalance? = null

    /**
     * Sets the title to the service number and looks up the balance named "core balance". If
     * found, it shows the second section with the amount, so an available value of 12.5 reads "MVR
     * 12.50". If not, the section is hidden. The tab title text is hidden in both cases.
     */
    private fun updateBalanceViews() {
        title = customerAccount!!.serviceNo

        realtimeBalance!!.getBalanceByName("core balance")
            ?.let {
                binding.secondSectionLayout.visibility = View.VISIBLE
                binding.tabTitleText.visibility = View.GONE

                // Locale.US keeps a dot as the decimal separator whatever the device locale is.
                binding.tabBadgeText.text =
                    String.format(
                        Locale.US,
                        "MVR %.2f",
                        it.available
                    )
                binding.tabSubtitleText.text = it.prefix

            } ?: run {

            binding.secondSectionLayout.visibility = View.GONE
            binding.tabTitleText.visibility = View.GONE
        }
    }

    /**
     * A recharge CTA opens TopupActivity for this service number and closes this screen. Other
     * offers get a dialog showing the transaction ID, and both the OK button and dismissal close
     * the screen.
     */
    fun showPurchaseResult(offer: JFYOffer, transactionId: String) {

        if (offer.ctaType.equals("recharge", ignoreCase = true)) {
            val activity = Intent(this, TopupActivity::class.java)
            activity.putExtra("arg.number", customerAccount!!.serviceNo)
            startActivity(activity)
            supportFinishAfterTransition()
            return
        }

        val builder = MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                this,
                theme
            )
        )
            .setMessage(
                "Your request will be processed shortly. Your transaction ID is: $transactionId.\nThank you"
            )
            .setPositiveButton(
                R.string.ok
            ) { di: DialogInterface, _: Int ->
                di.dismiss()
                supportFinishAfterTransition()
            }
            .setOnDismissListener { dialog: DialogInterface? -> supportFinishAfterTransition() }
        builder.show()
    }

    /**
     * The request carries the service number, the intent name upper-cased with Locale.ROOT so the
     * device locale cannot change its letters, and the offer's flowId. The loader is shown first,
     * and every path through the coroutine hides it again.
     */
    fun processOfferAction(
        offer: JFYOffer, intent: JFYOfferIntent
    ) {

        val jfyOfferAcceptRequest = JFYOfferAcceptRequest(
            customerAccount!!.serviceNo,
            intent.toString().uppercase(Locale.ROOT),
            offer.flowId
        )

        showDefaultLoader()



        lifecycleScope.launch(Dispatchers.IO) {

            try {

                // Recharge offers skip the network call. The "n/a" ID is never shown, because
                // showPurchaseResult leaves before building the dialog for recharge offers.
                if (offer.ctaType.equals("recharge", ignoreCase = true)) {

                    runOnUiThread {
                        // post queues the call on the root view's message queue, so it runs after
                        // the main-thread work already pending.
                        binding.root.post { showPurchaseResult(offer, "n/a") }
                    }

                } else {

                    // execute() blocks the thread, which is acceptable here because the coroutine
                    // runs on Dispatchers.IO.
                    val response = ApiClient.getApi().acceptJfyOffer(jfyOfferAcceptRequest).execute()

                    if (response.isSuccessful) {
                        val jfyOfferAcceptResponse = response.body()

                        runOnUiThread {
                            binding.root.post {
                                // If either the body or its requesT_ID is null, the dialog shows
                                // "n/a" as the ID.
                                showPurchaseResult(offer, jfyOfferAcceptResponse?.requesT_ID ?: "n/a")
                            }
                        }

                    } else {

                        try {
                            // The error body is parsed as the same response type to read its
                            // message. If the body is missing, Gson returns null and no toast
                            // appears. Parse errors are swallowed by the inner catch, so the
                            // loader is still hidden below.
                            val jfyOfferAcceptResponse = Gson().fromJson(
                                response.errorBody()?.string(), JFYOfferAcceptResponse::class.java
                            )
                            runOnUiThread {
                                if (jfyOfferAcceptResponse != null) {
                                    Toast.makeText(
                                        this@AddonJFYPurchaseActivity,
                                        jfyOfferAcceptResponse.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }

                        } catch (e: Exception) {
                        }
                    }
                }

                runOnUiThread { hideLoader() }

            } catch (e: Exception) {
                runOnUiThread { hideLoader() }
            }
        }
    }

    private val viewModel: JFYViewModel by viewModels()
    /**
     * The same list instance is handed to each OfferAdapter, so the observer's in-place clear and
     * addAll are what the list shows.
     */
    private val offers = ArrayList<JFYOffer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are needed to fill customerAccount and realtimeBalance. Without them the
        // activity asks to finish.
        if (intent.hasExtra("arg.rtb") && intent.hasExtra("arg.selectedService")) {
            customerAccount = intent.extras!!.getSerializable("arg.selectedService") as CustomerAccount?
            realtimeBalance = intent.extras!!.getSerializable("arg.rtb") as RealtimeBalance?
        } else {
            supportFinishAfterTransition()
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)



        bindViews(
            binding.toolbarInclude.content,
            binding.toolbarInclude.titleText,
            binding.toolbarInclude.subtitleText,
            binding.toolbarInclude.icon,
            binding.toolbarInclude.animation,
            binding.contentScrollView,
            binding.toolbarInclude.actionButton
        )

        updateBalanceViews()

        binding.tabLayout.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
        binding.firstSectionLayout.visibility = View.GONE
        binding.contentScrollView.visibility = View.VISIBLE

        binding.viewPager.adapter = OfferPagerAdapter()
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // A null response is ignored and leaves the loader showing. A response whose offers are
        // null empties the list.
        viewModel.getOffer().observe(this) { response ->
            if (response != null) {
                //here we need to destroy offers
                offers.clear()
                offers.addAll(
                    response.offers ?: ArrayList()
                )
                // Because getItemPosition returns POSITION_NONE, this rebuilds the page, and a new
                // OfferAdapter is created over the refreshed list.
                binding.viewPager.adapter?.notifyDataSetChanged()

                hideLoader()
            }
        }

        //here offers viewmodel
        showDefaultLoader()

        // The loader shown above stays visible until the observer receives a non-null response.
        viewModel.updateForService(customerAccount!!.serviceNo)
    }

    inner class OfferPagerAdapter : PagerAdapter() {
        override fun getPageTitle(position: Int): CharSequence {
            return "Just For You"
        }

        /**
         * POSITION_NONE makes the pager drop and re-instantiate the page on each
         * notifyDataSetChanged, instead of keeping the stale view.
         */
        override fun getItemPosition(view: Any): Int {
            return POSITION_NONE
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {

            val inflater = LayoutInflater.from(
                this@AddonJFYPurchaseActivity
            )

            val layout = inflater.inflate(
                R.layout.recycle_with_label, collection, false
            ) as ViewGroup
            val rv = layout.findViewById<RecyclerView>(R.id.recycler)!!
            rv.layoutManager = LinearLayoutManager(layout.context, RecyclerView.VERTICAL, false)
            // offerAdapter is replaced each time the page is built, and realtimeBalance must
            // already be set.
            offerAdapter = OfferAdapter(
                offers,
                realtimeBalance!!,
                ::processOfferAction
            )
            rv.adapter = offerAdapter
            collection.addView(layout)
            return layout
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView(view as View)
        }

        /**
         * The pager always has exactly one page, so getPageTitle ignores the position.
         */
        override fun getCount(): Int {
            return 1
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page's key object is its own root view, as returned by instantiateItem.
            return view === `object`
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
