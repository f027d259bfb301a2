/*
 * Forwards every LocalRepository call unchanged to the wrapped repository; the only added logic is
 * isDeviceEnabled, which returns a() of the object getDeviceInfo returns.
 */
package repository

import com.moengage.core.internal.model.u_2

internal class LocalRepositoryWrapper(private val localRepository: LocalRepository) : LocalRepository {

    override fun saveToken(token: String) {
        localRepository.saveToken(token)
    }

    override fun getToken(): String {
        return localRepository.getToken()
    }

    override fun isPushEnabled(): Boolean {
        return localRepository.isPushEnabled()
    }

    override fun getDeviceInfo(): u_2 {
        return localRepository.getDeviceInfo()
    }

    fun isDeviceEnabled(): Boolean {
        return getDeviceInfo().a()
    }
}
