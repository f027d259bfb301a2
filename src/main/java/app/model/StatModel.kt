/*
 * Holds one stats record: an id, a timestamp, a request id and its JSON body, with hand-written
 * equality, hashing and text form.
 */
package app.model

import org.json.JSONObject

/**
 * id defaults to -1 when none is given.
 */
class StatModel(
    val id: Long = -1L,
    val timestamp: Long,
    val requestId: String,
    val statsJson: JSONObject,
) {

    /**
     * All four fields must match, and the JSON bodies are compared with JSONObject's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true // if memory location is same
        if (other !is StatModel) return false

        if (this.id != other.id) return false
        if (this.timestamp != other.timestamp) return false
        if (this.requestId != other.requestId) return false
        if (this.statsJson != other.statsJson) return false

        return true
    }

    /**
     * Folds each field in with the multiplier 31, in the same order as equals. For example, id 1
     * and timestamp 2 give 31*1+2 = 33 before requestId is mixed in.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + statsJson.hashCode()
        return result
    }

    override fun toString(): String {
        return "StatModel(" +
                "_id=$id, " +
                "timestamp=$timestamp, " +
                "requestId=$requestId, " +
                "statsJson=$statsJson" +
                ")"
    }
}
