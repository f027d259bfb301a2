/*
 * Copies base fields with flagEnabled false; data-class equality compares only its four
 * constructor fields.
 */
package app.network2

data class RegisterUserRequest(
    val baseRequest: BaseRequest,
    val requestId: String,
    val payload: RegisterUserPayload,
    val data: String
) : BaseRequest(baseRequest, false)
