/*
 * Binds ResultEntity to SHOP_CATEGORY_ENTITY through greenDAO's AbstractDao. createTable makes a
 * two-column table, bindValues writes CODE and then MESSAGE, and readEntity reads them back in
 * that order. The key type is Void and the table declares no key or unique column, so two rows
 * with the same code can both be stored.
 */
package com.zalvonia.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps ResultEntity to SHOP_CATEGORY_ENTITY.
 */
public class ShopCategoryEntityDao extends AbstractDao<ResultEntity, Void> {

    public static final String TABLENAME = "SHOP_CATEGORY_ENTITY";

    public static class Properties {
        public final static Property Code = new Property(0, int.class, "code", false, "CODE");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
    }

    public ShopCategoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_CATEGORY_ENTITY\" (" + //
                "\"CODE\" INTEGER NOT NULL," + //
                "\"MESSAGE\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ResultEntity entity) {
        // Clearing first means a null message leaves slot 2 as SQL NULL instead of a value from
        // the previous entity.
        stmt.clearBindings();
        // The int code is widened to long for binding, and readEntity narrows it back with getInt.
        stmt.bindLong(1, entity.getCode());
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null because the table has no key column to read.
        return null;
    }

    @Override
    public ResultEntity readEntity(Cursor cursor, int offset) {
        ResultEntity entity = new ResultEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ResultEntity entity, int offset) {
        entity.setCode(cursor.getInt(offset + 0));
        // A NULL MESSAGE column comes back as null, not as an empty string.
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Void updateKeyAfterInsert(ResultEntity entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(ResultEntity entity) {
        return null;
    }
}
