/*
 * Lists partner shops with a name, an address and the distance from the user, filtered through a
 * partner shop database search. The constructor loads a starting list with an empty query.
 * setUserLocation stores coordinates that both binding and filtering use, and each filter run
 * replaces the list with a fresh search. Tapping a row opens PartnerDetailsActivity with that shop
 * as an extra.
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
import java.util.Locale;

import mv.com.dhiraagu.api.models.partners.Partnershop;
import mv.com.dhiraagu.api.models.partners.PartnershopDB;
import mv.com.dhiraagu.dhiraagu.PartnerDetailsActivity;
import mv.com.dhiraagu.dhiraagu.R;

public class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.PartnerViewHolder> implements Filterable {

    public interface PartnerClickListener {

    }

    private PartnershopDB database;
    /**
     * Zero in either coordinate means no location is known, and binding then shows "n/a".
     */
    private double userLatitude = 0, userLongitude = 0;
    private ArrayList<Partnershop> partners;
    private ArrayList<Partnershop> allPartners;

    public PartnerAdapter(PartnershopDB database) {
        this.database = database;
        partners = database.search("", 50, 0, 0);
    }

    @NonNull
    @Override
    public PartnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PartnerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_partner_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PartnerViewHolder holder, int position) {
        Partnershop partnershop = partners.get(position);
        holder.nameText.setText(partnershop.address.Name);
        holder.addressText.setText(partnershop.address.FullAddress);

        double distance = partnershop.getDistanceFrom(userLatitude, userLongitude);
        // The distance is computed even when no location is known. It is divided by 1000 and
        // labelled km with one decimal, so 2500 shows as "2.5 km".
        if (userLatitude == 0 || userLongitude == 0) holder.distanceText.setText("n/a");
        else holder.distanceText.setText(String.format(Locale.US, "%.1f km", distance / 1000));
    }

    @Override
    public int getItemCount() {
        return partners.size();
    }

    /**
     * Only stores the coordinates. Rows that are already bound keep their distance until they are
     * rebound, and the next filter run searches with the new values.
     */
    public void setUserLocation(double latitude, double longitude) {
        userLatitude = latitude;
        userLongitude = longitude;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (allPartners == null) allPartners = partners;
                ArrayList<Partnershop> partnershops;
                // Unlike the FAQ list, a null or empty query still goes to the database. It is
                // sent with the user's coordinates and with a fixed argument that differs from the
                // constructor's.
                partnershops = database.search(constraint != null ? constraint.toString() : "", 0, userLatitude, userLongitude);

                FilterResults filterResults = new FilterResults();
                filterResults.values = partnershops;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the list on the main thread and rebinds every row, since the result
                // size can change.
                partners = (ArrayList<Partnershop>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class PartnerViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, addressText, distanceText;

        PartnerViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text);
            addressText = itemView.findViewById(R.id.subtext);
            distanceText = itemView.findViewById(R.id.distance);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            Partnershop partnershop = partners.get(getAdapterPosition());
            Intent intent = new Intent(view.getContext(), PartnerDetailsActivity.class);
            // The shop is passed under the key "arg.partnershop", so Partnershop must fit one of
            // Intent's putExtra types and the details screen must read that same key.
            intent.putExtra("arg.partnershop", partnershop);
            view.getContext().startActivity(intent);
        }
    }
}
