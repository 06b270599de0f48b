/*
 * Singleton of UI and text helpers: it fills LinearLayouts with menu rows and star ratings,
 * formats times and dates, tests for blank strings, and routes a model or link to the matching
 * screen. openLink is the central path. It pulls a page url, id, title, summary, image and integer
 * type code out of whichever model subclass it gets. A custom-scheme page url can then override
 * the type and id or start a screen at once; otherwise an Activity is chosen by type code.
 * resolveType and buildLink map web page paths onto those same type codes and schemes, and
 * ShareTask gathers page share data off the UI thread and posts it to a Handler.
 */
package com.zalvonia.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvonia.activity.AddProductActivity;
import com.zalvonia.activity.DetailWebViewActivity;
import com.zalvonia.activity.EXHibitionDetailActivity;
import com.zalvonia.activity.ExDetailVerSecActivity;
import com.zalvonia.activity.MainActivity;
import com.zalvonia.activity.MainTabActivity;
import com.zalvonia.activity.MallMainActivity;
import com.zalvonia.activity.NewsDetailActivity;
import com.zalvonia.activity.R;
import com.zalvonia.activity.TopicActivity;
import com.zalvonia.model.Card;
import com.zalvonia.model.CollectInfo;
import com.zalvonia.model.Company;
import com.zalvonia.model.Event;
import com.zalvonia.model.Lesson;
import com.zalvonia.model.MenuItem;
import com.zalvonia.model.Model;
import com.zalvonia.model.Module;
import com.zalvonia.model.NewsItem;
import com.zalvonia.model.NewsItem2;
import com.zalvonia.model.Post;
import com.zalvonia.model.ProductItem;
import com.zalvonia.model.CarouselItem;
import com.zalvonia.model.Section;
import com.zalvonia.view.MoreItemUnit;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StringUtils {
	/**
	 * Created eagerly; the private constructor makes getInstance the only way to reach it.
	 */
	private static final StringUtils instance = new StringUtils();
	
	private StringUtils(){
		
	}
	
	public static StringUtils getInstance(){
		return instance;
	}
	
	public void addItemUnits(Context context, LinearLayout layout,
			List<MenuItem> items) {
		// Adds one row per item with a 1-pixel divider between rows but not after the last, so 3
		// items give row, line, row, line, row.
		for (int i=0;i<items.size();i++)  {
			// The root of the inflated layout must be a MoreItemUnit for this cast to hold.
			MoreItemUnit item = (MoreItemUnit) View.inflate(context,
					R.layout.more_item_unit, null);
			item.setContent(items.get(i));
			item.setOnClickListener(items.get(i).getClickListener());
			View line = new View(context);
			line.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 1));
			line.setBackgroundResource(R.color.vl_grey);
			layout.addView(item);
			if(i!=items.size()-1)
			layout.addView(line);
		}
	}

	public void showStarRating(final Context context,
			LinearLayout llStars, double rating) {
		if (llStars != null) {
			// Clearing first makes repeated calls redraw the stars instead of appending five more.
			llStars.removeAllViews();
		}
		// The integer part gives full stars and only the first decimal digit decides a half star.
		// For 3.7, nInts is 3 and mFloats is 7, giving three on, one half, one off. For 3.04,
		// mFloats is 0, so no half star is drawn. Ratings of 5 or more draw five full stars.
		int nInts = (int) rating;
		int mFloats = (int) Math.floor((rating * 10)) % 10;
		for (int i = 0; i < 5; i++) {
			ImageView iv = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			iv.setLayoutParams(params);
			if (i < nInts) {
				iv.setImageResource(R.drawable.star_on);
				llStars.addView(iv);
			} else if (i == nInts && mFloats != 0) {
				iv.setImageResource(R.drawable.star_half);
				llStars.addView(iv);
			} else {
				iv.setImageResource(R.drawable.star_off);
				llStars.addView(iv);
			}
		}
		// 0 equals View.VISIBLE, so the row is shown once drawn.
		llStars.setVisibility(0);
	}
	
	public boolean isOlderThanHour(long time){
		Date now = new Date();
		boolean result = false;
		// Counts elapsed whole minutes, truncated, and is true only beyond 60. At 60 minutes 59
		// seconds the count is 60, so the result is false; times in the future give a negative
		// count and also false.
		long interval = (now.getTime()-time)/(1000*60);
		if(interval>60){
			result = true;
		}
		return result;
	}
	
	public String formatRelativeTime(long time){
		Date now = new Date();
		// Buckets the age as under 10 seconds, then seconds, minutes, hours, and otherwise an
		// absolute date. For example, 90000 ms is 90 seconds, which fails the seconds test; it is
		// 1 whole minute, so the minutes label is used. A future time gives a negative interval
		// that fails every positive test and is printed as a date.
		long interval = now.getTime()-time;
		String relative = "";
		if (interval / 1000 < 10 && interval / 1000 >= 0) {
			relative = "刚刚";
		} else if ((interval / 1000) < 60 && interval / 1000 > 0) {
			// The interval is under a minute here, so the hour modulo changes nothing and this is
			// just whole seconds.
			int seconds = (int) ((interval % (3600 * 1000))) / 1000;
			relative = seconds + "秒前";
		} else if ((interval / (60 * 1000)) < 60 && interval / (60 * 1000) > 0) {
			// The interval is under an hour here, so the modulo leaves it unchanged and this is
			// whole minutes.
			int munites = (int) ((interval % (3600 * 1000))) / (60 * 1000);
			relative = munites + "分钟前";
		} else if ((interval / (3600 * 1000)) < 24
				&& interval / (3600 * 1000) > 0) {
			int hours = (int) (interval / (3600 * 1000));
			relative = hours + "小时前";
		} else {
			// SimpleDateFormat uses the device's default time zone and locale.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			relative = sdf.format(new Date(time));
		}
		return relative;
	}
	
	public String formatDate(long time, int format) {
		String timeStr = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat sdf2 = new SimpleDateFormat("dd日");
		// Format 0 gives year, month and day with unit characters; any other value gives only the
		// day of the month.
		if (format == 0) {
			timeStr = sdf.format(time);
		} else {
			timeStr = sdf2.format(time);
		}
		return timeStr;

	}
	
	public boolean isEmpty(String str){
		return str == null || str.length() == 0;
	}

	/**
	 * Null, empty, whitespace-only and the text "null" after trimming all count as blank, so "
	 * null " is blank but "nul" is not.
	 */
	public boolean isBlank(String str){
		boolean isBlank = true;
		String s2 = null;
		if(str!=null){
			s2 = str.trim();
			if(!(str.equals("") || s2.isEmpty() || s2.equals("null"))){
				isBlank = false;
			}
		}
		return isBlank;
	}

	public void openLink(Context mContext, Model model,String category) {
		String pagerUrl = null;
		String linkID = null;
		String title = null;
		String imageUrl = null;
		String summary = null;
		// -1 means no target yet; if nothing sets a type, the switch at the end starts no screen.
		int type = -1;
		if (model instanceof Event) {
			Event event = (Event) model;
			type = event.getType();
			pagerUrl = event.getPageUrl();
			linkID = event.getContentId();
			title = event.getTitle();
			summary = event.getSummary();
			if (event.getPhotos() != null && event.getPhotos().size() > 0) {
				imageUrl = event.getPhotos().get(0).getLargePath();
			} else {
				imageUrl = "";
			}
		} else if (model instanceof Module) {
			Module news = (Module) model;
			// Module, NewsItem and a plain web page default to news type 4; ProductItem and Card
			// use 1, Company 2 and CollectInfo 7, while the other models supply their own type.
			type = 4;
			linkID = news.getId();
			title = news.getTitle();
			summary = news.getSummary();
			if (news.getImages() != null) {
				imageUrl = news.getImages().getLargePath();
			}
		} else if (model instanceof Post) {
			Post post = (Post) model;
			type = post.getTargetType();
			pagerUrl = post.getPageUrl();
			linkID = post.getLinkId();
			// Post supplies no title of its own, so its category serves as both title and summary.
			title = post.getCategory();
			summary = post.getCategory();
			imageUrl = "";
		} else if (model instanceof NewsItem) {
			NewsItem news = (NewsItem) model;
			type = 4;
			pagerUrl = news.getLink();
			linkID = news.getLinkId();
			title = news.getTitle();
			summary = news.getSummary();
			if (news.getImage() != null) {
				imageUrl = news.getImage().getLargePath();
			} else {
				imageUrl = "";
			}
		} else if (model instanceof ProductItem) {
			ProductItem product = (ProductItem) model;
			type = 1;
			pagerUrl = product.getLink();
			linkID = product.getLinkId();
			title = product.getTitle();
			summary = product.getSummary();
			if (product.getImage() != null) {
				imageUrl = product.getImage().getLargePath();
			} else {
				imageUrl = "";
			}
		} else if (model instanceof CollectInfo) {
			CollectInfo collect = (CollectInfo) model;
			type = 7;
			pagerUrl = collect.getLink();
			linkID = collect.getLinkId();
			title = collect.getTitle();
			summary = collect.getSummary();
			if (collect.getImage() != null) {
				imageUrl = collect.getImage().getLargePath();
			} else {
				imageUrl = "";
			}
		} else if (model instanceof Company) {
			Company company = (Company) model;
			type = 2;
			pagerUrl = company.getLink();
			linkID = company.getLinkId();
			title = company.getTitle();
			summary = company.getSummary();
			if (company.getImage() != null) {
				imageUrl = company.getImage().getLargePath();
			} else {
				imageUrl = "";
			}
		} else if (model instanceof Lesson) {
			Lesson lesson = (Lesson) model;
			type = lesson.getType();
			pagerUrl = lesson.getPageUrl();
			linkID = lesson.getContentId();
			title = lesson.getTitle();
			summary = lesson.getSummary();
			if (lesson.getImages() != null && lesson.getImages().size() > 0) {
				imageUrl = lesson.getImages().get(0).getLargePath();
			} else {
				imageUrl = "";
			}
		} else if (model instanceof Section) {
			Section news = (Section) model;
			type = news.getLinkType();
			pagerUrl = news.getLink();
			linkID = news.getLinkId();
			title = news.getTitle();
			summary = news.getSummary();
			if (news.getImages() != null) {
				imageUrl = news.getImages().getLargePath();
			} else {
				imageUrl = "";
			}
		} else if (model instanceof Card) {
			Card news = (Card) model;
			type = 1;
			linkID = news.getId();
			title = news.getName();
			summary = news.getShopName();
			if (news.getImages() != null) {
				imageUrl = news.getImages().getLargePath();
			} else {
				imageUrl = "";
			}
		} else if (model instanceof NewsItem2) {
			NewsItem2 news = (NewsItem2) model;
			type = news.getLinkType();
			linkID = news.getLinkId();
			title = news.getTitle();
			summary = news.getSummary();
		} else if (model instanceof CarouselItem) {
			CarouselItem reserve = (CarouselItem) model;
			type = reserve.getType();
			pagerUrl = reserve.getUrl();
			linkID = reserve.getContentId();
			title = reserve.getTitle();
			summary = reserve.getSummary();
			if (reserve.getPhotos() != null) {
				imageUrl = reserve.getPhotos().getLargePath();
			} else {
				imageUrl = "";
			}
		} else if (model == null) {
			// With no model, the category argument itself is treated as the link to open.
			pagerUrl = category;
		}
		Intent startIntent = new Intent();
		if(pagerUrl!=null && !isBlank(pagerUrl)){
			if(pagerUrl.contains("vlnews://")){
				linkID = pagerUrl.replace("vlnews://", "");
				type = 4;
			}else if(pagerUrl.contains("vlproduct://")){
				linkID = pagerUrl.replace("vlproduct://", "");
				type = 1;
			}else if(pagerUrl.contains("vlorganization://")){
				linkID = pagerUrl.replace("vlorganization://", "");
				type = 2;
			}else if(pagerUrl.contains("vlexhibition://")){
				linkID = pagerUrl.replace("vlexhibition://", "");
				type = 7;
			}else if(pagerUrl.contains("vlsubject://")){
				linkID = pagerUrl.replace("vlsubject://", "");
				type = 998;
			}else if(pagerUrl.contains("vlgallery://")){
				// gallery links fall through to the type switch below
			}else if(pagerUrl.contains("vladdproduct://")){
				// These scheme branches start their screen at once and return, so no link_id is
				// attached.
				mContext.startActivity(new Intent(mContext,AddProductActivity.class));
				return;
			}else if(pagerUrl.contains("vlshop://")){
				startIntent.setClass(mContext,MainTabActivity.class);
				startIntent.putExtra("from_activity","shangcheng");
				mContext.startActivity(startIntent);
				return;
			}else if(pagerUrl.contains("vlshoplist://")){
				mContext.startActivity(new Intent(mContext,MallMainActivity.class));
				return;
			}else if(pagerUrl.contains("vlexhibitionlist://")){
				startIntent.setClass(mContext,MainTabActivity.class);
				startIntent.putExtra("from_activity","huizhan");
				mContext.startActivity(startIntent);
				return;
			}else if(pagerUrl.contains("vlcategory://")){
				// The text after the scheme is the tab code. The code switches the main tab,
				// refreshes the current screen as a MainActivity, and brings the existing
				// MainTabActivity forward with CLEAR_TOP and SINGLE_TOP. With no live instance,
				// control falls through to the type switch below.
				if(MainTabActivity.instance!=null){
					int code = Integer.parseInt(pagerUrl
							.replace("vlcategory://", ""));
					MainTabActivity.instance.openTab(code);
					MainActivity main = (MainActivity) MainTabActivity.instance.getCurrentActivity();
					main.refresh();
					startIntent.setClass(mContext,MainTabActivity.class);	
					startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
					mContext.startActivity(startIntent);	
					return;
				}
			}else{
				// Any url that matches no scheme opens in the web view, and the type is sent as a
				// String here.
				startIntent.setClass(mContext,DetailWebViewActivity.class);
				if (type == -1) {
					type = 4;
				}
				startIntent.putExtra("type",String.valueOf(type));
				startIntent.putExtra("image_url",imageUrl);
				startIntent.putExtra("pager_url",pagerUrl);
				startIntent.putExtra("title",title);
				startIntent.putExtra("summary",summary);
				mContext.startActivity(startIntent);
				return;
			}
		}
		// Reached with no page url, with the news, product, organization, exhibition, subject or
		// gallery schemes, or with a category link while no main tab exists.
		startIntent.putExtra("link_id", linkID);
		// News sends the type as a String, while the exhibition, organization and product screens
		// receive an int. Organization (2) and product (1) share one screen and are told apart by
		// that extra.
		switch (type) {
		case 4:
			startIntent.setClass(mContext, NewsDetailActivity.class);
			startIntent.putExtra("catetory_id", category);
			startIntent.putExtra("image_url",imageUrl);
			startIntent.putExtra("type", String.valueOf(type));
			break;
		case 7:
			startIntent.setClass(mContext, EXHibitionDetailActivity.class);
			startIntent.putExtra("title",title);
			startIntent.putExtra("summary",summary);
			startIntent.putExtra("image_url",imageUrl);
			startIntent.putExtra("type", 7);
			break;
		case 2:
			startIntent.setClass(mContext, ExDetailVerSecActivity.class);
			startIntent.putExtra("title",title);
			startIntent.putExtra("summary",summary);
			startIntent.putExtra("image_url",imageUrl);
			startIntent.putExtra("type", 2);
			break;
		case 1:
			startIntent.setClass(mContext, ExDetailVerSecActivity.class);
			startIntent.putExtra("title",title);
			startIntent.putExtra("summary",summary);
			startIntent.putExtra("image_url",imageUrl);
			startIntent.putExtra("type", 1);
			break;
		case 998:
			startIntent.setClass(mContext, TopicActivity.class);
			startIntent.putExtra("catetory_id", category);
			break;
		default:
			// Any other code, including -1, starts nothing.
			return;
		}
		mContext.startActivity(startIntent);
	}
	
	/**
	 * Returns the content type named by the url path when it differs from origType. For example,
	 * origType 4 with a url containing "product/productInfo" gives 1. A path of the same kind, no
	 * match, or an unknown origType returns -1.
	 */
	public int resolveType(int origType,String url){
		int targetType = -1;
		if(origType == 4){
			if(url.contains("organization/organInfo")){
				targetType = 2;
			}else if(url.contains("product/productInfo")){
				targetType = 1;
			}else if(url.contains("exhibition/exhInfo")){
				targetType = 7;
			}
		}else if(origType == 2){
			if(url.contains("news/newsdetail")){
				targetType = 4;
			}else if(url.contains("product/productInfo")){
				targetType = 1;
			}else if(url.contains("exhibition/exhInfo")){
				targetType = 7;
			}
		}else if(origType == 7){
			if(url.contains("news/newsdetail")){
				targetType = 4;
			}else if(url.contains("product/productInfo")){
				targetType = 1;
			}else if(url.contains("organization/organInfo")){
				targetType = 2;
			}
		}else if(origType == 1){
			if(url.contains("news/newsdetail")){
				targetType = 4;
			}else if(url.contains("organization/organInfo")){
				targetType = 2;
			}else if(url.contains("exhibition/exhInfo")){
				targetType = 7;
			}
		}
		return targetType;
	}
	
	public String buildLink(String url){
		String pagerUrl = null;
		String companyHead = "vlorganization://";
		String itemHead = "vlproduct://";
		// An organization page becomes its scheme plus the first UUID in the url; with no UUID the
		// result stays null, as it does for urls matching no branch.
		if(url.contains("organization/organInfo")){
			String id = extractUuid(url);
			if(!isBlank(id)){
				pagerUrl = companyHead + id;
			}
		}else if(url.contains("product/productInfo")){
			String id = null;
			pagerUrl = itemHead + id;
		}else if(url.contains("safasfdsa")){
			String id = null;
			pagerUrl = itemHead + id;
		}else if(url.contains("gthhfgfs")){
			String id = null;
			pagerUrl = itemHead + id;
		}
		return pagerUrl;
	}

	/**
	 * Fields are filled in doInBackground and read in onPostExecute on the main thread.
	 */
	private class ShareTask extends AsyncTask<Void, Integer, Boolean> {

		private String url;
		private String html;
		private Handler handler;
		private String title;
		private String description;
		private String imageUrl;
		private ArrayList<String> imageUrls;

		public ShareTask(Handler handler, String url,String html) {
			super();
			this.url = url;
			this.handler = handler;
			this.html = html;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return loadShareInfo(params);
		}

		protected void onProgressUpdate(Integer... progress) {
			handleProgress(progress);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The result flag is not used; the Handler always gets message 1 with a Bundle, whose
			// fields stay null if loading failed.
			sendResult(result);
		}

		protected void sendResult(Boolean result) {
			Bundle bundle = new Bundle();
			bundle.putString("html_title", title);
			bundle.putString("html_description", description);
			bundle.putString("html_imgurl", imageUrl);
			bundle.putStringArrayList("image_url", imageUrls);
			Message msg = handler.obtainMessage(1, bundle);
			handler.sendMessage(msg);
		}

		protected void handleProgress(Integer... progress) {
		}

		// Without a url, collects image sources from the given html; otherwise reads title, description and share image of the page
		protected Boolean loadShareInfo(Void... params) {
			Document doc;
			try {
				// With a blank url only the given html is scanned. Because it is parsed without a
				// base URL, relative image sources can come back as empty strings.
				if(isBlank(url)){
					Document html2 = Jsoup.parse(html);
					Elements links = html2.getElementsByTag("img");
					if(links!=null && links.size()>0){
						// imageUrls stays null when the html has no img tags.
						imageUrls = new ArrayList<String>();
						for(Element link : links){
			                String linkHref = link.attr("abs:src");
							imageUrls.add(linkHref);
		                }
					}
					return true;
				}
				// A blocking network fetch, allowed here because the task runs off the UI thread.
				doc = Jsoup.connect(url).get();
				Elements metas = doc.head().select("meta");
				// If several tags share a name, the last one wins.
				for (Element meta : metas) {
					if ("description".equalsIgnoreCase(meta.attr("name"))) {
						description = meta.attr("content");
					}
					if ("shareimg".equalsIgnoreCase(meta.attr("name"))) {
						imageUrl = meta.attr("content");
					}
				}
				// With no share image meta tag, the first body image resolved to an absolute URL
				// is used instead.
				if (isBlank(imageUrl)) {
					Elements images = doc.body().getElementsByTag("img");
					if (images != null) {
						if (images.size() > 0) {
							imageUrl = images.first().attr("abs:src");
						}
					}
				}
				title = doc.title();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
	}

	public void hideKeyboard(Context context,EditText input){
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the field's window token so the keyboard attached to that window is closed; flag 0
		// sets no extra hide conditions.
		manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}

	public void fetchShareInfo(Handler shareHandler, String url,String html) {
		ShareTask task = new ShareTask(shareHandler, url,html);
		// Runs the task on AsyncTask's default executor, and the results arrive through the given
		// Handler.
		task.execute();
	}

	public String maskPhone(String phoneNumber){
		// Keeps the first three and the eighth to eleventh characters, so "12345678901" becomes
		// "123****8901". The input needs at least 11 characters, and anything after the eleventh
		// is dropped.
		String mask = phoneNumber.substring(0, 3)+"****"+phoneNumber.substring(7, 11);
		return mask;
	}

	public String extractUuid(String url){
		String uuid = null;
		// Matches the first 8-4-4-4-12 group of hex digits in either case, or returns null if
		// there is none.
		String pattern = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(url);
		if(m.find()){
			uuid = m.group(0);
		}
		return uuid;
	}
}
