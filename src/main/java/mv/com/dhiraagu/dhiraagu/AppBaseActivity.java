/*
 * Builds a screen that shows either a web view or a receipt-like list of label/value rows, and
 * lets the user save the top panel as a PNG image. onCreate inflates the shared binding and wires
 * the header views and the save button, so every other method depends on it having run first.
 * Tapping the action button checks storage permission, and the save happens either at once or in
 * onRequestPermissionsResult. showFieldEntries swaps the web view for the scroll view and fills it
 * from a list of entries. The backAllowed flag decides whether back or up is honoured or answered
 * with a toast.
 */
package mv.com.dhiraagu.dhiraagu;

import app.network.AppUtils;

import ui.binding.ButtonRowBinding;
import ui.binding.WebViewScreenBinding;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class AppBaseActivity extends BaseLoaderActivity {
    /**
     * Set in onCreate and read by every other method here.
     */
    protected WebViewScreenBinding binding;

    /**
     * Subclasses clear this to block leaving the screen, for example while work is in progress.
     */
    protected boolean backAllowed = true;


    /**
     * With permission already granted the image is saved at once; otherwise the request uses code
     * 666, and the save continues in onRequestPermissionsResult.
     */
    private void requestSaveImage(View view) {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            saveBitmapToGallery();
        } else {
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
        }
    }

    private Uri saveBitmapToGallery() {
        // Snapshots panelTop at its current laid-out size, so the panel must be measured, because
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(binding.panelTop.getWidth(), binding.panelTop.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.panelTop.draw(canvas);
        String stored;

        try {
            // First tries a real file under the public Pictures directory; any exception in this
            // block falls through to the MediaStore path below.
            File externalDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File dhiraaguDirectory = new File(externalDirectory, "Acmetel");
            if (!dhiraaguDirectory.exists()) {
                dhiraaguDirectory.mkdirs();
            }
            // A random UUID name gives each save a new file, so earlier receipts are never
            // overwritten.
            String random = UUID.randomUUID().toString();
            File file = new File(dhiraaguDirectory, random + ".png");
            String path = file.getAbsolutePath();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            // Assigned only after the stream has been written and closed without error.
            stored = path;

            // Asks the media scanner to index the new file so it appears in gallery apps.
            MediaScannerConnection.scanFile(this, new String[]{file.toString()},
                    null, null);

        } catch (Exception e) {
            e.printStackTrace();

            // Fallback: MediaStore stores the bitmap itself and returns a content URI string, or
            // null if that also fails.
            stored = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Acmetel", "Acmetel Receipt");
        }

        // stored is null only when the fallback also failed.
        Snackbar.make(binding.coordinator, stored != null ? "Saved to Gallery" : "Failed to save image.", Snackbar.LENGTH_LONG).show();
        // Parses either a file path or a content URI string; the callers in this class ignore the
        // result.
        return stored != null ? Uri.parse(stored) : null;
    }

    /**
     * Always hides the loader, but a null or empty list leaves the views untouched. Otherwise
     * panelD is cleared first, so repeated calls replace the rows instead of appending to them.
     */
    protected void showFieldEntries(ArrayList<AppUtils.FieldEntry> path) {
        hideLoader();

        if (path != null && path.size() > 0) {
            binding.webView.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);

            binding.panelD.removeAllViews();

            for (AppUtils.FieldEntry mfieldEntry : path) {
                // Matches the whole label ignoring case, so "Transaction No." with value "123"
                // goes to label2 as "Transaction No. 123" and gets no row of its own.
                if (mfieldEntry.label.equalsIgnoreCase("transaction no.")) {
                    binding.label2.setText(String.format("%s %s", mfieldEntry.label, mfieldEntry.value));
                } else if (mfieldEntry.label.equalsIgnoreCase("transaction date")) {
                    binding.label3.setText(String.format("%s %s", mfieldEntry.label, mfieldEntry.value));
                } else {
                    View lView = getLayoutInflater().inflate(R.layout.layout_item_two_item_horizontal, binding.panelD, false);
                    TextView labelIV = lView.findViewById(R.id.label);
                    TextView valueIV = lView.findViewById(R.id.value);

                    // Strips "Error" from the shown label, so "Error Message" becomes "Message"
                    // and then meets the message rule below.
                    String label = mfieldEntry.label.replace("Error", "").trim();
                    labelIV.setText(label);
                    valueIV.setText(mfieldEntry.value);

                    // A non-zero kind is used directly as a colour int and takes precedence over
                    // the text-based status colours.
                    if (mfieldEntry.kind != 0) {
                        valueIV.setTextColor(mfieldEntry.kind);
                        valueIV.setText(mfieldEntry.value != null ? mfieldEntry.value.toUpperCase() : null);
                    } else if (mfieldEntry.value != null && (mfieldEntry.value.trim().equalsIgnoreCase("successful") ||
                            mfieldEntry.value.trim().equalsIgnoreCase("success"))) {

                        // Status words are compared after trimming and ignoring case; " success"
                        // turns green and shows as " SUCCESS", because the untrimmed value is
                        // upper-cased.
                        valueIV.setTextColor(ContextCompat.getColor(this, R.color.good));
                        valueIV.setText(mfieldEntry.value.toUpperCase());
                    } else if (mfieldEntry.value != null && (mfieldEntry.value.trim().equalsIgnoreCase("fail") || mfieldEntry.value.trim().equalsIgnoreCase("failed"))) {
                        valueIV.setTextColor(ContextCompat.getColor(this, R.color.bad));
                        valueIV.setText(mfieldEntry.value.toUpperCase());
                    } else if (mfieldEntry.value != null && mfieldEntry.value.trim().equalsIgnoreCase("updating")) {
                        // Any value not matched by these branches keeps its default colour and
                        // original text.
                        valueIV.setTextColor(ContextCompat.getColor(this, R.color.colorProgress));
                        valueIV.setText(mfieldEntry.value.toUpperCase());
                    }

                    // Compares the cleaned label, so a message row drops its label and left-aligns
                    // the value across the row.
                    if (label.equalsIgnoreCase("message")) {
                        labelIV.setVisibility(View.GONE);
                        valueIV.setGravity(Gravity.LEFT);
                    }

                    binding.panelD.addView(lView);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When back is disallowed the user only sees a toast and stays on the screen.
        if (backAllowed) {
            super.onBackPressed();
        } else {
            Toast.makeText(AppBaseActivity.this, R.string.loader_disallow_back, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final ButtonRowBinding innerBinding = binding.header;
        // Passes the header's views and the frame to the loader base class, which uses them for
        // its loading display.
        bindViews(innerBinding.content, innerBinding.subtitleText, innerBinding.titleText, innerBinding.icon, innerBinding.animation, binding.frame, innerBinding.actionButton);
        // The method reference matches View.OnClickListener, so the clicked view becomes
        // requestSaveImage's parameter.
        binding.actionButton.setOnClickListener(this::requestSaveImage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is routed through onBackPressed, so the backAllowed rule also applies to the toolbar
        // arrow.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Reacts only to this class's own request code; a denial or a cancelled request does
        // nothing and shows no message.
        if (requestCode == 666) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmapToGallery();
            }
        }
    }
}
