// Stub server area: bills. The bill info and the bill overview of a number come from the seed bills
// of its account; a bill's document is a small PDF made from that bill's seed data.
package stubserver;

import com.google.gson.*;
import static stubserver.StubServer.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class BillRoutes {
    private BillRoutes() {}

    static void register(StubServer s) {
        s.route("GET", "/io/v1/info/subscribers/{number}/liberate/billinfo", (q, r) -> {
            String account = account(s, q, r, q.param("number"));
            if (account != null) r.json(billInfo(s.state(), account, q.param("number")));
        });
        s.route("GET", "/io/v1/info/subscribers/{number}/liberate/false", (q, r) -> {
            JsonObject svc = s.ownService(q, r, q.param("number"));
            if (svc != null) r.json(overview(svc));
        });
        s.route("GET", "/io/v1/info/{account}/bills/{ref}/download", (q, r) -> {
            String account = account(s, q, r, q.param("account"));
            if (account == null) return;
            for (JsonObject b : bills(s.state(), account))
                if (str(b, "billReference").equals(q.param("ref"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("accountNumber", account);
                    o.addProperty("invoiceNumber", str(b, "billReference"));
                    o.addProperty("billBinary", Base64.getEncoder().encodeToString(pdf(account, b)));
                    r.json(o);
                    return;
                }
            r.json(404, message("not found"));
        });
    }

    /** The caller's own account named by an account number or one of its service numbers, or null after answering. */
    private static String account(StubServer s, Request q, Response r, String number) {
        JsonObject c = s.customer(q, r);
        if (c == null) return null;
        for (JsonElement e : c.getAsJsonArray("services")) {
            JsonObject svc = e.getAsJsonObject();
            if (str(svc, "cisAccountNo").equals(number) || str(svc, "serviceNo").equals(State.msisdn(number)))
                return str(svc, "cisAccountNo");
        }
        r.json(404, message("not found"));
        return null;
    }

    /** The seed bills of every service of an account, each as a BillSummary. */
    private static List<JsonObject> bills(State st, String account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : st.list("customers"))
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("services")) {
                JsonObject svc = e.getAsJsonObject();
                if (!str(svc, "cisAccountNo").equals(account) || !svc.has("bills")) continue;
                for (JsonElement b : svc.getAsJsonArray("bills")) list.add(summary(account, b.getAsJsonObject()));
            }
        return list;
    }

    private static JsonObject summary(String account, JsonObject b) {
        JsonObject o = b.deepCopy();
        o.addProperty("accountNumber", account);
        o.addProperty("issueDate", str(b, "billDate"));
        return o;
    }

    /** BillInfo: the account's bills and the sum of what they leave outstanding. */
    static JsonObject billInfo(State st, String account, String number) {
        JsonArray list = new JsonArray();
        double outstanding = 0;
        for (JsonObject b : bills(st, account)) {
            list.add(b);
            outstanding += b.get("billOutstanding").getAsDouble();
        }
        JsonObject o = new JsonObject();
        o.addProperty("serviceNo", number);
        o.addProperty("accountNumber", account);
        o.addProperty("totalOutstanding", Math.round(outstanding * 100) / 100.0);
        o.add("billSummaryDetails", list);
        return o;
    }

    /** BillInfoOverview of a service: its latest bill, what it leaves unpaid and the unbilled charges. */
    static JsonObject overview(JsonObject svc) {
        JsonObject o = new JsonObject();
        o.addProperty("accountNumber", str(svc, "cisAccountNo"));
        o.addProperty("number", str(svc, "serviceNo"));
        o.addProperty("currentCharges", svc.has("unbilled") ? svc.get("unbilled").getAsDouble() : 0);
        if (svc.has("creditLimit")) o.addProperty("usageLimit", svc.get("creditLimit").getAsDouble());
        double unpaid = 0;
        JsonObject last = null;
        for (JsonElement e : svc.has("bills") ? svc.getAsJsonArray("bills") : new JsonArray()) {
            JsonObject b = e.getAsJsonObject();
            unpaid += b.get("billOutstanding").getAsDouble();
            if (last == null || str(b, "billDate").compareTo(str(last, "billDate")) > 0) last = b;
            if (b.has("dateCleared")) o.addProperty("lastPaymentDate", str(b, "dateCleared"));
        }
        o.addProperty("unpaid", Math.round(unpaid * 100) / 100.0);
        if (last != null) {
            o.addProperty("billDate", str(last, "billDate"));
            o.addProperty("billReference", str(last, "billReference"));
            o.addProperty("dueDate", str(last, "dueDate"));
            o.addProperty("lastBill", last.get("billAmount").getAsDouble());
        }
        return o;
    }

    /** A one-page PDF listing the bill's account, reference, dates and amounts. */
    static byte[] pdf(String account, JsonObject b) {
        String[] lines = {"Bill " + str(b, "billReference"), "Account " + account,
                "Bill date " + str(b, "billDate").substring(0, 10), "Due date " + str(b, "dueDate").substring(0, 10),
                String.format(Locale.US, "Amount MVR %.2f", b.get("billAmount").getAsDouble()),
                String.format(Locale.US, "Outstanding MVR %.2f", b.get("billOutstanding").getAsDouble())};
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 20 TL");
        for (String l : lines) text.append(" (").append(l.replaceAll("[()\\\\]", "")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
