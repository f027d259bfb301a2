/*
 * Keeps a local SQLite copy of partner shops, seeded from a bundled asset, plus a meta row that
 * records the last refresh. truncateItems clears the table, insertItems appends rows and
 * updateUpdatetime stamps the meta row, so calling them in that order replaces the data and
 * records the time. getUpdateTimestamp reads that stamp back. search returns matching rows as
 * Partnershop objects ordered by rough closeness to a point.
 */
package mv.com.dhiraagu.api.models.partners;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.Date;

public class PartnershopDB extends SQLiteAssetHelper {
    private static final String DB_NAME = "partners.db";
    private static final int DB_VERSION = 4;

    public PartnershopDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // With no argument, the helper overwrites any on-device copy older than DB_VERSION with
        // the bundled asset, discarding rows saved by insertItems.
        setForcedUpgrade();
    }

    public long getUpdateTimestamp() {
        SQLiteDatabase db = getReadableDatabase();
        // Reads the meta row with idx 1. Its lastupdate holds epoch milliseconds as written by
        // updateUpdatetime.
        Cursor cursor = db.query("meta", new String[]{"lastupdate"}, "idx=1", null, null, null, null);
        // Stays 0 when no such row exists, so callers see the data as never updated.
        long value = 0;
        if (cursor.moveToFirst()) {
            value = cursor.getLong(cursor.getColumnIndex("lastupdate"));
        }
        cursor.close();
        return value;
    }

    /**
     * Existing rows are kept, so shops are stored twice unless truncateItems runs first.
     */
    public void insertItems(ArrayList<Partnershop> partners) {
        SQLiteDatabase db = getWritableDatabase();
        for (Partnershop p : partners) {
            ContentValues values = new ContentValues();
            values.put("name", p.address.Name);
            values.put("atoll", p.address.Atoll);
            values.put("island", p.address.Island);
            values.put("address", p.address.FullAddress);
            // A missing location writes "0" coordinates, and a missing type or category writes "",
            // so those columns never receive null.
            values.put("lat", p.address.Location != null ? p.address.Location.Lat : "0");
            values.put("lng", p.address.Location != null ? p.address.Location.Long : "0");
            values.put("type", p.address.Types != null ? p.address.Types.Type : "");
            values.put("category", p.address.Category != null ? p.address.Category : "");

            db.insert("partners", null, values);
        }
    }

    public ArrayList<Partnershop> search(String query, int max, double lat, double lng) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<Partnershop> result = new ArrayList<>();
        // The distance column sums the absolute latitude and longitude differences in degrees;
        // e.g. a row at (4.17, 73.51) seen from (4.20, 73.50) scores 0.03 + 0.01 = 0.04. The name
        // match is a case-insensitive substring, so an empty query matches every row. A max of 0
        // or less removes the limit.
        Cursor cursor = db.query("partners", new String[]{
                        "name", "atoll", "island", "address", "lat", "lng", "type", "category",
                        "abs(lat - (" + String.valueOf(lat) + ")) + abs(lng - (" + String.valueOf(lng) + ")) AS distance"},
                "UPPER(name) LIKE ?",
                new String[]{"%" + query.toUpperCase() + "%"},
                null, null,
                "distance ASC",
                max > 0 ? String.valueOf(max) : null);
        while (cursor.moveToNext()) {
            Partnershop p = new Partnershop(
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("atoll")),
                    cursor.getString(cursor.getColumnIndex("island")),
                    cursor.getString(cursor.getColumnIndex("address")),
                    cursor.getString(cursor.getColumnIndex("lat")),
                    cursor.getString(cursor.getColumnIndex("lng")),
                    cursor.getString(cursor.getColumnIndex("type")),
                    cursor.getString(cursor.getColumnIndex("category")),
                    cursor.getDouble(cursor.getColumnIndex("distance"))
            );
            result.add(p);
        }
        cursor.close();
        return result;
    }

    /**
     * Deletes every partner row but leaves the meta timestamp untouched.
     */
    public void truncateItems() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("partners", null, null);
    }

    public void updateUpdatetime() {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Stores epoch milliseconds. The update changes nothing if row idx 1 is absent, because it
        // never inserts that row.
        cv.put("lastupdate", new Date().getTime());
        db.update("meta", cv, "idx=1", null);
    }
}
