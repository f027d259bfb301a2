/*
 * Serves lookups over a bundled SQLite FAQ table, opened through SQLiteAssetHelper, which copies
 * the packaged database asset on first use. One method returns the distinct category values. The
 * other builds a case-insensitive filter on one of three columns, picked by the QUERY_ constants,
 * and maps each row into an FAQItem. Each call gets a readable database handle and closes its
 * cursor before returning.
 */
package mv.com.dhiraagu.api.models.faq;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class FAQDatabase extends SQLiteAssetHelper {
    private static final String DB_NAME = "faq.db";
    private static final int DB_VERSION = 3;

    public static final int QUERY_CATEGORY = 1;
    public static final int QUERY_QUESTION = 2;
    public static final int QUERY_ID = 3;

    public FAQDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Existing on-device copies older than DB_VERSION are overwritten with the bundled asset
        // instead of running upgrade scripts.
        setForcedUpgrade(DB_VERSION);
    }

    public ArrayList<String> getCategorisedItemlist() {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<String> items = new ArrayList<>();
        // With distinct set to true, each ShowOn value appears once. With no ORDER BY, the order
        // is whatever SQLite returns.
        Cursor cursor = db.query(true, "faq", new String[]{"ShowOn"}, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            items.add(cursor.getString(cursor.getColumnIndex("ShowOn")));
        }
        cursor.close();
        return items;
    }

    public ArrayList<FAQItem> searchFAQ(String query, int queryType, int limit) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<FAQItem> results = new ArrayList<>();

        // The default stays ShowOn, so a queryType outside the three constants searches by
        // category.
        String queryKey = "ShowOn";
        switch (queryType) {
            case QUERY_CATEGORY:
                queryKey = "ShowOn";
                break;
            case QUERY_QUESTION:
                queryKey = "Question";
                break;
            case QUERY_ID:
                queryKey = "FAQID";
                break;
        }

        // ID lookups use exact equality, while category and question searches use substring LIKE.
        String LIKE = " LIKE ";
        if (queryType == QUERY_ID) {
            LIKE = "=";
        }

        String sqlWhere = "UPPER(" + queryKey + ")" + LIKE + "?";
        // Both sides are upper-cased, so matching ignores case; e.g. query "bill" becomes "%BILL%"
        // and matches the question "Pay your Bill".
        String queryStr = "%" + query.toUpperCase() + "%";

        if (queryType == QUERY_ID) {
            queryStr = query.toUpperCase();
        }

        // Grouping by Question keeps one row per question text. A limit of 0 or less passes null,
        // meaning no row cap.
        Cursor cursor = db.query(true, "faq", new String[]{
                        "ShowOn", "FAQID", "Question", "Answer"},
                sqlWhere,
                new String[]{queryStr},
                "Question", null, null,
                limit > 0 ? String.valueOf(limit) : null);
        while (cursor.moveToNext()) {
            results.add(new FAQItem(
                    cursor.getString(cursor.getColumnIndex("ShowOn")),
                    cursor.getString(cursor.getColumnIndex("FAQID")),
                    cursor.getString(cursor.getColumnIndex("Question")),
                    cursor.getString(cursor.getColumnIndex("Answer"))));
        }
        cursor.close();

        return results;
    }
}
