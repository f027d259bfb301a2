/*
 * start and open build the launch Intent, and onCreate reads the same extras back to pick one of
 * three displays. Given PDF bytes, it shows a PDF view. Otherwise a non-null postData is sent as a
 * POST, and with neither it does a plain GET of the URL. The toolbar serves as the action bar, and
 * its up arrow acts as back.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;

import java.nio.charset.StandardCharsets;

import butterknife.ButterKnife;

/**
 * In-app web page under a toolbar with its title: opens a URL (posting the form data when given)
 * or shows a given PDF document. The views are bound by GenericWebviewActivity_ViewBinding.
 */
public class GenericWebviewActivity extends ContentLoaderActivity {
    /**
     * These keys are shared by the launchers and onCreate; renaming one side alone leaves the
     * extra unread.
     */
    private static final String ARG_URL = "arg.url";
    private static final String ARG_POST_DATA = "arg.postData";
    private static final String ARG_TITLE = "arg.title";
    private static final String ARG_PDF = "arg.pdf";

    /**
     * Both fields stay null until ButterKnife.bind runs in onCreate.
     */
    Toolbar toolbar;
    WebView webView;

    /** Opens url; a non-null postData ("a=1&b=2") is posted to it instead of a plain load. */
    public static void start(Context context, String url, String postData, String title) {
        Intent intent = new Intent(context, GenericWebviewActivity.class);
        intent.putExtra(ARG_URL, url);
        // A null postData is still put and reads back as null, which selects a plain load.
        intent.putExtra(ARG_POST_DATA, postData);
        intent.putExtra(ARG_TITLE, title);
        context.startActivity(intent);
    }

    /** Shows the given PDF document. */
    public static void open(Context context, String title, byte[] pdf) {
        Intent intent = new Intent(context, GenericWebviewActivity.class);
        intent.putExtra(ARG_TITLE, title);
        // The whole document travels as bytes inside the Intent extras.
        intent.putExtra(ARG_PDF, pdf);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_webview);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra(ARG_TITLE));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());

        byte[] pdf = getIntent().getByteArrayExtra(ARG_PDF);
        String url = getIntent().getStringExtra(ARG_URL);
        String postData = getIntent().getStringExtra(ARG_POST_DATA);
        // A PDF takes precedence over any URL, and the WebView is hidden so only the PDF view
        // shows.
        if (pdf != null) {
            PDFView pdfView = findViewById(R.id.pdfView);
            webView.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            pdfView.fromBytes(pdf).load();
        } else if (postData != null) {
            // postUrl sends the bytes as the request body; UTF-8 encodes any non-ASCII characters
            // in the form data.
            webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; it closes the page just as the back
        // key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
