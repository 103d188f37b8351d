/*
 * Keeps a local SQLite table of trip points, where each row holds a trip id and a lat/lng string,
 * both stored as text. insertTableLatlng appends one row, getData reads every row back as
 * LatlngTable objects, and clearTable empties the table by dropping and recreating it. Each of
 * these methods opens the database through the helper, stores it in the shared db field, and
 * closes it before returning, so no connection stays open between calls. A version change makes
 * onUpgrade discard every stored row.
 */
package com.dalnotec.driver.view.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalnotec.driver.view.db.DbModels.LatlngTable;

import java.util.ArrayList;
import java.util.List;

public class DbHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on existing installs, which drops the table and
     * every row in it.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "MiTaxiDriver";
    public static final String TABLE_LATLNG = "latlng";
    public static final String TRIP_ID = "trip_id";
    public static final String TRIP_LAT_LNG = "trip_lat_lng";
    Context context;
    SQLiteDatabase db;
    /**
     * IF NOT EXISTS lets onCreate and clearTable run the same statement. With no key or unique
     * column, one trip id may appear in many rows.
     */
    String CREATE_TABLE_LATLNG = "CREATE TABLE IF NOT EXISTS " + TABLE_LATLNG + "(" + TRIP_ID
            + " VARCHAR, " + TRIP_LAT_LNG + " VARCHAR)";

    public DbHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_LATLNG);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade carries no data across: old rows are discarded and the table is rebuilt
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LATLNG);
        onCreate(db);
    }

    public void insertTableLatlng(String tripId, String tripLatLng) {

        Log.v("locstring", "insert-database");
        // The db field is reassigned on each call and closed at the end, so it never stays open
        // from one method to the next.
        db = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put(TRIP_ID, tripId);
        cValues.put(TRIP_LAT_LNG, tripLatLng);

        // With no primary key, calling this again with the same trip id adds another row instead
        // of replacing the first one.
        db.insert(TABLE_LATLNG, null, cValues);
        Log.v("locstring", "lat_lng_db - " + tripLatLng);
        db.close();
    }

    /**
     * Returns an empty list, not null, when the table has no rows.
     */
    public List<LatlngTable> getData() {
        Log.v("locstring", "getdata-database");
        List<LatlngTable> l = new ArrayList<>();
        db = this.getReadableDatabase();

        String query = " SELECT * FROM " + TABLE_LATLNG;
        Cursor cursor = db.rawQuery(query, null);
        // moveToFirst is false on an empty cursor, so the do-while body runs only when at least
        // one row exists.
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so the order of columns in the table does not
                // matter here.
                String id = cursor.getString(cursor.getColumnIndex(TRIP_ID));
                String latLng = cursor.getString(cursor.getColumnIndex(TRIP_LAT_LNG));
                l.add(new LatlngTable(id, latLng));

                Log.v("responce", "tripid - " + id);
                Log.v("responce", "latlng - " + latLng);
            }
            while (cursor.moveToNext());
        }
        // The cursor is closed before its database.
        cursor.close();
        db.close();
        return l;
    }

    public void clearTable() {
        db = this.getWritableDatabase();
        // Dropping and recreating leaves the table empty with the same two columns.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LATLNG);
        db.execSQL(CREATE_TABLE_LATLNG);
        db.close();
    }
}
