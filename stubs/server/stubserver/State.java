// Stub server state: the seed (seed.json) loaded into a mutable JSON tree, plus the one-time codes
// and tokens issued so far. One instance per server, so tests stay independent.
package stubserver;

import com.google.gson.*;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class State {
    static final ZoneId ZONE = ZoneId.of("Indian/Maldives");
    private static final Pattern DAYS = Pattern.compile("\\$\\{days([+-]\\d+)}");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, String> pendingOtp = new HashMap<>(), lastOtp = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();

    /** Builds state from seed JSON text; "${days+N}" becomes the date N days from now. */
    public State(String seedJson) {
        Matcher m = DAYS.matcher(seedJson);
        StringBuilder sb = new StringBuilder();
        ZonedDateTime today = ZonedDateTime.now(ZONE).withHour(12).withMinute(0).withSecond(0).withNano(0);
        while (m.find()) m.appendReplacement(sb, today.plusDays(Long.parseLong(m.group(1))).format(DATE));
        seed = JsonParser.parseString(m.appendTail(sb).toString()).getAsJsonObject();
    }

    /** Loads seed.json from the class path, else from stubs/server/stubserver/ under the working dir. */
    static State load() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new State(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        return new State(Files.readString(Path.of("stubs/server/stubserver/seed.json")));
    }

    public JsonObject seed() { return seed; }
    /** A top-level seed array such as "customers", "bundles", "partnerShops". */
    public JsonArray list(String key) { return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray(); }

    /** A number as the seed keeps it: digits only, without the 960 country prefix. */
    public static String msisdn(String n) {
        String d = n == null ? "" : n.replaceAll("\\D", "");
        return d.length() > 7 && d.startsWith("960") ? d.substring(3) : d;
    }

    public synchronized JsonObject customerByService(String number) {
        for (JsonElement c : list("customers"))
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("services"))
                if (s.getAsJsonObject().get("serviceNo").getAsString().equals(msisdn(number))) return c.getAsJsonObject();
        return null;
    }

    public synchronized JsonObject service(String number) {
        JsonObject c = customerByService(number);
        if (c != null) for (JsonElement s : c.getAsJsonArray("services"))
            if (s.getAsJsonObject().get("serviceNo").getAsString().equals(msisdn(number))) return s.getAsJsonObject();
        return null;
    }

    public synchronized JsonObject customerByEmail(String email) {
        for (JsonElement c : list("customers"))
            if (c.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(String.valueOf(email).trim())) return c.getAsJsonObject();
        return null;
    }

    public synchronized JsonObject customerByToken(String token) { return token == null ? null : tokens.get(token); }

    public synchronized String issueToken(JsonObject customer) {
        String token = String.format("%032x", new java.math.BigInteger(128, random));
        tokens.put(token, customer);
        return token;
    }

    /** Issues a fresh 6-digit code for a number, keeps it and prints it to the log. */
    public synchronized String issueOtp(String number) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingOtp.put(msisdn(number), code);
        lastOtp.put(msisdn(number), code);
        System.out.println("OTP for " + msisdn(number) + ": " + code);
        return code;
    }

    /** True (and the code is used up) when it is the code pending for the number. */
    public synchronized boolean consumeOtp(String number, String code) {
        return code != null && pendingOtp.remove(msisdn(number), code.trim());
    }

    public synchronized String lastOtp(String number) { return lastOtp.get(msisdn(number)); }

    /** Firestore stand-in documents of a collection: [{id, data}], empty when unknown. */
    public JsonArray firestore(String collection) {
        JsonObject fs = seed.getAsJsonObject("firestore");
        return fs != null && fs.has(collection) ? fs.getAsJsonArray(collection) : new JsonArray();
    }

    public JsonObject remoteconfig() {
        return seed.has("remoteconfig") ? seed.getAsJsonObject("remoteconfig") : new JsonObject();
    }
}
