/*
 * Shows a user's add-on bundles as four tiles: data, SMS, voice and on-net voice. Each tile has a
 * row for each bundle and a total, and a footer shows the monthly price. initSummaries refreshes
 * the AmillaDataManager catalog and fetches the subscribed bundles for a service number on the IO
 * dispatcher. It matches them by bundle name against the catalog into bundles, then calls
 * renderSummaries and passes nothingThisMonth to the listener. renderSummaries rebuilds every tile
 * from bundles alone, so calling it again replaces rows instead of adding to them. The view is its
 * own LifecycleOwner so it can launch these coroutines in lifecycleScope.
 */
package mv.com.dhiraagu.dhiraagu.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.network.ApiClient
import app.network.DataUnits
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mv.com.dhiraagu.dhiraagu.R
import mv.com.dhiraagu.dhiraagu.amillapostpaid.AmillaActivity
import mv.com.dhiraagu.dhiraagu.amillapostpaid.AmillaBundle
import mv.com.dhiraagu.dhiraagu.amillapostpaid.AmillaDataManager
import ui.binding.FourItemGridBinding
import java.io.IOException

class AmillaSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {
    /**
     * binding is declared below this init block and so is not yet assigned while init runs; post
     * defers the icon and title setup until after construction. The voice and on-net tiles share
     * the call icon.
     */
    init {
        post{
            binding.item1.icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.outline_local_fire_department_24))
            binding.item1.titleText.setText(R.string.data)
            binding.item3.icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.outline_call_24))
            binding.item3.titleText.setText(R.string.voice)
            binding.item4.icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.outline_call_24))
            binding.item4.titleText.setText(R.string.onnet)
            binding.item2.icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.outline_sms_24))
            binding.item2.titleText.setText(R.string.sms)
        }
    }

    /**
     * Stays true until a fetch succeeds, then holds the negation of hasSubscribedThisMonth for the
     * fetched list.
     */
    var nothingThisMonth: Boolean = true
    /**
     * Catalog AmillaBundle objects matched to the user's subscriptions; it is the only input
     * renderSummaries reads.
     */
    private val bundles : ArrayList<AmillaBundle> = arrayListOf()

    private val binding = FourItemGridBinding.inflate(LayoutInflater.from(context), this, true)

    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * The value is bolded and followed by a space, then the label. For example, value "2.0 GB"
     * with label "for X" gives a bold "2.0 GB" and then "for X". A null or empty value leaves only
     * the label.
     */
    private fun createSummaryRow(container: ViewGroup, value: String?, label: String?): View {
        val row = LayoutInflater.from(context).inflate(R.layout.spannable_entry, container, false)
        val b = SpannableStringBuilder()
        if(value?.isNotEmpty()==true) {
            b.append(HtmlCompat.fromHtml("<b>$value</b> ", HtmlCompat.FROM_HTML_MODE_COMPACT))
        }
        b.append(label)
        // The inflated layout must contain R.id.entry, or the !! throws.
        row.findViewById<TextView>(R.id.entry)!!.text = b
        return row
    }

    /**
     * The listener fires only after a successful fetch and render; on an IOException the coroutine
     * returns with the previous bundles and tiles left untouched.
     */
    fun initSummaries(serviceNo: String, listener: (Boolean) -> Any) {
        AmillaDataManager.fetchUpdate {
            lifecycleScope.launch {
                val a = try {
                    withContext(Dispatchers.IO) {
                        ApiClient.getApi().getAllAddonBundles(serviceNo)
                            .execute()
                    }
                } catch (e: IOException) {
                    return@launch
                }
                bundles.clear()
                // body() is null for an unsuccessful response; forEach is then skipped and the
                // tiles render empty.
                val res = a.body()
                nothingThisMonth = !AmillaActivity.hasSubscribedThisMonth(res, AmillaDataManager.bundleNames)
                // Subscriptions with no catalog bundle of the same bundleName are skipped one at a
                // time through return@forEach. A name repeated in the response is added twice.
                res?.forEach { r ->
                    bundles.add(AmillaDataManager.bundles.find { b -> b.bundleName == r.bundleName }
                        ?: return@forEach)
                }
                renderSummaries()
                listener(nothingThisMonth)
            }
        }
    }

    fun renderSummaries(){
        binding.item1.summaryItemContainer.removeAllViews()
        binding.item3.summaryItemContainer.removeAllViews()
        binding.item4.summaryItemContainer.removeAllViews()
        binding.item2.summaryItemContainer.removeAllViews()
        var totalPrice = 0.0
        var totalData = 0.0; var totalVoice = 0.0; var totalVoiceonnet = 0.0; var totalSms = 0.0;

        // Bundles are sorted by ascending order; see OrderComparator for bundles without one.
        for (b in bundles.sortedWith(OrderComparator())){
            totalPrice += b.bundlePrice.toFloat()
            // The branches are tried in order and contains is case-sensitive. "voiceOnnet" must
            // come before "voice" because any type containing "voiceOnnet" also contains "voice".
            val (r,v) = when {
                b.type.contains("data", false) -> {
                    totalData += b.grantAmount.toFloat()
                    var grant = DataUnits.toGigabytes(b.grantAmount.toDouble())
                    var unit = "GB"
                    // A grant below one gigabyte is shown in megabytes instead, still with one
                    // decimal.
                    if (grant < 1) {
                        grant = DataUnits.toMegabytes(b.grantAmount.toDouble())
                        unit = "MB"
                    }
                    binding.item1 to String.format("%.1f %s", grant, unit)
                }

                b.type.contains("voiceOnnet", false) -> {
                    totalVoiceonnet += b.grantAmount.toFloat()
                    binding.item4 to  String.format("%.0f mins", b.grantAmount.toDouble())
                }

                b.type.contains("voice", false) -> {
                    totalVoice += b.grantAmount.toFloat()
                    binding.item3 to  String.format("%.0f mins", b.grantAmount.toDouble())
                }
                b.type.contains("sms", false) -> {
                    totalSms += b.grantAmount.toFloat()
                    binding.item2 to  String.format("%.0f SMS", b.grantAmount.toDouble())
                }

                else -> { null to null
                }
            }
            if(r!=null)r.summaryItemContainer.addView(
                createSummaryRow(
                    r.summaryItemContainer, v, b.postfix?:"for ${b.bundleCommercialName}",
                )
            )

        }
        // The data total is summed in raw grant units and converted once, and it is always shown
        // in GB even when each row is in MB.
        binding.item1.valueText.text = String.format("%.1f GB", DataUnits.toGigabytes(totalData))
        binding.item3.valueText.text = String.format("%.0f Minutes", totalVoice)
        binding.item4.valueText.text = String.format("%.0f Minutes", totalVoiceonnet)
        // Prices are printed with no decimals; for example, 150.5 and 99.5 give "MVR 250 / month".
        binding.footerText.text = String.format("MVR %.0f / month", totalPrice)
        // Both branches set visibility, because a re-render may need to show the tile again after
        // hiding it.
        if (totalVoiceonnet == 0.0) {
            binding.item4.root.visibility = GONE
            binding.divider.visibility = GONE
        } else {
            binding.item4.root.visibility = VISIBLE
            binding.divider.visibility = VISIBLE
        }
        // No SMS bundle: show the default allowance
        if(totalSms==0.0){
            binding.item2.valueText.text = "20000 SMS"
            // The default row has no bold value, only the string resource as its label.
            binding.item2.summaryItemContainer.addView(
                createSummaryRow(
                    binding.item2.summaryItemContainer, null, context.getString(R.string.roam_like_at_home_first)
                )
            )
        }
        else binding.item2.valueText.text = String.format("%.0f SMS", totalSms)
    }

    /**
     * A bundle with no order sorts as 99, so orders 2, null and 1 sort as 1, 2, null. sortedWith
     * is stable, so equal orders keep the response order.
     */
    private class OrderComparator: Comparator<AmillaBundle>{
        override fun compare(a: AmillaBundle, b: AmillaBundle): Int {
            val aa = a.order?.toInt() ?:99
            val bb = b.order?.toInt()?:99
            return aa.compareTo(bb)
        }
    }
}
