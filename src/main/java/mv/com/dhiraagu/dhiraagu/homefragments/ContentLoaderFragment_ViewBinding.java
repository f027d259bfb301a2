/*
 * Fills ContentLoaderFragment's view fields from the fragment's inflated view, so that its loader
 * methods find whatever the layout has. An absent id leaves its field null instead of raising an
 * error, and the loader methods check each field for null before use.
 */
package mv.com.dhiraagu.dhiraagu.homefragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import mv.com.dhiraagu.app.R;

/** Every loader view is optional: a layout without one leaves its field null. */
public class ContentLoaderFragment_ViewBinding implements Unbinder {
    public ContentLoaderFragment_ViewBinding(ContentLoaderFragment target, View source) {
        // containerLoader and contentContainer are typed as View, so a plain findViewById serves;
        // the other fields use typed lookups.
        target.containerLoader = source.findViewById(R.id.loaderContainer);
        // findOptionalViewAsType gives null for an absent id and casts a present view to the given
        // class; the quoted field name appears in the error if that cast fails.
        target.textLoaderTitle = Utils.findOptionalViewAsType(source, R.id.loaderTitle, "field 'textLoaderTitle'", TextView.class);
        target.textLoaderSubtitle = Utils.findOptionalViewAsType(source, R.id.loaderSubtitle, "field 'textLoaderSubtitle'", TextView.class);
        target.imageLoaderImage = Utils.findOptionalViewAsType(source, R.id.loaderImage, "field 'imageLoaderImage'", ImageView.class);
        target.imageLoaderAnimatedImage = Utils.findOptionalViewAsType(source, R.id.loaderAminatedImage, "field 'imageLoaderAnimatedImage'", LottieAnimationView.class);
        target.contentContainer = source.findViewById(R.id.contentContainer);
        target.buttonCTA = Utils.findOptionalViewAsType(source, R.id.button_cta, "field 'buttonCTA'", Button.class);
    }

    /** The views go with the fragment; there is nothing to release. */
    @Override
    public void unbind() {
    }
}
