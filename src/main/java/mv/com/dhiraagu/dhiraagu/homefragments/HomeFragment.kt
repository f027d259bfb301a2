/*
 * Shows an IconLabelBinding layout as a fragment and holds the binding only between onCreateView
 * and onDestroyView; newInstance and create both give it an empty arguments Bundle.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ui.binding.IconLabelBinding

class HomeFragment : Fragment() {
    //Class Fields
    private var binding: IconLabelBinding? = null
    /**
     * Non-null view of binding. Reading it before onCreateView or after onDestroyView throws
     * NullPointerException.
     */
    private val getBinding: IconLabelBinding
        get() = binding!!

    //System entry points
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        binding = IconLabelBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // lives on.
        binding = null
    }

    companion object {


        @JvmStatic
        fun newInstance(): HomeFragment = create()
        fun create() = HomeFragment().apply { this.arguments = Bundle() }
    }
}
