/*
 * Pairs one account number with its service numbers and the bill info fetched for them, and
 * reports whether any of those bills still has money owing.
 */
package mv.com.dhiraagu.api.models.billing;

import java.util.ArrayList;

public class AccountServiceBillHolder {
    public String accountNumber;
    public ArrayList<String> serviceNos;

    public BillInfo bills;

    public AccountServiceBillHolder(String accountNumber) {
        this.accountNumber = accountNumber;
        serviceNos = new ArrayList<>();
    }

    /**
     * Stops at the first summary with billOutstanding above zero; a null bills object or a null
     * summary list gives false.
     */
    public boolean hasOutstandingBills() {
        boolean outstanding = false;
        if (bills != null && bills.billSummaryDetails != null) {
            for (BillInfo.BillSummary bi : bills.billSummaryDetails) {
                if (bi.billOutstanding > 0) {
                    outstanding = true;
                    break;
                }
            }
        }
        return outstanding;
    }
}
