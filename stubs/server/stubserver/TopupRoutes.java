// Stub server area: top-up and bill payment. GET easy_eligibility/{serviceNo} tells from the seed
// whether a number can be topped up (an active prepaid service), paid (an active postpaid one) or
// gifted to (an active mobile one), and how many top-ups it had today (seed "topupsToday"; a
// completed top-up would raise it, but the card-payment stand-in declines every payment). An
// unknown number is allowed nothing.
package stubserver;

import com.google.gson.JsonObject;
import static stubserver.StubServer.*;

final class TopupRoutes {
    private TopupRoutes() {}

    static void register(StubServer s) {
        State st = s.state();
        s.route("GET", "/easy_eligibility/{serviceNo}", (q, r) -> {
            if (s.customer(q, r) != null) r.json(eligibility(st, q.param("serviceNo")));
        });
    }

    /** The NEasyEligibility of a number. */
    static JsonObject eligibility(State st, String number) {
        JsonObject svc = st.service(number);
        boolean active = "Active".equals(str(svc, "serviceNoStatus")), prepaid = "prepaid".equals(str(svc, "payType"));
        JsonObject counts = st.seed().getAsJsonObject("topupsToday");
        JsonObject o = new JsonObject();
        o.addProperty("cisAccountNo", str(svc, "cisAccountNo"));
        o.addProperty("serviceNo", State.msisdn(number));
        o.addProperty("allowTopup", active && prepaid);
        o.addProperty("allowPay", active && !prepaid);
        o.addProperty("allowGift", active && "CE".equals(str(svc, "serviceNoType")));
        o.addProperty("topupCount", counts != null && counts.has(State.msisdn(number)) ? counts.get(State.msisdn(number)).getAsInt() : 0);
        return o;
    }
}
