package mv.com.dhiraagu.dhiraagu.homefragments

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lazily provides a [ViewModel] scoped to the owner given by [ownerProducer],
 * which is the fragment itself by default.
 */
@MainThread
internal inline fun <reified VM : ViewModel> Fragment.optedVM(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = FragmentOwnerProducer(),
): Lazy<VM> {
    // Resolved once and shared by the producers below, so ownerProducer runs at most once and the
    // store and extras come from the same owner.
    val ownerDelegate = lazy(ViewModelStoreOwnerProducer(ownerProducer))
    return ViewModelLazy(
        VM::class,
        ViewModelStoreProducer(ownerDelegate),
        FactoryProducer(this, ownerDelegate),
        CreationExtrasProducer(extrasProducer, ownerDelegate)
    )
}

/**
 * Default owner is the receiver fragment, so the ViewModel lives in that fragment's own store.
 */
@PublishedApi
internal fun Fragment.FragmentOwnerProducer(): () -> Fragment = { this }
