/*
 * Binds the toolbar and the LinearLayout data container of the FAQ detail screen to FAQDetail
 * after the base binds the loader views; both lookups are required.
 */
package mv.com.dhiraagu.dhiraagu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import mv.com.dhiraagu.app.R;

public class FAQDetail_ViewBinding extends ContentLoaderActivity_ViewBinding {
    public FAQDetail_ViewBinding(final FAQDetail target, View source) {
        super(target, source);

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.containerData = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.containerData, "field 'containerData'", LinearLayout.class);
    }
}
