/*
 * Builds the home screen for the signed-in customer: it picks a service account, asks the view
 * models to load data for that account, and redraws each card when a LiveData it observes changes.
 * onCreateView wires the observers and click handlers once per view, and onResume and
 * pull-to-refresh call refreshIfAuthenticated, which restores the selected account and pushes its
 * service number into NewHomeFragmentViewModel and JFYViewModel. The update functions redraw
 * banners, bills, plan, perks, elite, NetProtect and buddy sections. selectedAccount and the
 * remote preference maps read through PreferenceUtils are the state these functions share. Dialogs
 * handle account switching, add-on cancellation and NetProtect subscription.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mv.com.dhiraagu.api.models.AuthManager
import mv.com.dhiraagu.api.models.CarnivalData
import mv.com.dhiraagu.api.models.NEliteStateValue
import mv.com.dhiraagu.api.models.WhalesubResponse
import mv.com.dhiraagu.api.models.billing.RealtimeBalance
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount
import mv.com.dhiraagu.dhiraagu.AddonJFYPurchaseActivity
import mv.com.dhiraagu.dhiraagu.AddonPurchaseActivity
import mv.com.dhiraagu.dhiraagu.ElitesActivity
import mv.com.dhiraagu.dhiraagu.GenericWebviewActivity
import mv.com.dhiraagu.dhiraagu.PayallActivity
import mv.com.dhiraagu.dhiraagu.PurchaseProcessingGenericActivity
import mv.com.dhiraagu.dhiraagu.R
import mv.com.dhiraagu.dhiraagu.hideKeyboard
import mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents.BVModel
import mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents.JFYViewModel
import mv.com.dhiraagu.dhiraagu.onboarding.LoginActivity
import mv.com.dhiraagu.dhiraagu.syncProfileAccount
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import org.json.JSONObject
import retrofit2.Response
import ui.binding.HomeBinding
import ui.binding.ImageBinding
import java.io.Serializable
import java.util.Calendar

class NewHomeFragment : Fragment() {

    companion object {
        /**
         * Arguments are set to an empty Bundle; nothing in this class reads them.
         */
        @JvmStatic
        fun newInstance(): NewHomeFragment = NewHomeFragment().apply {
            arguments = Bundle()
        }
    }

    // ── Lifecycle / infra ────────────────────────────────────────────────────
    protected lateinit var subscription: io.reactivex.disposables.CompositeDisposable

    private var _binding: HomeBinding? = null
    /**
     * Throws a NullPointerException whenever _binding is null, that is before onCreateView or
     * after onDestroyView, so code that can run late, such as delayed coroutines, must check
     * _binding first.
     */
    internal val binding get() = _binding!!
    /**
     * Created with viewModels(), so all three models are scoped to this fragment and keep their
     * LiveData across view recreation while the fragment lives.
     */
    internal val homeViewModel: NewHomeFragmentViewModel by viewModels()
    private val bvModel: BVModel by viewModels()
    private val jfyViewModel: JFYViewModel by viewModels()

    /**
     * Assigned in onCreateView before any early return; its action button calls
     * openLoginOrRefresh, so it either retries the refresh or sends the user to sign in.
     */
    private lateinit var loaderDelegate: LoaderController

    // ── State ────────────────────────────────────────────────────────────────
    internal var selectedAccount: CustomerAccount? = null

    /**
     * Debounces banner rebuilds: each call cancels the pending job, so several balance updates
     * within 500 ms lead to one rebuild. Both containers are emptied before loadHomeBanners adds
     * views again, so repeated calls do not stack duplicate banners. Exceptions thrown during the
     * rebuild are ignored.
     */
    private fun loadPromoImage() {
        if (_binding == null) return   // fragment already gone
        promoJob?.cancel()
        promoJob = lifecycleScope.launch {
            delay(500L)
            try {
                binding.homeHeaderBanners.removeAllViews()
                binding.carouselBanners.removeAllViews()
                loadHomeBanners()
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Holds the pending banner rebuild so that the next loadPromoImage call can cancel it.
     */
    private var promoJob: Job? = null
    /**
     * Holds the watcher currently attached to the buddy number field, so that updateBalanceBanner
     * can detach it before it adds a new one.
     */
    private var buddyWatcher: TextWatcher? = null
    /**
     * Used as the loader's action. When the session is not authenticated it starts LoginActivity
     * with NEW_TASK and CLEAR_TASK, which leaves the login screen as the only activity in the
     * task.
     */
    internal fun openLoginOrRefresh(){
        if (AuthManager.isAuthenticated) {
            refreshIfAuthenticated()
        } else {
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }
    /**
     * Does nothing once an account is chosen. Otherwise it takes the account whose serviceNo
     * matches the saved "last_selected" value, or the first account, or null when the list is
     * empty. The choice is saved again, with an empty string for null, so a stale saved number is
     * replaced, and the profile is then synced with the current services.
     */
    private fun loadSelectedAccount(){
        if (selectedAccount != null)return
        val lastSelected = PreferenceUtils.getStringPref("last_selected", "")
        selectedAccount = AuthManager.servicesAsCustomerAccounts
            .firstOrNull { it.serviceNo == lastSelected }
            ?: AuthManager.servicesAsCustomerAccounts.getOrNull(0)
        PreferenceUtils.savePref("last_selected", selectedAccount?.serviceNo ?: "")
        if (AuthManager.isAuthenticated && AuthManager.profile != null && AuthManager.services != null) {
            syncProfileAccount(requireContext(), AuthManager.profile!!, AuthManager.services)
        }
    }

/**
 * Order matters: the account has to be resolved before refreshSelectedService, which returns early
 * when selectedAccount is null.
 */
private fun refreshHomeData(){
    loadSelectedAccount()
    refreshSelectedService()
}

    /**
     * Does nothing without authentication. It refreshes the remote preferences and starts a bills
     * fetch only when the bills loading state is 0 or 2, with null counted as 0, so a fetch is not
     * started again while the state holds any other value.
     */
    private fun refreshIfAuthenticated() {
        if (AuthManager.isAuthenticated) {
            PreferenceUtils.refreshRemotePrefs()
            if (listOf(0, 2).contains(bvModel.getLoadingState().value ?: 0))
                bvModel.fetchData()
            refreshHomeData()
        }
    }

    /**
     * Uses the fragment's resources, so the fragment must be attached. For example, 5 dp at
     * density 3.0 gives 15 px.
     */
    fun dpToPixelsCompat(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }
    /**
     * Returns null, so that no view is added, when the banner is disabled, has a blank image_url,
     * or is mobileOnly while the selected account is not a mobile type. Any missing key read with
     * a hard cast (enabled, image_url, mobileOnly, nav_title, type) throws, and loadHomeBanners
     * catches it. In nav_url and request_body, _dServiceNumber and _dAccountNumber are replaced
     * with the selected account's numbers, or with empty strings when there is no account.
     */
    private fun createBannerView(config: LinkedTreeMap<String, Any>,parent:ViewGroup):ImageBinding?{
        val enabled     = config["enabled"]       as Boolean
        if (!enabled)return null
        val url         = config["image_url"]     as String
        if (url.isBlank())return null
        val mobileOnly  = config["mobileOnly"]    as Boolean
        if (mobileOnly&& selectedAccount?.isMobileType()!=true)return null
        val navTitle    = config["nav_title"]     as String
        val rawNavUrl   = (config["nav_url"]      as? String)
            ?.replace("_dServiceNumber",  selectedAccount?.serviceNo ?: "")
            ?.replace("_dAccountNumber",  selectedAccount?.cisAccountNo ?: "")
        val body    = (config["request_body"]     as? String)
            ?.replace("_dServiceNumber",  selectedAccount?.serviceNo ?: "")
            ?.replace("_dAccountNumber",  selectedAccount?.cisAccountNo ?: "")
        val type        = config["type"]          as String


        val binding = ImageBinding.inflate(layoutInflater,parent,false)


        // Skips the disk cache, so the image is fetched again on each rebuild, and the image is
        // centre-cropped with 5 dp rounded corners.
        Glide.with(this)
            .load(url)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .transform(CenterCrop(), RoundedCorners(dpToPixelsCompat(5)))
            .into(binding.image)


        // Only "direct" and "signed" get click behaviour; a banner of any other type is returned
        // with its image and no click listener.
        when (type) {
            "direct" -> {
                val navUrl   = rawNavUrl

                // Logs a bannerClick analytics event before opening the web view. A blank request
                // body is passed as null, so the web view gets no body.
                binding.root.setOnClickListener {
                    val p = Properties().apply {
                        addAttribute("banner", "offers")
                        addAttribute("bannerURL", navUrl)
                        addAttribute("bannerTitle", navTitle)
                    }
                    MoEAnalyticsHelper.trackEvent(requireContext(), "bannerClick", p)

                    GenericWebviewActivity.start(
                        requireContext(),
                        navUrl,
                        body?.takeIf { it.isNotBlank() },
                        navTitle
                    )

                }
            }

            "signed" -> {

                // Starts hidden; it appears only if fetching the signed URL succeeds, and on any
                // failure it stays GONE.
                binding.root.visibility = View.GONE


                val endpoint = rawNavUrl
                // The banner is only shown once its signed link has been obtained
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // Runs on the IO dispatcher. A missing nav_url makes endpoint!! throw,
                        // which the catch below swallows, so that banner stays hidden.
                        val signedUrl = homeViewModel.getSignedUrl(endpoint!!, body)
                        // Visibility and listeners must be changed on the main thread, hence the
                        // switch back before the view is touched.
                        withContext(Dispatchers.Main) {
                            binding.root.visibility = View.VISIBLE
                            binding.root.setOnClickListener {
                                GenericWebviewActivity.start(requireContext(), signedUrl, null, navTitle)
                            }
                        }
                    } catch (ex: Exception) {
                    }
                }
            }
        }
        return binding


    }

/**
 * Turns each carnival entry into a carousel item: a banner value that contains "http" is used as
 * it is, and any other value is placed between a fixed host prefix and a .jpg suffix.
 */
private fun setupCarousel(carnivalData:ArrayList<CarnivalData>){
    val data = ArrayList<CarouselItem>()
    for (cnd in carnivalData){
        data.add(CarouselItem(if (cnd.banner.contains("http"))cnd.banner else   "https://cdn.example/${cnd.banner}.jpg",cnd.app))
    }
    // The item width is the full system screen width minus one page margin. For example, density
    // 2.0 gives a 64 px margin, and a 1080 px screen gives 1016 px items.
    val pageMargin = dpToPixels(32)
    val itemWidth = Resources.getSystem().displayMetrics.widthPixels - pageMargin * 1
    binding.carusImage.setCarouselListener(BannerCarouselAdapter(itemWidth,carnivalData,pageMargin,this))
    binding.carusImage.setData(data)
    // An empty list hides the whole carousel. The indicator, auto-play and infinite scrolling are
    // enabled only when there are at least two items, so a single banner stays still.
    binding.carouselContainer.visibility = if (data.size > 0) View.VISIBLE else View.GONE
    val hasMore = data.size > 1
    binding.carouselIndicator.visibility = if (hasMore) View.VISIBLE else View.GONE
    binding.carusImage.setAutoPlay(hasMore)
    binding.carusImage.setInfiniteCarousel(hasMore)
}
    /**
     * Unlike dpToPixelsCompat, this reads the system display metrics, so it needs no attached
     * context.
     */
    private fun dpToPixels(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return (dp * displayMetrics.density).toInt()
    }
    private fun loadHomeBanners(){
    // Header → binding.homeHeaderBanners, bottom → binding.carouselBanners
    val allBanners = PreferenceUtils
        .getHashedPref("home_banners")
    // Each entry is handled inside its own try, so one malformed banner is recorded in Crashlytics
    // and skipped without stopping the others.
    for ((_, banner) in allBanners) {
        try {
            // A non-map entry fails this cast and ends up in the catch below.
            banner as LinkedTreeMap<String, Any>
            val position = banner["position"] as String
            // A missing show_with_carousel flag counts as true.
            val show     = banner["show_with_carousel"] as Boolean? ?: true

            // Resolve target container
            val viewGroup = when (position) {
                "top"         -> binding.homeHeaderBanners
                "bottom"      -> binding.carouselBanners
                "easy_topup"  -> null
                else -> {
                   // Any position other than top, bottom or easy_topup is treated as an error and
                   // recorded. easy_topup banners are valid but not shown on this screen.
                   throw Exception("Invalid placement for banner")
                }
            }

            // Both a null container and show=false skip the banner without creating its view.
            if (viewGroup == null || !show) continue

            val imageBinding = createBannerView(banner, viewGroup)
            if (imageBinding != null) {
                viewGroup.addView(imageBinding.root)
            }

        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
    }



    /**
     * Reads comboAllowance and perksList from the combo_perks preference. If the preference cannot
     * be read or cast, both fall back to empty collections, so eligibility is still checked. A
     * null balance counts as not eligible and hides the image.
     */
    private fun updatePerksBanner(rtb : RealtimeBalance?){
        var perksAllowance: LinkedTreeMap<Any, Any>?
        var perks: List<Any>?
        try {

            val props = PreferenceUtils.getHashedPref("combo_perks")
            perksAllowance = props["comboAllowance"] as LinkedTreeMap<Any, Any>? ?: LinkedTreeMap<Any, Any>()
            perks = props["perksList"] as List<Any>? ?: ArrayList<Any>()
            Log.d("PERKSALLOWANCE", "${perksAllowance}")
        } catch (ex:java.lang.Exception){
            ex.printStackTrace()
            Log.d("PERKSALLOWANCE", "ERRR")
            perksAllowance = LinkedTreeMap<Any,Any>()
            perks = ArrayList<Any>()
        }
        // The collections are cast unchecked to String and Double element types; their contents
        // are checked only when isEligibleForPerks reads them.
        if (rtb?.isEligibleForPerks(perksAllowance as LinkedTreeMap<String, Double>?, perks as List<String>?) ?: false){
            binding.imagePerkImage.visibility = View.VISIBLE
            Log.d("PERKS","PERKS ELIGIBLE {balance = ${rtb}")
            Glide.with(this)
                .load("https://cdn.example/promtions/free_perks_banner.jpg")
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                )
                .transform(
                    CenterCrop(),
                    RoundedCorners(dpToPixelsCompat(5))
                )
                .into(binding.imagePerkImage)
            // The click passes the account, this balance object and type 28 to
            // AddonPurchaseActivity, and logs a FreePerks bannerClick event.
            binding.imagePerkImage.setOnClickListener {

                val intent = Intent(context, AddonPurchaseActivity::class.java)
                intent.putExtra(AddonPurchaseActivity.EXTRA_SERVICE_NO, this.selectedAccount)
                intent.putExtra(AddonPurchaseActivity.EXTRA_BALANCE, rtb)
                intent.putExtra(AddonPurchaseActivity.EXTRA_TYPE, 28)

                val p: Properties = Properties()
                p.addAttribute("banner", "FreePerks")
                MoEAnalyticsHelper.trackEvent(requireContext(), "bannerClick", p)
                startActivity(intent)
            }
        } else {

            binding.imagePerkImage.visibility = View.GONE
            Log.d("PERKS","PERKS NOT ELIGIBLE {balance = ${rtb}")


        }
    }



    /**
     * Hides the banner when there is no offer object or its offers list is empty. Any exception
     * while showing it is ignored.
     */
    private fun updateJfyOffersBanner(){
        val offers = jfyViewModel.getOffer().value
        if (offers == null || offers.offers.isEmpty()){
            binding.imageJFYOffers.visibility = View.GONE
        } else {
            try{binding.imageJFYOffers.visibility = View.VISIBLE
            Glide.with(this.requireContext())
                .load("https://cdn.example/promtions/just_for_you_banner.jpg")
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                )
                .transform(
                    CenterCrop(),
                    RoundedCorners(dpToPixelsCompat(5))
                )
                .into(binding.imageJFYOffers)
            binding.imageJFYOffers.setOnClickListener {
                val offerIntent = Intent(context, AddonJFYPurchaseActivity::class.java)
                offerIntent.putExtra("arg.selectedService", this.selectedAccount)
                // The click handler requires the balance LiveData to be set when the user taps; a
                // null balance makes it throw.
                offerIntent.putExtra("arg.rtb", homeViewModel.balance.value!! as Serializable)

                startActivity(offerIntent)
            }}catch (ex: java.lang.Exception){
            }
        }

    }

    /**
     * Keeps only accounts whose holders report outstanding bills, then counts each
     * billSummaryDetails entry with an outstanding amount above zero and adds up those amounts.
     * For example, entries of 100.5 and 49.5 give 2 bills and "MVR 150.00"; the %,.2f format
     * groups thousands, so 1234.5 shows as 1,234.50.
     */
    private fun updateBillsSummary(){
        val linkedBillHolders = bvModel.getBillsByAccount()
            .value?.entries?.filter { it.value?.hasOutstandingBills()?:false }?.associate { it.key to it.value }
        var totalOutstanding = 0.0
        var numOutstanding= 0
        val toPay = linkedBillHolders
        toPay?.entries?.forEach { bills ->
            val bi = bills.value.bills
            bi?.billSummaryDetails?.forEach {
                if (it.billOutstanding > 0.0f){
                    numOutstanding += 1
                    totalOutstanding += it.billOutstanding.toDouble()
                }
            }
        }
        val v = binding.billsOverviewHolder
        // Both texts are set even when the holder is hidden.
        if (totalOutstanding > 0.0 || numOutstanding > 0) {
            v.visibility = View.VISIBLE
        } else {
            v.visibility = View.GONE
        }

        binding.nBillsTv.text = "You have ${numOutstanding} outstanding bills"
        binding.totalBillTv.text = "MVR ${String.format("%,.2f",totalOutstanding)}"
        // This listener passes the bill overview to PayallActivity. updateEliteState also sets a
        // listener on btnPayNowBills, and whichever of the two runs last decides what the button
        // does.
        binding.btnPayNowBills.setOnClickListener {
            val it = Intent(v.context, PayallActivity::class.java)
            it.putExtra("arg.overview", homeViewModel.billInfo.value as Serializable?)
            v.context.startActivity(it)
        }
    }

    /**
     * The plan card is shown only when the account, balance and subscription are all present,
     * which is what makes the non-null assertions below hold.
     */
    private fun updatePlanDetails(){
        if (allNonNull(selectedAccount,homeViewModel.balance.value,homeViewModel.subscription.value)) {
            binding.planDetails.visibility = View.VISIBLE
            binding.planDetails.bindPlan(selectedAccount!!,homeViewModel.balance.value!!,homeViewModel.subscription.value!!)
        } else {
            binding.planDetails.visibility = View.GONE
        }

    }

    /**
     * Returns true when no argument is null; with no arguments it also returns true.
     */
    private fun allNonNull(vararg args: Any?): Boolean {
        return args.all {
            it!= null
        }
    }

    private fun updateServiceDetails(){
        // Requires a selected account; billInfo and subscription may still be null here.
        binding.serviceAccountDetails.bindDetails(selectedAccount!!,homeViewModel.billInfo.value,homeViewModel.subscription.value)
        // Records primaryOffer and primaryOfferDescription as analytics user attributes; a failure
        // there is ignored.
        try {
            homeViewModel.subscription.value?.let {
                MoEAnalyticsHelper.setUserAttribute(requireContext(),"primaryOffer", it.primaryOffer)
                MoEAnalyticsHelper.setUserAttribute(requireContext(),"primaryOfferDescription", it.primaryOfferDescription)

            }
        } catch (ex:java.lang.Exception){
        }
    }
    /**
     * Returns without any change when no account is selected. Otherwise both view models reload
     * for that service number, and the title shows it as, for example, "7123456 (product name)".
     */
    private fun refreshSelectedService() {
        val acc = selectedAccount ?: return
        homeViewModel.updateForService(acc.serviceNo)
        jfyViewModel.updateForService(acc.serviceNo)

        binding.serviceTitle.text = "${acc.serviceNo} (${acc.getDefaultProductName()})"
    }
    /**
     * When an error body is present it is read once into raw, since the body can be consumed only
     * once, and parsed with Gson; if parsing fails the response stays null. The message shown is
     * the first non-blank of orderResult and message. Without either, it is a generic failure text
     * when there was an error body and a "being processed" text when there was not. The dialog
     * title depends only on d.isSuccessful.
     */
    internal fun showWhalesubResult(d: Response<WhalesubResponse>, titleResId: Boolean) {
        var response = d.body()
        var includeText = d.errorBody() != null
        if (d.errorBody() != null) {
            val raw = d.errorBody()!!.string()
            response = null
            try {
                val conv = Gson()
                response = conv.fromJson(raw, WhalesubResponse::class.java)
            } catch (ex: Exception) {
            }
        }
        val displayMessage = response?.orderResult?.takeIf { it.isNotBlank() }
            ?: response?.message?.takeIf { it.isNotBlank() }
            ?: when {
                includeText -> "Your request cannot be completed at the moment. Please try after sometime."
                else -> "Your request is currently being processed. Once successful, you will receive an email to your My Account\nMail with instructions on how to access the user portal. Thank you."
            }
        MaterialAlertDialogBuilder(ContextThemeWrapper(context, context?.theme))
            .setTitle(if (d.isSuccessful) R.string.title_sms_sent else R.string.title_whalesub_result)
            .setMessage(displayMessage)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
    /**
     * Builds the label from prefix and postfix, with an empty postfix when it is missing. It then
     * searches postpaid_recurring_bundles for an entry whose id matches the balance item; if
     * several match, the last one wins.
     */
    private fun showBundleRemoveDialog(bi: RealtimeBalance.BalanceInfo){
        var offerName = "${bi.prefix} ${if (TextUtils.isEmpty(bi.postfix)) "" else "${bi.postfix}"}"
        val prefMap = PreferenceUtils.getHashedPref("postpaid_recurring_bundles")
        var bundleSystemName: String? = null
        prefMap.forEach { (_,v) ->
            val i = (v as? LinkedTreeMap<*,*>)?.get("id") as String?
            if (i!=null && i == bi.id){
                bundleSystemName = (v as LinkedTreeMap<*,*>)["bundleSystemName"] as String?
            }
        }

        val bds = bundleSystemName
        // A bundleSystemName found in the preference allows cancellation. Without one, the user is
        // only told to claim the cancellation at a branch.
        val builder = if (bds != null) {
            MaterialAlertDialogBuilder(ContextThemeWrapper(context, context?.theme))
                .setTitle(R.string.cancel_addon)
                .setMessage(
                    getString(
                        R.string.do_you_want_to_cancel_this_addon_1_s,
                        offerName
                    )
                )
                .setPositiveButton(R.string.yes) { d,_ ->
                    d.dismiss()


                    // Starts the cancellation flow for the selected service with the bundle's
                    // system name and a receipt titled with the bundle prefix; this requires a
                    // selected account.
                    PurchaseProcessingGenericActivity.Companion.Builder().with(
                        requireContext(),
                        selectedAccount!!
                    )
                        .setTitle("Cancelling Addons")
                        .addCancel(selectedAccount!!.serviceNo, bds)
                        .addReceipt("Addon Removed",bi.prefix)
                        .build()
                }
                .setNegativeButton(R.string.no) { d, _ -> d.dismiss() }
        } else {
            MaterialAlertDialogBuilder(ContextThemeWrapper(context, context?.theme))
                .setTitle(R.string.cannot_cancel_addon)
                .setMessage(R.string.claim_addon_cancellation_by_branch_directly)
                .setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
        }
        builder.show()
    }
    /**
     * The greeting and name are set only when a profile exists. A null elite type hides the elite
     * button and header image. Otherwise the tier image path uses the tier with spaces turned into
     * underscores, for example "Gold Plus" becomes Gold_Plus, and the same URL is passed on to
     * ElitesActivity.
     */
    private fun updateEliteState(type: NEliteStateValue?){
        val elite = binding.elite
        val profile = AuthManager.profile
        if (profile != null){
            binding.greeting.text = "Good ${getGreeting()}"
            binding.name.text = profile.name
        }
        if (type == null){
            binding.eliteButton.visibility = View.GONE
            binding.imageHomeTopShader.visibility = View.GONE
        } else {
            binding.eliteButton.visibility = View.VISIBLE
            binding.imageHomeTopShader.visibility = View.VISIBLE
            val url = "https://cdn.example/elite_tiers/${type.tier.replace(" ","_")}.jpg"
            Glide.with(binding.imageHomeTopShader).load(url).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(binding.imageHomeTopShader)
            binding.eliteButton.setOnClickListener {
                val it = Intent(requireContext(), ElitesActivity::class.java)
                it.putExtra("type",type)
                it.putExtra("im_url",url)
                startActivity(it)

            }
        }
        // This listener opens PayallActivity without the bill overview extra, and it replaces the
        // one set in updateBillsSummary if it runs later.
        binding.btnPayNowBills.setOnClickListener {
            startActivity(Intent(elite.context, PayallActivity::class.java))
        }
    }
    /**
     * HOUR_OF_DAY ranges from 0 to 23, so hours 0–11 give Morning, 12–15 Afternoon and 16–23
     * Evening.
     */
    private fun getGreeting(): String {
        val c: Calendar = Calendar.getInstance()
        val timeOfDay: Int = c.get(Calendar.HOUR_OF_DAY)
        return when {
            timeOfDay in 0..11 -> {
                "Morning"
            }
            timeOfDay in 12..15 -> {
                "Afternoon"
            }
            timeOfDay in 16..20 -> {
                "Evening"
            }
            timeOfDay in 21..23 -> {
                "Evening"
            }
            else -> {
                "Day"
            }
        }
    }
    /**
     * Remote net_protect_strings set the card's title and body. An entry in
     * net_protect_strings_overrides whose serviceType matches the subscription's serviceType then
     * replaces the body.
     */
    private fun updateNetProtect(status: Int) {
        val otherPrefs = PreferenceUtils.getHashedPref("remote_updates")["net_protect_strings"] as? LinkedTreeMap<*, *>
        otherPrefs?.let {
            binding.netProtectCard.titleMain.text = it["title_main"] as CharSequence?
            binding.netProtectCard.bodyMain.text = it["body_main"] as CharSequence?
        }

        val serviceType = homeViewModel.subscription.value?.serviceAttributes?.serviceType
        if (serviceType != null) {
            ((PreferenceUtils.getHashedPref("remote_updates")["net_protect_strings_overrides"] as? ArrayList<*>)
                ?.filter { (it as LinkedTreeMap<*, *>)["serviceType"] == serviceType }
                ?.firstOrNull() as LinkedTreeMap<*, *>?)
                ?.let { override -> binding.netProtectCard.bodyMain.text = override["body_main"] as CharSequence? }
        }

        // Single-auth sessions never see the card. Otherwise status 200 shows it switched on and
        // 404 shows it switched off, and any other status hides it.
        if (AuthManager.isSingleAuth) {
            binding.netProtectCard.cardNetprotectContainer.visibility = View.GONE
        } else if (status == 200 || status == 404) {
            // The listener is removed before isChecked is set, so that the programmatic change
            // does not open the dialog; it is added back afterwards.
            binding.netProtectCard.netProtectToggle.setOnCheckedChangeListener(null)
            binding.netProtectCard.cardNetprotectContainer.visibility = View.VISIBLE
            val isSubscribed = status == 200
            binding.netProtectCard.netProtectToggle.isChecked = isSubscribed
            binding.netProtectCard.netProtectToggle.setOnCheckedChangeListener { _, _ -> showNetProtectDialog(isSubscribed) }
        } else {
            binding.netProtectCard.cardNetprotectContainer.visibility = View.GONE
        }
    }
    /**
     * Puts the toggle back to currentlySubscribed before the dialog opens, so the switch itself
     * does not show the user's tap; its state changes only when updateNetProtect runs with a new
     * status.
     */
    private fun showNetProtectDialog(currentlySubscribed: Boolean) {
        binding.netProtectCard.netProtectToggle.setOnCheckedChangeListener(null)
        binding.netProtectCard.netProtectToggle.isChecked = currentlySubscribed
        binding.netProtectCard.netProtectToggle.setOnCheckedChangeListener { _, _ -> showNetProtectDialog(currentlySubscribed) }

        // Subscribed users get the unsubscribe texts and others get the subscribe texts.
        val (titleResId, bodyResId) = if (currentlySubscribed)
            Pair(R.string.unsubscribe_from_net_protect, R.string.unsubscribe_from_net_protect_message)
        else
            Pair(R.string.subscribe_to_net_protect, R.string.subscribe_to_net_protect_message)

        var title: Any = getString(titleResId)
        var body: Any = getString(bodyResId)

        // Remote strings replace the defaults where present; a missing title keeps both defaults
        try {
            val strings = PreferenceUtils.getHashedPref("remote_updates")["net_protect_strings"] as? LinkedTreeMap<*, *>
            if (strings != null) {
                // Subscribed users read the _b prompt strings; others read the _a prompts, whose
                // body can be replaced by a matching serviceType override. A missing body keeps
                // the default body.
                if (currentlySubscribed) {
                    title = strings["title_prompt_b"]!!
                    try {
                        body = strings["body_prompt_b"]!!
                    } catch (ex: Exception) {
                    }
                } else {
                    title = strings["title_prompt_a"]!!
                    try {
                        var promptBody = strings["body_prompt_a"]!!
                        try {
                            val serviceType = homeViewModel.subscription.value?.serviceAttributes?.serviceType
                            if (serviceType != null) {
                                val override = (PreferenceUtils.getHashedPref("remote_updates")["net_protect_strings_overrides"] as? ArrayList<*>)
                                    ?.filter { (it as LinkedTreeMap<*, *>)["serviceType"] == serviceType }
                                    ?.firstOrNull() as LinkedTreeMap<*, *>?
                                if (override != null) {
                                    promptBody = override["body_prompt_a"]!!
                                }
                            }
                        } catch (ex: Exception) {
                        }
                        body = promptBody
                    } catch (ex: Exception) {
                    }
                }
            }
        } catch (ex: Exception) {
        }

        // The body is parsed as HTML, so remote strings may contain markup and links.
        val dialog = MaterialAlertDialogBuilder(ContextThemeWrapper(context, context?.theme))
            .setTitle(title as CharSequence)
            .setMessage(HtmlCompat.fromHtml(body as String, 0))
            .setPositiveButton(R.string.proceed) { dialog, _ ->
                dialog.dismiss()
                // The subscribe call runs on IO and its result is shown on the main thread through
                // showWhalesubResult.
                lifecycleScope.launch(Dispatchers.IO) {
                    val response = homeViewModel.subscribe(currentlySubscribed)
                    withContext(Dispatchers.Main) {
                        showWhalesubResult(response, currentlySubscribed)
                    }
                }
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
        dialog.show()
        // Looked up after show(), because the message view exists only once the dialog is showing;
        // the movement method makes links in the body clickable.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The section is visible only when the primary offer starts with "sera", ignoring case. Points
     * come from the LoyaltyRufiyaaHybrid balance and show "0.0 Points" when it is absent.
     */
    private fun updateBalanceBanner(it: RealtimeBalance?){
        val isSera = it?.primaryOffer?.startsWith("sera", ignoreCase = true)?:false
        val pointsBalance = it?.getBalanceByName("LoyaltyRufiyaaHybrid")
        binding.seraSDA.root.visibility = if(isSera) View.VISIBLE else View.GONE
        binding.seraSDA.points.text = "${pointsBalance?.available?:0.0} Points"
        binding.seraSDA.seraPurchaseAddon.setOnClickListener {
            val intent = Intent(context, AddonPurchaseActivity::class.java)
            intent.putExtra(AddonPurchaseActivity.EXTRA_SERVICE_NO, selectedAccount)
            // The click handler requires the balance LiveData to be set when the user taps.
            intent.putExtra(AddonPurchaseActivity.EXTRA_BALANCE, homeViewModel.balance.value!! as Serializable)
            intent.putExtra(AddonPurchaseActivity.EXTRA_TYPE, 58)

            startActivity(intent)
        }
        // The remote invite text can contain {{serviceNo}}, which is replaced with the selected
        // service number; with no account it becomes "null".
        val buddyMessage = PreferenceUtils.getHashedPref("remote_updates")["amar_invite_message"] as? String ?:
                "Invitation to Buddy Call Plan!  {{serviceNo}} would like to invite you to a Northwind Buddy Call plan"
        val msg = buddyMessage.replace("{{serviceNo}}","${selectedAccount?.serviceNo}")
        binding.seraSDA.seraInvite.setOnClickListener {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Invitation to Buddy Call Plan!")
                sharingIntent.putExtra(Intent.EXTRA_TEXT, msg)
                startActivity(Intent.createChooser(sharingIntent, "Share With"))


        }
        // Runs on every balance update, so the field and button are reset and the previous watcher
        // is removed first; otherwise the watchers would pile up.
        binding.seraSDA.btnAddBuddy.setEnabled(false)
        binding.seraSDA.editBuddyAmount.setText("")
        buddyWatcher?.let { binding.seraSDA.editBuddyAmount.removeTextChangedListener(it) }
        val watcher = object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The add button is enabled only when exactly 7 characters are entered, and each edit
            // hides the previous result message.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.seraSDA.btnAddBuddy.setEnabled(binding.seraSDA.editBuddyAmount.text?.length == 7)
                binding.seraSDA.buddyResponse.visibility = View.INVISIBLE
            }

        }
        buddyWatcher = watcher
        binding.seraSDA.editBuddyAmount.addTextChangedListener(watcher)
        binding.seraSDA.btnAddBuddy.setOnClickListener {
            val serviceNo = binding.seraSDA.editBuddyAmount.text?.toString()
            hideKeyboard(binding.seraSDA.editBuddyAmount)
            binding.seraSDA.btnAddBuddy.setEnabled(false)
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
                // Only the string value "true", which is also the default when the key is missing,
                // selects activateBuddy; any other stored value, including a non-string, uses
                // activateBuddyDirectApi.
                val pref = PreferenceUtils.getHashedPref("remote_updates")["amariunAddSubEnabled"] ?: "true"
                try {
                    val resp = if (pref == "true") {
                        homeViewModel.bvModel.activateBuddy(
                            selectedAccount?.serviceNo ?: "",
                            selectedAccount?.cisAccountNo ?: "",
                            serviceNo ?: ""
                        )
                    } else homeViewModel.bvModel.activateBuddyDirectApi(
                        selectedAccount?.serviceNo ?: "",
                        selectedAccount?.cisAccountNo ?: "",
                        serviceNo ?: ""
                    )
                    // On success a fixed local JSON supplies the message. On failure the "message"
                    // field of the error body JSON is used if it parses, and the generic text
                    // otherwise.
                    val errorMessage =  if (resp.isSuccessful)null else resp.errorBody()?.string()
                    val success =  if(resp.isSuccessful) (try {
                        JSONObject().also {
                            it.put("status","Success")
                            it.put("message","Buddy number added Successfully!")
                            Unit
                        }
                    } catch (ex:Exception) {
                        ex.printStackTrace()
                null}) else null
                    val msg = success?.getString("message") ?: try {
                        JSONObject(errorMessage!!).getString("message")
                    } catch (ex:Exception){
                        null
                    } ?: "Something went wrong please try again later"
                    val isSuccess = success != null
                    withContext(Dispatchers.Main){
                        if(isSuccess)hideKeyboard(binding.seraSDA.editBuddyAmount)
                        binding.seraSDA.buddyResponse.visibility = View.VISIBLE
                        binding.seraSDA.editBuddyAmount.text?.clear()
                        binding.seraSDA.btnAddBuddy.setEnabled(false)
                        binding.seraSDA.buddyResponse.text = msg
                        // The add controls are hidden after a successful add and stay visible
                        // after a failure, so the user can try again.
                        binding.seraSDA.removeAddHolder.visibility = if (success != null) View.GONE else View.VISIBLE
                    }
                } catch (ex:Exception){
                    withContext(Dispatchers.Main) {
                        hideKeyboard(binding.seraSDA.editBuddyAmount)
                        binding.seraSDA.btnAddBuddy.setEnabled(true)
                        binding.seraSDA.buddyResponse.visibility = View.VISIBLE
                        binding.seraSDA.editBuddyAmount.text?.clear()
                        binding.seraSDA.btnAddBuddy.setEnabled(false)
                        binding.seraSDA.removeAddHolder.visibility = View.VISIBLE
                        binding.seraSDA.buddyResponse.text = "Could not associate this number. Please try again later"
                    }
                }

            }
        }
    }


    /**
     * Looks the account up again in the current service list by serviceNo, so the stored object is
     * the list's own entry, with the first account as fallback. This requires a non-null profile.
     */
    fun switchAccount(ca: CustomerAccount) {
        selectedAccount = AuthManager.servicesAsCustomerAccounts
            .firstOrNull { it.serviceNo == ca.serviceNo }
            ?: AuthManager.servicesAsCustomerAccounts.getOrNull(0)
        PreferenceUtils.savePref("last_selected", selectedAccount?.serviceNo ?: "")
        refreshSelectedService()
        syncProfileAccount(requireContext(), AuthManager.profile!!, AuthManager.services)
    }


    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // The disposable container is created together with each view and cleared in onStop.
        _binding = HomeBinding.inflate(inflater, container, false)
        subscription = io.reactivex.disposables.CompositeDisposable()

        // Runs before the loader is built, so an authenticated user already has an account
        // selected when the observers are registered.
        loadSelectedAccount()
        val root = binding.root
        loaderDelegate = LoaderController(
            binding.loader.titleText,
            binding.loader.subtitleText,
            binding.loader.animation,
            binding.loader.icon,
            binding.loader.actionButton,
            binding.loader.content,
            binding.container
        ) { openLoginOrRefresh() }
        // An unauthenticated user gets a sign-in error state and the view is returned early, so
        // none of the observers or click handlers below are registered; the loader's action leads
        // to LoginActivity.
        if (!AuthManager.isAuthenticated) {
            loaderDelegate.render(true, LoaderController.ErrorState(
                null,
                getString(R.string.please_sign_in),
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_outline_login_24px)
            ))
            return root
        }
        // Loading state
        homeViewModel.loadingCount.observe(viewLifecycleOwner) { loadingState ->
            if (loadingState!! > 0) loaderDelegate.render(true)
            else loaderDelegate.reset()
        }
        // Called once, just after the loading observer is attached.
        homeViewModel.adjustLoadingCount(add = false)

        binding.swipeRefresh.setOnRefreshListener {
            // Posting stops the pull spinner at once; a refresh starts only when the loading count
            // is zero or less, so pulling again while a load is running does nothing.
            binding.swipeRefresh.post {
                binding.swipeRefresh.isRefreshing = false;
                if ((homeViewModel.loadingCount.value ?: 0)<=0)refreshIfAuthenticated()
            }

        }
        // Offers the current services as a single-choice list. checkedItem is -1 when the selected
        // account is not in the list, so no row is pre-selected. The tapped index picks from the
        // same list, is saved as last_selected, logged as PROFILE_SWITCH, and triggers a refresh
        // and a profile sync.
        binding.serviceTitle.setOnClickListener { view ->
            loadSelectedAccount()
            val accounts = AuthManager.servicesAsCustomerAccounts
            val checkedItem = accounts.indexOfFirst { it.serviceNo == selectedAccount!!.serviceNo }
            val adapter = ArrayAdapter(this.requireContext(), R.layout.text_layout_extra, R.id.label,
                accounts.map { "${it.serviceNo} (${it.getDefaultProductName()})"}
                )
            MaterialAlertDialogBuilder(ContextThemeWrapper(context, context?.theme))
                .setTitle(R.string.title_select_service).setSingleChoiceItems(adapter, checkedItem) { d,i ->
                    selectedAccount = AuthManager.servicesAsCustomerAccounts.get(i)
                    PreferenceUtils.savePref("last_selected",selectedAccount?.serviceNo?:"")

                    val p = Properties()
                    p.addAttribute("ServiceNo",selectedAccount?.serviceNo)
                    MoEAnalyticsHelper.trackEvent(requireContext(),"PROFILE_SWITCH",p)
                    refreshSelectedService()
                    syncProfileAccount(requireContext(), AuthManager.profile!!, AuthManager.services)
                    d.dismiss()

                }
                .show()
        }
        // A tap on a balance item opens the add-on cancellation dialog for that item.
        binding.realtimeBalanceView.setBalanceClickListener { bi ->
            showBundleRemoveDialog(bi)
        }
        // Each balance update redraws the plan card, balance list, perks banner, promo banners
        // (debounced) and the sera section; setBalance requires a selected account.
        homeViewModel.balance.observe(viewLifecycleOwner) {
            updatePlanDetails()
            binding.realtimeBalanceView.setBalance(it,selectedAccount!!)
            updatePerksBanner(it)
            loadPromoImage()
            updateBalanceBanner(it)

        }
        // Plan details need both balance and subscription, so the subscription observer also
        // redraws them.
        homeViewModel.subscription.observe(viewLifecycleOwner) {
            updatePlanDetails()
            updateServiceDetails()
            binding.subscriptionDetails.updateDisplay(it)
        }
        homeViewModel.billInfo.observe(viewLifecycleOwner) {
            updateServiceDetails()

        }
        bvModel.getBillsByAccount().observe(viewLifecycleOwner) {
            updateBillsSummary()

        }
        homeViewModel.elite.observe(viewLifecycleOwner) {
            updateEliteState(it)

        }
        // The carousel is tied to the fragment lifecycle, while the data observers use the view
        // lifecycle.
        binding.carusImage.setIndicator(binding.carouselIndicator)
        binding.carusImage.registerLifecycle(this.lifecycle)
        homeViewModel.carnivals.observe(viewLifecycleOwner) {
            setupCarousel(it!!)

        }
        jfyViewModel.getOffer().observe(viewLifecycleOwner) {
            updateJfyOffersBanner()
        }
        homeViewModel.whalesubStatus.observe(viewLifecycleOwner) { status ->
            updateNetProtect(status!!)
        }
        // Requests elite data once per created view; the elite observer above draws the result.
        homeViewModel.updateElite()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes later access through binding throw, which is why the delayed
        // and async code checks _binding or catches exceptions.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes each time the fragment resumes, which covers returning from the purchase,
        // payment and web view screens started here.
        refreshIfAuthenticated()
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the tracked disposables and leaves the container usable.
        subscription.clear()
    }




}
