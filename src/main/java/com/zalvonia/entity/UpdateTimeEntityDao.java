/*
 * Binds TimestampEntity to UPDATE_TIME_ENTITY, where NAME is a text primary key. Unlike the
 * keyless DAOs, readKey, getKey and updateKeyAfterInsert all return the name, so the base class
 * can find, update and delete rows by name.
 */
package com.zalvonia.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps TimestampEntity to UPDATE_TIME_ENTITY, keyed by name.
 */
public class UpdateTimeEntityDao extends AbstractDao<TimestampEntity, String> {

    public static final String TABLENAME = "UPDATE_TIME_ENTITY";

    public static class Properties {
        /**
         * The true flag marks name as the primary-key property, which matches PRIMARY KEY in
         * createTable.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
    }

    public UpdateTimeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because NAME is the primary key, a plain insert of a name that already exists fails on
        // the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"UPDATE_TIME_ENTITY\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL," + //
                "\"TIMESTAMP\" INTEGER NOT NULL);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TimestampEntity entity) {
        stmt.clearBindings();
        // name is bound without a null check, and Android's bindString rejects null, so a bean
        // without a name cannot be written.
        stmt.bindString(1, entity.getName());
        stmt.bindLong(2, entity.getTimestamp());
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the NAME column at the row's offset.
        return cursor.getString(offset + 0);
    }

    @Override
    public TimestampEntity readEntity(Cursor cursor, int offset) {
        TimestampEntity entity = new TimestampEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TimestampEntity entity, int offset) {
        entity.setName(cursor.getString(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
    }

    @Override
    protected String updateKeyAfterInsert(TimestampEntity entity, long rowId) {
        // The key is the name the caller set, so the SQLite rowId is not needed.
        return entity.getName();
    }

    @Override
    public String getKey(TimestampEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity == null ? null : entity.getName();
    }
}
