// Stub server area: the bundles a service holds, with their subscription dates (the plan builder
// and its summary read them). Plan changes, cancellations and purchases are PurchaseRoutes'.
package stubserver;

import com.google.gson.*;
import static stubserver.StubServer.*;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

final class PlanRoutes {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private PlanRoutes() {}

    static void register(StubServer s) {
        s.route("GET", "/io/v1/bundles/{serviceNo}/all", (q, r) -> {
            JsonObject svc = s.ownService(q, r, q.param("serviceNo"));
            if (svc != null) r.json(bundles(s.state(), svc));
        });
    }

    /**
     * AddonBundles of the service: each balance that comes from a bundle of the catalogue, subscribed
     * its validity before the balance expires.
     */
    static JsonArray bundles(State st, JsonObject svc) {
        JsonArray out = new JsonArray();
        for (JsonElement e : svc.getAsJsonArray("balances")) {
            JsonObject balance = e.getAsJsonObject(), bundle = null;
            for (JsonElement b : st.list("bundles"))
                if (str(b.getAsJsonObject(), "code").equals(str(balance, "id"))) bundle = b.getAsJsonObject();
            if (bundle == null) continue;
            ZonedDateTime expiry = ZonedDateTime.parse(str(balance, "expiry"), DATE);
            JsonObject o = new JsonObject();
            o.add("bundleSystemName", bundle.get("code"));
            o.add("bundleId", bundle.get("code"));
            o.add("bundleName", bundle.get("name"));
            o.add("bundleType", bundle.get("type"));
            o.add("bundlePrice", bundle.get("price"));
            o.add("purchasePrice", bundle.get("price"));
            o.add("grantAmount", balance.get("allowance"));
            o.addProperty("subscriptionDate", expiry.minusDays(bundle.get("validityDays").getAsLong()).format(DATE));
            o.addProperty("subscriptionEndDate", expiry.format(DATE));
            o.addProperty("isRecurring", bundle.has("offer"));
            out.add(o);
        }
        return out;
    }
}
