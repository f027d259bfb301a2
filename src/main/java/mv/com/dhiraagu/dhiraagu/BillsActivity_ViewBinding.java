/*
 * Binds the bills screen's unbilled and unpaid amount texts, toolbar and list to BillsActivity,
 * after the base constructor binds the loader views. Two views forward debounced clicks:
 * buttonPayAllOverdue to onAllDueClick and the viewAllBills view to onPayAll. Every lookup is
 * required, so a missing id fails the bind.
 */
package mv.com.dhiraagu.dhiraagu;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import mv.com.dhiraagu.app.R;

public class BillsActivity_ViewBinding extends ContentLoaderActivity_ViewBinding {
    public BillsActivity_ViewBinding(final BillsActivity target, View source) {
        super(target, source);

        target.textAmountUnbilled = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textAmountUnbilled, "field 'textAmountUnbilled'", TextView.class);
        target.textAmountUnpaid = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textAmountUnpaid, "field 'textAmountUnpaid'", TextView.class);
        // The same view serves the Button field and the listener; castView fails if the id holds a
        // view that is not a Button.
        View buttonPayAllOverdueView = butterknife.internal.Utils.findRequiredView(source, R.id.buttonPayAllOverdue, "field 'buttonPayAllOverdue' and method 'onAllDueClick'");
        target.buttonPayAllOverdue = butterknife.internal.Utils.castView(buttonPayAllOverdueView, R.id.buttonPayAllOverdue, "field 'buttonPayAllOverdue'", Button.class);
        buttonPayAllOverdueView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAllDueClick();
            }
        });
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The viewAllBills id is bound the same way in AccountDetailActivity_ViewBinding, there
        // also to a field named btnPayAll that calls onPayAll.
        target.btnPayAll = butterknife.internal.Utils.findRequiredView(source, R.id.viewAllBills, "field 'btnPayAll' and method 'onPayAll'");
        target.btnPayAll.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayAll();
            }
        });
    }
}
