/*
 * Wraps an owner supplier in a new lambda that just forwards the call.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal fun ViewModelStoreOwnerProducer(ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner =
    { ownerProducer() }
