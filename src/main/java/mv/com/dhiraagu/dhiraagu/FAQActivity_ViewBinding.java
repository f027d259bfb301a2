/*
 * Binds the FAQ screen's toolbar, list, filter field and bottom grid to FAQActivity after the base
 * binds the loader views. The filter field gets a text watcher that calls onFilter on each text
 * change, so the activity can filter the list as the user types.
 */
package mv.com.dhiraagu.dhiraagu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import mv.com.dhiraagu.app.R;

public class FAQActivity_ViewBinding extends ContentLoaderActivity_ViewBinding {
    /**
     * Watcher attached to the filter field in the constructor.
     */
    private TextWatcher textWatcher;

    public FAQActivity_ViewBinding(final FAQActivity target, View source) {
        super(target, source);

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View editFilterView = butterknife.internal.Utils.findRequiredView(source, R.id.editFilter, "field 'editFilter' and method 'onFilter'");
        target.editFilter = butterknife.internal.Utils.castView(editFilterView, R.id.editFilter, "field 'editFilter'", EditText.class);
        this.textWatcher = new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Runs for every edit, for example once per typed character; onFilter gets no
                // arguments, so it must read the current text from editFilter.
                target.onFilter();
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void afterTextChanged(Editable s) {}
        };
        ((TextView) editFilterView).addTextChangedListener(textWatcher);
        target.bottomGrid = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottomGridsContainer, "field 'bottomGrid'", LinearLayout.class);
    }
}
