// Stub server area: sign-in (one-time code or e-mail + password), the customer query, and the
// documents behind the Firestore and Remote Config stand-ins.
package stubserver;

import com.google.gson.*;
import static stubserver.StubServer.*;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class AuthRoutes {
    private AuthRoutes() {}

    static void register(StubServer s) {
        State st = s.state();
        s.route("POST", "/auth", (q, r) -> r.json(auth(st, q.json())));
        s.route("GET", "/io/v1/info/{serviceno}", (q, r) -> {
            JsonObject svc = s.ownService(q, r, q.param("serviceno"));
            if (svc != null) r.json(info(st.customerByService(q.param("serviceno")), svc));
        });
        s.route("GET", "/firestore/{collection}", (q, r) -> r.json(st.firestore(q.param("collection"))));
        s.route("GET", "/remoteconfig", (q, r) -> r.json(st.remoteconfig()));
    }

    /** Answers an NAuthRequest with an NAuthResponse. */
    static JsonObject auth(State st, JsonObject b) throws Exception {
        String number = str(b, "number"), otp = str(b, "otp"), login = str(b, "loginid"), pw = str(b, "password");
        if (login.isBlank() && pw.isEmpty()) {            // a code request or a code check
            JsonObject c = st.customerByService(number);
            if (number.isBlank() || c == null) return result(false, "No account was found for this number");
            if (otp.isEmpty()) {
                st.issueOtp(number);
                return result(true, "A one-time code was sent to " + State.msisdn(number));
            }
            return st.consumeOtp(number, otp) ? signedIn(st, c, true) : result(false, "Invalid code, please try again");
        }
        JsonObject c = st.customerByEmail(login);
        if (c == null) return result(false, "Invalid e-mail or password");
        String plain = c.get("password").getAsString();
        boolean hashed = b.has("auth_ma") && !b.get("auth_ma").isJsonNull() && b.get("auth_ma").getAsBoolean();
        // Hashed form as the app computes it (AppUtils.hashLowercase): md5(password + lowercase(e-mail)).
        boolean ok = hashed ? md5(plain + login.toLowerCase()).equalsIgnoreCase(pw) : plain.equals(pw);
        return ok ? signedIn(st, c, false) : result(false, "Invalid e-mail or password");
    }

    private static JsonObject signedIn(State st, JsonObject c, boolean singleAuth) {
        JsonObject o = result(true, "Signed in");
        o.addProperty("token", st.issueToken(c));
        o.add("profile", c.get("profile"));
        if (c.has("elite")) o.add("elite", c.get("elite"));
        JsonArray services = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("services"))
            services.add(pick(e.getAsJsonObject(), "cisAccountNo", "serviceNo", "serviceNoStatus", "serviceNoType", "serviceTypeDescription"));
        o.add("services", services);
        o.addProperty("singleAuth", singleAuth);
        return o;
    }

    /** The CustomerQueryResult of the account that holds service svc of customer c. */
    static JsonObject info(JsonObject c, JsonObject svc) {
        JsonObject p = c.getAsJsonObject("profile"), elite = c.getAsJsonObject("elite");
        String acc = svc.get("cisAccountNo").getAsString();
        double outstanding = 0, unbilled = 0;
        JsonArray details = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("services")) {
            JsonObject t = e.getAsJsonObject();
            if (!acc.equals(t.get("cisAccountNo").getAsString())) continue;
            if (t.has("bills")) for (JsonElement bill : t.getAsJsonArray("bills"))
                outstanding += bill.getAsJsonObject().get("billOutstanding").getAsDouble();
            if (t.has("unbilled")) unbilled += t.get("unbilled").getAsDouble();
            JsonObject attrs = pick(t, "puk1", "puk2", "imsi", "iccid");
            attrs.addProperty("accountNumber", acc);
            attrs.addProperty("caAccountNumber", "CA" + acc);
            attrs.addProperty("baAccountNumber", "BA" + acc);
            attrs.addProperty("serviceType", t.get("serviceNoType").getAsString());
            attrs.addProperty("mobileApp", true);
            JsonObject d = new JsonObject();
            d.addProperty("serviceNumber", t.get("serviceNo").getAsString());
            d.addProperty("accountPoid", "0.0.0.1 /account " + acc);
            d.addProperty("servicePoid", "0.0.0.1 /service " + t.get("serviceNo").getAsString());
            d.add("servicePlanName", t.get("planName"));
            d.add("serviceSystemPlanName", t.get("planCode"));
            d.add("serviceAttributes", attrs);
            d.add("status", t.get("serviceNoStatus"));
            d.add("statusDescription", t.get("serviceNoStatus"));
            d.add("serviceType", t.get("serviceNoType"));
            d.add("serviceTypeDescription", t.get("serviceTypeDescription"));
            d.addProperty("prepaidIndicator", "prepaid".equals(str(t, "payType")) ? "Y" : "N");
            d.addProperty("unlisted", false);
            d.add("installationDate", t.get("installed"));
            details.add(d);
        }
        JsonObject address = c.getAsJsonObject("address").deepCopy();
        address.addProperty("countryName", "Maldives");
        address.add("atollCode", p.get("atoll"));
        address.add("islandName", p.get("island"));
        JsonObject owner = new JsonObject();
        owner.add("name", p.get("name"));
        owner.add("commonName", p.get("name"));
        owner.addProperty("idType", "National ID");
        owner.add("idNumber", p.get("nationalID"));
        owner.addProperty("addresss", str(address, "addressLine1") + ", " + str(p, "island"));
        owner.add("dateOfBirth", p.get("DOB"));
        owner.add("primaryContact", p.get("contactNumber"));
        owner.add("primaryEmail", c.get("email"));
        owner.add("otherContact", p.get("mobileNumber"));
        owner.add("gender", c.get("gender"));
        JsonObject o = new JsonObject();
        o.addProperty("accountNumber", acc);
        o.addProperty("legacyAccountNumber", "L" + acc);
        o.addProperty("accountStatus", "Active");
        o.addProperty("systemAccountStatus", 10100);
        o.addProperty("statusDescription", "Active");
        o.addProperty("outstandingBalance", outstanding);
        o.addProperty("writtenOffStatus", false);
        o.addProperty("unbilledCharges", unbilled);
        o.add("customerType", c.get("customerType"));
        o.add("customerTypeDescription", c.get("customerTypeDescription"));
        o.addProperty("eliteCustomer", elite != null);
        if (elite != null) {
            o.add("eliteTypeDescription", elite.get("description"));
            o.add("eliteExpiry", elite.get("expiryDate"));
            JsonArray loyalty = new JsonArray();
            loyalty.add(elite.get("description"));
            o.add("loyaltyClass", loyalty);
        }
        o.add("address", address);
        o.add("accountOwnerInfo", owner);
        o.add("extraServiceInfomation", pick(svc, "puk1", "puk2", "imsi"));
        o.add("serviceDetails", details);
        return o;
    }

    static String md5(String s) throws Exception {
        MessageDigest m = MessageDigest.getInstance("MD5");
        m.update(s.getBytes(StandardCharsets.UTF_8), 0, s.length());
        return String.format("%032x", new BigInteger(1, m.digest()));
    }
}
