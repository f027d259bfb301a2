/*
 * Helpers that always throw, typed Nothing so callers can use them as expressions.
 */
package app.util

internal object Preconditions {

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing =
        throw IllegalArgumentException(message)

    @JvmStatic
    fun throwIllegalState(message: String): Nothing =
        throw IllegalStateException(message)
}
