/*
 * Carries remote logs and an optional batch id over copied base fields; flagEnabled is always
 * false.
 */
package app.network2

import logs.RemoteLog

internal class RemoteLogsRequest(
    val request: BaseRequest,
    val remoteLogs: List<RemoteLog>,
    val batchId: String?
) : BaseRequest(request, false)
