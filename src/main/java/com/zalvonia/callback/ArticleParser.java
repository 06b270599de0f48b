/*
 * Turns one JSON response into an ArticleDetail and reports it through onLoaded. A result other
 * than 1 yields error code 4, any JSONException yields code 5, and success passes the filled
 * entity with code 0. The keys id, title, category and content are required, while the other
 * fields are copied only when present, non-null and not blank.
 */
package com.zalvonia.callback;

import com.zalvonia.entity.ArticleDetail;
import com.zalvonia.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a single article into an ArticleDetail.
 */
public class ArticleParser implements JsonResponseListener{
	@Override
	public void onResponse(JSONObject json) {
		try {
			int result = json.getInt("result");
			
			// Any result value other than 1, including 0, stops parsing before data is read.
			if(1 != result){
				onLoaded(false, 4, null);
				return;
			}
			
			JSONObject entryData = json.getJSONObject("data");
			
			ArticleDetail entity = new ArticleDetail();
			entity.setId(entryData.getString("id"));/*id*/
			entity.setTitle(entryData.getString("title"));/*标题*/
			entity.setCategory(entryData.getString("category"));/*分类*/
			// When the key is missing, JSON null or blank, the setter is never called and the
			// field is left untouched.
			if(!entryData.isNull("sourceName") && !StringUtils.getInstance().isBlank(entryData.getString("sourceName"))){
				entity.setSourceName(entryData.getString("sourceName"));/*原始网址名*/
			}
			if(!entryData.isNull("sourceUrl") && !StringUtils.getInstance().isBlank(entryData.getString("sourceUrl"))){
				entity.setSourceUrl(entryData.getString("sourceUrl"));	/*原始网址*/
			}
			if(!entryData.isNull("author") && !StringUtils.getInstance().isBlank(entryData.getString("author"))){
				entity.setAuthor(entryData.getString("author"));/*作者*/
			}
			if(!entryData.isNull("summary") && !StringUtils.getInstance().isBlank(entryData.getString("summary"))){
				entity.setSummary(entryData.getString("summary"));/*摘要*/
			}
			if(!entryData.isNull("datePublishStr") && !StringUtils.getInstance().isBlank(entryData.getString("datePublishStr"))){
				entity.setPublishDate(entryData.getString("datePublishStr"));/*发布日期*/
			}

			// Content is read last, so a missing content key fails the whole article with code 5
			// even after the optional fields were set.
			entity.setContent(entryData.getString("content"));

			onLoaded(true, 0, entity);
		} catch (JSONException e) {
			e.printStackTrace();

			onLoaded(false, 5, null);
		}
	}
	
	@Override
	public void onError(int errorCode) {

	}
	
	/**
	 * No-op here, so results reach a caller only through an override; entity is null whenever
	 * succeeded is false.
	 */
	protected void onLoaded(boolean succeeded, int errorCode, ArticleDetail entity){
		
	}
}
