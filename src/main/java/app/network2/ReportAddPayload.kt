package app.network2

import payload.DataPoint

/**
 * Data-class equality compares both DataPoint values.
 */
data class ReportAddPayload(
    val batchData: DataPoint,
    val queryParams: DataPoint
)
