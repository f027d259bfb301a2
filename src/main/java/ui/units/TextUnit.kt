package ui.units

/**
 * The unit of a text measurement: unspecified, Sp or Em.
 */
public inline class TextUnit(@PublishedApi internal val rawValue: Long) {

    /**
     * Any rawValue other than the three companion constants prints as "Invalid".
     */
    override fun toString(): String = when (this) {
        Unspecified -> "Unspecified"
        Sp -> "Sp"
        Em -> "Em"
        else -> "Invalid"
    }

    public companion object {
        public val Unspecified: TextUnit = TextUnit(0L)
        public val Sp: TextUnit = TextUnit(0x100000000L)
        public val Em: TextUnit = TextUnit(0x200000000L)
    }
}
