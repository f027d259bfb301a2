/*
 * Holds batch data and query parameters as two JSON objects in a data class.
 */
package app.network2

import org.json.JSONObject

data class ReportAddPayload(
    val batchData: JSONObject,
    val queryParams: JSONObject
)
