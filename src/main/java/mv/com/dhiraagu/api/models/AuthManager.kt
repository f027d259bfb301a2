/*
 * Process-wide holder of the signed-in session: the login response and an optional customer
 * profile extra live in memory and are mirrored to a Paper book under two fixed keys. initialize
 * reloads both at startup, setAuth and setProfileExtra replace them and may persist, and purge
 * clears memory and disk. Every Context-taking call re-initializes Paper first, so writeToDisk
 * depends on a book set by an earlier call.
 */
package mv.com.dhiraagu.api.models

import android.content.Context

import io.paperdb.Book
import io.paperdb.Paper

import mv.com.dhiraagu.api.models.myaccount.CustomerAccount

object AuthManager {
    private var data: NAuthResponse? = null
    private var extra_data: CustomerQueryResult? = null
    /**
     * Null until a Context-taking method runs; writeToDisk does nothing before that.
     */
    private var book: Book? = null

    private fun reInitPaper(context: Context) {
        Paper.init(context)
        book = Paper.book()
    }

    /**
     * Unlike setProfileExtra, this defaults to not persisting; writeToDisk saves both stored
     * values when non-null, so a profile extra is persisted only once the login is on disk.
     */
    fun setAuth(auth: NAuthResponse, c: Context, persist: Boolean = false) {
        reInitPaper(c)
        data = auth
        if (persist) writeToDisk()
    }

    fun setProfileExtra(extra: CustomerQueryResult, c: Context, persist: Boolean = true) {
        reInitPaper(c)
        extra_data = extra
        if (persist) writeToDisk()
    }

    val profile: NProfile?
        get() = data?.profile

    val profile_extra: CustomerQueryResult?
        get() = extra_data

    val services: ArrayList<NService>?
        get() = data?.services

    val servicesAsCustomerAccounts: List<CustomerAccount>
        get() {
            // With no login response the result is an empty list rather than null.
            val service = services ?: return emptyList()
            val accounts = ArrayList<CustomerAccount>(service.size)
            for (s in service) {
                val c = CustomerAccount()
                c.cisAccountNo = s.cisAccountNo
                c.serviceNo = s.serviceNo
                c.serviceNoStatus = s.serviceNoStatus
                c.serviceNoType = s.serviceNoType
                // The service type description fills both the account description and the service
                // type description.
                c.cisAccountDesc = s.serviceTypeDescription
                c.serviceTypeDescription = s.serviceTypeDescription
                accounts += c
            }
            return accounts
        }

    val token: String?
        get() = data?.token

    fun initialize(c: Context) {
        reInitPaper(c)
        if (book?.contains(AUTH_DATA_KEY) == true)
            // The !! holds because contains just returned true on the same book.
            data = book!!.read<NAuthResponse>(AUTH_DATA_KEY)
        if (book?.contains(PROFILE_EXTRA) == true)
            extra_data = book!!.read<CustomerQueryResult>(PROFILE_EXTRA)
    }

    val isAuthenticated: Boolean
        get() {
            val tk = data?.token
            // A token that is present but empty still counts as not signed in.
            return tk != null && tk.isNotEmpty()
        }

    fun isOnDisk(c: Context): Boolean {
        reInitPaper(c)
        return book?.contains(AUTH_DATA_KEY) == true
    }

    val isSingleAuth: Boolean
        get() = data?.singleAuth ?: false

    fun purge(c: Context) {
        reInitPaper(c)
        data = null
        extra_data = null
        book?.delete(AUTH_DATA_KEY)
        book?.delete(PROFILE_EXTRA)
    }

    fun writeToDisk() {
        data?.let { book?.write(AUTH_DATA_KEY, it) }
        // A null value is skipped, not deleted, so an older disk entry under that key is kept.
        profile_extra?.let { book?.write(PROFILE_EXTRA, it) }
    }

    const val AUTH_DATA_KEY = "auth.new"
    const val PROFILE_EXTRA = "auth.extra"
}
