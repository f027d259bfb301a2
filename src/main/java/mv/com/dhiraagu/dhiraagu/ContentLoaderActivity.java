/*
 * Base activity that swaps a screen's content for a loader panel (title, subtitle, static image or
 * Lottie animation, optional action button) while work runs, then swaps back. Subclasses pick the
 * look with showLoaderImage or showLoaderAnimation, then call showLoader. showLoaderWithText does
 * both steps with a looping spinner and counts nested loads, so the content only returns once
 * hideLoader calls have matched them. Button taps go to onRetry. The base also logs a
 * startActivity analytics event on create and clears the shared disposables on stop.
 */
package mv.com.dhiraagu.dhiraagu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.disposables.CompositeDisposable;

import mv.com.dhiraagu.app.R;

public abstract class ContentLoaderActivity extends AppCompatActivity {
    /**
     * Filled by ContentLoaderActivity_ViewBinding with optional lookups, so any of these may be
     * null when the layout lacks the id; only contentContainer is null-checked below, so a screen
     * that uses the loader methods needs the other views in its layout.
     */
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

    /**
     * onStop calls clear() on this instance every time the activity stops. The same instance is kept
     * for later starts.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Count of showLoaderWithText calls not yet matched by hideLoader; hideLoader never leaves it
     * below zero.
     */
    private int loadDepth = 0;
    /**
     * Set by showLoaderAnimation and cleared by showLoaderImage; showLoader starts the animation
     * only while it is true.
     */
    private boolean animatedLoader = false;

    private void onCtaClick(View view) {
        onRetry();
    }

    private void setLoaderText(String title, String subtitle) {
        // Only null hides a label; the button below uses isEmpty, so an empty title still leaves
        // its view visible.
        textLoaderTitle.setVisibility((title == null) ? View.GONE : View.VISIBLE);
        textLoaderSubtitle.setVisibility((subtitle == null) ? View.GONE : View.VISIBLE);

        textLoaderTitle.setText(title);
        textLoaderSubtitle.setText(subtitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = new Bundle();
        // getClass() gives the concrete subclass, so each screen is logged under its own name, for
        // example AccountDetailActivity.
        bundle.putString("activityName", this.getClass().getSimpleName());

        FirebaseAnalytics.getInstance(this).logEvent("startActivity", bundle);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (disposables != null) {
            disposables.clear();
        }
    }

    protected void hideLoader() {
        containerLoader.setVisibility(View.GONE);
        if (imageLoaderAnimatedImage.isAnimating()) {
            imageLoaderAnimatedImage.cancelAnimation();
        }

        // Example: two showLoaderWithText calls give depth 2; the first hideLoader hides the
        // loader panel but leaves depth 1 and the content invisible, and only the second makes the
        // content visible.
        loadDepth--;

        if (loadDepth <= 0) {
            if (contentContainer != null) {
                contentContainer.setVisibility(View.VISIBLE);
            }
            // Reset keeps extra hides from going negative: hideLoader after a plain showLoader
            // takes depth from 0 to -1, shows the content and sets it back to 0.
            loadDepth = 0;
        }
    }

    /**
     * Shows a static image in place of the animation. Clearing animatedLoader stops showLoader
     * from calling playAnimation() afterwards. A null or empty cta hides the button.
     */
    protected void showLoaderImage(String title, String subtitle, Drawable image, String cta) {
        setLoaderText(title, subtitle);

        imageLoaderImage.setVisibility(View.VISIBLE);
        imageLoaderImage.setImageDrawable(image);
        if (imageLoaderAnimatedImage.isAnimating()) {
            imageLoaderAnimatedImage.cancelAnimation();
        }
        imageLoaderAnimatedImage.setVisibility(View.GONE);
        animatedLoader = false;

        buttonCTA.setText(cta);
        buttonCTA.setVisibility(TextUtils.isEmpty(cta) ? View.GONE : View.VISIBLE);
    }

    /**
     * Only prepares the views and does not make the loader visible; showLoader does that. The loop
     * flag is passed to loop().
     */
    protected void showLoaderAnimation(String title, String subtitle, String animation, boolean loop, String cta) {
        setLoaderText(title, subtitle);

        animatedLoader = true;

        imageLoaderImage.setVisibility(View.GONE);
        imageLoaderAnimatedImage.setAnimation(animation);
        imageLoaderAnimatedImage.setVisibility(View.VISIBLE);
        imageLoaderAnimatedImage.loop(loop);

        buttonCTA.setText(cta);
        buttonCTA.setVisibility(TextUtils.isEmpty(cta) ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the content with INVISIBLE rather than GONE, so it keeps its place in the layout while
     * the loader covers it.
     */
    protected void showLoader() {
        if (animatedLoader) {
            imageLoaderAnimatedImage.playAnimation();
        }

        if (contentContainer != null) {
            contentContainer.setVisibility(View.INVISIBLE);
        }
        containerLoader.setVisibility(View.VISIBLE);

        // Set on every show, so button taps reach onRetry whichever method configured the button.
        buttonCTA.setOnClickListener(this::onCtaClick);
    }

    protected void showDefaultLoader() {
        showLoaderWithText(null, null);
    }

    protected void showLoaderWithText(String title, String subtitle) {
        showLoaderAnimation(title, subtitle, "circle-loader.json", true, null);
        imageLoaderAnimatedImage.playAnimation();
        showLoader();

        // Counted only here, not in showLoader; hideLoader counts it down.
        loadDepth++;
        if (loadDepth > 0 && contentContainer != null) {
            contentContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called on each action button tap; the base body is empty, so a subclass must override it for
     * the tap to do anything.
     */
    public void onRetry() {
    }
}
