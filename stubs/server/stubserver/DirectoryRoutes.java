// Stub server area: the directory enquiry (name and address listed for a number), from the seed's
// customers.
package stubserver;

import com.google.gson.JsonObject;
import static stubserver.StubServer.*;

final class DirectoryRoutes {
    private DirectoryRoutes() {}

    static void register(StubServer s) {
        State st = s.state();
        s.route("GET", "/io/v1/info/subscribers/{serviceNo}/dir", (q, r) -> {
            String number = State.msisdn(q.param("serviceNo"));
            JsonObject c = st.customerByService(number);
            if (c == null) { r.json(404, message("not found")); return; }
            JsonObject entry = new JsonObject();
            entry.addProperty("dirEnquiryEntry", str(c.getAsJsonObject("profile"), "name") + ", "
                    + str(c.getAsJsonObject("address"), "addressLine1"));
            entry.addProperty("dirEnquiryNumber", number);
            r.json(entry);
        });
    }
}
