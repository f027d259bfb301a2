package ui.units

/**
 * A Velocity is typically used to represent the number of pixels moved per second in horizontal
 * and vertical axis.
 */
inline class Velocity(@PublishedApi internal val rawValue: Long) {

    /** Horizontal component, stored in the upper 32 bits. */
    val x: Float
        get() = Float.fromBits((rawValue shr 32).toInt())

    /** Vertical component, stored in the lower 32 bits. */
    val y: Float
        get() = Float.fromBits((rawValue and 0xffffffffL).toInt())

    /**
     * x goes in the upper 32 bits and y in the lower. y is masked because toLong sign-extends, so
     * a negative y would otherwise fill the upper half with ones and overwrite x.
     */
    fun copy(x: Float = this.x, y: Float = this.y): Velocity =
        Velocity((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))

    /**
     * Each component is computed separately as a Float and repacked in the same layout as copy.
     */
    operator fun minus(other: Velocity): Velocity {
        val newX = x - other.x
        val newY = y - other.y
        return Velocity((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xffffffffL))
    }

    operator fun plus(other: Velocity): Velocity {
        val newX = x + other.x
        val newY = y + other.y
        return Velocity((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xffffffffL))
    }

    operator fun times(operand: Float): Velocity {
        val newX = x * operand
        val newY = y * operand
        return Velocity((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xffffffffL))
    }

    override fun toString(): String = "($x, $y) px/sec"

    companion object {
        /** Velocity of zero. */
        val Zero = Velocity(0L)
    }
}
