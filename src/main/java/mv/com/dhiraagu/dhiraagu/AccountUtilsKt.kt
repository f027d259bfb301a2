/*
 * Pushes the signed-in customer's identity to push, analytics, marketing and support SDKs, and
 * adds small helpers for ids, dates and phone numbers. syncProfileAccount runs syncAccountInfo on
 * an IO thread. That function tags OneSignal and sets Firebase user data. Only when
 * AuthManager.profile_extra is set does it go on to syncMoEngageProfile and authenticateZendesk,
 * which build their identifiers with getAccountKey and getInstallId from the first service
 * detail's caAccountNumber.
 */
@file:JvmName("AccountUtilsKt")

package mv.com.dhiraagu.dhiraagu

import android.content.Context
import android.util.Log
import auth.jwt.JwtTokenFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.onesignal.OneSignal
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.min
import mv.com.dhiraagu.api.models.AuthManager
import mv.com.dhiraagu.api.models.CustomerQueryResult
import mv.com.dhiraagu.api.models.NProfile
import mv.com.dhiraagu.api.models.NService
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils
import zendesk.android.Zendesk

/**
 * Returns at once while the sync runs on an IO thread; an exception is only printed, so callers
 * get no completion or failure signal.
 */
fun syncProfileAccount(context: Context?, account: NProfile, list: ArrayList<NService>?) {
    Completable.fromAction { syncAccountInfo(context, account, list) }.subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(
            { },  { t -> t.printStackTrace() }
        )
}

// Prefers the OneSignal id, otherwise a locally stored random id
fun getInstallId() : String {
    // A random id is saved on first use, so later calls without a OneSignal id return the same
    // value; a blank stored value counts as missing and is replaced.
    return OneSignal.getDeviceState()?.userId ?: PreferenceUtils.getStringPref("IntInstallID", "").takeIf {
        it.isNotBlank()
    } ?: run {
        val intInstallId = UUID.randomUUID().toString()
        PreferenceUtils.savePref("IntInstallID", intInstallId)
        intInstallId
    }
}

fun syncAccountInfo(context: Context?, account: NProfile, services: ArrayList<NService>?) {
    // Without a context nothing is sent to any SDK.
    if (context == null) {
        return
    }
    OneSignal.sendTag("MemberID", account.memberID ?: "")
    OneSignal.sendTag("CustomerIdentity", account.nationalID ?: "")

    // Tags at most the first nine services
    services?.slice(0..min(8, (services.size - 1)))?.forEach {
        // The range is 0..min(8, size-1): 12 services give 0..8 (nine tags), 3 give 0..2, and an
        // empty list gives 0..-1, an empty range, so nothing is tagged.
        OneSignal.sendTag(it.serviceNo, "true")
    }

    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // The login id serves as both the Firebase user id and the email property.
    firebaseAnalytics.setUserId(account.loginID)
    firebaseAnalytics.setUserProperty("name", account.name)
    firebaseAnalytics.setUserProperty("email", account.loginID)

    val extraProfile = AuthManager.profile_extra
    if (extraProfile != null) {

        syncMoEngageProfile(context, extraProfile, services)
        authenticateZendesk(extraProfile)
    }
}

fun getAccountKey(account: CustomerQueryResult, selectedAccount: NService): String {
    // The key is caAccountNumber_serviceNo, e.g. 123 and 7771234 give 123_7771234; a null
    // caAccountNumber is written by the template as the text null.
    val accountKey = account.serviceDetails?.firstOrNull()?.let {
        "${it.serviceAttributes?.caAccountNumber}_${selectedAccount.serviceNo}"
    }
    // The UA_ERR+ fallback applies only when serviceDetails is null or empty.
    return accountKey ?: "UA_ERR+${account.accountNumber}"
}


fun formatDateString(dateString: String?): String? {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    val inputFormat2 = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
    val outputFormat = SimpleDateFormat("dd MMMM yyyy", Locale.US)
    try {
        var date: Date? = null
        try {
            // Any failure of the first pattern, including a null input, falls through to the US
            // 12-hour pattern.
            date = inputFormat.parse(dateString)
        } catch (e: Exception) {
            date = inputFormat2.parse(dateString)
        }

        return outputFormat.format(date ?: "")
    } catch (e: Exception) {
        // If neither pattern parses, the input is returned unchanged, so a null input returns
        // null.
        return dateString
    }
}

fun normalizeMobileNumber(number: String): String {
    // A number starting with 960 or +960 is returned as is; any other gets +960, e.g. 7771234
    // becomes +9607771234.
    return if (number.startsWith("960") || number.startsWith("+960")) {
        number
    } else {
        "+960$number"
    }
}

fun syncMoEngageProfile(
    context: Context,
    extraProfile: CustomerQueryResult,
    services: ArrayList<NService>?) {
    val selectedMsisdn =
        PreferenceUtils.getStringPref("last_selected", "")
    // The service saved as last_selected wins; otherwise the first service held by AuthManager is
    // used, and if that is absent nothing is sent.
    val selectedAccount =
        services?.firstOrNull { it.serviceNo == selectedMsisdn } ?: AuthManager.services?.getOrNull(0)

    selectedAccount?.let {
        // A non-mobile selection is swapped for the first service whose type contains mobile
        // (case-insensitive) for the phone number, keeping the selection when none matches.
        val primaryAccount = if (!it.serviceTypeDescription.contains("mobile", true)) services?.firstOrNull {
            service -> service.serviceTypeDescription.contains("mobile", true)
        } ?: it else it

        val customerName = extraProfile.accountOwnerInfo?.name ?: extraProfile.accountOwnerInfo?.commonName ?: "n/a"
        val helper = MoEAnalyticsHelper

        // The unique id uses the selected service, not primaryAccount.
        helper.setUniqueId(context, getAccountKey(extraProfile, it))
        helper.setUserName(context, customerName)

        helper.setMobileNumber(context, normalizeMobileNumber(primaryAccount.serviceNo ?: "n/a"))


        helper.setBirthDate(context, extraProfile.accountOwnerInfo?.dateOfBirth ?: "n/a")
        helper.setEmailId(context, extraProfile.accountOwnerInfo?.primaryEmail ?: "n/a")
        helper.setUserAttribute(context, "PrimaryContact", extraProfile.accountOwnerInfo?.primaryContact ?: "n/a")
        helper.setUserAttribute(context, "OtherContact", extraProfile.accountOwnerInfo?.otherContact ?: "n/a")

        helper.setUserAttribute(context, "CAAccountNumber", extraProfile.serviceDetails?.firstOrNull()?.serviceAttributes?.caAccountNumber ?: "n/a")
        helper.setUserAttribute(context, "Address", extraProfile.address?.toString() ?: "n/a")

        helper.setUserAttribute(context, "EliteCustomer", extraProfile.eliteCustomer ?: false)
        helper.setUserAttribute(context, "AccountStatus", extraProfile.accountStatus ?: "n/a")

        // Every key of the service's JSON form is also sent as a user attribute.
        it.toJSONObject()?.let {
            it.keys().forEach { key ->
                val value = it.get(key)
                helper.setUserAttribute(context, key, value)
            }
        }

        val extraData: MutableMap<String, Any> = mutableMapOf()
        extraData.set("DEVICE_NAME", android.os.Build.MODEL)
        extraData.set("APP_VERSION", "1.4.93-release build 193")
        extraData.set("TIMEZONE", TimeZone.getDefault().displayName)
        helper.setUserAttribute(context, extraData)
    }

}

fun authenticateZendesk(extraProfile: CustomerQueryResult) {
    val caAccountNumber =
        extraProfile.serviceDetails?.firstOrNull()?.serviceAttributes?.caAccountNumber ?: "CA_ERR"
    // The external id joins the install id and account number, so one account on two installs
    // yields two ids.
    val token = getInstallId() + "_" + caAccountNumber
    val name = extraProfile.accountOwnerInfo?.name ?: extraProfile.accountOwnerInfo?.commonName ?: "n/a"
    val userInfo = JwtTokenFactory.JWTUserInfo.create(token, name, extraProfile.accountOwnerInfo?.primaryEmail)

    val encodedJwt = JwtTokenFactory().createToken(
        "YOUR_ZENDESK_APP_ID",
        "YOUR_ZENDESK_SECRET_KEY",
        userInfo)

    // Login runs asynchronously and its outcome is only logged.
    Zendesk.getInstance().loginUser(encodedJwt, { user -> Log.d("Zendesk AUTH", "SUCCESS " + user) }, { error -> Log.d("Zendesk AUTH", "FAILED " + error) })
}
