/*
 * Reads a float value from Android resources inside a Compose composable, getting Resources from a
 * composition local and wrapping the lookup in optional composition tracing.
 */
package zendesk.ui.android.compose.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.content.res.ResourcesCompat;

public final class ResourceUtilsKt {
   public static final float floatResources(int id, Composer composer, int changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(544402819, changed, -1, "zendesk.ui.android.compose.utils.floatResources (ResourceUtils.kt:17)");
      }

      // The id must name a float resource, or the lookup throws instead of returning a value.
      float value = ResourcesCompat.getFloat(composer.consume(AndroidCompositionLocals_androidKt.g()).getResources(), id);
      // Ends the trace section opened above, so start and end stay paired.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return value;
   }
}
