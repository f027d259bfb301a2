/*
 * Outcome of a report call; responseCode defaults to 200 and message to empty when omitted.
 */
package app.network2

data class ReportAddResponse(
    val isSuccess: Boolean,
    val responseCode: Int = 200,
    val message: String? = "",
)
