/*
 * Saves model objects through DataRepository and reads them back with fresh queries, comparing
 * every field. The text helpers flatten each model into a pipe-joined string of all its getters,
 * with ImageSet strings nested inside, so one assertEquals compares whole objects and any column
 * lost on save or load changes the string. Each section deletes what it saved, so later sections
 * and queries start from an empty table.
 */
package com.zalvonia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvonia.model.Category;
import com.zalvonia.model.Event;
import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Lesson;
import com.zalvonia.model.CarouselItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the app keeps on the device comes back from a new query as it was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

	/**
	 * Derives every path from the name, so each ImageSet column holds a different value;
	 * image("a") gives source src-a, thumbnail t-a, medium m-a and so on.
	 */
	private static ImageSet image(String name) {
		ImageSet set = new ImageSet();
		set.setId(name);
		set.setSource("src-" + name);
		set.setThumbnailPath("t-" + name);
		set.setMediumPath("m-" + name);
		set.setSmallPath("s-" + name);
		set.setLargePath("l-" + name);
		return set;
	}

	private static String text(ImageSet s) {
		return s.getId() + "|" + s.getSource() + "|" + s.getThumbnailPath() + "|" + s.getMediumPath() + "|"
				+ s.getSmallPath() + "|" + s.getLargePath();
	}

	private static String text(CarouselItem r) {
		return r.getContentId() + "|" + r.getTitle() + "|" + r.getSummary() + "|" + r.getUrl() + "|"
				+ r.getType() + "|" + r.getTag() + "|" + r.getShareUrl() + "|" + text(r.getPhotos());
	}

	private static String text(Event e) {
		StringBuilder b = new StringBuilder(e.getContentId() + "|" + e.getTitle() + "|" + e.getSummary() + "|"
				+ e.getType() + "|" + e.getShowType() + "|" + e.getPageUrl() + "|" + e.getShareUrl() + "|"
				+ e.getTag() + "|" + e.getShopName() + "|" + e.isVip());
		// An event built without images has null photos and adds nothing here, so a saved event
		// without photos must also read back as null.
		if (e.getPhotos() != null) {
			for (ImageSet s : e.getPhotos()) {
				b.append("|").append(text(s));
			}
		}
		return b.toString();
	}

	private static String text(Lesson l) {
		StringBuilder b = new StringBuilder(l.getDiscountInfo() + "|" + l.getContentId() + "|" + l.getDateEnd() + "|"
				+ l.getHallName() + "|" + l.getTitle() + "|" + l.getPageUrl() + "|" + l.getShareUrl() + "|"
				+ l.getShowType() + "|" + l.getType() + "|" + l.getDateBegin() + "|" + l.getDateFlag() + "|"
				+ l.getSummary() + "|" + l.getTag() + "|" + l.getRating() + "|" + l.getStartTime() + "|"
				+ l.getEndTime() + "|" + l.getHonor() + "|" + l.getCityName() + "|" + l.getYearMonth() + "|"
				+ l.getWeekNumber() + "|" + l.isRecommend());
		// getImages is iterated without a null check, so any lesson compared here must have images
		// set.
		for (ImageSet s : l.getImages()) {
			b.append("|").append(text(s));
		}
		return b.toString();
	}

	private static Event event(String id, int showType, ImageSet... photos) {
		Event e = new Event();
		e.setContentId(id);
		e.setTitle("org-" + id);
		e.setSummary("loc-" + id);
		e.setType(2);
		e.setShowType(showType);
		e.setPageUrl("http://portal.example/" + id);
		e.setShareUrl("share-" + id);
		e.setTag("tag-" + id);
		e.setShopName("shop-" + id);
		e.setVip(true);
		// With no photos the list is left unset rather than set empty.
		if (photos.length > 0) {
			e.setPhotos(Arrays.asList(photos));
		}
		return e;
	}

	@Test
	public void dataRepositoryGivesBackWhatItSaved() throws Exception {
		DataRepository repo = DataRepository.getInstance();

		CarouselItem carousel = new CarouselItem();
		carousel.setContentId("c1");
		carousel.setTitle("展会开幕");
		carousel.setSummary("摘要");
		carousel.setUrl("http://portal.example/c1");
		carousel.setType(4);
		carousel.setTag("tag");
		carousel.setShareUrl("http://portal.example/share/c1");
		carousel.setPhotos(image("a"));
		// Carousels are saved under the category id "7"; "8" coming back empty shows that reads
		// are filtered by that id.
		repo.saveCarousels(Arrays.asList(carousel), "7");
		List<CarouselItem> carousels = repo.getCarousels("7");
		assertEquals(1, carousels.size());
		assertEquals(text(carousel), text(carousels.get(0)));
		assertTrue(repo.getCarousels("8").isEmpty());
		repo.deleteCarousels("7");
		assertTrue(repo.getCarousels("7").isEmpty());

		Event plain = event("e1", 1, image("b"), image("c"));
		Event topic = event("e2", 3);
		repo.saveCategoryContents(Arrays.asList(plain, topic), "7");
		// The second argument selects by showType: the showType 1 event and the showType 3 event
		// come back from separate queries.
		List<Event> contents = repo.getCategoryContents("7", 1);
		assertEquals(1, contents.size());
		assertEquals(text(plain), text(contents.get(0)));
		assertEquals(text(topic), text(repo.getCategoryContents("7", 3).get(0)));
		repo.deleteCategoryContents("7");
		assertTrue(repo.getCategoryContents("7", 1).isEmpty());

		Lesson ex = new Lesson();
		// Every field gets a distinct value, so two columns swapped on save or load change the
		// compared string.
		ex.setDiscountInfo("建筑博览会");
		ex.setContentId("x1");
		ex.setDateEnd("2016-05-14");
		ex.setHallName("folder");
		ex.setTitle("kind");
		ex.setPageUrl("summary");
		ex.setShareUrl("subject");
		ex.setShowType(3);
		ex.setType(4);
		ex.setDateBegin("2016-05-12");
		ex.setDateFlag(5);
		ex.setSummary("author");
		ex.setTag("remark");
		ex.setRating(4.5);
		// These millisecond times exceed the int range, so the stored column must keep a full
		// long.
		ex.setStartTime(1463011200000L);
		ex.setEndTime(1463184000000L);
		ex.setHonor("honor");
		ex.setCityName("上海");
		ex.setYearMonth("2016-05");
		ex.setWeekNumber(5);
		ex.setRecommend(true);
		ex.setImages(Arrays.asList(image("d")));
		repo.saveExhibitions(Arrays.asList(ex));
		assertEquals(text(ex), text(repo.getExhibitions().get(0)));
		repo.deleteExhibitions();
		assertTrue(repo.getExhibitions().isEmpty());

		Category shop = new Category();
		shop.setId(69);
		shop.setName("门窗");
		repo.saveShopCategories(Arrays.asList(shop));
		assertEquals(69, repo.getShopCategories().get(0).getId());
		assertEquals("门窗", repo.getShopCategories().get(0).getName());
		repo.clearShopCategories();
		// After clearing, the shop categories come back as null rather than as an empty list,
		// unlike the other lists.
		assertNull(repo.getShopCategories());

		repo.saveUpdateTime("7", 1000L);
		// A second save for the same key replaces the first time rather than keeping both.
		repo.saveUpdateTime("7", 2000L);
		assertEquals(2000L, repo.getUpdateTime("7"));

		assertFalse(repo.isRead("n1", "list"));
		repo.markRead("n1", "list");
		assertTrue(repo.isRead("n1", "list"));
		// Read marks are kept per id and list-name pair: n1 marked in "list" is still unread in
		// "other".
		assertFalse(repo.isRead("n1", "other"));
	}
}
