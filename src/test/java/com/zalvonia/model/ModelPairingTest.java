/*
 * Feeds each reply parser a hand-written JSON reply and checks the model values it hands to its
 * callback. Each parser is an anonymous subclass whose delivery method copies the parsed items
 * into the shared got list, and got is cleared before the next parser so indexes start again at 0.
 * json() turns single quotes into double quotes so the replies can be written in Java strings
 * without escaping, which means no value in them may contain a single quote. Also covers
 * IntroduceItem.groupByType and ContentParser.parse, which work on data already parsed.
 */
package com.zalvonia.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.CommentListParser;
import com.zalvonia.callback.EventList;
import com.zalvonia.callback.ExhibitionDetailListener;
import com.zalvonia.callback.FeedListParser;
import com.zalvonia.callback.ImageUploadCallback;
import com.zalvonia.callback.LinkListListener;
import com.zalvonia.callback.NewsListCallback;
import com.zalvonia.callback.OrganizationList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feeds the parsers a reply each and reads the values back under the names their screens use.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelPairingTest {

	/**
	 * Holds parsed items as Object, so each check casts them to the type it expects.
	 */
	private final List<Object> got = new ArrayList<Object>();

	private static JSONObject json(String s) throws Exception {
		return new JSONObject(s.replace('\'', '"'));
	}

	@Test
	public void favouritesCommentsCarouselLinksAndImageSizes() throws Exception {
		// The item with type 1 comes back as a ProductItem and the one with type 7 as a
		// CollectInfo, as the casts below require.
		new FeedListParser() {
			protected void onLoaded(boolean ok, int code, List<Model> feeds) { got.addAll(feeds); }
		}.onResponse(json("{'result':1,'data':["
				+ "{'type':1,'id':'c1','linkId':'p1','linkName':'Pump','summary':'Steel','img':{'id':'i1','pathLocal':'a/p.jpg'},"
				+ "'product':{'vlTagsList':[{'showName':'New'}]}},"
				+ "{'type':7,'id':'c2','linkId':'e1','linkName':'Expo','pageUrl':'http://x/e1',"
				+ "'exh':{'dateBegin':'2024-05-01','dateEnd':'2024-05-03','findDateFlag':1,"
				+ "'exhibitionHall':{'name':'Hall A'},'tagValues':[{'tagName':'Tech'}]}}]}"));
		ProductItem product = (ProductItem) got.get(0);
		assertEquals("p1", product.getLinkId());
		assertEquals("Pump", product.getTitle());
		assertEquals("Steel", product.getSummary());
		assertEquals("New", product.getTags().get(0).getName());
		ZalvoniaApplication.preferences.edit().putString("image_base_path", "http://img.example/up/")
				.putString("image_l_path", "L").commit();
		assertEquals("http://img.example/up/L/a/p.jpg", product.getImage().getLargePath());
		CollectInfo exh = (CollectInfo) got.get(1);
		assertEquals("e1", exh.getLinkId());
		assertEquals("http://x/e1", exh.getLink());
		assertEquals("2024-05-01", exh.getBeginTime());
		assertEquals("2024-05-03", exh.getEndTime());
		// findDateFlag becomes the state, the hall name the address and the first tag name the
		// type.
		assertEquals(1, exh.getState());
		assertEquals("Hall A", exh.getAddress());
		assertEquals("Tech", exh.getType());

		got.clear();
		new CommentListParser() {
			protected void onLoaded(boolean ok, int code, List<Post> posts) { got.addAll(posts); }
		}.onResponse(json("{'result':1,'data':[{'id':'m1','linkId':'n1','comment':'Good','hideName':true,"
				+ "'timeAdd':1700000000000,'targetType':4,'showName':'Li','textName':'News 1',"
				+ "'replyList':[{'id':'m2','linkId':'n1','comment':'Thanks','hideName':false,'showName':'Wang'}]}]}"));
		Post post = (Post) got.get(0);
		assertEquals("m1", post.getId());
		assertEquals("Good", post.getComment());
		assertEquals("n1", post.getLinkId());
		// hideName true reads as anonymous, textName becomes the category, and each replyList
		// entry keeps its own comment and showName.
		assertTrue(post.isAnonymous());
		assertEquals(1700000000000L, post.getTime());
		assertEquals(4, post.getTargetType());
		assertEquals("Li", post.getUserName());
		assertEquals("News 1", post.getCategory());
		assertEquals("Thanks", post.getReplies().get(0).getComment());
		assertEquals("Wang", post.getReplies().get(0).getUserName());

		got.clear();
		new NewsListCallback() {
			protected void deliver(boolean ok, int code, List<CarouselItem> items) { got.addAll(items); }
		}.onResponse(json("{'result':1,'data':[{'contentId':'n9','categoryId':'0','type':4,'summay':'Sum','title':'Top',"
				+ "'url':'vlnews://n8','img':{'id':'i2','pathLocal':'b.jpg','url':'http://img.example/b.jpg'}}]}"));
		CarouselItem slide = (CarouselItem) got.get(0);
		assertEquals("n9", slide.getContentId());
		// The url is kept as written, scheme included, and the photo carries the image's url field
		// rather than pathLocal.
		assertEquals("vlnews://n8", slide.getUrl());
		assertEquals(4, slide.getType());
		assertEquals("Top", slide.getTitle());
		assertEquals("Sum", slide.getSummary());
		assertEquals("http://img.example/b.jpg", slide.getPhotos().getUrl());

		got.clear();
		new LinkListListener() {
			protected void deliverLinks(boolean ok, int code, List<Section> links) { got.addAll(links); }
		}.onResponse(json("{'result':1,'data':[{'linkId':'a1','title':'Ad','linkType':'999','description':'d',"
				+ "'appAds':{'link':'vlshop://'}}]}"));
		Section ad = (Section) got.get(0);
		assertEquals("a1", ad.getLinkId());
		assertEquals("Ad", ad.getTitle());
		// linkType arrives as the string "999" and is read as an int, while the link comes from
		// the nested appAds object.
		assertEquals(999, ad.getLinkType());
		assertEquals("vlshop://", ad.getLink());

		got.clear();
		new ImageUploadCallback() {
			protected void onResult(ImageConfig config) { got.add(config); }
		}.onResponse(json("{'result':1,'data':{'urlFileUpload':'http://img.example/up/',"
				+ "'imgSizeList':[{'width':'640','height':'480','loc':'l','hexName':'L','desc':'large'}]}}"));
		ImageConfig config = (ImageConfig) got.get(0);
		assertEquals("http://img.example/up/", config.getBasePath());
		// Each size entry's hexName becomes its type and its loc becomes its path.
		assertEquals("L", config.getPaths().get(0).getType());
		assertEquals("l", config.getPaths().get(0).getPath());
	}

	@Test
	public void exhibitionDetailForumsAndOrganisers() throws Exception {
		new ExhibitionDetailListener() {
			protected void deliverExhibitionDetail(boolean ok, int code, ExhibitionInfo info) { got.add(info); }
		}.onResponse(json("{'result':1,'data':{'id':'e1','name':'Expo','dateBegin':'2024-05-01','preOrder':true,"
				+ "'highlights':'Big','period':3,'ratingScore':4.5,'logoFile':{'id':'f','url':'http://img.example/l.png','pathLocal':'l.png'},"
				+ "'exhibitionShowInfo':{'id':'s1','countExhibitor':'10','countVisitor':'900','introduce':'Intro',"
				+ "'introduceCosts':'Free','scopeProductExhibit':'Pumps','scopeVisitor':'Buyers','area':'5000'},"
				+ "'tagsList':[{'name':'Hot'}],'exhibitionHall':{'id':'h1','introduce':'Near','name':'Hall A','nameEn':'A','area':'1',"
				+ "'addressInfo':{'address':'1 Road','areaName':'x','bLatitude':'1','bLongitude':'2','isInuse':true,'regionalName':'y'}}}}"));
		ExhibitionInfo info = (ExhibitionInfo) got.get(0);
		assertEquals("Expo", info.getName());
		assertEquals("2024-05-01", info.getDateBegin());
		// preOrder becomes isOrderable, highlights the recommend reason and period the period
		// count.
		assertTrue(info.isOrderable());
		assertEquals("Big", info.getRecommendReason());
		assertEquals(3, info.getPeriodCount());
		assertEquals(4.5, info.getRating(), 0);
		// The logo's full URL is its url field, not one built from pathLocal.
		assertEquals("http://img.example/l.png", info.getLogo().getFullUrl());
		assertEquals("s1", info.getDetail().getDetailId());
		assertEquals("900", info.getDetail().getVisitorCount());
		assertEquals("Intro", info.getDetail().getIntroduce());
		assertEquals("Pumps", info.getDetail().getProductScope());
		assertEquals("Hot", ((ExhibitionTag) info.getTags().get(0)).getName());
		assertEquals("Near", info.getHall().getHallIntroduce());
		assertEquals("1 Road", info.getHall().getLocation().getAddress());

		got.clear();
		new EventList() {
			protected void onResult(boolean ok, int code, int total, List<ForumInfo> list) { got.addAll(list); }
		}.onResponse(json("{'result':1,'totalCount':1,'data':[{'id':'f1','dateBegin':'2024-05-01','name':'Forum',"
				+ "'meetingScheduleList':[" + meeting("2", 2000) + "," + meeting("1", 1000) + "]}]}"));
		ForumInfo forum = (ForumInfo) got.get(0);
		assertEquals("Forum", forum.getName());
		// A dateBegin string alone leaves the forum's begin time at 0.
		assertEquals(0, forum.getBeginTime());
		// The schedules arrive out of order (2 then 1), so they are copied and sorted;
		// MeetingSchedule's natural order puts the one beginning at 1000 first.
		List<MeetingSchedule> meetings = new ArrayList<MeetingSchedule>(forum.getSchedules());
		java.util.Collections.sort(meetings);
		assertEquals("Talk 1", meetings.get(0).getSubject());
		assertEquals(1000, meetings.get(0).getDatetimeBegin());
		assertEquals("Room 1", meetings.get(0).getAddress());

		got.clear();
		new OrganizationList() {
			protected void onResult(boolean ok, int code, int total, List<IntroduceItem> list) { got.addAll(list); }
		}.onResponse(json("{'result':1,'totalCount':3,'data':[{'id':'1','organizationName':'Org A','organizationType':1,'type':'主办单位'},"
				+ "{'id':'2','organizationName':'Org B','organizationType':2,'type':'承办单位'},"
				+ "{'id':'3','organizationName':'Org C','organizationType':1,'type':'主办单位'}]}"));
		List<IntroduceItem> items = new ArrayList<IntroduceItem>();
		for (Object o : got) items.add((IntroduceItem) o);
		// groupByType keys by the type string: the 主办单位 group holds Org A and Org C in reply
		// order, and 承办单位 is the second key.
		List<IntroduceItem> hosts = IntroduceItem.groupByType(items).get("主办单位");
		assertEquals(2, hosts.size());
		assertEquals("Org C", hosts.get(1).getName());
		assertEquals("承办单位", IntroduceItem.groupByType(items).keySet().toArray()[1]);
	}

	/**
	 * Builds one meeting in the single-quote form json() expects; datetimeEnd is begin + 500, so
	 * meeting("1", 1000) ends at 1500.
	 */
	private static String meeting(String n, long begin) {
		return "{'id':'" + n + "','dateBegin':'d','dateEnd':'d','exhibitionMeetingId':'f1','subject':'Talk " + n
				+ "','address':'Room " + n + "','datetimeBegin':" + begin + ",'datetimeEnd':" + (begin + 500) + ",'description':'x'}";
	}

	@Test
	public void articleHtmlSplitsIntoTextAndImageBlocks() {
		// The paragraph of text keeps its inline markup as one text block, the paragraph holding
		// only an image becomes a type 1 block with the src as its text, and the bare trailing
		// text becomes a third block.
		List<ContentBlock> blocks = ContentParser.parse("<p>One <b>two</b></p><p><img src=\"http://img.example/1.jpg\"></p>text");
		assertEquals(3, blocks.size());
		assertEquals(0, blocks.get(0).getType());
		assertTrue(blocks.get(0).getText().contains("<b>two</b>"));
		assertEquals(1, blocks.get(1).getType());
		assertEquals("http://img.example/1.jpg", blocks.get(1).getText());
		assertFalse(blocks.get(2).getText().isEmpty());
	}
}
