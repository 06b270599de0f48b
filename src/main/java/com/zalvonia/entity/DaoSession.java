/*
 * Holds one DAO per table for a single session, each built from a copy of the configuration that
 * DaoMaster registered for that DAO class. The constructor also maps every entity class to its
 * DAO, which lets the base session's generic calls find the DAO for an entity passed to them; the
 * pairs follow the code, not the names, so for example ContentEntity goes to ExhibitionEntityDao
 * and RecordEntity to ImageEntityDao.
 */
package com.zalvonia.entity;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * One DAO per table of the local store.
 */
public class DaoSession extends AbstractDaoSession {

    private final CarouselEntityDao carouselEntityDao;
    private final CategoryContentEntityDao categoryContentEntityDao;
    private final ShopCategoryEntityDao shopCategoryEntityDao;
    private final UpdateTimeEntityDao updateTimeEntityDao;
    private final ExhibitionEntityDao exhibitionEntityDao;
    private final ImageEntityDao imageEntityDao;
    private final ImgRelateEneityDao imgRelateEneityDao;
    private final ReadStatusDao readStatusDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each DAO needs its configuration before it is built, and every DAO class used here must
        // also be registered in DaoMaster's constructor, or config finds no entry.
        carouselEntityDao = new CarouselEntityDao(config(daoConfigMap, CarouselEntityDao.class, type), this);
        categoryContentEntityDao = new CategoryContentEntityDao(config(daoConfigMap, CategoryContentEntityDao.class, type), this);
        shopCategoryEntityDao = new ShopCategoryEntityDao(config(daoConfigMap, ShopCategoryEntityDao.class, type), this);
        updateTimeEntityDao = new UpdateTimeEntityDao(config(daoConfigMap, UpdateTimeEntityDao.class, type), this);
        exhibitionEntityDao = new ExhibitionEntityDao(config(daoConfigMap, ExhibitionEntityDao.class, type), this);
        imageEntityDao = new ImageEntityDao(config(daoConfigMap, ImageEntityDao.class, type), this);
        imgRelateEneityDao = new ImgRelateEneityDao(config(daoConfigMap, ImgRelateEneityDao.class, type), this);
        readStatusDao = new ReadStatusDao(config(daoConfigMap, ReadStatusDao.class, type), this);
        // An entity class passed to the base session's generic methods without an entry here has
        // no DAO to use.
        registerDao(NewsEntity.class, carouselEntityDao);
        registerDao(ArticleEntity.class, categoryContentEntityDao);
        registerDao(ResultEntity.class, shopCategoryEntityDao);
        registerDao(TimestampEntity.class, updateTimeEntityDao);
        registerDao(ContentEntity.class, exhibitionEntityDao);
        registerDao(RecordEntity.class, imageEntityDao);
        registerDao(LinkEntity.class, imgRelateEneityDao);
        registerDao(ReadRecordEntity.class, readStatusDao);
    }

    /**
     * Clones the master's configuration so the identity scope set up for this session stays with
     * this session and the shared map is left unchanged. If daoClass has no entry, map.get returns
     * null and the clone call throws NullPointerException.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public CarouselEntityDao getCarouselEntityDao() {
        return carouselEntityDao;
    }

    public CategoryContentEntityDao getCategoryContentEntityDao() {
        return categoryContentEntityDao;
    }

    public ShopCategoryEntityDao getShopCategoryEntityDao() {
        return shopCategoryEntityDao;
    }

    public UpdateTimeEntityDao getUpdateTimeEntityDao() {
        return updateTimeEntityDao;
    }

    public ExhibitionEntityDao getExhibitionEntityDao() {
        return exhibitionEntityDao;
    }

    public ImageEntityDao getImageEntityDao() {
        return imageEntityDao;
    }

    public ImgRelateEneityDao getImgRelateEneityDao() {
        return imgRelateEneityDao;
    }

    public ReadStatusDao getReadStatusDao() {
        return readStatusDao;
    }
}
