/*
 * Shows FAQ categories as a grid header above a searchable list, both read from one FAQDatabase.
 * Each text change records the query and restarts a 500 ms timer, and when it fires the list
 * adapter is filtered and the header is hidden while a query is present. Tapping a category looks
 * up its items and opens FAQDetail with them. Back first clears an active search and only leaves
 * when the query is empty. Creation also logs a page-visit analytics event.
 */
package mv.com.dhiraagu.dhiraagu;

import app.ui.adapters.FaqAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.util.ArrayList;

import mv.com.dhiraagu.api.models.faq.FAQDatabase;
import mv.com.dhiraagu.api.models.faq.FAQItem;
import mv.com.dhiraagu.dhiraagu.widgets.ExpandableHeightGridView;
import ui.binding.ListToolbarBinding;

public class FAQActivity extends BaseLoaderActivity {
    FaqAdapter adapter;
    /**
     * Bound to the main looper, so the delayed filter runs on the UI thread where views may be
     * touched.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * An empty string means no active search; it drives header visibility and the back behaviour.
     */
    private String searchText = "";
    private ListToolbarBinding binding;

    private void openFaqDetail(FAQDatabase database, ArrayList itemList, AdapterView<?> parent, View view, int position, long id) {
        // The tapped category string is both the search query and the detail title; the result
        // list is sent as a Serializable extra.
        ArrayList<FAQItem> categorisedItems = database.searchFAQ((String) itemList.get(position), 1, 0);
        Intent intent = new Intent(FAQActivity.this, FAQDetail.class);
        intent.putExtra(FAQDetail.ITEMS_EXTRA, categorisedItems);
        intent.putExtra(FAQDetail.PARENT_EXTRA, (String) itemList.get(position));
        startActivity(intent);
    }

    private void applySearchFilter() {
        this.adapter.getFilter().filter(searchText);

        // The category grid is shown only when no query is present.
        binding.headerLayout.setVisibility(TextUtils.isEmpty(searchText) ? View.VISIBLE : View.GONE);
    }

    public void onSearchTextChanged() {
        // Stored at once, not after the delay, so back sees the latest text even while the filter
        // is still pending.
        this.searchText = binding.includeList.searchInput.getText().toString();

        // Debounce: apply the filter only after typing pauses
        uiHandler.removeCallbacksAndMessages(null);

        // Each change cancels the pending filter, so typing "wifi" quickly filters once with
        // "wifi" 500 ms after the last key.
        uiHandler.postDelayed(() -> {
            applySearchFilter();
        }, 500);
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(searchText)) {
            //Activity did quit
            super.onBackPressed();
        } else {
            //Activity didnt quit, dismiss only search text
            this.binding.includeList.searchInput.setText("");
            // setText("") already fires onTextChanged; this second call simply reposts the same
            // empty-query filter.
            onSearchTextChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListToolbarBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        // Not null here, because setSupportActionBar installed the toolbar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final FAQDatabase faqDatabase = new FAQDatabase(this);
        adapter = new FaqAdapter(faqDatabase);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);

        binding.includeList.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onSearchTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Raw list whose elements are cast to String when a grid item is tapped.
        final ArrayList categorisedItems = faqDatabase.getCategorisedItemlist();

        View header = LayoutInflater.from(this).inflate(R.layout.faq_category, binding.headerLayout, false);
        TextView title = header.findViewById(R.id.title);
        ExpandableHeightGridView gridView = header.findViewById(R.id.grid);
        title.setText(R.string.common_faq);

        // This local adapter belongs to the category grid and shadows the FaqAdapter field used by
        // the list and the search.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.faq_item, categorisedItems);
        gridView.setAdapter(adapter);
        gridView.setExpanded(true);

        gridView.setOnItemClickListener((parent, view, position, id) -> openFaqDetail(faqDatabase, categorisedItems, parent, view, position, id));
        binding.headerLayout.addView(header);

        Properties properties = new Properties();
        properties.addAttribute("PageName", "FAQ");
        // Logged once per onCreate, so a recreated activity logs another visit.
        MoEAnalyticsHelper.INSTANCE.trackEvent(this, "PAGE_VISIT", properties);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so it also clears an active search before leaving.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
