/*
 * Groups device info, SDK metadata and query parameters into one payload.
 */
package app.network2

import payload.DataPoint
import sdk.SdkMeta

class DeviceSdkPayload(
    val deviceInfo: DataPoint,
    val sdkMeta: SdkMeta,
    val queryParams: DataPoint
)
