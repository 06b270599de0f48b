/*
 * Reads and writes channel rows through its own DatabaseHelper, opened once per store instance.
 * clearCategories and addCategory change the table, and queryCategoryList returns rows as string
 * maps ordered by _id. Replacing the list therefore means clearing it and then adding the channels
 * in the wanted order.
 */
package com.zalvonia.category;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvonia.database.DatabaseHelper;
import com.zalvonia.model.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel table of DatabaseHelper: rows come back in the order they were added.
 */
public class SqliteCategoryStore {

	private final DatabaseHelper helper;

	public SqliteCategoryStore(Context context) {
		helper = new DatabaseHelper(context);
	}

	public void clearCategories() {
		helper.getWritableDatabase().delete(DatabaseHelper.TABLE_CATEGORY, null, null);
	}

	public void addCategory(Category category) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.COLUMN_ID, category.getId());
		values.put(DatabaseHelper.COLUMN_NAME, category.getName());
		values.put(DatabaseHelper.COLUMN_ORDER_ID, category.getOrderId());
		// selected is stored as whatever getSelected returns, and queryCategoryList gives it back
		// as a string.
		values.put(DatabaseHelper.COLUMN_SELECTED, category.getSelected());
		helper.getWritableDatabase().insert(DatabaseHelper.TABLE_CATEGORY, null, values);
	}

	/** Each row as a map of id, name, orderId and selected. */
	public List<Map<String, String>> queryCategoryList(String selection, String[] selectionArgs) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query(DatabaseHelper.TABLE_CATEGORY, new String[] { DatabaseHelper.COLUMN_ID,
				DatabaseHelper.COLUMN_NAME, DatabaseHelper.COLUMN_ORDER_ID, DatabaseHelper.COLUMN_SELECTED },
				selection, selectionArgs, null, null, "_id");
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			while (cursor.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					// Keys are the column names from DatabaseHelper; getString turns numbers into
					// text, so orderId 3 becomes "3", and a NULL column becomes null.
					map.put(cursor.getColumnName(i), cursor.getString(i));
				}
				list.add(map);
			}
		} finally {
			// Closed in finally so that a failure while reading still releases the cursor.
			cursor.close();
		}
		return list;
	}
}
