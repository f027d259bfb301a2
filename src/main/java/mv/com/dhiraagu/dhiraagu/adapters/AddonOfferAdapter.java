/*
 * Shows the bundles of one addon bundle group as tappable offer cards in a RecyclerView and passes
 * a chosen bundle back through OnAddonClickListener. The adapter holds the group, an offer type
 * and a funds flag, and onBindViewHolder reads them to fill each card's title, price, validity,
 * allowance and warning. Binding also starts an image download; its result switches between the
 * remote image and a coloured fallback and is logged to Firebase Analytics. The view holder binds
 * its views with ButterKnife and applies the same funds rule to taps, so a bundle showing the
 * warning cannot be selected.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.helpers.common.util.DataAllowance;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mv.com.dhiraagu.api.models.billing.AddonOffer;
import mv.com.dhiraagu.app.R;

public class AddonOfferAdapter extends RecyclerView.Adapter<AddonOfferAdapter.AddonViewHolder> {

    /**
     * When true, bundles without available funds show the warning line and ignore taps. When
     * false, every bundle can be selected and no warning is shown.
     */
    boolean checkFunds = true;
    AddonOffer.AddonBundleGroup bundleGroup;
    OnAddonClickListener listener;
    /**
     * Picks the allowance unit conversion and the fallback background in onBindViewHolder; only 2,
     * 3 and 8 are handled.
     */
    int offerType;

    public AddonOfferAdapter(int offerType, AddonOffer.AddonBundleGroup addonBundleGroup, OnAddonClickListener listener, boolean checkFunds) {
        this.bundleGroup = addonBundleGroup;
        this.offerType = offerType;
        this.listener = listener;
        this.checkFunds = checkFunds;
    }

    @androidx.annotation.NonNull
    @Override
    public AddonViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_addonofferitem, parent, false);
        return new AddonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull AddonViewHolder holder, int position) {
        // Positions map one to one onto bundleGroup.bundles, which getItemCount also counts.
        AddonOffer.AddonBundle addonBundle = bundleGroup.bundles.get(position);

        // Every card shows the group's category name with the substring "Plans" removed, so "Data
        // Plans" shows as "Data " and keeps its trailing space.
        holder.textTitle.setText(bundleGroup.categoryName.replace("Plans", ""));

        // Recurring bundles show a monthly charge and hide the validity line, while one-off
        // bundles show a plain price and a validity. %.0f rounds the price, so 149.6 shows as MVR
        // 150.
        if (addonBundle.isRecurring) {
            holder.textDetail3.setVisibility(View.GONE);
            String prefix = "monthly recurring charge";
            holder.textDetail2.setText(String.format(Locale.US, prefix + " MVR %.0f", addonBundle.bundlePrice));
        } else {
            holder.textDetail3.setVisibility(View.VISIBLE);
            holder.textDetail2.setText(String.format(Locale.US, "price MVR %.0f", addonBundle.bundlePrice));
            // The hour-to-day conversion truncates: expiresIn 36 gives 1 Day and 72 gives 3 Days,
            // while 12 gives 0 days, so the hours branch below shows 12 Hours.
            float days = TimeUnit.DAYS.convert(addonBundle.expiresIn, TimeUnit.HOURS);
            float validity = days;
            // under a full day the validity is shown in hours
            if (days <= 0) {
                validity = addonBundle.expiresIn;
            }
            // The singular is used only when the shown value is 1 or less, so expiresIn 1 gives 1
            // Hour and 24 gives 1 Day.
            String period = days <= 0 ? (validity > 1 ? "Hours": "Hour") : (validity > 1 ? "Days": "Day");
            holder.textDetail3.setText(String.format(Locale.US, "%.0f %s", validity, period));
        }

        // Perks categories hide the validity line even for one-off bundles, which overrides the
        // visibility set above.
        if (bundleGroup.categoryName != null && bundleGroup.categoryName.toLowerCase().contains("perks")) {
            holder.textDetail3.setVisibility(View.GONE);
        }

        // Offer types other than 2, 3 and 8 keep this default allowance and leave the fallback
        // background unchanged.
        DataAllowance.Allowance allowance = new DataAllowance.Allowance();
        switch (offerType) {
            case 2:
                allowance = DataAllowance.toAllowance(addonBundle.grantAmount, 4);
                holder.addonImageFallback.setBackground(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.card_offer_background));
                break;
            case 3:
                allowance = DataAllowance.toAllowance(addonBundle.grantAmount, 2);
                holder.addonImageFallback.setBackground(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.card_offer_background_voice));
                break;
            case 8:
                allowance = DataAllowance.toAllowance(addonBundle.grantAmount, 3);
                holder.addonImageFallback.setBackground(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.card_offer_background_data));
                break;
        }

        holder.textAllowanceUnit.setText(allowance.unit);
        holder.textAllowanceLarge.setText(String.format("%.0f", allowance.amount));

        holder.textDetail1.setText(String.format("%s", addonBundle.bundleName));

        // The warning is shown only when funds are checked and the bundle reports no available
        // funds.
        if (!checkFunds) {
            holder.textWarning.setVisibility(View.GONE);
        } else {
            holder.textWarning.setVisibility(addonBundle.fundAvailable ? View.GONE : View.VISIBLE);
        }

        //download image
        String imageName = addonBundle.getImageName();
        String url = "https://app-cdn.carrier.example/addon_packages/" + imageName;
        // Whichever Glide callback fires fills this same analytics bundle, setting VALUE to the
        // outcome before logging VIEW_ITEM.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, url);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        RequestBuilder<Drawable> requestBuilder = Glide.with(holder.itemView.getContext()).load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (e != null) e.printStackTrace();
                // On failure the remote image is hidden and the fallback container is shown in its
                // place.
                holder.addonImage.setVisibility(View.GONE);
                holder.addonImageFallback.setVisibility(View.VISIBLE);

                bundle.putString(FirebaseAnalytics.Param.VALUE, "Fail");
                FirebaseAnalytics.getInstance(holder.itemView.getContext()).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
                // Returning false lets Glide carry on with its usual handling of the failure on
                // the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.addonImage.setVisibility(View.VISIBLE);
                holder.addonImageFallback.setVisibility(View.GONE);

                bundle.putString(FirebaseAnalytics.Param.VALUE, "Success");
                FirebaseAnalytics.getInstance(holder.itemView.getContext()).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
                // Returning false lets Glide set the drawable into addonImage as usual.
                return false;
            }
        });
        requestBuilder.into(holder.addonImage);
    }

    @Override
    public int getItemCount() {
        return bundleGroup.bundles.size();
    }

    public class AddonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textTitle)
        TextView textTitle;
        @BindView(R.id.textAllowanceUnit)
        TextView textAllowanceUnit;
        @BindView(R.id.textAllowanceLarge)
        TextView textAllowanceLarge;
        @BindView(R.id.textDetail1)
        TextView textDetail1;
        @BindView(R.id.textDetail2)
        TextView textDetail2;
        @BindView(R.id.textDetail3)
        TextView textDetail3;
        @BindView(R.id.textWarning)
        TextView textWarning;
        @BindView(R.id.addonImage)
        ImageView addonImage;
        @BindView(R.id.addonImageFallbackContainer)
        View addonImageFallback;

        public AddonViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each item view gets one click listener when the holder is created. The bundle is
            // looked up at tap time, so a recycled holder acts on its current position.
            itemView.setOnClickListener(this::onItemClicked);
        }

        /**
         * A tap reaches the listener only if one is set and either funds are not checked or
         * fundAvailable is true. Otherwise, or with no adapter position, it is silently dropped.
         */
        private void onItemClicked(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            AddonOffer.AddonBundle addonBundle = bundleGroup.bundles.get(position);

            if (listener != null) {
                if (!checkFunds) {
                    listener.onAddonSelected(addonBundle, bundleGroup);
                } else {
                    if (addonBundle.fundAvailable) {
                        listener.onAddonSelected(addonBundle, bundleGroup);
                    }
                }
            }
        }
    }


    public interface OnAddonClickListener {
        /**
         * Receives the tapped bundle together with the group it belongs to.
         */
        void onAddonSelected(AddonOffer.AddonBundle bundle, AddonOffer.AddonBundleGroup bundleGroup);
    }
}
