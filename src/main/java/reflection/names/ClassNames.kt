/*
 * Reads the canonical names of PrimaryTarget and SecondaryTarget once, when the object is
 * initialized, and returns them through two getters.
 */
package reflection.names

import targets.PrimaryTarget
import targets.SecondaryTarget

object ClassNames {
    private val firstClassName = PrimaryTarget::class.java.canonicalName as String
    private val secondClassName = SecondaryTarget::class.java.canonicalName as String

    fun getFirstClassName(): String {
        return firstClassName
    }

    fun getSecondClassName(): String {
        return secondClassName
    }
}
