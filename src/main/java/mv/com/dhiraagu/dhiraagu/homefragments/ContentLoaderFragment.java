package mv.com.dhiraagu.dhiraagu.homefragments;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.disposables.CompositeDisposable;

import mv.com.dhiraagu.app.R;

/**
 * The fragment twin of ContentLoaderActivity: a content area and a loader panel (title, subtitle,
 * image or animation, call-to-action button) in the subclass's layout. A layout may leave out any
 * of these views; the calls then skip them.
 */
public abstract class ContentLoaderFragment extends Fragment {
    @BindView(R.id.loaderContainer)
    View containerLoader;

    @BindView(R.id.loaderTitle)
    TextView textLoaderTitle;

    @BindView(R.id.loaderSubtitle)
    TextView textLoaderSubtitle;

    @BindView(R.id.loaderImage)
    ImageView imageLoaderImage;

    @BindView(R.id.loaderAminatedImage)
    LottieAnimationView imageLoaderAnimatedImage;

    @BindView(R.id.contentContainer)
    View contentContainer;

    @BindView(R.id.button_cta)
    Button buttonCTA;

    /** Cleared when the fragment stops, as the activity's are. */
    protected CompositeDisposable disposables = new CompositeDisposable();
    /** showLoading calls not yet matched by hideLoader; content shows again at zero. */
    private int loadDepth = 0;

    @Override
    public void onStop() {
        super.onStop();
        disposables.clear();
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Only null hides a text, as in ContentLoaderActivity. A null or empty cta hides the button. */
    private void setLoaderText(String title, String subtitle, String cta) {
        if (textLoaderTitle != null) textLoaderTitle.setText(title);
        if (textLoaderSubtitle != null) textLoaderSubtitle.setText(subtitle);
        setVisible(textLoaderTitle, title != null);
        setVisible(textLoaderSubtitle, subtitle != null);
        if (buttonCTA != null) {
            buttonCTA.setText(cta);
            buttonCTA.setOnClickListener(v -> onRetry());
        }
        setVisible(buttonCTA, !TextUtils.isEmpty(cta));
    }

    /** The looping circle animation over a hidden content area. */
    protected void showLoading() {
        setLoaderText(null, null, null);
        setVisible(imageLoaderImage, false);
        if (imageLoaderAnimatedImage != null) {
            imageLoaderAnimatedImage.setAnimation("circle-loader.json");
            imageLoaderAnimatedImage.loop(true);
            imageLoaderAnimatedImage.setVisibility(View.VISIBLE);
            imageLoaderAnimatedImage.playAnimation();
        }
        setVisible(containerLoader, true);
        if (contentContainer != null) contentContainer.setVisibility(View.INVISIBLE);
        loadDepth++;
    }

    /** Hides the loader panel; the content shows again once every showLoading is matched. */
    protected void hideLoader() {
        setVisible(containerLoader, false);
        if (imageLoaderAnimatedImage != null && imageLoaderAnimatedImage.isAnimating())
            imageLoaderAnimatedImage.cancelAnimation();
        if (--loadDepth <= 0) {
            loadDepth = 0;
            showContent();
        }
    }

    /** The loader panel with a static image and texts; its button, when shown, calls onRetry. */
    protected void showError(String title, String subtitle, Drawable image, String cta) {
        setLoaderText(title, subtitle, cta);
        if (imageLoaderImage != null) imageLoaderImage.setImageDrawable(image);
        setVisible(imageLoaderImage, image != null);
        if (imageLoaderAnimatedImage != null) imageLoaderAnimatedImage.cancelAnimation();
        setVisible(imageLoaderAnimatedImage, false);
        setVisible(containerLoader, true);
    }

    protected void showContent() {
        setVisible(contentContainer, true);
    }

    protected void resetLoadDepth() {
        loadDepth = 0;
    }

    /** Does nothing by default; subclasses reload here. */
    public void onRetry() {
    }
}
