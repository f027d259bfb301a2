/*
 * Lists FAQ questions and narrows them by search text through the FAQ database. The constructor
 * loads a starting list with an empty query. The Filter replaces items with a database search
 * result, or puts the starting list back, and publishing a result rebinds every row. Tapping a row
 * opens FAQDetail with the tapped item.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mv.com.dhiraagu.api.models.faq.FAQDatabase;
import mv.com.dhiraagu.api.models.faq.FAQItem;
import mv.com.dhiraagu.dhiraagu.FAQDetail;
import mv.com.dhiraagu.dhiraagu.R;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> implements Filterable {

    private FAQDatabase database;
    private ArrayList<FAQItem> items;
    private ArrayList<FAQItem> allItems;

    public FaqAdapter(@NonNull FAQDatabase database) {
        this.database = database;
        // Uses different numeric arguments from the filter's search, and this is the list that an
        // empty filter restores.
        items = database.searchFAQ("", 2, 5);
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_faq_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        FAQItem item = items.get(position);
        holder.questionText.setText(item.Question);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The first filter run saves the list shown before any result has been published,
                // which is the constructor's list, so clearing the search can bring it back. Later
                // runs leave the saved list alone.
                if (allItems == null) allItems = items;
                // Null or empty text restores the saved list without a database call; any other
                // text is searched with fixed arguments.
                ArrayList<FAQItem> results = constraint == null || constraint.length() == 0 ?
                        allItems : database.searchFAQ(constraint.toString(), 2, 0);

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter delivers results on the main thread. The whole list is rebound there
                // because its size can change.
                items = (ArrayList<FAQItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class FaqViewHolder extends RecyclerView.ViewHolder {

        TextView questionText;

        FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(v -> onItemClick(itemView, v));
        }

        private void onItemClick(View itemView, View view) {
            // The clicked item goes to FAQDetail as an extra under FAQDetail.ITEM_EXTRA, so FAQItem must
            // fit one of Intent's putExtra types.
            FAQItem item = items.get(getAdapterPosition());
            Intent intent = new Intent(itemView.getContext(), FAQDetail.class);
            intent.putExtra(FAQDetail.ITEM_EXTRA, item);
            itemView.getContext().startActivity(intent);
        }
    }
}
