/*
 * Lists partner shops from a PartnershopDB and supports text filtering. The constructor loads an
 * initial list. getFilter replaces that list with database search results for the query and the
 * last location given to setLocation. Each row shows name, address and a distance in kilometres,
 * or "n/a" when no location is set. Tapping a row goes to the registered listener if there is one,
 * otherwise to PartnerDetailsActivity.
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
import java.util.Locale;

import mv.com.dhiraagu.api.models.partners.Partnershop;
import mv.com.dhiraagu.api.models.partners.PartnershopDB;
import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.PartnerDetailsActivity;

public class PartnerListAdapter extends RecyclerView.Adapter<PartnerListAdapter.PartnerViewHolder> implements Filterable {

    /**
     * Queried both for the initial list and on every filter pass.
     */
    private PartnershopDB database;
    /**
     * The list currently shown. Each publishResults replaces it wholesale.
     */
    private ArrayList<Partnershop> displayedItems;
    private ArrayList<Partnershop> originalItems;
    private OnPartnerSelectedListener partnerClickListener;
    /**
     * Zero in either coordinate means no location is known; see onBindViewHolder.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    public PartnerListAdapter(PartnershopDB database) {
        this.database = database;
        // The initial contents come from an empty-text search with 50 and zero coordinates.
        // Filtering later passes 0 and the stored location instead.
        this.displayedItems = database.search("", 50, 0.0, 0.0);
    }

    @Override
    public void onBindViewHolder(PartnerViewHolder holder, int position) {
        Partnershop partnershop = displayedItems.get(position);
        holder.textView.setText(partnershop.address.Name);

        holder.textAddress.setText(partnershop.address.FullAddress);

        double distance = partnershop.getDistanceFrom(latitude, longitude);
        // The distance is computed even without a location, but only shown when both coordinates
        // are non-zero. Locale.US forces a dot separator, so a distance of 2360 prints as "2.4
        // km".
        if (latitude != 0.0 && longitude != 0.0) {
            holder.textDistance.setText(String.format(Locale.US, "%.1f km", (distance / 1000)));
        } else {
            holder.textDistance.setText("n/a");
        }
    }

    @Override
    public PartnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PartnerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_partner_listitem, parent, false));
    }

    /**
     * Only stores the values read by binding and filtering. Rows do not refresh here, so new
     * distances appear once rows are rebound or a filter result is published.
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Keeps the list that was showing before the first filter pass.
                if (originalItems == null) {
                    originalItems = displayedItems;
                }
                // Runs on Filter's worker thread. A null query is searched as empty text, using
                // the stored coordinates.
                ArrayList<Partnershop> filterList = database.search(charSequence != null?charSequence.toString():"", 0, latitude, longitude);
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread, so swapping the list and notifying here keeps
                // getItemCount and binding consistent.
                displayedItems = (ArrayList<Partnershop>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    class PartnerViewHolder extends RecyclerView.ViewHolder {
        @BindView
        TextView textView;
        @BindView
        TextView textAddress;
        @BindView
        TextView textDistance;

        PartnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder, since the handler reads the position and item at click time
            // rather than at bind time.
            itemView.setOnClickListener(view -> handleClick(view));
        }

        private void handleClick(View v) {
            // The shop is taken from displayedItems when clicked, so it matches the latest
            // published filter result.
            Partnershop partnershop = displayedItems.get(p());
            // A registered listener takes over the click completely. Otherwise the shop is passed
            // to the details screen under "arg.partnershop".
            if (partnerClickListener != null) {
                partnerClickListener.onPartnerSelected(partnershop);
            } else {
                Intent intent = new Intent(v.getContext(), PartnerDetailsActivity.class);
                intent.putExtra("arg.partnershop", partnershop);
                v.getContext().startActivity(intent);
            }
        }
    }

    /**
     * Lets a host screen handle a partner tap instead of the default details screen.
     */
    public interface OnPartnerSelectedListener {
        void onPartnerSelected(Partnershop partnershop);
    }
}
