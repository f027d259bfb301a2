/*
 * Backs a combined search list that mixes the user's service accounts, FAQ entries, partner shops
 * and, for seven-digit queries, one directory lookup result. getFilter builds the result list off
 * the UI thread in a fixed group order and publishes it on the UI thread. onBindViewHolder picks
 * the header text, icon and click actions from each item's runtime class. It shows a group header
 * only where the class changes from the previous row, so that grouping depends on results of one
 * kind staying adjacent. Account taps go to an optional AccountSelectedListener. The other kinds
 * start activities directly: FAQ details, a dialer, a contact insert or partner details.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.content.res.AppCompatResources;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mv.com.dhiraagu.api.models.AuthManager;
import mv.com.dhiraagu.api.models.edir.EdirectoryResult;
import mv.com.dhiraagu.api.models.faq.FAQDatabase;
import mv.com.dhiraagu.api.models.faq.FAQItem;
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount;
import mv.com.dhiraagu.api.models.partners.Partnershop;
import mv.com.dhiraagu.api.models.partners.PartnershopDB;
import mv.com.dhiraagu.app.R;
import mv.com.dhiraagu.dhiraagu.FAQDetail;
import mv.com.dhiraagu.dhiraagu.PartnerDetailsActivity;

import retrofit2.Response;

public class SearchFilterAdapter extends RecyclerView.Adapter<SearchFilterAdapter.SearchViewHolder> implements Filterable {

    /**
     * Holds objects of several classes. The binding code tells them apart with instanceof, and an
     * item of any other class gets no text or listeners.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    private PartnershopDB partnerDatabase;
    private FAQDatabase faqDatabase;
    private AccountSelectedListener accountSelectedListener;
    /**
     * Read once here and re-read on every non-empty filter pass, so account changes are picked up
     * at the next search.
     */
    private List<CustomerAccount> accounts;

    public interface AccountSelectedListener {
        public void onAccountSelected(CustomerAccount account);
    }

    /**
     * Both databases are created from the given context and kept for the adapter's lifetime. No
     * account listener is set until setOnAccountClickListener is called.
     */
    public SearchFilterAdapter(Context context) {
        partnerDatabase = new PartnershopDB(context);
        faqDatabase = new FAQDatabase(context);
        accountSelectedListener = null;
        accounts = AuthManager.INSTANCE.getServicesAsCustomerAccounts();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView textView;
        @BindView(R.id.textHeader)
        TextView textHeader;
        @BindView(R.id.imageRight)
        ImageView imageRight;

        SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void onAccountClick(Object item, View v) {
        // With no listener registered, account taps do nothing.
        if (accountSelectedListener != null) {
            accountSelectedListener.onAccountSelected((CustomerAccount) item);
        }
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        Object item = items.get(position);

        // The header shows on the first row and wherever the class differs from the row above. For
        // example, with [account, account, FAQ, shop], headers appear at rows 0, 2 and 3.
        if (position == 0 || (!item.getClass().equals(items.get(position-1).getClass()))) {
            holder.textHeader.setVisibility(View.VISIBLE);
        } else {
            holder.textHeader.setVisibility(View.GONE);
        }

        if (item instanceof FAQItem) {
            // The header text is set on every row, even when hidden, so a recycled holder never
            // keeps another group's label.
            holder.textHeader.setText(R.string.faq);
            holder.imageRight.setImageDrawable(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.ic_chevron_right_grey_24dp));
            holder.textView.setText(((FAQItem) item).Question);
            // Clears a contact-insert listener a recycled holder may carry over from a directory
            // row.
            holder.imageRight.setOnClickListener(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), FAQDetail.class);
                    intent.putExtra(FAQDetail.ITEM_EXTRA, (FAQItem) item);
                    v.getContext().startActivity(intent);
                }
            });
        } else if (item instanceof EdirectoryResult) {
            holder.textHeader.setText(R.string.edirectory);
            holder.imageRight.setImageDrawable(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.ic_person_add_grey_24dp));
            holder.textView.setText(((EdirectoryResult) item).dirEnquiryEntry);
            holder.imageRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                    // The split is limited to two parts, so only the first comma separates the
                    // name from the rest. "Name, Street, Town" gives the name "Name" and the
                    // address " Street, Town". An entry with no comma fills only the name.
                    String[] parts = ((EdirectoryResult) item).dirEnquiryEntry.split(",",2);
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, parts[0]);
                    if (parts.length > 1) {
                        intent.putExtra(ContactsContract.Intents.Insert.POSTAL, parts[1]);
                    }
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, ((EdirectoryResult) item).dirEnquiryNumber);
                    v.getContext().startActivity(intent);
                }
            });

            // Tapping the row dials the directory number, while the icon adds it as a contact.
            holder.itemView.setOnClickListener(v -> {
                Intent intent  = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + ((EdirectoryResult) item).dirEnquiryNumber));
                v.getContext().startActivity(intent);
            });
        } else if (item instanceof Partnershop) {
            holder.textHeader.setText(R.string.outlets_partners);
            holder.imageRight.setImageDrawable(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.ic_chevron_right_grey_24dp));
            holder.textView.setText(((Partnershop) item).address.toString());
            // Same reset as in the FAQ branch, for rows reused from a directory result.
            holder.imageRight.setOnClickListener(null);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), PartnerDetailsActivity.class);
                intent.putExtra("arg.partnershop", (Partnershop) item);
                v.getContext().startActivity(intent);
            });
        } else if (item instanceof CustomerAccount) {
            holder.textHeader.setText(R.string.my_accounts);
            holder.imageRight.setImageDrawable(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.ic_chevron_right_grey_24dp));
            holder.textView.setText(((CustomerAccount) item).serviceNo);
            holder.imageRight.setOnClickListener(null);
            // Passes the bound item, not a position, so the listener gets the account shown when
            // the row was bound.
            holder.itemView.setOnClickListener(v -> onAccountClick(item, v));
        }
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_omnisearch_resultitem, parent, false));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                ArrayList<Object> filterList = new ArrayList<>();
                // An empty or null query publishes an empty list, clearing the results.
                if (charSequence != null && charSequence.length() != 0) {
                    // Runs on Filter's worker thread, so the account list is re-read for each
                    // search.
                    accounts = AuthManager.INSTANCE.getServicesAsCustomerAccounts();
                    if (accounts != null) {
                        for (Object obj: accounts) {
                            if (obj instanceof CustomerAccount) {
                                CustomerAccount account = (CustomerAccount) obj;
                                try {
                                    // The match is a case-insensitive substring test on service
                                    // number, then account number, then description. Each account
                                    // is added at most once, at its first matching field.
                                    if (account.serviceNo.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                        filterList.add(account);
                                    } else if (account.cisAccountNo.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                        filterList.add(account);
                                    } else if (account.cisAccountDesc.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                        // A null field throws, and the catch skips that account
                                        // without stopping the loop.
                                        filterList.add(account);
                                    }
                                } catch (Exception ex) {
                                    // Accounts with missing fields are skipped.
                                }
                            } else {
                                // A non-account element stops the scan, dropping any accounts
                                // after it.
                                break;
                            }
                        }
                    }
                    // Results are appended group by group: accounts, FAQs, shops, then the
                    // directory. This keeps each class contiguous for the header logic.
                    filterList.addAll(faqDatabase.searchFAQ(charSequence.toString(), 2, 0));
                    filterList.addAll(partnerDatabase.search(charSequence.toString(), 0, 0.0, 0.0));

                    // A seven-digit query is also looked up in the directory.
                    if (charSequence.length() == 7 && TextUtils.isDigitsOnly(charSequence)) {
                        try {
                            // execute() blocks until the response arrives. That is acceptable only
                            // because performFiltering runs off the UI thread.
                            Response<EdirectoryResult> result = ApiClient.getApi().getDirectory(charSequence.toString()).execute();
                            // Only a successful response whose body has a non-empty entry is
                            // added. A failed or empty lookup just leaves the other results.
                            if (result.isSuccessful() && result.body() != null && result.body() != null &&
                                    !TextUtils.isEmpty(result.body().dirEnquiryEntry)) {
                                filterList.add(result.body());
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the list wholesale on the UI thread. The old list is never changed in
                // place.
                items = (ArrayList<Object>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public void setOnAccountClickListener(AccountSelectedListener accountSelectedListener) {
        this.accountSelectedListener = accountSelectedListener;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, reporting zero rows.
        return items != null ? items.size() : 0;
    }
}
