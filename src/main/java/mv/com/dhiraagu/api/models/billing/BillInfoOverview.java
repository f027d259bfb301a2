/*
 * A serializable snapshot of one service's billing overview: bill, due and payment dates as
 * strings, plus last bill, unpaid and current-charge amounts and a usage limit.
 */
package mv.com.dhiraagu.api.models.billing;

import java.io.Serializable;

public class BillInfoOverview implements Serializable {
    public String accountNumber;
    public String number;
    public String billDate;
    public String billReference;
    public String firstCallTime;
    public String dueDate;
    public String lastPaymentDate;
    public String lastBillUpdated;
    public String message;
    public String uniqueServId;

    public double usageLimit;

    public float lastBill;
    public float unpaid;
    public float currentCharges;
}
