// Stub server area: data gifting, i.e. the bundles a service may gift to another number (the seed's
// "giftBundles": groups of catalogue codes for each gift type, kept to what the recipient's kind of
// service can take) and the sender's status with the balance a gift can be charged to. The gift
// itself is a bundle purchase with a destination number (PurchaseRoutes).
package stubserver;

import com.google.gson.*;
import static stubserver.StubServer.*;

final class GiftRoutes {
    private GiftRoutes() {}

    static void register(StubServer s) {
        State st = s.state();
        s.route("GET", "/gift_bundles/{serviceA}/{serviceB}/{type}", (q, r) -> {
            JsonObject sender = s.ownService(q, r, q.param("serviceA"));
            if (sender == null) return;
            JsonObject recipient = st.service(q.param("serviceB"));
            if (recipient == null) {
                r.json(404, message("The number " + q.param("serviceB") + " can not receive gifts"));
                return;
            }
            JsonObject kinds = st.seed().getAsJsonObject("giftBundles");
            JsonArray groups = new JsonArray();
            if (kinds != null && kinds.has(q.param("type")))
                for (JsonElement g : kinds.getAsJsonArray(q.param("type"))) {
                    JsonArray bundles = new JsonArray();
                    for (JsonElement code : g.getAsJsonObject().getAsJsonArray("bundles")) {
                        JsonObject b = bundle(st, code.getAsString());
                        if (b != null && b.getAsJsonArray("payTypes").contains(recipient.get("payType")))
                            bundles.add(addonBundle(b, available(sender)));
                    }
                    if (bundles.isEmpty()) continue;
                    JsonObject group = pick(g.getAsJsonObject(), "categoryName", "categoryType");
                    group.add("bundles", bundles);
                    groups.add(group);
                }
            JsonObject o = new JsonObject();
            o.add("primaryOfferName", sender.get("planCode"));
            o.add("subscriberStatus", recipient.get("serviceNoStatus"));
            o.add("bundleGroup", groups);
            r.json(o);
        });
        s.route("GET", "/io/v1/info/subscribers/{serviceNo}/status", (q, r) -> {
            JsonObject svc = s.ownService(q, r, q.param("serviceNo"));
            if (svc == null) return;
            JsonObject o = new JsonObject(), attrs = new JsonObject();
            o.add("number", svc.get("serviceNo"));
            o.add("accountNumber", svc.get("cisAccountNo"));
            o.add("primaryOffer", svc.get("planCode"));
            o.add("primaryOfferDescription", svc.get("planName"));
            o.add("status", svc.get("serviceNoStatus"));
            o.add("statusDescription", svc.get("serviceNoStatus"));
            o.addProperty("availableChargeBalance", available(svc));
            attrs.addProperty("planPayType", "prepaid".equals(str(svc, "payType")) ? "PR" : "PO");
            attrs.addProperty("serviceType", "CE".equals(str(svc, "serviceNoType")) ? "Mobile" : "Broadband");
            o.add("serviceAttributes", attrs);
            r.json(o);
        });
    }

    private static JsonObject bundle(State st, String code) {
        for (JsonElement e : st.list("bundles"))
            if (code.equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        return null;
    }

    /** What a service can be charged: a prepaid balance, or what its credit limit leaves over unbilled and unpaid charges. */
    static double available(JsonObject svc) {
        if (svc.has("balance")) return svc.get("balance").getAsDouble();
        double used = svc.has("unbilled") ? svc.get("unbilled").getAsDouble() : 0;
        if (svc.has("bills")) for (JsonElement b : svc.getAsJsonArray("bills"))
            used += b.getAsJsonObject().get("billOutstanding").getAsDouble();
        return (svc.has("creditLimit") ? svc.get("creditLimit").getAsDouble() : 0) - used;
    }

    /** An AddonOffer.AddonBundle of a catalogue bundle; its grant in the units of the balances (bytes, seconds, counts). */
    static JsonObject addonBundle(JsonObject b, double available) {
        String unit = str(b, "unit");
        long amount = b.get("amount").getAsLong();
        double price = b.get("price").getAsDouble();
        JsonObject o = new JsonObject();
        o.add("bundleType", b.get("type"));
        o.addProperty("grantAmount", unit.equals("GB") ? amount * 1073741824L : unit.equals("MIN") ? amount * 60 : amount);
        o.addProperty("bundlePrice", price);
        o.addProperty("purchasePrice", price);
        o.add("bundleId", b.get("code"));
        o.add("bundleSystemName", b.get("code"));
        o.add("bundleName", b.get("name"));
        o.addProperty("fundAvailable", available >= price);
        o.addProperty("expiresIn", b.get("validityDays").getAsInt() * 24);
        o.addProperty("isRecurring", false);
        return o;
    }
}
