/*
 * Bundles device info, user metadata and query parameters; equality compares all three fields.
 */
package app.network2

import payload.DataPoint
import user.UserMeta

data class RegisterUserPayload(
    val deviceInfo: DataPoint,
    val meta: UserMeta,
    val queryParams: DataPoint
)
