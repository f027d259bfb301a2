/*
 * Drives the FAQ screen under Robolectric. One test clicks a category in the grid and checks the
 * detail screen it starts, and the other types queries into the search field and checks the
 * filtered list, the hidden category area and the answer opened from a result. type sets the text
 * and then advances the main looper past the 500 ms debounce. texts turns a container's children
 * into their displayed strings so whole lists can be compared at once. Both tests rely on the seed
 * content of three categories and five questions.
 */
package mv.com.dhiraagu.dhiraagu;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Stub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Test
    public void categoryOpensItsQuestions() {
        FAQActivity screen = Robolectric.buildActivity(FAQActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.grid);
        assertEquals(Arrays.asList("Mobile", "Billing", "Roaming"), texts(grid, 0));

        // Position 1 is the second category, "Billing". Robolectric only records the intent the
        // screen starts, so the detail activity is built from that intent by hand.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        FAQDetail detail = Robolectric.buildActivity(FAQDetail.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Billing", detail.getTitle().toString());
        assertEquals(Arrays.asList("How can I pay my bill?", "When is my bill due?"),
                texts(detail.findViewById(R.id.containerData), R.id.question));
    }

    @Test
    public void searchNarrowsTheListAndAQuestionShowsItsAnswer() {
        FAQActivity screen = Robolectric.buildActivity(FAQActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        EditText search = screen.findViewById(R.id.search_input_field);
        // With no query entered, all five seed questions are laid out.
        assertEquals(5, list.getChildCount());

        type(search, "BILL");
        // The upper-case "BILL" still matches both billing questions, so the filter ignores case.
        Stub.idleUntil(() -> texts(list, R.id.text).equals(Arrays.asList("How can I pay my bill?", "When is my bill due?")));
        // The category grid area is hidden while a query is active.
        assertEquals(View.GONE, screen.findViewById(R.id.bottomGridsContainer).getVisibility());
        type(search, "no such question");
        // A query that matches nothing leaves the list with no children at all.
        Stub.idleUntil(() -> list.getChildCount() == 0);
        type(search, "due");
        Stub.idleUntil(() -> texts(list, R.id.text).equals(Arrays.asList("When is my bill due?")));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        FAQDetail detail = Robolectric.buildActivity(FAQDetail.class, next).setup().get();
        // A question opened from search results has the generic FAQ string as its title, not a
        // category name.
        assertEquals(detail.getString(R.string.faq), detail.getTitle().toString());
        TextView answer = detail.findViewById(R.id.answer);
        // The answer is compared after trimming surrounding whitespace.
        assertEquals("Your bill is due 15 days after the bill date.", answer.getText().toString().trim());
    }

    /** Types into the search field and lets the screen's 500 ms debounce pass. */
    private static void type(EditText field, String text) {
        field.setText(text);
        // The main looper is paused under Robolectric, so the debounced filter only runs once
        // idleFor moves the clock 500 ms forward. A shorter wait would leave the list unfiltered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The text of each child (or of its view with that id) as the screen shows it. */
    static List<String> texts(android.view.ViewGroup parent, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // An id of 0 means each child is itself the TextView, as the grid cells are. Any other
            // id is looked up inside the child. A child without that view yields null and fails
            // the cast chain with an exception.
            out.add(((TextView) (id == 0 ? child : child.findViewById(id))).getText().toString());
        }
        return out;
    }
}
