/*
 * Holds billing details for one service and account: the total outstanding, an unallocated amount
 * and a list of bill summaries. Each summary parses its due date to report the days until it is
 * due and whether it is overdue; only bills with no cleared date can be overdue.
 */
package mv.com.dhiraagu.api.models.billing;

import app.network.DataUnits;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BillInfo implements Serializable {
    public String serviceNo;
    public String accountNumber;

    public float totalOutstanding;
    public String message;

    public ArrayList<BillSummary> billSummaryDetails;

    public float unallocated;

    public BillInfo() {
        totalOutstanding = 0;
    }

    /**
     * Scans the whole list without stopping early. When several bills have a null dateCleared, it
     * returns the last of them in list order. Returns null when there is none or the list is null.
     */
    public BillSummary getFirstUnpaidBill() {
        BillSummary unpaid = null;

        if (billSummaryDetails != null) {
            for (BillSummary bi : billSummaryDetails) {
                if (bi.dateCleared == null) {
                    unpaid = bi;
                }
            }
        }

        return unpaid;
    }

    public static class BillSummary implements Serializable {
        public String accountNumber;
        public String billDate;
        public String dueDate;
        public String billReference;
        public String issueDate;
        public String dateCleared;

        public float billAmount;
        public float billOutstanding;
        public float paymentAmount;
        public float currentCharges;

        public BillSummary() {
            currentCharges = 0;
        }

        /**
         * Counts whole days until dueDate with the remainder cut off, e.g. 2.5 days ahead gives 2.
         * A missing or unparseable date leaves the default of 999.
         */
        public long dueInDays() {
            long dueT = 999;

            try {
                Date date = DataUnits.parseDate(dueDate);
                long time = date.getTime() - new Date().getTime();
                dueT = TimeUnit.MILLISECONDS.toDays(time);
            } catch (Exception e) {

            }

            return dueT;
        }

        /**
         * True only for an uncleared bill whose due instant is at or before now. Any parse failure
         * leaves the result false.
         */
        public boolean isOverdue() {
            boolean overdue = false;

            try {
                Date due = DataUnits.parseDate(dueDate);
                Date now = new Date();
                if(dateCleared == null) {
                    overdue = due.before(now) || due.equals(now);
                }
            } catch (Exception e) {

            }

            return overdue;
        }
    }

}
