/*
 * Keeps the Amilla postpaid presets and bundles as shared mutable state. fetchUpdate loads them
 * from two Firestore collections, and the name lists, filterBundles and splitAddons then read
 * them. Until a fetch succeeds both lists are empty, so the mandatory name lists hold only "0" and
 * the other members return empty results.
 */
package mv.com.dhiraagu.dhiraagu.amillapostpaid

import com.google.firebase.firestore.FirebaseFirestore
import mv.com.dhiraagu.api.models.billing.AddonOffer

object AmillaDataManager {
    
    var isReady = true
    var presets: List<AmillaPreset> = ArrayList()
    var bundles: List<AmillaBundle> = ArrayList()

    val bundleNames: List<String>
        get() = bundles.map { it.bundleName }

    /**
     * Starts with a "0" entry, then lists dataMandatory names sorted by numeric order, where a
     * missing order counts as 0: orders 2, none and 1 come out as none, 1, 2.
     */
    val dataMandatoryBundleNames: List<String>
        get() = listOf("0") + bundles
            .filter { it.type == "dataMandatory" }
            .sortedBy { it.order?.toFloat() ?: 0f }
            .map { it.bundleName }

    val voiceMandatoryBundleNames: List<String>
        get() = listOf("0") + bundles
            .filter { it.type == "voiceMandatory" }
            .sortedBy { it.order?.toFloat() ?: 0f }
            .map { it.bundleName }

    // First: subscribed add-ons missing from the selection; second: selected add-ons not yet subscribed
    fun splitAddons(subscriptions: ArrayList<AddonOffer.AddonBundle>, selected_addons: ArrayList<AmillaBundle>): Pair<ArrayList<AmillaBundle>, ArrayList<AmillaBundle>> {
        val currentAddons = arrayListOf<AmillaBundle>()
        for (sub in subscriptions) {
            // A subscription whose bundleName has no match in bundles is dropped; matching is by
            // name only, as in the two filters below.
            val bundle = bundles.find { sub.bundleName == it.bundleName }
            bundle?.let { currentAddons.add(it) }
        }
        
        val addonsToRemove = currentAddons.filter { current -> selected_addons.none { it.bundleName == current.bundleName } }
        val addonsToAdd = selected_addons.filter { selected -> currentAddons.none { selected.bundleName == it.bundleName } }
        
        return Pair(arrayListOf<AmillaBundle>().apply { addAll(addonsToRemove) }, 
                   arrayListOf<AmillaBundle>().apply { addAll(addonsToAdd) })
    }
    
    fun fetchUpdate(onResult: (Boolean) -> Unit) {
        // Data already loaded
        if(presets.isNotEmpty() && bundles.isNotEmpty()) {
            onResult(true)
            return
        }
        
        FirebaseFirestore.getInstance().collection("amilla_postpaid").get()
            .addOnSuccessListener { result ->
                presets = result.toObjects(AmillaPreset::class.java)
                // Bundles are read only after presets succeed; presets stay assigned if this read
                // fails, so a later call fetches both again.
                FirebaseFirestore.getInstance().collection("amilla_postpaid_bundles").get()
                    .addOnSuccessListener { bundleResult ->
                        bundles = bundleResult.toObjects(AmillaBundle::class.java)
                        onResult(true)
                    }
                    .addOnFailureListener { onResult(false) }
            }
            .addOnFailureListener { onResult(false) }
    }
    
    /**
     * With a null type, the new list holds every bundle.
     */
    fun filterBundles(type: String? = null): ArrayList<AmillaBundle> {
        val filtered = ArrayList<AmillaBundle>()
        for (bundle in bundles) {
            if (type != null && bundle.type != type) {
                continue
            }
            filtered.add(bundle)
        }
        return filtered
    }
}
