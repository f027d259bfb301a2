/*
 * Lists bill summaries as cards, uses a separate layout for overdue bills, and reports card taps
 * and pay-button taps to an optional OnBillClickListener. getItemViewType marks each bill as 1 or
 * 2 from isOverdue, and onCreateViewHolder picks the matching layout. onBindViewHolder fills in
 * the amount, the issue date and a bottom line that reads paid or due depending on whether
 * dateCleared is set. The listener is attached through setOnBillClickListener; while none is set,
 * taps do nothing.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helpers.common.util.TaxCalculator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import mv.com.dhiraagu.api.models.billing.BillInfo;
import mv.com.dhiraagu.app.R;

public class BillsAdapter extends RecyclerView.Adapter<BillsAdapter.BillViewHolder> {

    /**
     * Stays null until setOnBillClickListener is called; the holder checks it before each
     * callback.
     */
    private OnBillClickListener listener;

    public interface OnBillClickListener {
        void onViewBill(BillInfo.BillSummary bill);

        void onPayBill(BillInfo.BillSummary bill);
    }

    private ArrayList<BillInfo.BillSummary> bills;


    public BillsAdapter(ArrayList<BillInfo.BillSummary> bills) {
        this.bills = bills;
    }

    @androidx.annotation.NonNull
    @Override
    public BillViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        int resId = R.layout.card_billitem_normal;
        // Type 1 is a bill that is not overdue; any other type, which is 2 from getItemViewType,
        // gets the overdue layout.
        if (viewType != 1) {
            resId = R.layout.card_billitem_overdue;
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(resId, parent, false);
        return new BillViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull BillViewHolder holder, int position) {
        BillInfo.BillSummary billSummary = bills.get(position);

        // An uncleared bill shows its outstanding balance and a cleared one shows its full amount.
        // %,.2f groups thousands, so 1234.5 shows as MVR 1,234.50.
        holder.textBillAmount.setText(String.format(Locale.US, "MVR %,.2f", billSummary.dateCleared == null ? billSummary.billOutstanding : billSummary.billAmount));

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        // If the issue date cannot be parsed, the raw string is shown and the bind continues.
        try {
            Date date = TaxCalculator.parseDate(billSummary.issueDate);
            holder.textBillDate.setText(String.format("%s", sdf.format(date)));
        } catch (Exception e) {
            holder.textBillDate.setText(billSummary.issueDate);
        }

        // A cleared bill hides the pay button and shows a green paid line. If the clearing date
        // cannot be parsed, the line shows the raw string instead.
        if (billSummary.dateCleared != null) {
            holder.buttonPayBill.setVisibility(View.GONE);
            holder.textBottom.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.secondaryTextGreen));
                try {
                    Date datePaid = TaxCalculator.parseDate(billSummary.dateCleared);
                    holder.textBottom.setText(String.format("Paid on %s", sdf.format(datePaid)));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.textBottom.setText(String.format("Paid on %s", billSummary.dateCleared));
                }
            } else {
            long dueIn = billSummary.dueInDays();
            // The sign of dueInDays picks the wording and Math.abs removes the sign: 3 gives Due
            // in 3 Days, -2 gives Due 2 Days Ago, and 0 gives Due in 0 Days.
            holder.textBottom.setText(String.format(dueIn >= 0 ? "Due in %d Days" : "Due %d Days Ago", Math.abs(dueIn)));
            holder.buttonPayBill.setVisibility(View.VISIBLE);
            // The bottom text is white on the overdue card and dark red on the normal one; the
            // colour comes from the same view type that chose the layout.
            holder.textBottom.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), getItemViewType(position) == 2 ? R.color.white : R.color.primaryRedDark));
        }
    }

    class BillViewHolder extends RecyclerView.ViewHolder {

        @BindView
        TextView textBillDate;
        @BindView
        TextView textBillAmount;
        @BindView
        TextView textBottom;
        @BindView
        Button buttonPayBill;

        BillViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            buttonPayBill.setOnClickListener(this::onPayClicked);
            itemView.setOnClickListener(this::onCardClicked);
        }

        private void onPayClicked(View v) {
            BillInfo.BillSummary selected = bills.get(getAdapterPosition());
            if (listener != null) listener.onPayBill(selected);
        }

        private void onCardClicked(View v) {
            BillInfo.BillSummary selected = bills.get(getAdapterPosition());
            if (listener != null) listener.onViewBill(selected);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return bills == null ? 0 : bills.size();
    }

    @Override
    public int getItemViewType(int position) {
        BillInfo.BillSummary summary = bills.get(position);
        // Overdue bills are type 2 and all others are type 1; onCreateViewHolder relies on these
        // values.
        return summary.isOverdue() ? 2 : 1;
    }

    public void setOnBillClickListener(OnBillClickListener listener) {
        this.listener = listener;
    }
}
