/*
 * Describes one service line on a customer account and gives it a display name, type checks and a
 * sort order. All behaviour keys off serviceNoType, a short code matched case-insensitively.
 * compareTo ranks the codes so that sorting a list puts CE first, then FH, DS, IN and TP, with
 * unknown codes last.
 */
package mv.com.dhiraagu.api.models.myaccount;

import android.text.TextUtils;

import java.io.Serializable;

public class CustomerAccount implements Serializable, Comparable {
    /**
     * TYPE_BROADBAND and TYPE_ADSL share the code DS, so both names test the same accounts.
     */
    public static final String TYPE_BROADBAND = "DS";
    public static final String TYPE_ADSL = "DS";
    public static final String TYPE_MOBILE = "CE";
    public static final String TYPE_LANDLINE = "TP";
    public static final String TYPE_INTERNET = "IN";
    public static final String TYPE_FIBER = "FH";
    public static final String TYPE_IPTV = "IPTV";

    public String memberID;
    public String serviceNoStatus;
    public String cisAccountDesc;
    public String serviceNo;
    public String serviceNoType;
    public String updatedDate;
    public String cisAccountStatus;
    public String cisAccountNo;
    public String serviceNoDesc;
    public String addedDate;
    public String serviceTypeDescription;
    public String serviceDesc;

    /**
     * A non-empty serviceTypeDescription wins. Otherwise the code picks a fixed label, and an
     * empty or unknown code gives "Carrier Service". FH and IN both map to "Internet Service".
     */
    public String getDefaultProductName() {
        if (!TextUtils.isEmpty(serviceTypeDescription)) {
            return serviceTypeDescription;
        } else if (TextUtils.isEmpty(serviceNoType)) {
            return "Carrier Service";
        } else if (serviceNoType.equalsIgnoreCase("ce")) {
            return "Mobile Service";
        } else if (serviceNoType.equalsIgnoreCase("fh")) {
            return "Internet Service";
        } else if (serviceNoType.equalsIgnoreCase("ds")) {
            return "Digital Service";
        } else if (serviceNoType.equalsIgnoreCase("in")) {
            return "Internet Service";
        } else if (serviceNoType.equalsIgnoreCase("tp")) {
            return "Landline";
        } else return "Carrier Service";
    }

    /**
     * Returns "" instead of null, so callers can compare the result without a null check.
     */
    public String getServiceNoType() {
        return TextUtils.isEmpty(serviceNoType) ? "" : serviceNoType;
    }

    /**
     * Requires a non-null serviceNoType, unlike getServiceNoType.
     */
    public boolean isMobileType() {
        return serviceNoType.equalsIgnoreCase(TYPE_MOBILE);
    }

    /**
     * True for DS and FH codes, in any letter case.
     */
    public boolean isBroadbandType() {
        return serviceNoType.equalsIgnoreCase(TYPE_BROADBAND) || serviceNoType.equalsIgnoreCase(TYPE_FIBER) || serviceNoType.equalsIgnoreCase(TYPE_ADSL);
    }

    /**
     * Rank used only by compareTo, where a higher value sorts earlier. It requires a non-null
     * serviceNoType.
     */
    private int getIntType() {
        if (serviceNoType.equalsIgnoreCase("ce")) {
            return 5;
        } else if (serviceNoType.equalsIgnoreCase("fh")) {
            return 4;
        } else if (serviceNoType.equalsIgnoreCase("ds")) {
            return 3;
        } else if (serviceNoType.equalsIgnoreCase("in")) {
            return 2;
        } else if (serviceNoType.equalsIgnoreCase("tp")) {
            return 1;
        } else return 0;
    }

    @Override
    public int compareTo(Object o) {
        // Subtracts this rank from the other's, giving descending order; e.g. this=TP(1) and
        // other=CE(5) gives 4 > 0, so CE sorts first. A non-CustomerAccount argument throws
        // ClassCastException.
        return ((CustomerAccount) o).getIntType() - this.getIntType();
    }
}
