/*
 * Adds an enabled switch and integration list to copied base fields; flagEnabled is always false.
 */
package app.network2

import com.moengage.core.internal.model.m_2

class IntegrationsRequest(
    val baseRequest: BaseRequest,
    val enabled: Boolean,
    val integrations: List<m_2>
) : BaseRequest(baseRequest, false)
