package app.util

internal object ArrayUtils {

    @JvmField
    val emptyObjects = emptyArray<Any>()
    @JvmField
    val emptyInts = IntArray(0)
    @JvmField
    val emptyLongs = LongArray(0)

    @JvmStatic
    fun idealByteArraySize(need: Int): Int {
        // Picks the smallest 2^i - 12 that fits need, for i from 4 to 31; e.g. 4 -> 4, 20 -> 20,
        // 21 -> 52.
        for (i in 4..31) if (need <= (1 shl i) - 12) return (1 shl i) - 12
        // Needs above that range come back unchanged.
        return need
    }

    @JvmStatic
    fun idealIntArraySize(need: Int): Int {
        // Sizes in bytes at 4 per int, then converts back; e.g. 6 -> 24 bytes -> 52 -> 13.
        return idealByteArraySize(need * 4) / 4
    }

    @JvmStatic
    fun idealLongArraySize(need: Int): Int {
        return idealByteArraySize(need * 8) / 8
    }

    @JvmStatic
    fun equal(a: Any?, b: Any?): Boolean {
        // Null-safe: two nulls are equal, a single null is not.
        return a == b
    }

    /**
     * Binary searches for the specified `value` in the specified array.
     *
     * @param array [IntArray] to search. Must be sorted in ascending order.
     * @param size The number of elements to consider in the array.
     * @param value The value to search for.
     *
     * @return The index of `value` if it is found; otherwise `~index` where `index` is the
     * index at which the value should be inserted.
     */
    @JvmStatic
    fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        // With size 0 the loop never runs and the result is ~0, which is -1.
        var hi = size - 1

        while (lo <= hi) {
            // ushr keeps the midpoint correct even when lo + hi overflows Int.
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid  // value found
            }
        }
        // A miss is always negative; ~result recovers the insertion index.
        return lo.inv()  // value not present
    }

    /**
     * Binary searches for the specified `value` in the specified array.
     *
     * @param array [LongArray] to search. Must be sorted in ascending order.
     * @param size The number of elements to consider in the array.
     * @param value The value to search for.
     *
     * @return The index of `value` if it is found; otherwise `~index` where `index` is the
     * index at which the value should be inserted.
     */
    @JvmStatic
    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid  // value found
            }
        }
        return lo.inv()  // value not present
    }
}
