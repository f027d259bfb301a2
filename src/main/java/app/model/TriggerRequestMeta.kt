/*
 * Describes a trigger request with an event name, JSON attributes and a timestamp string.
 * Hand-written equals, hashCode and toString all use these three fields.
 */
package app.model

import org.json.JSONObject

class TriggerRequestMeta(
    val eventName: String,
    val attributes: JSONObject,
    val timeStamp: String,
) {

    /**
     * Checks the fields in declaration order and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TriggerRequestMeta) return false

        if (this.eventName != other.eventName) return false
        if (this.attributes != other.attributes) return false
        if (this.timeStamp != other.timeStamp) return false

        return true
    }

    /**
     * Mixes the same three fields that equals uses, each step being result*31 plus the next hash.
     */
    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + attributes.hashCode()
        result = 31 * result + timeStamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "TriggerRequestMeta(" +
                "eventName=$eventName, " +
                "attributes=$attributes, " +
                "timeStamp=$timeStamp" +
                ")"
    }
}
