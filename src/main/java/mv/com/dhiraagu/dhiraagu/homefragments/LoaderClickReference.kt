/*
 * Calls openLoginOrRefresh on the given fragment each time it is invoked.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

internal class LoaderClickReference(private val receiver: NewHomeFragment) : Function0<Unit> {
    override fun invoke() {
        receiver.openLoginOrRefresh()
    }
}
