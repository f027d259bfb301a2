package mv.com.dhiraagu.dhiraagu.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;

public class FAQListAdapter$FAQViewHolder_ViewBinding implements Unbinder {
   /**
    * The holder's only field is bound to R.id.text in card_faq_listitem.
    */
   public FAQListAdapter$FAQViewHolder_ViewBinding(FAQListAdapter.FAQViewHolder holder, View source) {
      holder.textView = Utils.e(source, R.id.text, "field 'textView'", TextView.class);
   }
}
