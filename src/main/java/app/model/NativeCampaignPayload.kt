/*
 * Extends a campaign payload with a primary container, alignment and position. The base
 * CampaignPayload is built from an existing payload.
 */
package app.model

import com.moengage.inapp.internal.model.enums.TemplateAlignment
import com.moengage.inapp.model.enums.InAppPosition

class NativeCampaignPayload(
    campaignPayload: CampaignPayload,
    val primaryContainer: PrimaryContainer,
    val alignment: TemplateAlignment,
    val position: InAppPosition,
) : CampaignPayload(campaignPayload = campaignPayload) {

    /**
     * Puts the base class text first, then the three fields added here.
     */
    override fun toString(): String {
        return "NativeCampaignPayload(" +
                "${super.toString()}, " +
                "primaryContainer=$primaryContainer, " +
                "alignment=$alignment, " +
                "position=$position" +
                ")"
    }
}
