/*
 * Lists FAQ questions from a FAQDatabase, narrows them with a search Filter, and opens FAQDetail
 * for a tapped question. The constructor loads an initial list from the database. The filter
 * replaces items with a database search when the query is not empty and restores the initial list
 * when it is empty. Each row shows only the question and passes the whole item to the detail
 * screen.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import mv.com.dhiraagu.api.models.faq.FAQDatabase;
import mv.com.dhiraagu.api.models.faq.FAQItem;
import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.FAQDetail;

public class FAQListAdapter extends RecyclerView.Adapter<FAQListAdapter.FAQViewHolder> implements Filterable {

    /**
     * Set on the first filtering pass to the list shown at that moment, and used to restore that
     * list when the query is cleared.
     */
    private ArrayList<FAQItem> unfilteredItems;
    private ArrayList<FAQItem> items;
    private FAQDatabase database;

    public FAQListAdapter(FAQDatabase database) {
        this.database = database;
        this.items = database.searchFAQ("", 2, 5);
    }

    @Override
    public void onBindViewHolder(FAQViewHolder holder, int position) {
        FAQItem item = items.get(position);
        holder.textView.setText(item.Question);
    }

    @Override
    public FAQViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_faq_listitem, viewGroup, false);
        return new FAQViewHolder(itemView);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Captured only once, so later filtered results never overwrite the saved list.
                if (unfilteredItems == null) {
                    unfilteredItems = items;
                }
                ArrayList<FAQItem> filterLists = null;
                // A null or empty query returns the saved list without querying the database.
                if (constraint != null && constraint.length() != 0) {
                    filterLists = database.searchFAQ(constraint.toString(), 2, 0);
                } else {
                    filterLists = unfilteredItems;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filterLists;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the new list and redraws all rows. Android's Filter runs
                // performFiltering and publishResults on different threads, so items is replaced
                // only here.
                items = (ArrayList<FAQItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FAQViewHolder extends RecyclerView.ViewHolder {

        @BindView
        TextView textView;

        FAQViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read at tap time, so the intent carries the question the row
                    // shows at that moment.
                    FAQItem item = items.get(getAdapterPosition());
                    Intent intent = new Intent(itemView.getContext(), FAQDetail.class);
                    intent.putExtra(FAQDetail.EXTRA_FAQ_ITEM, item);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
