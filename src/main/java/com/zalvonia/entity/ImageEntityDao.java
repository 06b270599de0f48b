/*
 * Reads and writes RecordEntity objects in IMAGE_ENTITY, a table of seven nullable TEXT columns
 * and no primary key. The ordinals in Properties, the column order of createTable, the statement
 * indexes in bindValues and the cursor offsets in readEntity follow the same order, name through
 * type, with statement indexes shifted up by one.
 */
package com.zalvonia.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps RecordEntity to IMAGE_ENTITY.
 */
public class ImageEntityDao extends AbstractDao<RecordEntity, Void> {

    public static final String TABLENAME = "IMAGE_ENTITY";

    /**
     * Every property is a String and none is a primary key, so every column accepts NULL.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property Label = new Property(3, String.class, "label", false, "LABEL");
        public final static Property Extra = new Property(4, String.class, "extra", false, "EXTRA");
        public final static Property Unit = new Property(5, String.class, "unit", false, "UNIT");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
    }

    public ImageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Adds IF NOT EXISTS, with a trailing space, only when asked, so DaoMaster's onUpgrade can
        // call this on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_ENTITY\" (" + //
                "\"NAME\" TEXT," + //
                "\"CODE\" TEXT," + //
                "\"VALUE\" TEXT," + //
                "\"LABEL\" TEXT," + //
                "\"EXTRA\" TEXT," + //
                "\"UNIT\" TEXT," + //
                "\"TYPE\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RecordEntity entity) {
        // Every field here is optional; each null is skipped rather than bound, so clearing first
        // is what makes it NULL instead of a value left from the previous use of this statement.
        stmt.clearBindings();
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(6, unit);
        }
        // type is a String here, stored in a TEXT column, unlike the int type fields of
        // ContentEntity and ArticleEntity.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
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
    public RecordEntity readEntity(Cursor cursor, int offset) {
        RecordEntity entity = new RecordEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecordEntity entity, int offset) {
        // Columns start at offset, so with offset 0 name comes from column 0 and type from column
        // 6; NULL columns give null fields.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtra(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected Void updateKeyAfterInsert(RecordEntity entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(RecordEntity entity) {
        return null;
    }
}
