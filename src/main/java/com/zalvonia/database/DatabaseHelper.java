/*
 * Opens the SQLite file vldatabase.db at version 1 and creates one category table that has its own
 * autoincrement key plus id, name, order and selected columns.
 */
package com.zalvonia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database Helper
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Kept only so getContext can hand it back to callers.
     */
    private Context context;

    public static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "vldatabase.db";

    //Categoty table
    public static final String TABLE_CATEGORY = "categoty";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_ORDER_ID = "orderId";
    public static final String COLUMN_SELECTED = "selected";

    public DatabaseHelper(Context context) {
        // Passing null as the cursor factory uses the default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建语句
        String CREATE_TABLE = "create table if not exists " + TABLE_CATEGORY + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_ID + " INTEGER , "
                + COLUMN_NAME + " TEXT , "
                + COLUMN_ORDER_ID + " INTEGER , "
                + COLUMN_SELECTED + " SELECTED)";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades only rerun onCreate. Because that uses "if not exists", an existing table keeps
        // its old columns and data.
        onCreate(db);
    }
}
