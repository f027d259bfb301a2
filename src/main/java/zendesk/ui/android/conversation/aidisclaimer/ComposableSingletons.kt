package zendesk.ui.android.conversation.aidisclaimer

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import res.stringResource
import resources.Dimens
import resources.Strings
import zendesk.ui.android.compose.utils.floatResources

/**
 * Holds each composable lambda as one shared value. surfaceContent wraps disclaimerContent, whose
 * background and foreground colors differ only in the alpha applied to the same scheme color.
 */
public object `ComposableSingletons$AiDisclaimerKt` {

    /**
     * Content showing the AI disclaimer, both colors taken from the color scheme with their own alpha.
     */
    public val disclaimerContent: @Composable () -> Unit = {
        AiDisclaimer(
            MaterialTheme.colorScheme.U().copy(alpha = floatResources(Dimens.aiDisclaimerBackgroundAlpha)),
            MaterialTheme.colorScheme.U().copy(alpha = floatResources(Dimens.aiDisclaimerForegroundAlpha)),
            disclosureLabel = stringResource(Strings.aiDisclaimerLabel),
        )
    }

    /**
     * Content showing [disclaimerContent] on a default surface.
     */
    public val surfaceContent: @Composable () -> Unit = {
        Surface(content = disclaimerContent)
    }
}
