/*
 * Caches remote settings in the default SharedPreferences. initialize stores the handle, seeds
 * defaults, then starts asynchronous Firestore reads whose callbacks save fields either as single
 * strings or as one JSON-encoded map per key. Readers such as getHashedPref decode those entries
 * later, so they see only what the last finished fetch wrote. Methods that touch prefs throw until
 * initialize has run.
 */
package mv.com.dhiraagu.dhiraagu.widgets

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object PreferenceUtils {
    private var prefs : SharedPreferences? = null

    /**
     * prefs must be set first because applyDefaults and the fetch callbacks throw while it is
     * null; defaults are seeded before fetching so a later remote value overwrites them.
     */
    fun initialize(context: Context){
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
        applyDefaults()
        refreshRemotePrefs()
    }

    private  fun applyDefaults(){
        saveDefaultPref("android_min_ver","67")

    }
    /**
     * Each call starts an independent query and returns at once, so completion order is not fixed
     * and stored values may still be stale right after this returns; the Remote Config result is
     * ignored.
     */
    fun refreshRemotePrefs(){
        fetchStoreRemoteStringPrefs("advertisements",mutableListOf<String>("detail_promo_image","detail_promo_url","detail_promo_title","android_min_ver"))
        fetchStoreRemoteHashedPrefs("remote_updates","remote_updates")
        fetchStoreRemoteHashedPrefs("vaahaka_addon","vaahaka_addon")
        fetchStoreRemoteStringPrefs("daily_topup",mutableListOf<String>("prepaid_daily_count_myaccount","prepaid_daily_count_otp","prepaid_limit_per_transaction_max","prepaid_limit_per_transaction_min"))
        fetchStoreRemoteHashedPrefs("comboPerks","combo_perks")
        fetchStoreRemoteHashedPrefs("gifting_allowed","gifting_allowed")
        fetchStoreRemoteHashedPrefs("service_addons","service_addons",topLevel = true)
        fetchStoreRemoteHashedPrefs("postpaid_recurring_bundles","postpaid_recurring_bundles",topLevel = true)
        fetchStoreRemoteHashedPrefs("home_banners","home_banners",topLevel = true)
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnSuccessListener {    }
    }

    /**
     * Saves each listed field of one document as its own string pref; a missing field is stored as
     * "", which saveDefaultPref treats as unset on the next initialize. documentIdx must be below
     * the document count, and an empty collection writes nothing.
     */
    private fun fetchStoreRemoteStringPrefs(collection:String, keys:MutableList<String>, documentIdx:Int=0){
        FirebaseFirestore.getInstance().collection(collection).get().addOnSuccessListener { documents ->
            if (!documents.isEmpty){
                val doc = documents.documents[documentIdx]
                keys.forEach { key ->
                    val value = doc.getString(key)?:""
                    savePref(key,value)
                }
            }
        }.addOnFailureListener {
            it?.printStackTrace()
        }
    }

    // topLevel: store every document's fields keyed by its id; otherwise only the fields of the document at documentIdx
    private fun fetchStoreRemoteHashedPrefs(collection:String, prefKey:String, documentIdx:Int=0, topLevel:Boolean = false){
        FirebaseFirestore.getInstance().collection(collection).get().addOnSuccessListener { documents ->
            if (!documents.isEmpty){
                val map = HashMap<String,Any>()
                // With topLevel, documents a {x:1} and b {y:2} become {"a":{"x":1},"b":{"y":2}};
                // otherwise one document's fields are stored flat.
                if (topLevel){
                    documents.documents.forEach {
                        val inMap = HashMap<String,Any>()
                        inMap.putAll(it?.data?:mutableMapOf())
                        map[it.id] = inMap
                    }
                }else{
                    val doc = documents.documents[documentIdx]
                    map.putAll(doc?.data?:mutableMapOf())
                }
                savePref(prefKey,Gson().toJson(map))
            }
        }.addOnFailureListener {
            it?.printStackTrace()
        }
    }

    /**
     * An unset key decodes "{}" to an empty map; Gson reads untyped JSON numbers back as Double.
     */
    fun getHashedPref(name : String):HashMap<String,Any>{
        val type : Type = object : TypeToken<HashMap<String,Any>>(){}.type
        return Gson().fromJson(getStringPref(name,"{}"),type)
    }

    fun getStringPref(name : String,default: String) : String{
        if (prefs == null) throw Exception("Preferences must be initialized")
        return prefs?.getString(name,null)?:default
    }

    /**
     * defaultValue is returned only when the Remote Config call throws; otherwise Remote Config's
     * own value is returned.
     */
    fun getRemoteBoolean(key :String, defaultValue: Boolean): Boolean {
        var isOn = defaultValue
        try {
            isOn = FirebaseRemoteConfig.getInstance().getBoolean(key)
        }catch (ex :Exception){}
        return isOn
    }

    /**
     * A missing gst_perc key or an unparsable string both yield 0.06.
     */
    fun getGstPercentage (): Float {
        val remotePrefs = getHashedPref("remote_updates")
        val str = (remotePrefs.get("gst_perc") ?: "0.06") as String
        return str.toFloatOrNull()?:0.06f
    }

    // Writes the value only when no non-blank value is stored yet
    fun saveDefaultPref(name: String,value: String) {
        if (prefs == null) throw Exception("Preferences must be initialized")
        val prefValue = getStringPref(name,"")
        if (prefValue.isBlank()) prefs?.edit()?.putString(name,value)?.apply()
    }

    fun savePref(name: String,value: String){
        if (prefs == null) throw Exception("Preferences must be initialized")
        // apply() writes to disk asynchronously, but getStringPref sees the new value immediately.
        prefs?.edit()?.putString(name,value)?.apply()
        Log.d("PreferenceUtil","Updated Preference $name = $value")
    }

    fun getOcsUrl(): String {
        val prodURL = "https://www.carrier.example/ocs/mobile_pay.aspx"
        var ocsUrl = prodURL
        if (prodURL.equals("conf_remote",true)){
            val map = PreferenceUtils.getHashedPref("remote_updates")
            ocsUrl = (map["ocs_staging_url"] ?: prodURL) as String
        }
        return ocsUrl
    }
}
