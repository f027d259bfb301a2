/*
 * Gathers the purchase models. The outer class is the purchase result, and static nested classes
 * hold the order poll reply and the request bodies for plan change, bundle cancellation and bundle
 * purchase. Request bodies default their client or source field to "mobileapp" and
 * checkOrderStatus to false. Purchase bodies also default checkFund to true.
 */
package mv.com.dhiraagu.api.models.billing;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseResponse {

    public String message;
    /**
     * Stays false unless the response sets it.
     */
    public boolean transactionStatus = false;
    public String transactionId;
    public String transactionDescription;

    public String resultData;

    public static class PollResponse implements Serializable {
        public String orderId;
        public String orderCreatedDate;
        public String orderCompletedDate;
        public String channelName;
        public String serviceNo;
        public String orderType;
        public String orderStatus;
        public String statusDescription;

        /**
         * Matches "complete" ignoring case. orderStatus must be non-null, otherwise a
         * NullPointerException is thrown.
         */
        public boolean wasSuccess() {
            return orderStatus.equalsIgnoreCase("complete");
        }

        public boolean wasFailed() { return orderStatus.equalsIgnoreCase("failed"); }

        /**
         * True once the order has reached either final state. The catch prints the trace of any
         * exception, such as one from a null orderStatus, and returns false instead of throwing.
         */
        public boolean isComplete() {
            boolean done = false;

            try {
                done = wasSuccess() || wasFailed();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return done;
        }

    }

    public static class PlanChangeBody implements Serializable {
        public String oldPackageName;
        public String newPackageName;
        public String transactionDescription = "plan migration";
        public String sourceClient = "mobileapp";
        public boolean checkOrderStatus = false;

        /**
         * Only the package names come from the caller; description, source client and status flag
         * keep their field defaults.
         */
        public PlanChangeBody(String oldPkg, String newPkg) {
            this.oldPackageName = oldPkg;
            this.newPackageName = newPkg;
        }
    }

    public static class PlanChangeRequest implements Serializable {
        public String serviceNo;
        public PlanChangeBody planChangeBody;
    }

    public static class CancelBody implements Serializable {
        public String number;
        public ArrayList<String> bundleSystemName;
        public String client = "mobileapp";
        public boolean checkOrderStatus = false;

        /**
         * Stores the caller's list itself, so later changes to that list show up in this body.
         */
        public CancelBody(String num, ArrayList<String> names) {
            this.number = num;
            this.bundleSystemName = names;
        }
    }

    public static class PurchaseBody implements Serializable {
        public String number;
        public String offerName;
        public String bundleSystemName;
        public String client = "mobileapp";
        public boolean checkOrderStatus = false;
        public String destinationNumber;
        public boolean checkFund = true;

        public PurchaseBody(String num, String offer, String names) {
            this.number = num;
            this.offerName = offer;
            this.bundleSystemName = names;
        }

        /**
         * Delegates to the three-argument constructor and then sets the destination; a null
         * destNumber leaves the field null.
         */
        public PurchaseBody(String num, String offer, String names, String destNumber) {
            this(num, offer, names);
            this.destinationNumber = destNumber;
        }
    }

    public static class PurchaseBodyMultiple implements Serializable {
        public String number;
        public String offerName;
        public ArrayList<String> bundleSystemName;
        public String client = "mobileapp";
        public boolean checkOrderStatus = false;
        public String destinationNumber;
        public boolean checkFund = true;

        public PurchaseBodyMultiple(String num, String offer, ArrayList<String> names) {
            this.number = num;
            this.offerName = offer;
            this.bundleSystemName = names;
        }

        /**
         * Sets destinationNumber only when destNumber is non-null; otherwise the field keeps its
         * null default.
         */
        public PurchaseBodyMultiple(String num, String offer, ArrayList<String> names, String destNumber) {
            this(num, offer, names);
            if (destNumber != null) {
                this.destinationNumber = destNumber;
            }
        }
    }
}
