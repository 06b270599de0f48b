/*
 * Builds web page addresses for images, detail pages, share pages and typed pages from a source
 * code and an item id. Image addresses join a base path and a user id that are read from
 * ZalvoniaApplication.preferences. The detail and share builders handle sources 1, 2, 4 and 7, and
 * buildTypedUrl handles only 1, 2 and 7. Any other source gives null, so callers must check the
 * result.
 */
package com.zalvonia.util;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.constants.Constants;

public class UrlBuilder {
	private static final UrlBuilder instance = new UrlBuilder();

	private UrlBuilder() {
	};

	public static UrlBuilder getInstance() {
		return instance;
	}

	public String buildImageUrl(String uidKey, String imageUrl) {
		String imageBaesPath = ZalvoniaApplication.preferences.getString("image_base_path", "http://www.portal.example/cdn/media/upload/");
		String uid = ZalvoniaApplication.preferences.getString(uidKey, "");
		// A stored base path containing "http" is used as a full address; otherwise the site host
		// is put in front. Example: base "/media/", uid "42" and image "a.jpg" give host +
		// "/media/42/a.jpg".
		if (imageBaesPath.contains("http")) {
			return imageBaesPath + uid + "/" + imageUrl;
		} else {
			return "http://portal.example" + imageBaesPath + uid + "/" + imageUrl;
		}
	}

	/** 获取外链Url */
	public String buildDetailUrl(int source, String id) {
		String url = null;
		switch (source) {
		case 1:
			url = "http://portal.example/m/product/productInfo/" + id + ".html";
			break;
		case 2:
			url = "http://portal.example/m/organization/organInfo/" + id + ".html";
			break;
		case 4:
			String url_news = ZalvoniaApplication.preferences.getString("detail_news_url", "");
			// A stored detail_news_url replaces the default news page, and the id is added as a
			// query parameter in both cases.
			if (StringUtils.getInstance().isEmpty(url_news)) {
				url = "http://portal.example/m/news/newsdetail.html?id=" + id + "&isApp=1";
			} else {
				url = url_news + "?id=" + id + "&isApp=1";
			}
			break;
		case 7:
			url = "http://portal.example/m/exhibition/exhInfo/" + id + ".html";
			break;
		}
		return url;
	}

	/** 获取用于分享的url */
	public String buildShareUrl(int source, String id) {
		String url = null;
		switch (source) {
		case 1:
			url = "http://portal.example/m/share/product/productInfo/" + id + ".html";
			break;
		case 2:
			url = "http://portal.example/m/share/organization/organInfo/" + id + ".html";
			break;
		case 4:
			url = "http://portal.example/m/news/newsdetail.html?id=" + id + "&isShare=1";
			break;
		case 7:
			url = "http://portal.example/m/share/exhibition/exhInfo/" + id + ".html";
			break;
		}
		return url;
	}

	public String buildTypedUrl(int source, int type, String id) {
		// type indexes the Constants path arrays, so it must be in range or
		// ArrayIndexOutOfBoundsException is thrown.
		return source == 1 ? "http://portal.example" + Constants.productPagePaths[type] + "?id=" + id + "&isApp=1"
				: source == 2 ? "http://portal.example" + Constants.organizationPagePaths[type] + id + ".html"
						: source == 7 ? "http://portal.example" + Constants.exhibitionPagePaths[type] + "?id=" + id
								+ "&isApp=1" : null;
	}
}
