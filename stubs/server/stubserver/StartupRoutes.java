// Stub server area: what the app calls as it starts: the partner shops (from the seed) and the
// device's push tags, kept under "deviceTags" by device id.
package stubserver;

import com.google.gson.*;
import static stubserver.StubServer.*;

final class StartupRoutes {
    private StartupRoutes() {}

    static void register(StubServer s) {
        State st = s.state();
        s.route("GET", "/io/v1/contacts", (q, r) -> r.json(st.list("partnerShops")));
        s.route("POST", "/io/v1/trigger/applogin", (q, r) -> r.json(appLogin(st, q.json(), st.customerByToken(q.bearer()))));
    }

    /** Stores an AccountTags body and answers an AuthData.AuthResponse (the caller's profile when signed in). */
    static synchronized JsonObject appLogin(State st, JsonObject tags, JsonObject customer) {
        if (!st.seed().has("deviceTags")) st.seed().add("deviceTags", new JsonObject());
        st.seed().getAsJsonObject("deviceTags").add(str(tags, "id"), tags);
        JsonObject o = new JsonObject();
        if (customer != null) {
            JsonObject p = customer.getAsJsonObject("profile");
            o.addProperty("MobileNumber", str(p, "mobileNumber"));
            o.addProperty("MemberID", str(p, "memberID"));
            o.addProperty("LoginID", str(p, "loginID"));
            o.addProperty("NationalID", str(p, "nationalID"));
            o.addProperty("Name", str(p, "name"));
        }
        return o;
    }
}
