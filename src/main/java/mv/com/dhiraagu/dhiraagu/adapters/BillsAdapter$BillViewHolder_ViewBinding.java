/*
 * Connects the date, amount, bottom text and pay button of one bill card to a
 * BillsAdapter.BillViewHolder and releases them on unbind. The constructor fills each holder field
 * from the card by layout id. unbind clears those fields and drops the holder reference, so a
 * repeated unbind returns without doing anything.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;

public class BillsAdapter$BillViewHolder_ViewBinding implements Unbinder {
   private BillsAdapter.BillViewHolder target;
   public BillsAdapter$BillViewHolder_ViewBinding(BillsAdapter.BillViewHolder holder, View source) {
      this.target = holder;
      holder.textBillDate = Utils.e(source, R.id.textBillDate, "field 'textBillDate'", TextView.class);
      holder.textBillAmount = Utils.e(source, R.id.textBillAmount, "field 'textBillAmount'", TextView.class);
      holder.textBottom = Utils.e(source, R.id.textBottom, "field 'textBottom'", TextView.class);
      holder.buttonPayBill = Utils.e(source, R.id.buttonPayBill, "field 'buttonPayBill'", Button.class);
   }

   /**
    * Clears the holder's view fields so the holder no longer keeps the card views.
    */
   public void unbind() {
      BillsAdapter.BillViewHolder holder = this.target;
      if (holder == null) {
         return;
      }
      this.target = null;
      holder.textBillDate = null;
      holder.textBillAmount = null;
      holder.textBottom = null;
      holder.buttonPayBill = null;
   }
}
