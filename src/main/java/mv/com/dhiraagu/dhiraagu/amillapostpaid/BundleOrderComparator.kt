package mv.com.dhiraagu.dhiraagu.amillapostpaid

import java.util.Comparator

// Bundles without an order sort after all ordered ones.
class BundleOrderComparator : Comparator<AmillaBundle> {
    /**
     * Missing orders become 99, so an explicit 99 ties with them; non-numeric text throws
     * NumberFormatException.
     */
    override fun compare(o1: AmillaBundle, o2: AmillaBundle): Int =
        compareValues(o1.order?.toInt() ?: 99, o2.order?.toInt() ?: 99)
}
