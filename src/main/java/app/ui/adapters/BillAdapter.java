/*
 * Lists bill summaries as cards with the amount, the issue date, and either the paid date or the
 * days until due. getItemViewType returns 2 for overdue bills and 1 otherwise, and
 * onCreateViewHolder inflates the layout that matches. The view holder forwards the details button
 * to onDetails, and forwards the card or the pay button to onPay, using the listener set through
 * setListener.
 */
package app.ui.adapters;

import app.network.DataUnits;

import androidx.core.content.ContextCompat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import mv.com.dhiraagu.api.models.billing.BillInfo;
import mv.com.dhiraagu.dhiraagu.R;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {

    public interface BillActionListener {
        void onPay(BillInfo.BillSummary bill);
        void onDetails(BillInfo.BillSummary bill);
    }

    private ArrayList<BillInfo.BillSummary> bills;
    private boolean payEnabled;
    private BillActionListener listener;

    /**
     * The list is kept by reference, not copied, and a null list yields zero rows.
     */
    public BillAdapter(ArrayList<BillInfo.BillSummary> bills, boolean payEnabled) {
        this.bills = bills;
        this.payEnabled = payEnabled;
    }

    @NonNull
    @Override
    public BillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets the normal layout; any other type, which for overdue bills is 2, gets the
        // overdue one.
        int layoutRes = viewType == 1 ?
                R.layout.card_billitem_normal : R.layout.card_billitem_overdue;
        return new BillViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false));
    }

    public void setListener(BillActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BillViewHolder holder, int position) {
        BillInfo.BillSummary bill = bills.get(position);
        // A bill with no dateCleared is unpaid, so its outstanding balance is shown; a cleared
        // bill shows its full billed amount. The format adds grouping and two decimals, so 1234.5
        // becomes "MVR 1,234.50".
        holder.amountText.setText(String.format(Locale.US, "MVR %,.2f", bill.dateCleared == null ? bill.billOutstanding : bill.billAmount));

        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        try {
            Date postedDate = DataUnits.parseDate(bill.issueDate);
            holder.dateText.setText(String.format("%s", formatter.format(postedDate)));
        } catch (Exception e) {
            holder.dateText.setText(bill.issueDate);
        }

        if (bill.dateCleared != null) {
            holder.detailsButton.setVisibility(View.GONE);
            // dateCleared is when bill was cleared...
            holder.statusText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.secondaryTextGreen));
            try {
                Date clearDate = DataUnits.parseDate(bill.dateCleared);
                holder.statusText.setText(String.format("Paid on %s", formatter.format(clearDate)));
            } catch (Exception e) {
                e.printStackTrace();
                holder.statusText.setText(String.format("Paid on %s", bill.dateCleared));
            }
        } else {
            long dueDays = bill.dueInDays();
            // A negative value means overdue: 3 gives "Due in 3 Days", -2 gives "Due 2 Days Ago"
            // through Math.abs, and 0 gives "Due in 0 Days".
            holder.statusText.setText(String.format(dueDays >= 0 ? "Due in %d Days" : "Due %d Days Ago", Math.abs(dueDays)));
            holder.detailsButton.setVisibility(View.VISIBLE);
            // The status text is white on the overdue layout and dark red on the normal one.
            holder.statusText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), getItemViewType(position) == 2 ? R.color.white : R.color.primaryRedDark));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return bills.get(position).isOverdue() ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return bills == null ? 0 : bills.size();
    }

    class BillViewHolder extends RecyclerView.ViewHolder {

        TextView dateText, amountText, statusText;
        Button detailsButton, payButton;

        BillViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.textBillDate);
            amountText = view.findViewById(R.id.textBillAmount);
            statusText = view.findViewById(R.id.textBottom);
            detailsButton = view.findViewById(R.id.buttonPayBill);
            payButton = view.findViewById(R.id.buttonBillView);
            detailsButton.setOnClickListener(this::onDetailsClick);
            view.setOnClickListener(this::onPayClick);

            // The pay button replays the card's own click, so both go through the same payEnabled
            // check in onPayClick.
            if (payEnabled) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setOnClickListener((v) -> {
                    view.callOnClick();
                });
            } else payButton.setVisibility(View.GONE);
        }

        private void onDetailsClick(View view) {
            BillInfo.BillSummary bill = bills.get(getAdapterPosition());
            if (listener != null) listener.onDetails(bill);
        }

        private void onPayClick(View view) {
            BillInfo.BillSummary bill = bills.get(getAdapterPosition());
            if (listener != null) {
                if (payEnabled) listener.onPay(bill);
            }
        }
    }
}
