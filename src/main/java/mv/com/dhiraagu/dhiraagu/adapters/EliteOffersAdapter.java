/*
 * Shows elite partners as cards with a banner, an optional logo, a name and an offer count, and
 * hands a tapped partner to OnEliteOfferClickListener. The partner list starts empty and changes
 * only through addPartners and clearPartners, and each of these refreshes the whole list. Binding
 * loads the images through Glide. Taps look up the partner by adapter position at the moment of
 * the tap.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;

import mv.com.dhiraagu.api.models.myaccount.ElitePartners;
import mv.com.dhiraagu.app.R;

public class EliteOffersAdapter extends RecyclerView.Adapter<EliteOffersAdapter.EliteOfferViewholder> {

    private final OnEliteOfferClickListener listener;
    private ArrayList<ElitePartners.ElitePartner> partners = new ArrayList<>();

    public EliteOffersAdapter(OnEliteOfferClickListener listener){
        this.listener = listener;
    }

    /**
     * Appends to the current partners instead of replacing them; call clearPartners first to show
     * a fresh set.
     */
    public void addPartners(Collection<ElitePartners.ElitePartner> partnerCollection) {
        partners.addAll(partnerCollection);
        notifyDataSetChanged();
    }

    public void clearPartners() {
        partners.clear();
        notifyDataSetChanged();
    }

    @androidx.annotation.NonNull
    @Override
    public EliteOfferViewholder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_eliteofferitem, parent, false);
        return new EliteOfferViewholder(itemView);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull EliteOfferViewholder holder, int position) {
        ElitePartners.ElitePartner partner = partners.get(position);
        holder.titleText.setText(partner.name);
        // The count is the length of partnerOffers, so a partner with 3 offers shows 3 Offers.
        holder.subtitleText.setText(String.format("%d Offers", partner.partnerOffers.length));

        // Without a logo file name the container becomes INVISIBLE, which keeps its layout space,
        // and no logo request is made.
        if(TextUtils.isEmpty(partner.logoFileName)) {
            holder.logoContainer.setVisibility(View.INVISIBLE);
        } else {
            holder.logoContainer.setVisibility(View.VISIBLE);
            Glide.with(holder.itemLogo).load(partner.getLogoURL()).into(holder.itemLogo);
        }
        // The banner is loaded for every partner, whether or not it has a logo.
        Glide.with(holder.itemBanner).load(partner.getBannerURL()).into(holder.itemBanner);
    }

    @Override
    public int getItemCount() {
        return partners.size();
    }

    public interface OnEliteOfferClickListener {
        void onPartnerClicked(ElitePartners.ElitePartner partner);
    }

    public class EliteOfferViewholder extends RecyclerView.ViewHolder {

        @BindView
        ImageView itemBanner;
        @BindView
        ImageView itemLogo;
        @BindView
        View logoContainer;
        @BindView
        TextView titleText;
        @BindView
        TextView subtitleText;

        public EliteOfferViewholder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View v) {
            int position = getAdapterPosition();
            // The size check drops taps that arrive after the list has shrunk, for example after
            // clearPartners, before the holder has been rebound.
            if (position == RecyclerView.NO_POSITION || position >= partners.size()) {
                return;
            }
            listener.onPartnerClicked(partners.get(position));
        }

    }
}
