/*
 * Result of a device authorization call: success flag, optional token and response code.
 */
package app.network2

data class DeviceAuthorizationResponse(
    val isSuccess: Boolean,
    val token: String?,
    val responseCode: Int
)
