// Stub server area: the elite club, i.e. the signed-in customer's elite state (from the seed
// customer's "elite") and the partners of a tier (the seed's "elitePartners", keyed by tier code).
package stubserver;

import com.google.gson.*;
import static stubserver.StubServer.*;

final class EliteRoutes {
    private EliteRoutes() {}

    static void register(StubServer s) {
        State st = s.state();
        s.route("GET", "/profile/elite_status", (q, r) -> {
            JsonObject c = s.customer(q, r);
            if (c != null) r.json(eliteState(c.getAsJsonObject("elite")));
        });
        s.route("POST", "/io/v1/ucpe/eliteclub/partners", (q, r) -> {
            if (s.customer(q, r) == null) return;
            JsonObject byTier = st.seed().getAsJsonObject("elitePartners");
            String tier = str(q.json(), "tierCode");
            // Every seeded partner has its partnerOffers (the app counts them), an unknown tier has none.
            r.json(byTier != null && byTier.has(tier) ? byTier.getAsJsonArray(tier) : new JsonArray());
        });
    }

    /** An NEliteState: the card as an NEliteStateValue, or no data for a customer who is no member. */
    static JsonObject eliteState(JsonObject elite) {
        if (elite == null) return result(false, "Not an elite member");
        JsonObject value = new JsonObject();
        value.add("code", elite.get("tierID"));
        value.add("tier", elite.get("description"));
        value.add("expiry", elite.get("expiryDate"));
        value.add("cardNumber", elite.get("cardNumber"));
        JsonObject data = new JsonObject();
        data.addProperty("name", "elite");
        data.addProperty("valueType", "object");
        data.add("value", value);
        JsonObject o = result(true, "Elite member");
        o.add("data", data);
        return o;
    }
}
