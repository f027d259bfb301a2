/*
 * Supplies ViewModel creation extras: a non-null result from extrasProducer wins, otherwise the
 * owner's default extras when it offers them, else CreationExtras.Empty.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        (if (extrasProducer != null) extrasProducer.invoke() else null)?.let { return it }
        // Reading value resolves the owner lazily on the first call.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
