/*
 * Maps ArticleEntity objects to rows of CATEGORY_CONTENT_ENTITY through greenDAO's AbstractDao,
 * again with a Void key so the table has no primary key. Fourteen columns share one ordering
 * across Properties, createTable, bindValues and the two readEntity methods, so adding or moving a
 * column means editing all of them. The primitive fields (type, showType, hasImg, addTime), the
 * entity id and the category id are always written, while the Boolean vip and the remaining
 * strings may be NULL. Booleans are stored as INTEGER 1 or 0.
 */
package com.zalvonia.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class CategoryContentEntityDao extends de.greenrobot.dao.AbstractDao<ArticleEntity, Void> {

    public static final String TABLENAME = "CATEGORY_CONTENT_ENTITY";

    /**
     * Column properties of ArticleEntity.
     */
    public static class Properties {
        public final static de.greenrobot.dao.Property EntityId = new de.greenrobot.dao.Property(0, String.class, "entityId", false, "ENTITY_ID");
        /**
         * The constant is named ContentId but the property and column are conentId and CONENT_ID;
         * queries must use the column name as spelled here.
         */
        public final static de.greenrobot.dao.Property ContentId = new de.greenrobot.dao.Property(1, String.class, "conentId", false, "CONENT_ID");
        public final static de.greenrobot.dao.Property Type = new de.greenrobot.dao.Property(2, int.class, "type", false, "TYPE");
        public final static de.greenrobot.dao.Property ShowType = new de.greenrobot.dao.Property(3, int.class, "showType", false, "SHOW_TYPE");
        public final static de.greenrobot.dao.Property Summary = new de.greenrobot.dao.Property(4, String.class, "summary", false, "SUMMARY");
        public final static de.greenrobot.dao.Property Title = new de.greenrobot.dao.Property(5, String.class, "title", false, "TITLE");
        public final static de.greenrobot.dao.Property PagerUrl = new de.greenrobot.dao.Property(6, String.class, "pagerUrl", false, "PAGER_URL");
        /**
         * Vip is a nullable Boolean while HasImg is a primitive boolean; both are INTEGER columns
         * holding 1 or 0, but only VIP may be NULL.
         */
        public final static de.greenrobot.dao.Property Vip = new de.greenrobot.dao.Property(7, Boolean.class, "vip", false, "VIP");
        public final static de.greenrobot.dao.Property ShopName = new de.greenrobot.dao.Property(8, String.class, "shopName", false, "SHOP_NAME");
        public final static de.greenrobot.dao.Property Tag = new de.greenrobot.dao.Property(9, String.class, "tag", false, "TAG");
        public final static de.greenrobot.dao.Property ShareUrl = new de.greenrobot.dao.Property(10, String.class, "shareUrl", false, "SHARE_URL");
        public final static de.greenrobot.dao.Property HasImg = new de.greenrobot.dao.Property(11, boolean.class, "hasImg", false, "HAS_IMG");
        public final static de.greenrobot.dao.Property CategoryId = new de.greenrobot.dao.Property(12, String.class, "categoryId", false, "CATEGORY_ID");
        public final static de.greenrobot.dao.Property AddTime = new de.greenrobot.dao.Property(13, long.class, "addTime", false, "ADD_TIME");
    }


    public CategoryContentEntityDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    public CategoryContentEntityDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, making repeated creation a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_CONTENT_ENTITY\" (" + //
                "\"ENTITY_ID\" TEXT NOT NULL ," + // 0: entityId
                "\"CONENT_ID\" TEXT," + // 1: conentId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"SHOW_TYPE\" INTEGER NOT NULL ," + // 3: showType
                "\"SUMMARY\" TEXT," + // 4: summary
                "\"TITLE\" TEXT," + // 5: title
                "\"PAGER_URL\" TEXT," + // 6: pagerUrl
                "\"VIP\" INTEGER," + // 7: vip
                "\"SHOP_NAME\" TEXT," + // 8: shopName
                "\"TAG\" TEXT," + // 9: tag
                "\"SHARE_URL\" TEXT," + // 10: shareUrl
                "\"HAS_IMG\" INTEGER NOT NULL ," + // 11: hasImg
                "\"CATEGORY_ID\" TEXT NOT NULL ," + // 12: categoryId
                "\"ADD_TIME\" INTEGER NOT NULL );"); // 13: addTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table fails in execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_CONTENT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ArticleEntity entity) {
        // Clearing resets all fourteen parameters to NULL first, so an optional field skipped
        // because it is null cannot inherit a value bound for a previous entity.
        stmt.clearBindings();

        // The entity id must be non-null for bindString and for its NOT NULL column; conentId at
        // position 2 is optional.
        stmt.bindString(1, entity.getEntityId());

        String contentId = entity.getConentId();
        if (contentId != null) {
            stmt.bindString(2, contentId);
        }
        // type and showType are primitive ints, so they are bound on every call with no null
        // check.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getShowType());

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String pagerUrl = entity.getPagerUrl();
        if (pagerUrl != null) {
            stmt.bindString(7, pagerUrl);
        }

        Boolean vip = entity.getVip();
        if (vip != null) {
            // A null vip leaves parameter 8 NULL; true binds 1 and false binds 0, which readEntity
            // maps back through getShort != 0.
            stmt.bindLong(8, vip ? 1L : 0L);
        }

        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(9, shopName);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(10, tag);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(11, shareUrl);
        }
        // The closing three values are required: hasImg is bound as 1 or 0, categoryId must be
        // non-null for bindString, and addTime is bound as its long value.
        stmt.bindLong(12, entity.getHasImg() ? 1L : 0L);
        stmt.bindString(13, entity.getCategoryId());
        stmt.bindLong(14, entity.getAddTime());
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
        // No key column exists, so reading a key always yields null.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public ArticleEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order from offset: with offset 0, vip is column 7,
        // checked with isNull so NULL stays null and otherwise any non-zero short becomes true;
        // hasImg at column 11 skips that check because its column is NOT NULL, and a stored 2
        // would also read as true.
        ArticleEntity entity = new ArticleEntity( //
                cursor.getString(offset + 0), // entityId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // conentId
                cursor.getInt(offset + 2), // type
                cursor.getInt(offset + 3), // showType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // summary
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pagerUrl
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // vip
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shopName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tag
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shareUrl
                cursor.getShort(offset + 11) != 0, // hasImg
                cursor.getString(offset + 12), // categoryId
                cursor.getLong(offset + 13) // addTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ArticleEntity entity, int offset) {
        // Refills an existing instance using the same offsets and null rules as the constructor
        // path, so both readers must change together with the schema.
        entity.setEntityId(cursor.getString(offset + 0));
        entity.setConentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setShowType(cursor.getInt(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPagerUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVip(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setShopName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShareUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHasImg(cursor.getShort(offset + 11) != 0);
        entity.setCategoryId(cursor.getString(offset + 12));
        entity.setAddTime(cursor.getLong(offset + 13));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Void updateKeyAfterInsert(ArticleEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(ArticleEntity entity) {
        // Each ArticleEntity reports a null key because the table defines none.
        return null;
    }

}
