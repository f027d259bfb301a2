/*
 * A predicate that keeps bundles whose type contains Mandatory.
 */
package mv.com.dhiraagu.dhiraagu.amillapostpaid

object MandatoryBundleFilter : (AmillaBundle) -> Boolean {
    /**
     * Case-sensitive substring match, not equality.
     */
    override fun invoke(it: AmillaBundle): Boolean = "Mandatory" in it.type
}
