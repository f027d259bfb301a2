/*
 * Checks the two entry points of the generic web view screen. start loads a URL and puts the given
 * title on the toolbar. open with PDF bytes hides the web view and shows the PDF view instead.
 * opened builds the activity from the intent the caller last started.
 */
package mv.com.dhiraagu.dhiraagu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GenericWebviewActivityTest {

    private static GenericWebviewActivity opened(Activity caller) {
        // getNextStartedActivity removes the recorded intent, so each call must follow its own
        // start or open.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(GenericWebviewActivity.class, intent).setup().get();
    }

    @Test
    public void startLoadsTheUrlUnderItsTitleAndOpenShowsGivenPdf() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GenericWebviewActivity.start(caller, "https://www.carrier.example/offers", null, "Offers");
        GenericWebviewActivity page = opened(caller);
        assertEquals("https://www.carrier.example/offers", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("Offers", page.toolbar.getTitle().toString());

        // The bytes are only a PDF header, which is enough for the screen to switch to its PDF
        // view.
        GenericWebviewActivity.open(caller, "Bill", "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        GenericWebviewActivity bill = opened(caller);
        assertEquals(View.GONE, bill.webView.getVisibility());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.pdfView).getVisibility());
    }
}
