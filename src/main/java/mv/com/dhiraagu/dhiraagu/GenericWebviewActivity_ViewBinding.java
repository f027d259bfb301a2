/*
 * Binds the toolbar and the WebView of the generic web view screen to GenericWebviewActivity after
 * the base binds the loader views; both lookups are required and typed.
 */
package mv.com.dhiraagu.dhiraagu;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import mv.com.dhiraagu.app.R;

public class GenericWebviewActivity_ViewBinding extends ContentLoaderActivity_ViewBinding {
    public GenericWebviewActivity_ViewBinding(final GenericWebviewActivity target, View source) {
        super(target, source);

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }
}
