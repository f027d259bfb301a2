/*
 * Calls ownerProducer on each invoke and casts its result to ViewModelStoreOwner; a null or any
 * other type throws on the cast.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> Any?) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
