/*
 * Computes elevation-tinted surface colors. A tint alpha grows logarithmically with elevation
 * divided by display density, and the theme color is layered over an opaque copy of the background
 * at that alpha. An optional second color is then added at a small fixed alpha, and the
 * background's original alpha is restored. The tint is applied only when enabled and the
 * background matches the surface color.
 */
package app.overlay;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import mv.com.dhiraagu.dhiraagu.R;

import android.content.Context;
import android.graphics.Color;

public class ElevationOverlayProvider {

    /**
     * Rounds to 5, the 0–255 alpha used for the second overlay color.
     */
    private static final int OVERLAY_ALPHA = (int) Math.round(5.1000000000000005);
    private final int themeColor;
    private final int overlayColor;
    private final int surfaceColor;
    private final boolean enabled;
    private final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        // The elevationOverlayColor attribute fills themeColor and elevationOverlayAccentColor
        // fills overlayColor; missing attributes default to false or 0.
        this(MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false), MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0), MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0), MaterialColors.getColor(context, R.attr.colorSurface, 0), context.getResources().getDisplayMetrics().density);
    }

    private boolean matchesSurfaceColor(int color) {
        // Ignores the candidate's alpha, so a translucent copy of the surface color still matches.
        return ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor;
    }

    public float calculateOverlayAlpha(float elevation) {
        if (!(this.displayDensity <= 0.0f) && !(elevation <= 0.0f)) {
            // Elevation 8 at density 2 gives log1p(4) ≈ 1.609, times 4.5 plus 2 ≈ 9.24, returned
            // as 0.0924, and the result is capped at 1. Zero or negative density or elevation
            // gives 0.
            float alpha = (4.5f * ((float) Math.log1p(elevation / this.displayDensity))) + 2.0f;
            return Math.min(alpha / 100.0f, 1.0f);
        }
        return 0.0f;
    }

    public int compositeOverlay(int backgroundColor, float elevation) {
        float overlayAlphaResolved = calculateOverlayAlpha(elevation);
        int alpha = Color.alpha(backgroundColor);
        int compositedBackgroundColor = MaterialColors.layer(ColorUtils.setAlphaComponent(backgroundColor, 255), this.themeColor, overlayAlphaResolved);
        if (overlayAlphaResolved > 0.0f && this.overlayColor != 0) {
            compositedBackgroundColor = MaterialColors.layer(compositedBackgroundColor, ColorUtils.setAlphaComponent(this.overlayColor, OVERLAY_ALPHA));
        }
        return ColorUtils.setAlphaComponent(compositedBackgroundColor, alpha);
    }

    public int overlayIfEnabled(int backgroundColor, float elevation) {
        if (enabled && matchesSurfaceColor(backgroundColor)) {
            return compositeOverlay(backgroundColor, elevation);
        }
        return backgroundColor;
    }

    public int getSurfaceOverlay(float elevation) {
        return overlayIfEnabled(surfaceColor, elevation);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public ElevationOverlayProvider(boolean enabled, int themeColor, int overlayColor, int surfaceColor, float displayDensity) {
        this.enabled = enabled;
        this.themeColor = themeColor;
        this.overlayColor = overlayColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }
}
