/*
 * Implements LocalRepository by forwarding each call to CoreInternalHelper with the stored context
 * and sdkInstance, so every result comes from that helper; saveToken stores the token under the
 * "registration_id" key.
 */
package repository

import android.content.Context
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.u_2

internal class CoreLocalRepository(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : LocalRepository {

    override fun saveToken(token: String) {
        CoreInternalHelper.w(context, sdkInstance, "registration_id", token)
    }

    override fun getToken(): String {
        return CoreInternalHelper.h(context, sdkInstance).a()
    }

    override fun isPushEnabled(): Boolean {
        return CoreInternalHelper.l(context, sdkInstance)
    }

    override fun getDeviceInfo(): u_2 {
        return CoreInternalHelper.j(context, sdkInstance)
    }
}
