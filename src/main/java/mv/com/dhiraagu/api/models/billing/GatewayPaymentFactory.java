/*
 * Describes one gateway payment, or a batch of them in Payments. getMID signs the request through
 * AppUtils.signRequest, and what it signs depends on whether Payments is set.
 */
package mv.com.dhiraagu.api.models.billing;

import app.network.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GatewayPaymentFactory implements Serializable {
    public static final int TYPE_BILLPAY = 1;
    public static final int TYPE_EASYPAY = 2;
    public static final int TYPE_EASY_TOPUP = 3;
    public static final int TYPE_BILLPAY_MULTI = 4;
    public static final int TYPE_ADDON_MOBILE = 7;
    public static final int TYPE_ADDON_BB = 8;
    public static final int TYPE_ADDON_GIFT = 9;
    public static final int TYPE_ADDON_LOYALTY = 10;

    public String AccountNo;
    public String ServiceNo;
    public String ServiceNo2;
    public String Amount;

    public String BillRef;
    public String Billref;
    public String bundleName;
    public String bundleNameDisplay;
    public String primaryOffer;

    public Integer Type;

    public ArrayList<GatewayPaymentFactory> Payments;

    /**
     * For a single payment it signs ServiceNo and Amount. For a batch it passes the joined string
     * with an empty second argument, e.g. payments ("A1","10") and ("B2","5") give "A110B25".
     */
    public String getMID() {
        String md5 = "";
        if(Payments == null) {
            md5 = AppUtils.signRequest(ServiceNo, Amount);
        } else {
            // use serialized AccountNo and Amount of every payment
            md5 = AppUtils.signRequest(serializePayments(), "");
        }

        return md5;
    }

    /**
     * Joins the values with no separator, so the order of Payments changes the result;
     * StringBuilder appends a null field as "null".
     */
    private String serializePayments() {
        StringBuilder build = new StringBuilder();
        for (GatewayPaymentFactory f : Payments) {
            build.append(f.AccountNo);
            build.append(f.Amount);
        }

        return build.toString();
    }
}
