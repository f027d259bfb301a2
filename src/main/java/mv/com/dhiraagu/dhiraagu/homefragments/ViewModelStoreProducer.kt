/*
 * Supplies the view model store of the shared owner, resolving that owner on first use.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal fun ViewModelStoreProducer(ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore =
    { ownerDelegate.value.viewModelStore }
