// Stub server area: the data of the home dashboard's cards. The realtime balance of a service (its
// seed balances as purchases left them, and a prepaid service's core balance); net protect, i.e.
// the parental-control device of a service (subscribe, status 200 or 404, unsubscribe; the seed's
// "netProtect" lists the services that start subscribed); whether a service bought the bundle of a
// family (the seed bundle whose "family" is the code) and whether another number is in its calling
// group (both hold that bundle); the banners of a service (the seed's "carnivalBanners" for its pay
// type).
package stubserver;

import com.google.gson.*;
import static stubserver.StubServer.*;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class HomeRoutes {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private final StubServer s;
    private final State st;
    private final Set<String> netProtect = new HashSet<>();

    private HomeRoutes(StubServer s) {
        this.s = s;
        this.st = s.state();
        st.list("netProtect").forEach(e -> netProtect.add(e.getAsString()));
    }

    static void register(StubServer s) {
        HomeRoutes h = new HomeRoutes(s);
        s.route("GET", "/io/v1/info/{serviceno}/realtimebalance", h::realtimeBalance);
        s.route("POST", "/io/v1/whalebone/parentalcontrol", h::subscribe);
        s.route("GET", "/io/v1/whalebone/parentalcontrol/devices/{deviceId}", h::device);
        s.route("DELETE", "/io/v1/whalebone/parentalcontrol/devices/{deviceId}", h::unsubscribe);
        s.route("GET", "/io/v1/bundles/{serviceNumber}/eligiblepurchased/{bundleCode}", h::eligiblePurchased);
        s.route("GET", "/bundle_check/{serviceA}/{serviceB}/{bundleCode}", h::bundleCheck);
        s.route("POST", "/api/banners", h::banners);
    }

    private static JsonObject balanceInfo(String id, String name, int unitType, double allowance, double available, String expiry) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("prefix", name);
        o.addProperty("balanceName", name);
        o.addProperty("unitType", unitType);
        o.addProperty("allowance", allowance);
        o.addProperty("available", available);
        o.addProperty("used", allowance - available);
        o.addProperty("expiryDateTime", expiry);
        return o;
    }

    /** RealtimeBalance: the plan and every balance of the service as it stands now. */
    private synchronized void realtimeBalance(Request q, Response r) {
        JsonObject svc = s.ownService(q, r, q.param("serviceno"));
        if (svc == null) return;
        JsonArray data = new JsonArray();
        if (svc.has("balance")) {
            double core = svc.get("balance").getAsDouble();
            data.add(balanceInfo("CORE", "Core Balance", 1, core, core, str(svc, "expiry")));
        }
        for (JsonElement e : svc.getAsJsonArray("balances")) {
            JsonObject b = e.getAsJsonObject();
            data.add(balanceInfo(str(b, "id"), str(b, "name"), b.get("unitType").getAsInt(),
                    b.get("allowance").getAsDouble(), b.get("available").getAsDouble(), str(b, "expiry")));
        }
        JsonObject o = new JsonObject();
        o.add("type", svc.get("payType"));
        o.add("primaryOffer", svc.get("planCode"));
        o.add("PlanId", svc.get("planCode"));
        o.add("productName", svc.get("planName"));
        o.add("serviceStatus", svc.get("serviceNoStatus"));
        o.add("serviceDescription", svc.get("serviceTypeDescription"));
        o.add("balanceRealtimeData", data);
        r.json(o);
    }

    private static JsonObject whalesub(String code, String status, String text) {
        JsonObject o = message(text);
        o.addProperty("code", code);
        o.addProperty("status", status);
        return o;
    }

    /** WhalesubRequest: puts net protect on the service; 409 when it already has it. */
    private synchronized void subscribe(Request q, Response r) {
        String number = State.msisdn(str(q.json(), "ServiceNumber"));
        if (s.ownService(q, r, number) == null) return;
        if (!netProtect.add(number)) r.json(409, whalesub("409", "active", "Net protect is already on for " + number));
        else r.json(whalesub("200", "active", "Net protect is now on for " + number));
    }

    private synchronized void device(Request q, Response r) {
        String number = State.msisdn(q.param("deviceId"));
        if (s.ownService(q, r, number) == null) return;
        if (netProtect.contains(number)) r.json(whalesub("200", "active", "Net protect is on for " + number));
        else r.json(404, whalesub("404", "inactive", "Net protect is off for " + number));
    }

    private synchronized void unsubscribe(Request q, Response r) {
        String number = State.msisdn(q.param("deviceId"));
        if (s.ownService(q, r, number) == null) return;
        if (netProtect.remove(number)) r.json(whalesub("200", "inactive", "Net protect is now off for " + number));
        else r.json(404, whalesub("404", "inactive", "Net protect is off for " + number));
    }

    /** The catalogue bundle of a family that the service's pay type may buy, or null. */
    private JsonObject familyBundle(JsonObject svc, String family) {
        for (JsonElement e : st.list("bundles")) {
            JsonObject b = e.getAsJsonObject();
            if (family.equalsIgnoreCase(str(b, "family")) && b.getAsJsonArray("payTypes").contains(svc.get("payType"))) return b;
        }
        return null;
    }

    /** The service's balance entry of that bundle, or null when it does not hold it. */
    private static JsonObject held(JsonObject svc, JsonObject bundle) {
        for (JsonElement e : svc.getAsJsonArray("balances"))
            if (str(e.getAsJsonObject(), "id").equals(str(bundle, "code"))) return e.getAsJsonObject();
        return null;
    }

    /** BundleCheckResponse of a service for the bundle of a family: its price, and its hours left once bought. */
    private static JsonObject bundleCheck(JsonObject bundle, JsonObject balance) {
        JsonObject o = new JsonObject();
        o.add("bundleSystemName", bundle.get("code"));
        o.add("bundleName", bundle.get("name"));
        o.add("purchasePrice", bundle.get("price"));
        o.addProperty("isPurchased", balance != null);
        long hours = balance == null ? 0
                : Duration.between(ZonedDateTime.now(State.ZONE), ZonedDateTime.parse(str(balance, "expiry"), DATE)).toHours();
        o.addProperty("expiresIn", Math.max(0, hours));
        return o;
    }

    private synchronized void eligiblePurchased(Request q, Response r) {
        JsonObject svc = s.ownService(q, r, q.param("serviceNumber"));
        if (svc == null) return;
        JsonObject bundle = familyBundle(svc, q.param("bundleCode"));
        if (bundle == null) r.json(404, message("No " + q.param("bundleCode") + " add-on for this service"));
        else r.json(bundleCheck(bundle, held(svc, bundle)));
    }

    /** Whether serviceB is in serviceA's calling group: both hold the family's bundle. */
    private synchronized void bundleCheck(Request q, Response r) {
        JsonObject a = s.ownService(q, r, q.param("serviceA"));
        if (a == null) return;
        JsonObject b = st.service(q.param("serviceB"));
        JsonObject bundle = familyBundle(a, q.param("bundleCode"));
        if (b == null || bundle == null) {
            r.json(404, message("not found"));
            return;
        }
        JsonObject answer = bundleCheck(bundle, held(b, bundle));
        answer.addProperty("isPurchased", held(a, bundle) != null && held(b, bundle) != null);
        r.json(answer);
    }

    /** The banner form (account, internal id, number): CarnivalArray of the banners for the service's pay type. */
    private void banners(Request q, Response r) {
        JsonObject svc = s.ownService(q, r, q.form.getOrDefault("number", ""));
        if (svc == null) return;
        if (!str(svc, "cisAccountNo").equals(q.form.get("accountNumber"))
                || !PurchaseRoutes.internalId(svc).equals(q.form.get("serviceInternalId"))) {
            r.json(403, message("The account does not hold this service"));
            return;
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : st.list("carnivalBanners"))
            if (e.getAsJsonObject().getAsJsonArray("payTypes").contains(svc.get("payType")))
                data.add(pick(e.getAsJsonObject(), "app", "link", "banner"));
        JsonObject o = new JsonObject();
        o.add("data", data);
        r.json(o);
    }
}
