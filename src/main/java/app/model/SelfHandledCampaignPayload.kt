/*
 * Campaign payload that adds a raw customPayload string; toString wraps the string in single
 * quotes.
 */
package app.model

class SelfHandledCampaignPayload(
    campaignPayload: CampaignPayload,
    val customPayload: String,
) : CampaignPayload(campaignPayload = campaignPayload) {

    override fun toString(): String {
        return "SelfHandledCampaignPayload(" +
                super.toString() +
                ", customPayload='$customPayload'" +
                ")"
    }
}
