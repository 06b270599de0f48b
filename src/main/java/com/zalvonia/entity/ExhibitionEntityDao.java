/*
 * Reads and writes ContentEntity objects in EXHIBITION_ENTITY, a table with no primary key.
 * Properties gives each field an ordinal, createTable lays out the columns in that order,
 * bindValues writes field n into statement index n + 1, and readEntity reads it from cursor column
 * offset + n, so all four must list the fields in the same order. The key type is Void, so every
 * key method here yields null.
 */
package com.zalvonia.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps ContentEntity to EXHIBITION_ENTITY.
 */
public class ExhibitionEntityDao extends AbstractDao<ContentEntity, Void> {

    /**
     * Must match the table name written into createTable's SQL; changing one without the other
     * points the DAO at a table that does not exist.
     */
    public static final String TABLENAME = "EXHIBITION_ENTITY";

    /**
     * Each Property holds the ordinal, Java type, field name, a false primary-key flag and the
     * column name; the ordinals 0 to 22 match the column order of createTable.
     */
    public static class Properties {
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(1, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        public final static Property Summary = new Property(3, String.class, "summary", false, "SUMMARY");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property PublishDate = new Property(5, String.class, "publishDate", false, "PUBLISH_DATE");
        public final static Property Source = new Property(6, String.class, "source", false, "SOURCE");
        /**
         * Position, SortOrder, Type, Rating, CreateTime, UpdateTime, Count, Enabled and Visible
         * are primitive, matching the NOT NULL columns below.
         */
        public final static Property Position = new Property(7, int.class, "position", false, "POSITION");
        public final static Property SortOrder = new Property(8, int.class, "sortOrder", false, "SORT_ORDER");
        public final static Property LinkUrl = new Property(9, String.class, "linkUrl", false, "LINK_URL");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property Author = new Property(11, String.class, "author", false, "AUTHOR");
        public final static Property Content = new Property(12, String.class, "content", false, "CONTENT");
        public final static Property Rating = new Property(13, double.class, "rating", false, "RATING");
        public final static Property Tag = new Property(14, String.class, "tag", false, "TAG");
        public final static Property CreateTime = new Property(15, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(16, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Extra = new Property(17, String.class, "extra", false, "EXTRA");
        public final static Property Remark = new Property(18, String.class, "remark", false, "REMARK");
        public final static Property Path = new Property(19, String.class, "path", false, "PATH");
        public final static Property Count = new Property(20, int.class, "count", false, "COUNT");
        public final static Property Enabled = new Property(21, boolean.class, "enabled", false, "ENABLED");
        public final static Property Visible = new Property(22, boolean.class, "visible", false, "VISIBLE");
    }

    /**
     * Built by DaoSession with a configuration cloned for that session.
     */
    public ExhibitionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the SQL well formed: with ifNotExists true the statement begins
        // CREATE TABLE IF NOT EXISTS "EXHIBITION_ENTITY", with false it begins CREATE TABLE
        // "EXHIBITION_ENTITY" and fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXHIBITION_ENTITY\" (" + //
                "\"TITLE\" TEXT," + //
                "\"SUBTITLE\" TEXT," + //
                "\"CATEGORY\" TEXT," + //
                "\"SUMMARY\" TEXT," + //
                "\"IMAGE_URL\" TEXT," + //
                "\"PUBLISH_DATE\" TEXT," + //
                "\"SOURCE\" TEXT," + //
                "\"POSITION\" INTEGER NOT NULL," + //
                "\"SORT_ORDER\" INTEGER NOT NULL," + //
                "\"LINK_URL\" TEXT," + //
                "\"TYPE\" INTEGER NOT NULL," + //
                "\"AUTHOR\" TEXT," + //
                "\"CONTENT\" TEXT," + //
                "\"RATING\" REAL NOT NULL," + //
                "\"TAG\" TEXT," + //
                "\"CREATE_TIME\" INTEGER NOT NULL," + //
                "\"UPDATE_TIME\" INTEGER NOT NULL," + //
                "\"EXTRA\" TEXT," + //
                "\"REMARK\" TEXT," + //
                "\"PATH\" TEXT," + //
                "\"COUNT\" INTEGER NOT NULL," + //
                "\"ENABLED\" INTEGER NOT NULL," + //
                "\"VISIBLE\" INTEGER NOT NULL);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ContentEntity entity) {
        // The statement may still hold values bound for an earlier entity; null String fields are
        // skipped rather than bound, so clearing first is what makes those columns NULL instead of
        // keeping the previous values.
        stmt.clearBindings();
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(2, subtitle);
        }
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(4, summary);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
        String publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindString(6, publishDate);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(7, source);
        }
        // Primitive fields are always bound, so the NOT NULL columns never receive NULL. Position
        // has ordinal 7 and so goes to index 8, because SQLiteStatement indexes start at 1.
        stmt.bindLong(8, entity.getPosition());
        stmt.bindLong(9, entity.getSortOrder());
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(10, linkUrl);
        }
        stmt.bindLong(11, entity.getType());
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(12, author);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(13, content);
        }
        // Written as a double to match the REAL column.
        stmt.bindDouble(14, entity.getRating());
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(15, tag);
        }
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getUpdateTime());
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(18, extra);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(19, remark);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(20, path);
        }
        stmt.bindLong(21, entity.getCount());
        // Booleans are stored as 1 or 0 in INTEGER columns.
        stmt.bindLong(22, entity.getEnabled() ? 1L : 0L);
        stmt.bindLong(23, entity.getVisible() ? 1L : 0L);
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
    public ContentEntity readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it from the same columns as the three-argument form.
        ContentEntity entity = new ContentEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContentEntity entity, int offset) {
        // offset is the index of this table's first column in the cursor, so with offset 0 Title
        // comes from column 0 and Visible from column 22; a NULL String column gives a null field.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSubtitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSummary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublishDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSource(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Primitive columns are read without an isNull check, since the table declares them NOT
        // NULL.
        entity.setPosition(cursor.getInt(offset + 7));
        entity.setSortOrder(cursor.getInt(offset + 8));
        entity.setLinkUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setAuthor(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRating(cursor.getDouble(offset + 13));
        entity.setTag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreateTime(cursor.getLong(offset + 15));
        entity.setUpdateTime(cursor.getLong(offset + 16));
        entity.setExtra(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRemark(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPath(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCount(cursor.getInt(offset + 20));
        // Any nonzero stored value reads as true, so the 1 written by bindValues gives back true.
        entity.setEnabled(cursor.getShort(offset + 21) != 0);
        entity.setVisible(cursor.getShort(offset + 22) != 0);
    }

    @Override
    protected Void updateKeyAfterInsert(ContentEntity entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(ContentEntity entity) {
        return null;
    }
}
