// Stub server area: bundle purchases (own or gifted) and cancellations, plan changes, the order
// poll, the subscription and scratch card a receipt asks for, and the payment gateway's page,
// which answers every card payment declined (a billing service: nothing is ever paid here).
package stubserver;

import com.google.gson.*;
import static stubserver.StubServer.*;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

final class PurchaseRoutes {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    /** The salt the app signs gateway forms with (AppUtils.signRequest). */
    private static final String SIGNING_SALT = "SIGNING_SALT_PLACEHOLDER";

    private final StubServer s;
    private final State st;
    private final AtomicInteger nextId = new AtomicInteger(700001);
    /** Orders, scratch cards and gateway payments by id, with the customer that owns each. */
    private final Map<String, JsonObject> orders = new HashMap<>(), cards = new HashMap<>(), payments = new HashMap<>();

    private PurchaseRoutes(StubServer s) {
        this.s = s;
        this.st = s.state();
    }

    static void register(StubServer s) {
        PurchaseRoutes p = new PurchaseRoutes(s);
        s.route("POST", "/io/v1/bundles/purchase", p::purchase);
        s.route("PUT", "/io/v1/bundles/purchase", p::purchase);
        s.route("DELETE", "/io/v1/bundles/cancel", p::cancel);
        s.route("POST", "/io/v1/service/changeplan/{serviceNo}", p::changePlan);
        s.route("GET", "/io/v1/order/{orderid}", p::order);
        s.route("GET", "/io/v1/info/subscribers/{serviceNo}/false", p::subscription);
        s.route("POST", "/" + str(p.settings(), "scratch_url"), p::scratch);
        s.route("GET", "/scratch/{id}", p::scratchPage);
        s.route("POST", "/ocs/mobile_pay.aspx", p::gatewayForm);
        s.route("GET", "/ocs/{page}", p::gatewayResult);
    }

    /** The remote settings document (Firestore "remote_updates") that also holds the scratch-card settings. */
    private JsonObject settings() {
        JsonArray docs = st.firestore("remote_updates");
        return docs.isEmpty() ? new JsonObject() : docs.get(0).getAsJsonObject().getAsJsonObject("data");
    }

    private static String now(int plusDays) {
        return ZonedDateTime.now(State.ZONE).plusDays(plusDays).format(DATE);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    /** Records an order, complete or (with a problem) failed, and answers its transaction id. */
    private synchronized void answerOrder(Request q, Response r, String type, String number, String problem) {
        String id = String.valueOf(nextId.getAndIncrement());
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("orderCreatedDate", now(0));
        o.addProperty("orderCompletedDate", now(0));
        o.addProperty("channelName", "mobileapp");
        o.addProperty("serviceNo", number);
        o.addProperty("orderType", type);
        o.addProperty("orderStatus", problem == null ? "complete" : "failed");
        o.addProperty("statusDescription", problem == null ? type + " completed for " + number : problem);
        o.addProperty("owner", q.bearer());
        orders.put(id, o);
        JsonObject answer = result(true, "Your request was received");
        answer.addProperty("transactionId", id);
        answer.addProperty("transactionDescription", type);
        r.json(answer);
    }

    /** PurchaseBody (one bundle, PUT) or PurchaseBodyMultiple (a list, POST), optionally gifted to destinationNumber. */
    private synchronized void purchase(Request q, Response r) {
        JsonObject b = q.json();
        String number = str(b, "number"), dest = str(b, "destinationNumber");
        JsonObject svc = s.ownService(q, r, number);
        if (svc == null) return;
        JsonObject target = dest.isEmpty() ? svc : st.service(dest);
        List<String> codes = new ArrayList<>();
        JsonElement names = b.get("bundleSystemName");
        if (names != null && names.isJsonArray()) names.getAsJsonArray().forEach(e -> codes.add(e.getAsString()));
        else codes.add(str(b, "bundleSystemName"));
        boolean checkFund = !b.has("checkFund") || b.get("checkFund").getAsBoolean();

        String problem = target == null ? "The number " + dest + " can not receive bundles" : null;
        List<JsonObject> bundles = new ArrayList<>();
        double price = 0;
        for (String code : codes) {
            JsonObject bundle = find(st.list("bundles"), "code", code);
            if (bundle == null || (target != null && !bundle.getAsJsonArray("payTypes").contains(target.get("payType"))))
                problem = problem != null ? problem : "The bundle " + code + " is not available for this service";
            else {
                bundles.add(bundle);
                price += bundle.get("price").getAsDouble();
            }
        }
        if (problem == null && checkFund && svc.has("balance") && svc.get("balance").getAsDouble() < price) {
            String text = String.format(Locale.US, "Insufficient balance: MVR %.2f is needed, MVR %.2f is available",
                    price, svc.get("balance").getAsDouble());
            JsonObject refused = result(false, text);
            refused.addProperty("resultData", text);
            r.json(400, refused);
            return;
        }
        if (problem == null) {
            if (checkFund && svc.has("balance")) svc.addProperty("balance", svc.get("balance").getAsDouble() - price);
            else if (checkFund) svc.addProperty("unbilled", svc.has("unbilled") ? svc.get("unbilled").getAsDouble() + price : price);
            for (JsonObject bundle : bundles) target.getAsJsonArray("balances").add(balanceOf(bundle));
        }
        answerOrder(q, r, dest.isEmpty() ? "Add-on purchase" : "Add-on gift", number, problem);
    }

    /** The balance entry a bundle gives, in the units the seed's balances use (bytes, seconds, counts). */
    private static JsonObject balanceOf(JsonObject bundle) {
        String unit = str(bundle, "unit");
        long amount = bundle.get("amount").getAsLong();
        JsonObject e = new JsonObject();
        e.add("id", bundle.get("code"));
        e.add("name", bundle.get("name"));
        e.addProperty("unitType", unit.equals("GB") ? 3 : unit.equals("MIN") ? 2 : 4);
        long allowance = unit.equals("GB") ? amount * 1073741824L : unit.equals("MIN") ? amount * 60 : amount;
        e.addProperty("allowance", allowance);
        e.addProperty("available", allowance);
        e.addProperty("expiry", now(bundle.get("validityDays").getAsInt()));
        return e;
    }

    /** CancelBody: removes the named bundles from the service's balances; one it does not hold fails the order. */
    private synchronized void cancel(Request q, Response r) {
        JsonObject b = q.json();
        String number = str(b, "number");
        JsonObject svc = s.ownService(q, r, number);
        if (svc == null) return;
        JsonArray balances = svc.getAsJsonArray("balances");
        String problem = null;
        for (JsonElement code : b.getAsJsonArray("bundleSystemName"))
            if (find(balances, "id", code.getAsString()) == null) problem = "The bundle " + code.getAsString() + " is not active on " + number;
        if (problem == null)
            for (JsonElement code : b.getAsJsonArray("bundleSystemName"))
                for (JsonObject e; (e = find(balances, "id", code.getAsString())) != null; ) balances.remove(e);
        answerOrder(q, r, "Add-on cancellation", number, problem);
    }

    /** PlanChangeBody: moves the service from its current plan to another plan of the seed's "plans" for its kind of service. */
    private synchronized void changePlan(Request q, Response r) {
        String number = q.param("serviceNo");
        JsonObject svc = s.ownService(q, r, number), b = q.json();
        if (svc == null) return;
        JsonObject plan = find(st.list("plans"), "code", str(b, "newPackageName"));
        String problem = null;
        if (!str(svc, "planCode").equalsIgnoreCase(str(b, "oldPackageName")))
            problem = "The current plan of " + number + " is not " + str(b, "oldPackageName");
        else if (plan == null || !str(plan, "serviceType").equals(str(svc, "serviceNoType")) || !str(plan, "payType").equals(str(svc, "payType")))
            problem = "The plan " + str(b, "newPackageName") + " is not available for " + number;
        else {
            svc.add("planCode", plan.get("code"));
            svc.add("planName", plan.get("name"));
        }
        answerOrder(q, r, "Plan change", number, problem);
    }

    private synchronized void order(Request q, Response r) {
        JsonObject o = orders.get(q.param("orderid"));
        if (o == null || q.bearer() == null || !q.bearer().equals(str(o, "owner"))) r.json(404, message("not found"));
        else {
            JsonObject answer = o.deepCopy();
            answer.remove("owner");
            r.json(answer);
        }
    }

    static String internalId(JsonObject svc) {
        return "0.0.0.1 /service " + str(svc, "serviceNo");
    }

    /** AccountSubscription of one of the caller's services: its plan, account, internal id, start date and core balance. */
    private void subscription(Request q, Response r) {
        JsonObject svc = s.ownService(q, r, q.param("serviceNo"));
        if (svc == null) return;
        JsonObject o = new JsonObject(), attrs = new JsonObject();
        o.add("number", svc.get("serviceNo"));
        o.add("accountNumber", svc.get("cisAccountNo"));
        o.addProperty("serviceInternalId", internalId(svc));
        o.add("primaryOffer", svc.get("planCode"));
        o.add("primaryOfferDescription", svc.get("planName"));
        o.add("status", svc.get("serviceNoStatus"));
        o.add("statusDescription", svc.get("serviceNoStatus"));
        o.add("customerType", st.customerByService(q.param("serviceNo")).get("customerType"));
        if (svc.has("balance")) o.add("availableChargeBalance", svc.get("balance"));
        if (svc.has("creditLimit")) {   // postpaid: the spending cap, less the charges not yet billed
            o.add("spendingCap", svc.get("creditLimit"));
            o.addProperty("spendingCapAvailable", svc.get("creditLimit").getAsDouble() - (svc.has("unbilled") ? svc.get("unbilled").getAsDouble() : 0));
        }
        o.addProperty("subscriptionDate", str(svc, "installed") + "T12:00:00+0500");
        if (svc.has("balance")) {
            JsonObject core = new JsonObject();
            JsonArray balances = new JsonArray();
            core.addProperty("name", "Core Balance");
            core.add("available", svc.get("balance"));
            core.add("expiryDateTime", svc.get("expiry"));
            balances.add(core);
            o.add("balances", balances);
        }
        attrs.addProperty("planPayType", "prepaid".equals(str(svc, "payType")) ? "PR" : "PO");
        attrs.addProperty("serviceType", "CE".equals(str(svc, "serviceNoType")) ? "Mobile" : "Broadband");
        o.add("serviceAttributes", attrs);
        r.json(o);
    }

    /** ScratchRequest: a signed trigger (md5 of number+account+internal id+secret) earns a card for the purchase. */
    private synchronized void scratch(Request q, Response r) throws Exception {
        JsonObject b = q.json();
        JsonObject svc = s.ownService(q, r, str(b, "serviceNumber"));
        if (svc == null) return;
        String expected = AuthRoutes.md5(str(b, "serviceNumber") + "+" + str(svc, "cisAccountNo") + "+" + internalId(svc) + "+" + str(settings(), "scratch_secret"));
        if (!expected.equalsIgnoreCase(str(b, "hash")) || !"addon-purchase".equals(str(b, "trigger"))) {
            r.json(403, message("This request is not signed for a scratch card"));
            return;
        }
        String id = String.valueOf(nextId.getAndIncrement());
        JsonObject card = new JsonObject();
        card.add("serviceNo", svc.get("serviceNo"));
        card.add("bundle", b.getAsJsonObject("payload").get("bundleName"));
        cards.put(id, card);
        JsonObject o = message("You earned a scratch card");
        o.addProperty("link", "http://" + q.header("Host") + "/scratch/" + id);
        r.json(o);
    }

    private synchronized void scratchPage(Request q, Response r) {
        JsonObject card = cards.get(q.param("id"));
        if (card == null) r.json(404, message("not found"));
        else r.send(200, "text/html; charset=utf-8", "<html><body><h1>Scratch card</h1><p>Earned by "
                + str(card, "serviceNo") + " with " + str(card, "bundle") + "</p></body></html>");
    }

    /**
     * The gateway's form: checks the signature the app computes (AppUtils.signRequest over service
     * number and amount, or over each payment's account and amount), then sends the browser to the
     * result page the app watches for. A card payment is never taken: every result is declined.
     */
    private synchronized void gatewayForm(Request q, Response r) throws Exception {
        Map<String, String> f = q.form;
        String signed = f.getOrDefault("serviceno", "") + f.getOrDefault("amount", "");
        String amount = f.getOrDefault("amount", "");
        if (f.containsKey("payments")) {
            StringBuilder sb = new StringBuilder();
            double total = 0;
            for (JsonElement e : JsonParser.parseString(f.get("payments")).getAsJsonArray()) {
                sb.append(str(e.getAsJsonObject(), "AccountNo")).append(str(e.getAsJsonObject(), "Amount"));
                total += Double.parseDouble(str(e.getAsJsonObject(), "Amount"));
            }
            signed = sb.toString();
            amount = String.format(Locale.US, "%.2f", total);
        }
        boolean valid = AuthRoutes.md5(signed + SIGNING_SALT).equalsIgnoreCase(f.getOrDefault("mid", ""));
        String id = String.valueOf(nextId.getAndIncrement());
        JsonObject p = new JsonObject();
        p.addProperty("service", f.getOrDefault("serviceno", f.getOrDefault("accountno", "")));
        p.addProperty("amount", amount);
        p.addProperty("date", now(0));
        p.addProperty("message", valid ? "Your card payment was declined by the issuing bank. No amount was charged."
                : "The payment request could not be verified. No amount was charged.");
        payments.put(id, p);
        String page = "3".equals(f.get("type")) ? "service_reload_payment_response.aspx" : "response_public.aspx";
        r.header("Location", "/ocs/" + page + "?ref=" + id);
        r.send(303, "text/plain", "");
    }

    /** The result page: the receipt fields the app parses (.field-wrap > .field-desc / .field-area). */
    private synchronized void gatewayResult(Request q, Response r) {
        JsonObject p = payments.get(q.query.getOrDefault("ref", ""));
        if (p == null || !q.param("page").matches("response_public\\.aspx|service_reload_payment_response\\.aspx")) {
            r.json(404, message("not found"));
            return;
        }
        StringBuilder html = new StringBuilder("<html><body><h2>Payment result</h2>");
        String[][] fields = {{"Status", "Failed"}, {"Transaction No.", q.query.get("ref")}, {"Transaction Date", str(p, "date")},
                {"Service No.", str(p, "service")}, {"Amount", "MVR " + str(p, "amount")}, {"Message", str(p, "message")}};
        for (String[] kv : fields)
            html.append("<div class=\"field-wrap\"><span class=\"field-desc\">").append(kv[0])
                    .append("</span><span class=\"field-area\">").append(kv[1]).append("</span></div>");
        r.send(200, "text/html; charset=utf-8", html.append("</body></html>").toString());
    }
}
