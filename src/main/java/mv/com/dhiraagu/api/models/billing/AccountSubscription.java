/*
 * Models one subscription of an account: its offer, status, spending-cap figures, plan attributes
 * and a list of named balances. Helper methods classify the subscription from the plan pay type
 * and service type codes in serviceAttributes, and pick out the balance named "core balance". The
 * nested balance type works out the whole days left until its expiry string.
 */
package mv.com.dhiraagu.api.models.billing;

import app.network.DataUnits;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AccountSubscription implements Serializable {
    public String number;
    public String primaryOffer;
    public String primaryOfferDescription;
    public String status;
    public String statusDescription;
    public String customerType;
    /**
     * Defaults to "BB" unless something else assigns it. It is separate from
     * serviceAttributes.serviceType, which is the field isMobile reads.
     */
    public String serviceType = "BB";
    public String serviceInternalId;
    public String subscriptionDate;
    public String stateChangeDate;
    public ServiceAttributes serviceAttributes;
    public float spendingCap;
    public float spendingCapAvailable;
    public float availableChargeBalance;
    public ArrayList<SubscriptionBalance> balances;
    public String accountNumber;
    public BillInfo.BillSummary billSummary;

    /**
     * Searches by name, ignoring case, and returns the first match. Returns null when balances is
     * null or nothing matches; each entry it checks must have a non-null name.
     */
    public SubscriptionBalance getCoreBalance() {
        SubscriptionBalance balance = null;
        if (balances != null) {
            for (SubscriptionBalance sb : balances) {
                if (sb.name.equalsIgnoreCase("core balance")) {
                    balance = sb;
                    break;
                }
            }
        }
        return balance;
    }

    /**
     * Ignores case, so "AmillaPostpaid" also matches; a null primaryOffer gives false.
     */
    public boolean isAmilla() {
        return primaryOffer != null && primaryOffer.equalsIgnoreCase("amillapostpaid");
    }

    /**
     * The pay-type checks read serviceAttributes.planPayType and return false when
     * serviceAttributes is null. isPrepaid accepts either "pr" or "pb", ignoring case.
     */
    public boolean isHybrid() {
        boolean hybrid = false;
        if (serviceAttributes != null)
            hybrid = serviceAttributes.planPayType.equalsIgnoreCase("hb");
        return hybrid;
    }

    public boolean isMobile() {
        boolean mobile = false;
        if (serviceAttributes != null)
            mobile = serviceAttributes.serviceType.equalsIgnoreCase("mobile");
        return mobile;
    }

    public boolean isPostPaid() {
        boolean postpaid = false;
        if (serviceAttributes != null)
            postpaid = serviceAttributes.planPayType.equalsIgnoreCase("po");
        return postpaid;
    }

    public boolean isPrepaid() {
        boolean prepaid = false;
        if (serviceAttributes != null)
            prepaid = serviceAttributes.planPayType.equalsIgnoreCase("pr") || serviceAttributes.planPayType.equalsIgnoreCase("pb");
        return prepaid;
    }

    public class SubscriptionBalance implements Serializable {
        public String name;
        public float available;
        public int id;
        public String prefix;
        public String startDate;
        public String expiryDateTime;
        public String createdDate;

        public String planName;

        /**
         * Counts whole days from now to expiryDateTime. TimeUnit cuts off the remainder, so 36
         * hours left gives 1, and an expiry 12 hours past gives 0. Any parse or null failure is
         * swallowed and leaves the default of 999.
         */
        public long expiryInDays() {
            long expiry = 999;

            try {
                Date expiryDate = DataUnits.parseDate(expiryDateTime);
                long time = expiryDate.getTime() - new Date().getTime();
                expiry = TimeUnit.MILLISECONDS.toDays(time);
            } catch (Exception e) {

            }

            return expiry;
        }

    }

    public class ServiceAttributes implements Serializable {
        public String planPayType;
        public String serviceType;
    }

}
