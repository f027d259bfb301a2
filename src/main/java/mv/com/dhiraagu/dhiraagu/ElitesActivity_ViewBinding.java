/*
 * Binds the elites screen's toolbar, list, member name, card number and validity texts, and the QR
 * image with its container to ElitesActivity, after the base binds the loader views. The QR
 * panel's close button gets a debounced listener that calls onQRClose. All lookups are required.
 */
package mv.com.dhiraagu.dhiraagu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import mv.com.dhiraagu.app.R;

public class ElitesActivity_ViewBinding extends ContentLoaderActivity_ViewBinding {

    public ElitesActivity_ViewBinding(final ElitesActivity target, View source) {
        super(target, source);

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
        // The field is textCardNumber, but the layout id is spelled textCardNummber; the id must
        // stay as written for the lookup to match.
        target.textCardNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textCardNummber, "field 'textCardNumber'", TextView.class);
        target.textValidity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textValidity, "field 'textValidity'", TextView.class);
        target.QRImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'QRImage'", ImageView.class);
        target.QRContainer = butterknife.internal.Utils.findRequiredView(source, R.id.qr_container, "field 'QRContainer'");
        // No field keeps this button; it is looked up only for the listener, and a missing
        // closeButton_qr still fails the bind.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.closeButton_qr, "method 'onQRClose'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQRClose();
            }
        });
    }
}
