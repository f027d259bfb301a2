/*
 * Binds the loader views and content container declared in ContentLoaderActivity, and is the
 * superclass whose constructor each screen's binding calls first. Every lookup here is optional,
 * so layouts without a loader still bind and leave the missing fields null.
 */
package mv.com.dhiraagu.dhiraagu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import mv.com.dhiraagu.app.R;

public class ContentLoaderActivity_ViewBinding implements Unbinder {
    public ContentLoaderActivity_ViewBinding(ContentLoaderActivity target, View source) {
        // Plain findViewById: no type check, and null when the layout has no loaderContainer; the
        // same holds for contentContainer below.
        target.containerLoader = source.findViewById(R.id.loaderContainer);
        // Optional lookups return null for a missing id but still fail if the view under that id
        // is of another type.
        target.textLoaderTitle = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.loaderTitle, "field 'textLoaderTitle'", TextView.class);
        target.textLoaderSubtitle = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.loaderSubtitle, "field 'textLoaderSubtitle'", TextView.class);
        target.imageLoaderImage = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.loaderImage, "field 'imageLoaderImage'", ImageView.class);
        target.imageLoaderAnimatedImage = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.loaderAminatedImage, "field 'imageLoaderAnimatedImage'", LottieAnimationView.class);
        target.contentContainer = source.findViewById(R.id.contentContainer);
        target.buttonCTA = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.button_cta, "field 'buttonCTA'", Button.class);
    }

    /** The views go with the activity; there is nothing to release. */
    @Override
    public void unbind() {
    }
}
