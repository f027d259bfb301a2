/*
 * Hands back the same fragment it was built with on each invoke.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import androidx.fragment.app.Fragment

class FragmentProducerCopy(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
