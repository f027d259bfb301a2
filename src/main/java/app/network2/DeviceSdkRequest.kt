/*
 * Adds a request id and SDK payload to copied base fields; inherited flagEnabled is always false.
 */
package app.network2

class DeviceSdkRequest(
    val baseRequest: BaseRequest,
    val requestId: String,
    val payload: DeviceSdkPayload
) : BaseRequest(baseRequest, false)
