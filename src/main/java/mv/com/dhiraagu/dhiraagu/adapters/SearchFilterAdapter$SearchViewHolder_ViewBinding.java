/*
 * Copies the search result row's text, header and trailing image views into a SearchViewHolder's
 * fields. ButterKnife's typed lookup throws if an id is missing or has the wrong view type.
 * Unbinding releases nothing.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mv.com.dhiraagu.app.R;

/**
 * Field names in the messages match SearchViewHolder, which identifies the field in the exception
 * if a lookup fails.
 */
public class SearchFilterAdapter$SearchViewHolder_ViewBinding implements Unbinder {
   public SearchFilterAdapter$SearchViewHolder_ViewBinding(SearchFilterAdapter.SearchViewHolder target, View source) {
      target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
      target.textHeader = Utils.findRequiredViewAsType(source, R.id.textHeader, "field 'textHeader'", TextView.class);
      target.imageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'imageRight'", ImageView.class);
   }

   @Override
   public void unbind() {
      // Nothing to release.
   }
}
