/*
 * Maps NewsEntity objects to rows of the CAROUSEL_ENTITY SQLite table through greenDAO's
 * AbstractDao, with Void as the key type so rows have no primary key for the DAO to track. The
 * Properties indexes, the column order in createTable, the bind positions in bindValues and the
 * cursor offsets in both readEntity methods describe one layout and must change together. Entity
 * id, carousel id and title are required, while the other six columns may be NULL and come back as
 * Java null.
 */
package com.zalvonia.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class CarouselEntityDao extends de.greenrobot.dao.AbstractDao<NewsEntity, Void> {

    public static final String TABLENAME = "CAROUSEL_ENTITY";

    /**
     * Column properties of NewsEntity.
     */
    public static class Properties {
        /**
         * Each Property's first argument is the zero-based column ordinal, used as the cursor
         * offset in readEntity; the bind position in bindValues is that ordinal plus one.
         */
        public final static de.greenrobot.dao.Property EntityId = new de.greenrobot.dao.Property(0, String.class, "entityId", false, "ENTITY_ID");
        public final static de.greenrobot.dao.Property CarouselId = new de.greenrobot.dao.Property(1, String.class, "carouselId", false, "CAROUSEL_ID");
        public final static de.greenrobot.dao.Property Title = new de.greenrobot.dao.Property(2, String.class, "title", false, "TITLE");
        public final static de.greenrobot.dao.Property Summary = new de.greenrobot.dao.Property(3, String.class, "summary", false, "SUMMARY");
        public final static de.greenrobot.dao.Property CategoryId = new de.greenrobot.dao.Property(4, String.class, "categoryId", false, "CATEGORY_ID");
        public final static de.greenrobot.dao.Property Url = new de.greenrobot.dao.Property(5, String.class, "url", false, "URL");
        public final static de.greenrobot.dao.Property Type = new de.greenrobot.dao.Property(6, Integer.class, "type", false, "TYPE");
        public final static de.greenrobot.dao.Property Tag = new de.greenrobot.dao.Property(7, String.class, "tag", false, "TAG");
        public final static de.greenrobot.dao.Property ShareUrl = new de.greenrobot.dao.Property(8, String.class, "shareUrl", false, "SHARE_URL");
    }


    public CarouselEntityDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    public CarouselEntityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so calling this on a database that already has the
        // table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAROUSEL_ENTITY\" (" + //
                "\"ENTITY_ID\" TEXT NOT NULL ," + // 0: entityId
                "\"CAROUSEL_ID\" TEXT NOT NULL ," + // 1: carouselId
                "\"TITLE\" TEXT NOT NULL ," + // 2: title
                "\"SUMMARY\" TEXT," + // 3: summary
                "\"CATEGORY_ID\" TEXT," + // 4: categoryId
                "\"URL\" TEXT," + // 5: url
                "\"TYPE\" INTEGER," + // 6: type
                "\"TAG\" TEXT," + // 7: tag
                "\"SHARE_URL\" TEXT);"); // 8: shareUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAROUSEL_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewsEntity entity) {
        // Bindings persist on a statement, so clearing first resets every parameter to NULL; a
        // field skipped below because it is null is then written as NULL instead of a value bound
        // for an earlier entity.
        stmt.clearBindings();

        // These three values are bound unconditionally and must be non-null, matching their NOT
        // NULL columns, since SQLiteStatement.bindString rejects a null argument.
        stmt.bindString(1, entity.getEntityId());
        stmt.bindString(2, entity.getCarouselId());
        stmt.bindString(3, entity.getTitle());

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(4, summary);
        }

        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(5, categoryId);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        // The Integer type is widened to long for bindLong and skipped when null, which leaves
        // parameter 7 NULL from clearBindings.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(8, tag);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(9, shareUrl);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so every row yields a null key regardless of cursor or offset.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public NewsEntity readEntity(Cursor cursor, int offset) {
        // Offset is the cursor index of this entity's first column, so with offset 0 summary comes
        // from column 3 and shareUrl from column 8; each nullable column is checked with isNull
        // first so SQL NULL becomes Java null, and a NULL type becomes null instead of a number.
        NewsEntity entity = new NewsEntity( //
                cursor.getString(offset + 0), // entityId
                cursor.getString(offset + 1), // carouselId
                cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // summary
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // type
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tag
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // shareUrl
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, NewsEntity entity, int offset) {
        // Overwrites every field of an existing instance from the same column layout, setting
        // nullable fields back to null when their column is NULL.
        entity.setEntityId(cursor.getString(offset + 0));
        entity.setCarouselId(cursor.getString(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setSummary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShareUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Void updateKeyAfterInsert(NewsEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(NewsEntity entity) {
        // Every entity reports a null key, since no column serves as one.
        return null;
    }

}
