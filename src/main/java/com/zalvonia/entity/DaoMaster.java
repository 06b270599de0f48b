/*
 * Builds the store's schema and its sessions: OpenHelper creates all eight tables when the
 * database file is new, the constructor registers the same eight DAO classes, and newSession hands
 * their configurations to a DaoSession.
 */
package com.zalvonia.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Registers the DAOs of the local store and creates their tables.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to SQLiteOpenHelper as the database version; raising it makes onUpgrade run on
     * existing files.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, a table that already exists makes execSQL throw; with true, existing
     * tables are left as they are.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CarouselEntityDao.createTable(db, ifNotExists);
        CategoryContentEntityDao.createTable(db, ifNotExists);
        ShopCategoryEntityDao.createTable(db, ifNotExists);
        UpdateTimeEntityDao.createTable(db, ifNotExists);
        ExhibitionEntityDao.createTable(db, ifNotExists);
        ImageEntityDao.createTable(db, ifNotExists);
        ImgRelateEneityDao.createTable(db, ifNotExists);
        ReadStatusDao.createTable(db, ifNotExists);
    }

    /** Opens the database file, creating the tables on first use. */
    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only creates tables that are missing; tables already present keep their old columns,
            // so a changed column list is not applied to them.
            createAllTables(db, true);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CarouselEntityDao.class);
        registerDaoClass(CategoryContentEntityDao.class);
        registerDaoClass(ShopCategoryEntityDao.class);
        registerDaoClass(UpdateTimeEntityDao.class);
        registerDaoClass(ExhibitionEntityDao.class);
        registerDaoClass(ImageEntityDao.class);
        registerDaoClass(ImgRelateEneityDao.class);
        registerDaoClass(ReadStatusDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to an identity scope per session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
