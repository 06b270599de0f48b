/*
 * Binds ReadRecordEntity to the READ_STATUS table through greenDAO's AbstractDao. createTable
 * builds the table, bindValues writes one bean into a statement, and readEntity copies a cursor
 * row back. The key type is Void, so rows have no primary key and every key method returns null.
 */
package com.zalvonia.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps ReadRecordEntity to READ_STATUS.
 */
public class ReadStatusDao extends AbstractDao<ReadRecordEntity, Void> {

    public static final String TABLENAME = "READ_STATUS";

    public static class Properties {
        /**
         * The first Property argument is the column's position, which readEntity uses as its
         * offset step; bindValues uses the same position plus one. Properties, createTable and
         * both methods must keep this order.
         */
        public final static Property Read = new Property(0, boolean.class, "read", false, "READ");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }

    public ReadStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_STATUS\" (" + //
                "\"READ\" INTEGER NOT NULL," + //
                "\"TIME\" INTEGER NOT NULL," + //
                "\"URL\" TEXT," + //
                "\"NAME\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ReadRecordEntity entity) {
        // Clearing first makes any slot left unbound act as SQL NULL, so a skipped null url or
        // name cannot keep a value bound for an earlier entity.
        stmt.clearBindings();
        // SQLite has no boolean type, so read is written as 1 or 0.
        stmt.bindLong(1, entity.isRead() ? 1L : 0L);
        stmt.bindLong(2, entity.getTime());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public ReadRecordEntity readEntity(Cursor cursor, int offset) {
        ReadRecordEntity entity = new ReadRecordEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadRecordEntity entity, int offset) {
        // Any non-zero READ reads back as true, which matches the 1 written by bindValues. Columns
        // are taken at offset plus 0 to 3, so a caller whose columns start elsewhere passes that
        // start as the offset.
        entity.setRead(cursor.getShort(offset + 0) != 0);
        entity.setTime(cursor.getLong(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * No key exists to copy back, so the SQLite row id is dropped.
     */
    @Override
    protected Void updateKeyAfterInsert(ReadRecordEntity entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(ReadRecordEntity entity) {
        return null;
    }
}
