/*
 * Value object that pairs a w_2 dimension with an audio flag, with equality, hashing and text form
 * written by hand.
 */
package app.model

import com.moengage.core.internal.model.w_2

class MediaMeta(
    val dimension: w_2,
    val hasAudio: Boolean,
) {

    /**
     * Two instances are equal only when both dimension and hasAudio match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MediaMeta) return false

        if (this.dimension != other.dimension) return false

        if (this.hasAudio != other.hasAudio) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = dimension.hashCode()
        result = 31 * result + hasAudio.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaMeta(" +
                "dimension=$dimension," +
                " hasAudio=$hasAudio" +
                ")"
    }
}
