/*
 * Shows FAQ entries passed in the launching Intent, each as a question with its answer rendered
 * from HTML. A single item under ITEM_EXTRA takes precedence; otherwise both ITEMS_EXTRA and
 * PARENT_EXTRA must be present, and the parent string becomes the title. If neither case matches,
 * the screen stays empty. Up and back both just close the screen.
 */
package mv.com.dhiraagu.dhiraagu;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import mv.com.dhiraagu.api.models.faq.FAQItem;
import ui.binding.ToolbarContainerBinding;

public class FAQDetail extends BaseLoaderActivity {
    /**
     * Intent keys shared with callers; FAQActivity sends ITEMS_EXTRA together with PARENT_EXTRA.
     */
    public static String PARENT_EXTRA = "arg.parent";
    public static String ITEM_EXTRA = "arg.item";
    public static String ITEMS_EXTRA = "arg.items";

    private ToolbarContainerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolbarContainerBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With both kinds of extra present, only the single item is shown and the list is ignored.
        if (getIntent().hasExtra(ITEM_EXTRA)) {
            FAQItem item = (FAQItem) getIntent().getExtras().getSerializable(ITEM_EXTRA);
            addFaqItem(item);
        } else if (getIntent().hasExtra(ITEMS_EXTRA) && getIntent().hasExtra(PARENT_EXTRA)) {
            setTitle(getIntent().getStringExtra(PARENT_EXTRA));
            // Unchecked cast; the list must have been put as a Serializable ArrayList of FAQItem,
            // as FAQActivity does.
            ArrayList<FAQItem> items = (ArrayList<FAQItem>) getIntent().getExtras().getSerializable(ITEMS_EXTRA);
            for (FAQItem item : items) {
                addFaqItem(item);
            }
        }
    }

    private void addFaqItem(FAQItem item) {
        // Inflated with attachToRoot false, so the view is added explicitly below, in list order.
        View inflatedView = LayoutInflater.from(this).inflate(R.layout.faq_detail_item, binding.contentLayout, false);

        TextView question = inflatedView.findViewById(R.id.question);
        TextView answer = inflatedView.findViewById(R.id.answer);

        question.setText(item.Question.trim());
        // The answer is parsed as HTML, so markup in the stored text becomes formatted text
        // instead of raw tags.
        answer.setText(Html.fromHtml(item.Answer));
        binding.contentLayout.addView(inflatedView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is handled as back, closing this screen and returning to whatever started it.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
