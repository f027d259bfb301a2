/*
 * JUnit tests of helpers in AppUtils and DataUnits. They cover usage text by type, request signing
 * and the e-mail sign-in hash, reading label and value pairs from a receipt page, and parsing
 * dates in two formats. Each expected value is worked out from the inputs.
 */
package app.network;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class AppUtilsTest {
    @Test
    public void usageIsFormattedInTheUnitOfItsType() {
        // The second argument picks the type: 3 shows byte counts in GB or MB, so 3 * GIGA reads
        // "GB 3" and 512 * MEGA reads "MB 512".
        assertEquals("GB 3", AppUtils.buildUsage(3 * DataUnits.GIGA, 3).toString());
        assertEquals("MB 512", AppUtils.buildUsage(512 * DataUnits.MEGA, 3).toString());
        // Type 2 turns seconds into minutes: 4260 / 60 = 71.
        assertEquals("MINS 71", AppUtils.buildUsage(4260, 2).toString());
        assertEquals("SMS 64", AppUtils.buildUsage(64, 4).toString());
        // An unknown type gives an empty unit, leaving only the leading space before the number.
        assertEquals(" 12", AppUtils.buildUsage(12, 99).toString());
    }

    @Test
    public void signingDependsOnDataAndTime() {
        String signature = AppUtils.signRequest("amount=10", "1700000000");
        // The signature is 32 characters long and the same for the same input; changing either the
        // data or the timestamp changes it.
        assertEquals(32, signature.length());
        assertEquals(signature, AppUtils.signRequest("amount=10", "1700000000"));
        assertNotEquals(signature, AppUtils.signRequest("amount=11", "1700000000"));
        assertNotEquals(signature, AppUtils.signRequest("amount=10", "1700000001"));
        // The e-mail sign-in hash lower-cases the e-mail and puts the password first.
        assertEquals(AppUtils.md5("Secret1user@example.com"), AppUtils.hashLowercase("User@Example.com", "Secret1"));
    }

    @Test
    public void receiptFieldsAreReadFromThePage() {
        // Three field-wrap blocks, the middle one without a field-area.
        String page = "<div class='field-wrap'><span class='field-desc'>Status</span><span class='field-area'>Declined</span></div>"
                + "<div class='field-wrap'><span class='field-desc'>Amount</span></div>"
                + "<div class='field-wrap'><span class='field-desc'>Transaction No.</span><span class='field-area'> 42 </span></div>";
        ArrayList<AppUtils.FieldEntry> fields = AppUtils.parseFields(page);
        // The block with no value is dropped, so two entries come back instead of three.
        assertEquals(2, fields.size());
        assertEquals("Status", fields.get(0).label);
        assertEquals("Declined", fields.get(0).value);
        // The value is trimmed: " 42 " comes back as "42".
        assertEquals("42", fields.get(1).value);
    }

    @Test
    public void datesAreReadInEitherFormat() throws Exception {
        // A UTC calendar, so the +0000 offset leaves the hour at 10.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(DataUnits.parseDate("2026-03-05T10:00:00+0000"));
        assertEquals(10, calendar.get(Calendar.HOUR_OF_DAY));
        // This format reads day first: 05-03-2026 is 5 March 2026.
        calendar.setTime(DataUnits.parseDate("05-03-2026"));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(2026, calendar.get(Calendar.YEAR));
    }
}
