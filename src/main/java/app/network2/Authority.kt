/*
 * Serializable record of an authority URL, with a mutable flag marking whether it is blocked.
 */
package app.network2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.network.Authority")
data class Authority(val url: String, var isBlocked: Boolean)
