/*
 * Carries a bill document for an account and invoice as a Base64 string, and decodes it with
 * Android's Base64 into raw bytes; it returns null when no string is set.
 */
package mv.com.dhiraagu.api.models.billing;

import android.util.Base64;

import java.io.Serializable;

public class BillBinaryResponse implements Serializable {
    public String accountNumber;
    public String invoiceNumber;
    public String billBinary;

    public byte[] decodeBinary() {
        byte[] buffer = null;
        if (billBinary != null) {
            buffer = Base64.decode(billBinary, Base64.DEFAULT);
        }

        return buffer;
    }
}
