/*
 * Shows partner cards with a name, an offer count, an optional logo and a banner, loading both
 * images with Glide. The adapter starts empty and owns its list. addPartners appends to it and
 * clearPartners empties it, and both then rebind every row. A card click is checked against the
 * current list before the partner is handed to the listener given at construction.
 */
package app.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;

import mv.com.dhiraagu.api.models.myaccount.ElitePartners;
import mv.com.dhiraagu.dhiraagu.R;

public class ElitePartnersAdapter extends RecyclerView.Adapter<ElitePartnersAdapter.PartnerViewHolder> {

    public interface OnPartnerClickListener {
        void onPartnerClick(ElitePartners.ElitePartner partner);
    }

    private ArrayList<ElitePartners.ElitePartner> partners;
    private final OnPartnerClickListener listener;

    public ElitePartnersAdapter(OnPartnerClickListener listener) {
        this.partners = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Appends without removing duplicates, so adding the same partners twice lists them twice. To
     * replace the contents, call clearPartners first.
     */
    public void addPartners(Collection<ElitePartners.ElitePartner> partners) {
        this.partners.addAll(partners);
        notifyDataSetChanged();
    }

    public void clearPartners() {
        partners.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PartnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PartnerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_eliteofferitem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PartnerViewHolder holder, int position) {
        ElitePartners.ElitePartner partner = partners.get(position);
        holder.nameText.setText(partner.name);
        // The count is the length of the partner's offers array, so 3 offers show as "3 Offers".
        holder.offersText.setText(String.format("%d Offers", partner.partnerOffers.length));
        if (TextUtils.isEmpty(partner.logoFileName)) {
            // INVISIBLE rather than GONE keeps the space of the logo area, so cards without a logo
            // keep the same arrangement as cards with one.
            holder.logoContainer.setVisibility(View.INVISIBLE);
        } else {
            holder.logoContainer.setVisibility(View.VISIBLE);
            Glide.with(holder.logoImage)
                    .load(partner.getLogoURL())
                    .into(holder.logoImage);
        }
        Glide.with(holder.bannerImage)
                .load(partner.getBannerURL())
                .into(holder.bannerImage);
    }

    @Override
    public int getItemCount() {
        return partners.size();
    }

    public class PartnerViewHolder extends RecyclerView.ViewHolder {

        ImageView bannerImage;
        ImageView logoImage;
        View logoContainer;
        TextView nameText;
        TextView offersText;

        public PartnerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.addonImage);
            logoImage = itemView.findViewById(R.id.addonLogo);
            logoContainer = itemView.findViewById(R.id.addonLogoContainer);
            nameText = itemView.findViewById(R.id.title);
            offersText = itemView.findViewById(R.id.subtitle);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            int position = getAdapterPosition();
            // Ignores clicks on a holder with no adapter position or with a position past the end
            // of the list. This covers a click that arrives after clearPartners but before the
            // list is redrawn.
            if (position == RecyclerView.NO_POSITION || position >= partners.size()) {
                return;
            }
            listener.onPartnerClick(partners.get(position));
        }
    }
}
