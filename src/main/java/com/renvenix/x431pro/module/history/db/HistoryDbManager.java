/*
 * Keeps a SQLite table of diagnosed vehicles and hands out one row id per pair of VIN and vehicle
 * software. getVehicleId looks the pair up, inserts it when absent, and opens and closes the
 * database within each call.
 */
package com.renvenix.x431pro.module.history.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvenix.x431pro.module.history.model.VehicleInfo;

/**
 * The history database: the vehicles the tablet diagnosed, one row each.
 */
public class HistoryDbManager extends SQLiteOpenHelper {

    private HistoryDbManager(Context context) {
        super(context, "history.db", null, 1);
    }

    /**
     * Builds a new helper on every call rather than sharing one.
     */
    public static HistoryDbManager getInstance(Context context) {
        return new HistoryDbManager(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no unique constraint on the pair, so only the lookup in getVehicleId keeps
        // one row per pair.
        db.execSQL("CREATE TABLE vehicle (_id INTEGER PRIMARY KEY AUTOINCREMENT, vin TEXT NOT NULL,"
                + " vehicle_uid TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The row of the vehicle with this VIN and software, added when it is not there yet.
     */
    public long getVehicleId(VehicleInfo vehicle) {
        // String.valueOf turns a null VIN or software id into the text "null". The NOT NULL
        // columns therefore still accept it, and vehicles missing the same field match each other.
        String vin = String.valueOf(vehicle.getVIN());
        String vehicleUid = String.valueOf(vehicle.getVehicleUID());
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.query("vehicle", new String[] {"_id"}, "vin = ? AND vehicle_uid = ?",
                    new String[] {vin, vehicleUid}, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                // The cursor is closed on both the found and the not-found path, before any
                // insert.
                cursor.close();
            }
            ContentValues values = new ContentValues();
            values.put("vin", vin);
            values.put("vehicle_uid", vehicleUid);
            // insert returns the new row id, or -1 when SQLite rejects the row.
            return db.insert("vehicle", null, values);
        } finally {
            // Closes the helper's database after every lookup, so the next call opens it again.
            close();
        }
    }
}
