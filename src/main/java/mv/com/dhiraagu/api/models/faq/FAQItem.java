package mv.com.dhiraagu.api.models.faq;

import android.text.Html;
import android.text.Spanned;

import java.io.Serializable;

/**
 * Serializable FAQ row whose fields mirror the table columns. The answer is kept as HTML text and
 * rendered on request.
 */
public class FAQItem implements Serializable {
    public String ShowOn;
    public String FAQID;
    public String Question;
    public String Answer;

    public FAQItem(String showOn, String FAQID, String question, String answer) {
        ShowOn = showOn;
        this.FAQID = FAQID;
        Question = question;
        Answer = answer;
    }

    /**
     * Parses the stored HTML into styled text on every call and leaves the raw string in Answer.
     */
    public Spanned getAnswer() {
        return Html.fromHtml(Answer);
    }
}
