/*
 * Helpers for the network layer: turning a raw balance amount and its unit type into a display
 * quantity, building 32-character lowercase hex MD5 digests (plain, prefixed, or with a time value
 * and a fixed suffix appended), and pulling label/value pairs out of HTML. identity hands an
 * OkHttp builder back unchanged; ApiClient passes its builder through it before build.
 */
package app.network;

import org.jsoup.Jsoup;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import mv.com.dhiraagu.api.models.billing.RealtimeBalance;

import org.jsoup.nodes.Element;

public class AppUtils {

    public static class Usage {
        public double amount = 0D;
        public String unit = "UNK";

        @Override
        public String toString() {
            // The unit comes before the number and the amount is rounded to no decimals, so unit
            // MB with amount 488.3 prints "MB 488".
            return String.format(Locale.US, "%s %.0f", unit, amount);
        }
    }

    public static Usage buildUsage(double amount, int type) {
        Usage res = new Usage();
        // Seconds are truncated to whole minutes, so 150 s becomes 2 MINS. Bytes show in GB unless
        // below 1 GB: 524288000 bytes is about 0.49 GB, so it switches to MB and gives 500.
        // Unknown types keep the raw amount with an empty unit.
        switch (type) {
            case RealtimeBalance.UNITTYPE_COUNT:
                res.amount = amount;
                res.unit = "SMS";
                break;
            case RealtimeBalance.UNITTYPE_SECONDS:
                res.amount = TimeUnit.MINUTES.convert((long) amount, TimeUnit.SECONDS);
                res.unit = "MINS";
                break;
            case RealtimeBalance.UNITTYPE_BYTES:
                res.unit = "GB";
                res.amount = DataUnits.toGigabytes(amount);
                if (res.amount < 1) {
                    res.unit = "MB";
                    res.amount = DataUnits.toMegabytes(amount);
                }
                break;
            default:
                res.amount = amount;
                res.unit = "";
                break;
        }
        return res;
    }

    public static OkHttpClient.Builder identity(OkHttpClient.Builder builder) {
        return builder;
    }

    public static String hashLowercase(String p_str, String prefix) {
        return AppUtils.hashWithPrefix(p_str, prefix, true);
    }

    /**
     * The prefix goes before the string, which is lowercased in the default locale when asked.
     * Returns null only if MD5 is unavailable.
     */
    public static String hashWithPrefix(String p_str, String prefix, boolean lowercase) {
        String original = prefix + (lowercase ? p_str.toLowerCase() : p_str);
        String md5 = null;
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(original.getBytes(), 0, original.length());
            md5 = new BigInteger(1, m.digest()).toString(16);
            // BigInteger drops leading zero digits, so a digest starting with byte 0x0a prints 31
            // hex characters; the loop pads back to the fixed 32-character width.
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
        } catch (NoSuchAlgorithmException nse) {
            nse.printStackTrace();
        }
        return md5;
    }

    public static String md5(final String s) {
        String md5 = null;
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes(), 0, s.length());

            md5 = new BigInteger(1, digest.digest()).toString(16);
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
        } catch (NoSuchAlgorithmException nse) {
            nse.printStackTrace();
        }
        return md5;
    }

    /**
     * Digest of postData, then currentTime, then a fixed suffix, joined without separators; the
     * same inputs always give the same 32-character hex string.
     */
    public static String signRequest(final String postData, final String currentTime) {
        String for_md5 = postData + currentTime + "SIGNING_SALT_PLACEHOLDER";
        String md5 = null;
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(for_md5.getBytes(), 0, for_md5.length());
            md5 = new BigInteger(1, m.digest()).toString(16);
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
        } catch (NoSuchAlgorithmException nse) {
            nse.printStackTrace();
        }
        return md5;
    }

    public static class FieldEntry {
        public String label;
        public String value;
        public int kind = 0;

        public FieldEntry(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public FieldEntry(String label, String value, int kind) {
            this.label = label;
            this.value = value;
            this.kind = kind;
        }
    }

    /**
     * Each field-wrap element yields one entry from the text of its first field-desc and first
     * field-area descendants; a wrap missing either is skipped. Any exception appends an Error
     * entry with its message and keeps the entries already added; kind stays 0.
     */
    public static ArrayList<FieldEntry> parseFields(final String html) {
        ArrayList<FieldEntry> result = new ArrayList<>();
        try {
            for (Element item : Jsoup.parse(html).select(".field-wrap")) {
                if (item.select(".field-desc").isEmpty() || item.select(".field-area").isEmpty()) {
                    continue;
                }
                String labelName = item.select(".field-desc").first().text();
                String itemValue = item.select(".field-area").first().text();
                FieldEntry field = new FieldEntry(labelName, itemValue);
                result.add(field);
            }
        } catch (Exception ex) {
            result.add(new FieldEntry("Error", ex.getMessage()));
        }
        return result;
    }
}
