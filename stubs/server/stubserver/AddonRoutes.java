// Stub server area: the add-on catalogue of a service (its categories and the bundles of each,
// with whether its balance covers them) and the "just for you" offers of a number, which can be
// accepted once: a bundle offer charges its price and adds the bundle to the service.
package stubserver;

import com.google.gson.*;
import static stubserver.StubServer.*;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

final class AddonRoutes {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private final StubServer s;
    private final State st;
    private final AtomicInteger nextRequest = new AtomicInteger(880001);

    private AddonRoutes(StubServer s) {
        this.s = s;
        this.st = s.state();
    }

    static void register(StubServer s) {
        AddonRoutes a = new AddonRoutes(s);
        s.route("GET", "/io/v1/bundles/{serviceNo}/groups", a::groups);
        s.route("GET", "/io/v1/bundles/{serviceNo}/{type}/{filterspec}", a::bundles);
        s.route("POST", "/io/v1/campaigns/offers", a::offers);
        s.route("POST", "/io/v1/campaigns/accept", a::accept);
    }

    /** Catalogue bundles of a category that the service's pay type may buy. */
    private JsonArray catalogue(JsonObject svc, int type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("bundles")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("type").getAsInt() == type && b.getAsJsonArray("payTypes").contains(svc.get("payType"))) list.add(b);
        }
        return list;
    }

    /** A prepaid service must hold the price; a postpaid one is billed. */
    private static boolean affords(JsonObject svc, double price) {
        return !svc.has("balance") || svc.get("balance").getAsDouble() >= price;
    }

    /** What a bundle grants, in the units of the seed's balances: bytes, seconds or a count. */
    static long grant(JsonObject bundle) {
        String unit = str(bundle, "unit");
        long amount = bundle.get("amount").getAsLong();
        return unit.equals("GB") ? amount * 1073741824L : unit.equals("MIN") ? amount * 60 : amount;
    }

    /** BundleGroupCats of the seed's "bundleGroups" that hold bundles for this service. */
    private void groups(Request q, Response r) {
        JsonObject svc = s.ownService(q, r, q.param("serviceNo"));
        if (svc == null) return;
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("bundleGroups"))
            if (!catalogue(svc, e.getAsJsonObject().get("categoryType").getAsInt()).isEmpty())
                list.add(pick(e.getAsJsonObject(), "bundleGroupName", "categoryType"));
        r.json(list);
    }

    /** AddonOffer: one group with the category's bundles, each marked whether the balance covers it. */
    private synchronized void bundles(Request q, Response r) {
        JsonObject svc = s.ownService(q, r, q.param("serviceNo"));
        if (svc == null) return;
        int type = Integer.parseInt(q.param("type"));
        JsonObject offer = new JsonObject();
        offer.add("primaryOfferName", svc.get("planCode"));
        offer.add("subscriberStatus", svc.get("serviceNoStatus"));
        JsonArray groups = new JsonArray(), bundles = new JsonArray();
        for (JsonElement e : catalogue(svc, type)) {
            JsonObject c = e.getAsJsonObject(), b = new JsonObject();
            b.addProperty("bundleType", type);
            b.addProperty("grantAmount", grant(c));
            b.add("bundlePrice", c.get("price"));
            b.add("purchasePrice", c.get("price"));
            b.add("bundleId", c.get("code"));
            b.add("bundleSystemName", c.get("code"));
            b.add("bundleName", c.get("name"));
            b.addProperty("fundAvailable", affords(svc, c.get("price").getAsDouble()));
            b.addProperty("expiresIn", c.get("validityDays").getAsInt() * 24);
            b.addProperty("isRecurring", false);
            bundles.add(b);
        }
        for (JsonElement e : st.list("bundleGroups"))
            if (!bundles.isEmpty() && e.getAsJsonObject().get("categoryType").getAsInt() == type) {
                JsonObject g = pick(e.getAsJsonObject(), "categoryName", "categoryType");
                g.add("bundles", bundles);
                groups.add(g);
            }
        offer.add("bundleGroup", groups);
        r.json(offer);
    }

    /** The seed's offers for a number ("jfyOffers"), less those accepted. */
    private JsonArray offersOf(String number) {
        JsonObject all = st.seed().getAsJsonObject("jfyOffers");
        return all != null && all.has(State.msisdn(number)) ? all.getAsJsonArray(State.msisdn(number)) : new JsonArray();
    }

    /** JFYOfferRequest → JFYResponse with at most numOffers open offers. */
    private synchronized void offers(Request q, Response r) {
        JsonObject b = q.json();
        String number = str(b, "number");
        if (s.ownService(q, r, number) == null) return;
        int max = b.has("numOffers") ? b.get("numOffers").getAsInt() : 10;
        JsonArray open = new JsonArray();
        for (JsonElement e : offersOf(number)) {
            if (open.size() >= max || e.getAsJsonObject().has("acceptedBy")) continue;
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("bundleCode");
            open.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        answer.addProperty("msisdn", State.msisdn(number));
        answer.addProperty("requesterChannel", str(b, "requesterChannel"));
        answer.add("offers", open);
        r.json(answer);
    }

    private static JsonObject acceptAnswer(String status, String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", code);
        o.addProperty("message", text);
        return o;
    }

    /** JFYOfferAcceptRequest → JFYOfferAcceptResponse: a request id, or why the offer can't be taken. */
    private synchronized void accept(Request q, Response r) {
        JsonObject b = q.json();
        String number = str(b, "number");
        JsonObject svc = s.ownService(q, r, number);
        if (svc == null) return;
        JsonObject offer = null;
        for (JsonElement e : offersOf(number))
            if (str(e.getAsJsonObject(), "flowId").equals(str(b, "flowId"))) offer = e.getAsJsonObject();
        if (offer == null || !"ACCEPT".equals(str(b, "intent"))) {
            r.json(404, acceptAnswer("FAILED", "404", "This offer is not available for " + State.msisdn(number)));
            return;
        }
        if (offer.has("acceptedBy")) {
            r.json(409, acceptAnswer("FAILED", "409", "This offer was already accepted"));
            return;
        }
        double price = Double.parseDouble(str(offer, "offerPrice"));
        JsonObject bundle = null;
        for (JsonElement e : st.list("bundles"))
            if (str(e.getAsJsonObject(), "code").equals(str(offer, "bundleCode"))) bundle = e.getAsJsonObject();
        if (bundle != null && !affords(svc, price)) {
            r.json(400, acceptAnswer("FAILED", "400", String.format(Locale.US,
                    "Insufficient balance: MVR %.2f is needed, MVR %.2f is available", price, svc.get("balance").getAsDouble())));
            return;
        }
        if (bundle != null) {
            if (svc.has("balance")) svc.addProperty("balance", svc.get("balance").getAsDouble() - price);
            else svc.addProperty("unbilled", (svc.has("unbilled") ? svc.get("unbilled").getAsDouble() : 0) + price);
            JsonObject e = new JsonObject();
            e.add("id", bundle.get("code"));
            e.add("name", bundle.get("name"));
            e.addProperty("unitType", str(bundle, "unit").equals("GB") ? 3 : str(bundle, "unit").equals("MIN") ? 2 : 4);
            e.addProperty("allowance", grant(bundle));
            e.addProperty("available", grant(bundle));
            e.addProperty("expiry", ZonedDateTime.now(State.ZONE).plusDays(bundle.get("validityDays").getAsInt()).format(DATE));
            svc.getAsJsonArray("balances").add(e);
        }
        String id = "JFY" + nextRequest.getAndIncrement();
        offer.addProperty("acceptedBy", id);
        JsonObject answer = acceptAnswer("SUCCESS", "200", "Your request was received");
        answer.addProperty("requesT_ID", id);
        r.json(answer);
    }
}
