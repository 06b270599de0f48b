/*
 * Caches shop categories, per-category update times, carousel items, category articles,
 * exhibitions and read marks in local tables through DAOs taken from one shared DAO session. Each
 * DAO field is fetched on first use by whichever method needs it, so getInstance must run first to
 * fill the static session. Carousels, articles and exhibitions each get a random UUID key when
 * saved. saveImage stores each image as an image row plus a link row from that key to it, and
 * getImages and deleteImages follow those links back. Delete methods remove a key's images before
 * the rows that own the key.
 */
package com.zalvonia.database;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.entity.ArticleEntity;
import com.zalvonia.entity.CarouselEntityDao;
import com.zalvonia.entity.CategoryContentEntityDao;
import com.zalvonia.entity.ContentEntity;
import com.zalvonia.entity.DaoSession;
import com.zalvonia.entity.ExhibitionEntityDao;
import com.zalvonia.entity.ImageEntityDao;
import com.zalvonia.entity.ImgRelateEneityDao;
import com.zalvonia.entity.LinkEntity;
import com.zalvonia.entity.NewsEntity;
import com.zalvonia.entity.ReadRecordEntity;
import com.zalvonia.entity.ReadStatusDao;
import com.zalvonia.entity.RecordEntity;
import com.zalvonia.entity.ResultEntity;
import com.zalvonia.entity.ShopCategoryEntityDao;
import com.zalvonia.entity.TimestampEntity;
import com.zalvonia.entity.UpdateTimeEntityDao;
import com.zalvonia.model.Category;
import com.zalvonia.model.Event;
import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Lesson;
import com.zalvonia.model.CarouselItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 数据持久化仓库
 *
 * */
public class DataRepository {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static DataRepository instance;
    /**
     * Static so every use of the repository reads and writes through the same session, which the
     * application supplies.
     */
    private static DaoSession daoSession;

    private ShopCategoryEntityDao shopCategoryDao;
    private UpdateTimeEntityDao updateTimeDao;

    private CarouselEntityDao carouselDao;
    private CategoryContentEntityDao categoryContentDao;
    private ExhibitionEntityDao exhibitionDao;
    private ImageEntityDao imageDao;
    private ImgRelateEneityDao imgRelateDao;

    private ReadStatusDao readStatusDao;

    private DataRepository() {
    }

    /**
     * The instance and the session are checked separately, so a session that is still null gets
     * filled on a later call even after the instance exists.
     */
    public static DataRepository getInstance() {

        if (instance == null) {
            instance = new DataRepository();
        }

        if (daoSession == null) {
            daoSession = ZalvoniaApplication.getInstance().getDaoSession();
        }

        return instance;
    }

    /**
     * Each category becomes one row, with its id in code and its name in message. Nothing is
     * removed here, so old rows stay until clearShopCategories runs.
     */
    public void saveShopCategories(List<Category> categories) {
        if (shopCategoryDao == null) {
            shopCategoryDao = daoSession.getShopCategoryEntityDao();
        }
        for (Category category : categories) {
            ResultEntity entity = new ResultEntity();
            entity.setCode(category.getId());
            entity.setMessage(category.getName());
            shopCategoryDao.insert(entity);
        }
    }

    public void clearShopCategories() {
        if (shopCategoryDao == null) {
            shopCategoryDao = daoSession.getShopCategoryEntityDao();
        }
        shopCategoryDao.deleteAll();
    }

    public List<Category> getShopCategories() {
        if (shopCategoryDao == null) {
            shopCategoryDao = daoSession.getShopCategoryEntityDao();
        }
        List<ResultEntity> cates = shopCategoryDao.queryBuilder().list();

        // With no stored rows this returns null, not an empty list, so callers must check for
        // null.
        if (cates != null && cates.size() > 0) {

            List<Category> categories = new ArrayList<>();
            for (ResultEntity entity : cates) {
                Category category = new Category();
                category.setName(entity.getMessage());
                category.setId(entity.getCode());

                categories.add(category);
            }
            return categories;
        } else {
            return null;
        }

    }

    /**
     * Works as an upsert keyed by name: if any row already carries this category id it is updated,
     * otherwise a new row is inserted.
     */
    public void saveUpdateTime(String categoryId, long updateTime) {
        if (updateTimeDao == null) {
            updateTimeDao = daoSession.getUpdateTimeEntityDao();
        }
        TimestampEntity tsEntity = new TimestampEntity();
        tsEntity.setName(categoryId);
        tsEntity.setTimestamp(updateTime);

        if (updateTimeDao.queryBuilder().where(UpdateTimeEntityDao.Properties.Name.eq(categoryId)).count() > 0) {
            updateTimeDao.update(tsEntity);
        } else {
            updateTimeDao.insert(tsEntity);
        }
    }

    public long getUpdateTime(String categoryId) {
        if (updateTimeDao == null) {
            updateTimeDao = daoSession.getUpdateTimeEntityDao();
        }
        List<TimestampEntity> tss = updateTimeDao.queryBuilder().where(UpdateTimeEntityDao.Properties.Name.eq(categoryId)).list();
        // Only the first matching row is read when several share the name.
        if (tss != null && tss.size() > 0) {
            return tss.get(0).getTimestamp();
        } else {
            // With nothing stored, the current time is returned. A category never saved therefore
            // reads as just updated, for example the current millisecond rather than 0.
            return System.currentTimeMillis();
        }
    }

    /**
     * 删除相关轮播
     *
     * */
    public void deleteCarousels(String categoryId) {
        if (carouselDao == null) {
            carouselDao = daoSession.getCarouselEntityDao();
        }

        if (imageDao == null) {
            imageDao = daoSession.getImageEntityDao();
        }

        // Rows are read before the delete because their entity ids are the only keys to the linked
        // images, and those keys are gone once the rows are removed.
        List<NewsEntity> newss = carouselDao.queryBuilder().where(CarouselEntityDao.Properties.CategoryId.eq(categoryId)).list();

        for (NewsEntity news : newss) {
            deleteImages(news.getEntityId());
        }

        // The rows are removed with one bulk delete that does not detach entity objects the
        // session may already hold.
        carouselDao.queryBuilder().where(CarouselEntityDao.Properties.CategoryId.eq(categoryId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 保存一组轮播
     *
     * */
    public void saveCarousels(List<CarouselItem> carousels, String categoryId) {
        if (carouselDao == null) {
            carouselDao = daoSession.getCarouselEntityDao();
        }

        if (imageDao == null) {
            imageDao = daoSession.getImageEntityDao();
        }

        // Each item gets a fresh UUID as its entity id, which also serves as the key for its image
        // links.
        for (CarouselItem carousel : carousels) {
            String entityId = UUID.randomUUID().toString();
            NewsEntity entity = new NewsEntity();

            entity.setEntityId(entityId);
            // getCarousels hands the category id back.
            entity.setCategoryId(categoryId);

            entity.setCarouselId(carousel.getContentId());
            entity.setShareUrl(carousel.getShareUrl());
            entity.setSummary(carousel.getSummary());
            entity.setTag(carousel.getTag());
            entity.setTitle(carousel.getTitle());
            entity.setType(carousel.getType());
            entity.setUrl(carousel.getUrl());

            // The row is inserted even when the item has no photos, in which case no image is
            // linked.
            carouselDao.insert(entity);

            // A carousel carries at most one image set, so at most one image link is written for
            // each item.
            ImageSet set = carousel.getPhotos();
            if (set != null) {
                saveImage(set, entityId);
            }
        }
    }

    /**
     * 读取本地轮播组
     *
     * */
    public List<CarouselItem> getCarousels(String categoryId) {
        if (carouselDao == null) {
            carouselDao = daoSession.getCarouselEntityDao();
        }

        if (imageDao == null) {
            imageDao = daoSession.getImageEntityDao();
        }

        // The query has no ordering clause, so items come back in whatever order the query returns
        // them.
        List<NewsEntity> newss = carouselDao.queryBuilder().where(CarouselEntityDao.Properties.CategoryId.eq(categoryId)).list();

        List<CarouselItem> carousels = new ArrayList<>();
        for (NewsEntity news : newss) {
            CarouselItem carousel = new CarouselItem();

            carousel.setShareUrl(news.getShareUrl());

            carousel.setUrl(news.getUrl());
            carousel.setContentId(news.getCarouselId());
            carousel.setSummary(news.getSummary());
            carousel.setTitle(news.getTitle());
            // The category id saveCarousels stored.
            carousel.setCategoryId(news.getCategoryId());
            carousel.setTag(news.getTag());
            carousel.setType(news.getType());

            // Only the first set is kept, which matches saveCarousels storing at most one. When
            // nothing is linked, getImages returns null and photos stay unset.
            List<ImageSet> photos = getImages(news.getEntityId());
            if (photos != null && photos.size() > 0) {
                carousel.setPhotos(photos.get(0));
            }

            carousels.add(carousel);
        }
        return carousels;
    }

    /**
     * 删除类别下的所有文章
     *
     *
     * */
    public void deleteCategoryContents(String categoryId) {
        if (categoryContentDao == null) {
            categoryContentDao = daoSession.getCategoryContentEntityDao();
        }
        if (imageDao == null) {
            imageDao = daoSession.getImageEntityDao();
        }

        // Each article row's images are cleared through its entity id before the rows themselves
        // are bulk-deleted below.
        List<ArticleEntity> contents = categoryContentDao.queryBuilder()
                .where(CategoryContentEntityDao.Properties.CategoryId.eq(categoryId)).list();
        if (contents != null && contents.size() > 0) {
            for (ArticleEntity entity : contents) {
                // The entity id holds the UUID written by saveCategoryContents, so it is the
                // image link key here.
                deleteImages(entity.getEntityId());
            }
        }
        // Deletes every article row for the category in one statement, after their images are
        // already gone.
        categoryContentDao.queryBuilder().where(CategoryContentEntityDao.Properties.CategoryId.eq(categoryId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 保存类别下的所有文章
     *
     * */
    public void saveCategoryContents(List<Event> contents, String categoryId) {
        if (categoryContentDao == null) {
            categoryContentDao = daoSession.getCategoryContentEntityDao();
        }
        if (imageDao == null) {
            imageDao = daoSession.getImageEntityDao();
        }

        // Rows are only inserted, so saving the same list twice without deleteCategoryContents
        // first stores each article twice.
        for (Event content : contents) {
            ArticleEntity entity = new ArticleEntity();
            String entityId = UUID.randomUUID().toString();

            // The entity id serves as the row's image link id.
            entity.setEntityId(entityId);

            List<ImageSet> photos = content.getPhotos();
            if (photos != null && photos.size() > 0) {
                // hasImg records whether images were saved. getCategoryContents looks
                // images up only when it is true.
                entity.setHasImg(true);
                // Every set in the list is saved under the same entity id, so getImages later
                // returns them all for this row.
                for (ImageSet set : photos) {
                    saveImage(set, entityId);
                }
            } else {
                entity.setHasImg(false);
            }

            entity.setType(content.getType());
            entity.setConentId(content.getContentId());
            entity.setPagerUrl(content.getPageUrl());
            entity.setShareUrl(content.getShareUrl());
            entity.setShopName(content.getShopName());
            entity.setShowType(content.getShowType());
            entity.setSummary(content.getSummary());
            entity.setTag(content.getTag());
            entity.setTitle(content.getTitle());
            entity.setVip(content.isVip());
            entity.setCategoryId(categoryId);

            // The insert time becomes the ascending sort key in getCategoryContents. Articles
            // saved within the same millisecond share a value, so their relative order is not
            // fixed.
            entity.setAddTime(System.currentTimeMillis());

            categoryContentDao.insert(entity);
        }
    }

    /**
     * 获取指定类别的文章列表
     *
     *
     * type：为 3 时只取该展示类型的文章，否则取其余展示类型的文章
     * */
    public List<Event> getCategoryContents(String categoryId, int type) {
        if (categoryContentDao == null) {
            categoryContentDao = daoSession.getCategoryContentEntityDao();
        }
        if (imageDao == null) {
            imageDao = daoSession.getImageEntityDao();
        }

        List<ArticleEntity> entities;
        // Only 3 is special. Any other value, for example 1 or 5, runs the same query and returns
        // every article whose show type is not 3.
        if(type==3){
           entities= categoryContentDao.queryBuilder()
                .where(CategoryContentEntityDao.Properties.CategoryId.eq(categoryId),
                        CategoryContentEntityDao.Properties.ShowType.eq(type))
                .orderAsc(CategoryContentEntityDao.Properties.AddTime).list();
        }else {
            entities = categoryContentDao.queryBuilder()
                    .where(CategoryContentEntityDao.Properties.CategoryId.eq(categoryId),
                            CategoryContentEntityDao.Properties.ShowType.notEq(3))
                    .orderAsc(CategoryContentEntityDao.Properties.AddTime).list();
        }


        // Always returns a list, which is empty when no rows match.
        List<Event> contents = new ArrayList<>();
        for (ArticleEntity entity : entities) {
            Event content = new Event();

            content.setTitle(entity.getTitle());
            content.setTag(entity.getTag());
            content.setSummary(entity.getSummary());

            content.setContentId(entity.getConentId());
            content.setPageUrl(entity.getPagerUrl());
            content.setShareUrl(entity.getShareUrl());
            content.setShopName(entity.getShopName());
            content.setShowType(entity.getShowType());
            content.setType(entity.getType());

            content.setVip(entity.getVip());

            // Rows saved without images skip the image lookup entirely and leave photos unset.
            if (entity.getHasImg()) {
                content.setPhotos(getImages(entity.getEntityId()));
            }

            contents.add(content);
        }

        return contents;
    }

    /**
     * 删除展览列表
     *
     * */
    public void deleteExhibitions() {
        if (exhibitionDao == null) {
            exhibitionDao = daoSession.getExhibitionEntityDao();
        }
        if (imageDao == null) {
            imageDao = daoSession.getImageEntityDao();
        }

        // Exhibitions are not grouped by category, so every row is read and each row's title is
        // used to clear its images.
        List<ContentEntity> entities = exhibitionDao.queryBuilder().list();
        if (entities != null && entities.size() > 0) {
            for (ContentEntity entity : entities) {
                deleteImages(entity.getTitle());
            }
        }

        // Removes every exhibition row in one bulk delete once their images are cleared.
        exhibitionDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 保存展览列表
     *
     * */
    public void saveExhibitions(List<Lesson> exhibitions) {
        if (exhibitionDao == null) {
            exhibitionDao = daoSession.getExhibitionEntityDao();
        }
        if (imageDao == null) {
            imageDao = daoSession.getImageEntityDao();
        }

        for (Lesson lesson : exhibitions) {
            ContentEntity entity = new ContentEntity();

            // The random title is the image link key, used again by getExhibitions and
            // deleteExhibitions. Its discount info is kept in tag.
            String title = UUID.randomUUID().toString();
            entity.setTitle(title);
            // Lesson fields go into columns whose names do not match them, for example the hall
            // name into summary and the lesson title into imageUrl. getExhibitions reads back from
            // the same columns, so any change here must be made there too.
            entity.setSubtitle(lesson.getContentId());
            entity.setCategory(lesson.getDateEnd());
            entity.setSummary(lesson.getHallName());
            entity.setImageUrl(lesson.getTitle());
            entity.setPublishDate(lesson.getPageUrl());
            entity.setSource(lesson.getShareUrl());
            entity.setPosition(lesson.getShowType());
            entity.setSortOrder(lesson.getType());
            entity.setLinkUrl(lesson.getDateBegin());
            entity.setType(lesson.getDateFlag());
            entity.setAuthor(lesson.getSummary());
            entity.setContent(lesson.getTag());
            entity.setRating(lesson.getRating());
            entity.setTag(lesson.getDiscountInfo());
            entity.setCreateTime(lesson.getStartTime());
            entity.setUpdateTime(lesson.getEndTime());
            entity.setExtra(lesson.getHonor());
            entity.setRemark(lesson.getCityName());
            entity.setPath(lesson.getYearMonth());
            entity.setCount(lesson.getWeekNumber());
            entity.setEnabled(lesson.isRecommend());

            List<ImageSet> sets = lesson.getImages();
            if (sets != null && sets.size() > 0) {
                // The visible column marks whether images were saved, and getExhibitions reads
                // images only when it is true.
                entity.setVisible(true);
                for (ImageSet set : sets) {
                    saveImage(set, title);
                }
            } else {
                entity.setVisible(false);
            }

            // Images are saved before the row is inserted, but both use the same random title as
            // the key.
            exhibitionDao.insert(entity);
        }
    }

    /**
     * 读取展览列表
     *
     * */
    public List<Lesson> getExhibitions() {
        if (exhibitionDao == null) {
            exhibitionDao = daoSession.getExhibitionEntityDao();
        }
        if (imageDao == null) {
            imageDao = daoSession.getImageEntityDao();
        }

        // Reads every exhibition row with no filter or ordering.
        List<ContentEntity> entities = exhibitionDao.queryBuilder().list();
        List<Lesson> exhibitions = new ArrayList<>();
        for (ContentEntity entity : entities) {
            Lesson exhibition = new Lesson();

            exhibition.setTag(entity.getContent());
            exhibition.setSummary(entity.getAuthor());
            exhibition.setDateEnd(entity.getCategory());
            exhibition.setHallName(entity.getSummary());
            exhibition.setContentId(entity.getSubtitle());
            exhibition.setTitle(entity.getImageUrl());
            exhibition.setPageUrl(entity.getPublishDate());
            exhibition.setShareUrl(entity.getSource());
            exhibition.setShowType(entity.getPosition());
            exhibition.setDateBegin(entity.getLinkUrl());
            exhibition.setDateFlag(entity.getType());
            exhibition.setType(entity.getSortOrder());

            exhibition.setRating(entity.getRating());
            exhibition.setDiscountInfo(entity.getTag());
            exhibition.setStartTime(entity.getCreateTime());
            exhibition.setEndTime(entity.getUpdateTime());
            exhibition.setHonor(entity.getExtra());
            exhibition.setCityName(entity.getRemark());
            exhibition.setWeekNumber(entity.getCount());
            exhibition.setYearMonth(entity.getPath());
            exhibition.setRecommend(entity.getEnabled());

            // When visible is true but no links exist, getImages returns null and images end up
            // null.
            if (entity.getVisible()) {
                exhibition.setImages(getImages(entity.getTitle()));
            }

            exhibitions.add(exhibition);
        }
        return exhibitions;
    }

    /**
     * 保存图像集
     *
     * */
    public void saveImage(ImageSet set, String contentId) {
        if (imgRelateDao == null) {
            imgRelateDao = daoSession.getImgRelateEneityDao();
        }
        if (imageDao == null) {
            imageDao = daoSession.getImageEntityDao();
        }

        // This id becomes the image row's name. The link row below points to the image through
        // this value.
        String imageId = UUID.randomUUID().toString();

        RecordEntity entity = new RecordEntity();
        entity.setName(imageId);

        entity.setCode(set.getId());
        entity.setValue(set.getThumbnailPath());
        entity.setLabel(set.getMediumPath());
        entity.setExtra(set.getSmallPath());
        entity.setUnit(set.getLargePath());
        entity.setType(set.getSource());

        // The image row is inserted first. The link then records content key to image name, for
        // example url set to an article's UUID and icon set to this imageId, under a link key of
        // its own.
        imageDao.insert(entity);

        LinkEntity linkage = new LinkEntity();
        linkage.setKey(UUID.randomUUID().toString());
        linkage.setUrl(contentId);
        linkage.setIcon(imageId);

        imgRelateDao.insert(linkage);
    }

    /**
     * 读取图像集(转换成列)
     *
     * 将本体转存到内存中
     *
     * */
    public List<ImageSet> getImages(String contentId) {
        if (imgRelateDao == null) {
            imgRelateDao = daoSession.getImgRelateEneityDao();
        }
        if (imageDao == null) {
            imageDao = daoSession.getImageEntityDao();
        }

        // All links whose url equals the content key are followed. Each link's icon finds the
        // image row by name, and the first match is used.
        List<LinkEntity> imageInfos = imgRelateDao.queryBuilder()
                .where(ImgRelateEneityDao.Properties.Url.eq(contentId)).list();
        if (imageInfos != null && imageInfos.size() > 0) {
            List<ImageSet> sets = new ArrayList<>();
            for (LinkEntity info : imageInfos) {
                ImageSet set = new ImageSet();

                RecordEntity entity = imageDao.queryBuilder()
                        .where(ImageEntityDao.Properties.Name.eq(info.getIcon())).list().get(0);
                set.setId(entity.getCode());
                set.setSource(entity.getType());
                set.setThumbnailPath(entity.getValue());
                set.setMediumPath(entity.getLabel());
                set.setSmallPath(entity.getExtra());
                set.setLargePath(entity.getUnit());

                sets.add(set);
            }

            return sets;
        } else {
            // With no links, null is returned rather than an empty list. Callers such as
            // getCarousels check for null.
            return null;
        }
    }

    /**
     * 删除内容关联的所有图像
     *
     * */
    public void deleteImages(String contentId) {
        if (imgRelateDao == null) {
            imgRelateDao = daoSession.getImgRelateEneityDao();
        }
        if (imageDao == null) {
            imageDao = daoSession.getImageEntityDao();
        }
        // Each linked image row is deleted first, because the links are the only way to find those
        // rows. The link rows themselves go afterwards.
        List<LinkEntity> entities = imgRelateDao.queryBuilder().where(ImgRelateEneityDao.Properties.Url.eq(contentId)).list();
        for (LinkEntity entity : entities) {
            imageDao.queryBuilder().where(ImageEntityDao.Properties.Name.eq(entity.getIcon())).buildDelete().executeDeleteWithoutDetachingEntities();
        }

        // Removes all link rows for the content key in one bulk delete.
        imgRelateDao.queryBuilder().where(ImgRelateEneityDao.Properties.Url.eq(contentId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 是否已读
     *
     * */
    public boolean isRead(String name, String url) {
        if (readStatusDao == null) {
            readStatusDao = daoSession.getReadStatusDao();
        }

        // Records are filtered by url in the query and by name in the loop. A match needs both
        // values to be equal.
        List<ReadRecordEntity> records = readStatusDao.queryBuilder()
                .where(ReadStatusDao.Properties.Url.eq(url)).list();
        if (records != null && records.size() > 0) {
            for (ReadRecordEntity record : records) {
                if (record.getName().equals(name))
                    return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 表示为已读
     *
     * */
    public void markRead(String name, String url) {
        if (readStatusDao == null) {
            readStatusDao = daoSession.getReadStatusDao();
        }
        ReadRecordEntity entity = new ReadRecordEntity();
        entity.setRead(true);
        entity.setTime(System.currentTimeMillis());
        entity.setUrl(url);
        entity.setName(name);

        // Always inserts a new row, so marking the same pair twice stores two records. isRead
        // still returns true for it either way.
        readStatusDao.insert(entity);
    }
}
