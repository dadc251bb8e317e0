/*
 * Keeps offers in one SQLite table, keyed by offer_ownid, with every column stored as TEXT. All
 * reads and writes go through the writable database. getOfferInstalledList reads every row into
 * OfferInstalledModel objects in column order, and updateOfferInstalled rewrites only the
 * installed and active columns of one row.
 */
package com.altarex.app.SQLiteDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.altarex.app.model.OfferInstalledModel;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {
    public static final String TABLE_OFFER_INSTALLED = "offer_installed";

    public DatabaseHandler(Context context) {
        // The database file is altarex.db at schema version 1, and onCreate runs only when that
        // file does not exist yet.
        super(context, "altarex.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // offer_ownid is the primary key, so a second insert with an existing id is rejected and
        // adds no row.
        db.execSQL("CREATE TABLE " + TABLE_OFFER_INSTALLED + " (offer_ownid TEXT PRIMARY KEY, title TEXT, link TEXT, price TEXT, installed TEXT, active TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    public ArrayList<OfferInstalledModel> getOfferInstalledList() {
        ArrayList<OfferInstalledModel> list = new ArrayList<>();
        Cursor cursor = getDb().rawQuery("SELECT offer_ownid, title, link, price, installed, active FROM " + TABLE_OFFER_INSTALLED, null);
        while (cursor.moveToNext()) {
            // Indexes 0 to 5 follow the SELECT column order, which is the same as the
            // constructor's parameter order.
            list.add(new OfferInstalledModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        cursor.close();
        return list;
    }

    public void updateOfferInstalled(String offer_ownid, String installed, String active) {
        ContentValues values = new ContentValues();
        values.put("installed", installed);
        values.put("active", active);
        // Rows are matched by offer_ownid, and an unknown id updates zero rows without raising
        // anything.
        getDb().update(TABLE_OFFER_INSTALLED, values, "offer_ownid = ?", new String[]{offer_ownid});
    }
}
