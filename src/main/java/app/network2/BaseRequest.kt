/*
 * Holds the app id, default params, unique id, platform info and key shared by network requests;
 * subclasses copy these through the secondary constructor.
 */
package app.network2

import com.moengage.core.internal.model.o_2
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.internal.utils.f_2
import platform.PlatformInfo

open class BaseRequest(
    val appId: String,
    val defaultParams: f_2,
    val uniqueId: String,
    val platformInfo: PlatformInfo,
    val networkDataEncryptionKey: o_2 = o_2.d.a(),
    val flagEnabled: Boolean = false
) {
    /**
     * Evaluated once for each instance at construction, including copies made by the secondary
     * constructor.
     */
    val coreValue = CoreUtils.I()

    /**
     * Copies every field except flagEnabled, which takes the given argument instead.
     */
    constructor(baseRequest: BaseRequest, flagEnabled: Boolean = false) : this(
        baseRequest.appId,
        baseRequest.defaultParams,
        baseRequest.uniqueId,
        baseRequest.platformInfo,
        baseRequest.networkDataEncryptionKey,
        flagEnabled
    )

}
