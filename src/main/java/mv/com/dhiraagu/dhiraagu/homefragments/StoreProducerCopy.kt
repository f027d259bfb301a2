/*
 * Gives the ViewModelStore of the lazily resolved owner, with the owner looked up only when invoke
 * first reads it.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProducerCopy(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
