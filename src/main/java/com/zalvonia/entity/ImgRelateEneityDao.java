/*
 * Reads and writes LinkEntity objects in IMG_RELATE_ENEITY, three nullable TEXT columns key, url
 * and icon with no primary key. Property ordinals, createTable's column order, bindValues' indexes
 * (ordinal plus one) and readEntity's cursor offsets all follow that order.
 */
package com.zalvonia.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps LinkEntity to IMG_RELATE_ENEITY.
 */
public class ImgRelateEneityDao extends AbstractDao<LinkEntity, Void> {

    public static final String TABLENAME = "IMG_RELATE_ENEITY";

    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", false, "KEY");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
    }

    public ImgRelateEneityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column names are double-quoted, so KEY is taken as a column name even though it is an
        // SQL keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"IMG_RELATE_ENEITY\" (" + //
                "\"KEY\" TEXT," + //
                "\"URL\" TEXT," + //
                "\"ICON\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LinkEntity entity) {
        // Clears earlier bindings so a null key, url or icon is written as NULL rather than a
        // value left on the statement from a previous entity.
        stmt.clearBindings();
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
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
    public LinkEntity readEntity(Cursor cursor, int offset) {
        LinkEntity entity = new LinkEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LinkEntity entity, int offset) {
        // With offset 0, key is column 0, url column 1 and icon column 2; a NULL column becomes a
        // null field.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Void updateKeyAfterInsert(LinkEntity entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(LinkEntity entity) {
        return null;
    }
}
