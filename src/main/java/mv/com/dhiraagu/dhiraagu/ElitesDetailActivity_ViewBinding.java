/*
 * Binds the elites detail screen's toolbar with its banner image, logo and logo container, the
 * expanded title, the offer disclaimer and the offer container to ElitesDetailActivity, after the
 * base binds the loader views. All lookups are required, and none attaches a listener.
 */
package mv.com.dhiraagu.dhiraagu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import mv.com.dhiraagu.app.R;

public class ElitesDetailActivity_ViewBinding extends ContentLoaderActivity_ViewBinding {

    public ElitesDetailActivity_ViewBinding(final ElitesDetailActivity target, View source) {
        super(target, source);

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbarBanner, "field 'toolbarBanner'", ImageView.class);
        // Names differ from ids: toolbarLogo and its container come from addonLogo and
        // addonLogoContainer, and toolbarExpandedTitle from the plain title id.
        target.toolbarLogo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.addonLogo, "field 'toolbarLogo'", ImageView.class);
        target.toolbarLogoContainer = butterknife.internal.Utils.findRequiredView(source, R.id.addonLogoContainer, "field 'toolbarLogoContainer'");
        target.toolbarExpandedTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarExpandedTitle'", TextView.class);
        target.offerDisclaimer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.offerDisclaimer, "field 'offerDisclaimer'", TextView.class);
        target.offerContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.offerContainer, "field 'offerContainer'", LinearLayout.class);
    }
}
