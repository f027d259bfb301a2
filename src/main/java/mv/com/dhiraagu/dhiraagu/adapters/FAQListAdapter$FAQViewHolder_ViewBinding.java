/*
 * Connects the question text view of one FAQ row to a FAQListAdapter.FAQViewHolder, found by the
 * text id, and clears it again on unbind. A second unbind returns at once because the holder
 * reference is already null.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;

public class FAQListAdapter$FAQViewHolder_ViewBinding implements Unbinder {
   private FAQListAdapter.FAQViewHolder target;

   public FAQListAdapter$FAQViewHolder_ViewBinding(FAQListAdapter.FAQViewHolder holder, View source) {
      this.target = holder;
      holder.textView = Utils.e(source, R.id.text, "field 'textView'", TextView.class);
   }

   @Override
   public void unbind() {
      FAQListAdapter.FAQViewHolder holder = this.target;
      if (holder == null) {
         return;
      }
      this.target = null;
      holder.textView = null;
   }
}
