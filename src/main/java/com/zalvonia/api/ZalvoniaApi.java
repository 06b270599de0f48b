/*
 * Turns each server call the app needs into one method that fills a map of form fields, builds an
 * endpoint path (some with an id placed inside it) and hands both to postRequest or, for a few
 * read calls, getRequest. Those two wrap the call in an ApiRequest with a fixed retry policy, tag
 * it with the calling Context and add it to the queue from RequestQueueHolder. Replies go to the
 * caller's JsonResponseListener. Failures go to one shared ErrorListener, which reads the
 * callbackPending and callback pair that setCallback arms. uploadFile alone builds its own
 * multipart request with an absolute URL and the caller's error listener.
 */
package com.zalvonia.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.model.Category;
import com.zalvonia.util.ApiRequest;
import com.zalvonia.util.ImagePart;
import com.zalvonia.util.MultipartUploadRequest;
import com.zalvonia.util.RequestQueueHolder;
import com.zalvonia.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZalvoniaApi {
    /**
     * Created eagerly when the class loads, and the constructor is private, so this is the only
     * instance and the callback state below is shared by every caller in the app.
     */
    private static final ZalvoniaApi instance = new ZalvoniaApi();

    private ZalvoniaApi() {

    }

    public static ZalvoniaApi getInstance() {
        return instance;
    }

    /**
     * Set by setCallback and cleared by ErrorListener when it passes an error on; it is
     * package-private so that ErrorListener, in the same package, can reset it.
     */
    boolean callbackPending = false;

    /**
     * Kept after use: once callbackPending is false, later errors skip it until setCallback arms
     * it again.
     */
    Response.ErrorListener callback;

    /**
     * One listener serves every request from postRequest and getRequest, so it cannot tell which
     * call failed; it holds this instance so it can read and clear the callback state.
     */
    private Response.ErrorListener errorListener = new ErrorListener(this);

    /**
     * Method 1 is Volley's POST; the map becomes the form fields and may be null, as the many
     * parameterless calls below pass it. The retry policy gives a 20000 ms timeout and one retry.
     * With backoff multiplier 1.0 Volley adds the current timeout to itself, so the retry waits up
     * to 40000 ms and an unresponsive server reports an error after about 60 s in all.
     */
    public void postRequest(Context context, String url, Map<String, String> map, JsonResponseListener listener) {
        ApiRequest request = new ApiRequest(1, url, listener, errorListener, map);
        request.setTag(context);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        request.setShouldCache(true);
        RequestQueueHolder.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Method 0 is Volley's GET and no parameter map is passed, so any input must already be part
     * of url; timeout, retry and caching match postRequest.
     */
    public void getRequest(Context context, String url, JsonResponseListener listener) {
        ApiRequest request = new ApiRequest(0, url, listener, errorListener, null);
        request.setTag(context);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        request.setShouldCache(true);
        RequestQueueHolder.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Arms a one-shot hook: the next error from any request sharing errorListener, not only the
     * caller's own next call, is passed to callback, and the hook is then disarmed. Successes
     * leave it armed, and calling again replaces the earlier callback.
     */
    public void setCallback(Response.ErrorListener callback) {
        callbackPending = true;
        this.callback = callback;
    }

    /**
     * The version field is a constant string here, not a value passed in by the caller.
     */
    public void getVersion(Context context, JsonResponseListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", "1.0.0");
        postRequest(context, "/ajax/mobile/common/version.json", map, listener);
    }

    /**
     * Same endpoint as getLunchScreenTwo; the two differ only in the type field, 0 here and 2
     * there.
     */
    public void getLunchScreen(Context context, JsonResponseListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "0");
        postRequest(context, "/ajax/mobile/common/lunchScreen.json", map, listener);
    }

    public void getLunchScreenTwo(Context context, JsonResponseListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "2");
        postRequest(context, "/ajax/mobile/common/lunchScreen.json", map, listener);
    }

    /**
     * topCate is sent as its decimal string. userId and deviceId are added only when non-null and
     * non-empty. The device id goes under the key x-deviceId, unlike the deviceId key used by
     * updateUserCategory and vote.
     */
    public void getTopCategory(Context context, JsonResponseListener listener, String userId, String deviceId, int topCate) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("topCate", String.valueOf(topCate));
        if (userId != null && !userId.equals(""))
            map.put("userId", userId);
        if (deviceId != null && !deviceId.equals(""))
            map.put("x-deviceId", deviceId);
        postRequest(context, "/ajax/mobile/getTopCategory.json", map, listener);
    }

    public void updateUserCategory(Context context, JsonResponseListener listener, List<Category> cateSets, int topCate) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("topCate", String.valueOf(topCate));
        // The user id is read from shared preferences only when is_login is true; otherwise the
        // request carries just the device id held by ZalvoniaApplication.
        if (ZalvoniaApplication.preferences.getBoolean("is_login", false)) {
            map.put("userId", ZalvoniaApplication.preferences.getString("uid", ""));
        }
        map.put("deviceId", ZalvoniaApplication.deviceId);
        // Joins the category ids with commas and no trailing comma: ids 3, 7 and 12 give "3,7,12".
        // An empty list still sends cateIds as an empty string.
        StringBuffer cateIds = new StringBuffer();
        for (int i = 0; i < cateSets.size(); i++) {
            Category info = cateSets.get(i);
            String id = String.valueOf(info.getId());
            if (i == cateSets.size() - 1) {
                //最后一项后不加分隔符
                cateIds.append(id);
            } else {
                //若非最后一项，以逗号结尾
                cateIds.append(id + ",");
            }
        }

        map.put("cateIds", cateIds.toString());
        postRequest(context, "/ajax/mobile/common/updateUserCategory.json", map, listener);
    }

    /**
     * cateId is put as given, so a null value goes into the map rather than being skipped.
     */
    public void searchCategoryContents(Context context, JsonResponseListener listener, int pageNum, int pageSize, String cateId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("cateId", cateId);
        postRequest(context, "/ajax/mobile/searchCategroyContentList.json", map, listener);
    }

    public void searchTitleImages(Context context, JsonResponseListener listener, String cateId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cateId", cateId);
        postRequest(context, "/ajax/mobile/searchTitleImgs.json", map, listener);
    }

    /**
     * cateId is the fixed string dd; the caller supplies no category.
     */
    public void getImagePath(Context context, JsonResponseListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cateId", "dd");
        postRequest(context, "/ajax/mobile/getImagePath.json", map, listener);
    }

    public void getAssignDetailUrl(Context context, JsonResponseListener listener) {
        postRequest(context, "/ajax/m/assign/detailurl.json", null, listener);
    }

    public void collect(Context context, JsonResponseListener listener, String linkId, String type) {
        // linkId and type are both sent as given, with no empty check.
        Map<String, String> map = new HashMap<String, String>();
        map.put("linkId", linkId);
        map.put("type", type);
        postRequest(context, "/ajax/mobile/collect.json", map, listener);
    }

    /**
     * Takes the key id rather than linkId, unlike collect and checkCollect.
     */
    public void cancelCollect(Context context, JsonResponseListener listener, String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        postRequest(context, "/ajax/mobile/cancelCollect.json", map, listener);
    }

    /**
     * All three ints are sent as decimal strings with no range checks here.
     */
    public void getUserCollectList(Context context, JsonResponseListener listener, int collectType, int pageNum, int pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("collectType", String.valueOf(collectType));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        postRequest(context, "/ajax/mobile/userCollectList.json", map, listener);
    }


    public void checkCollect(Context context, JsonResponseListener listener, String linkId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("linkId", linkId);
        postRequest(context, "/ajax/mobile/checkCollect.json", map, listener);
    }

    public void searchContentLink(Context context, JsonResponseListener listener, String linkId, int linkType) {
        // linkId is concatenated into the path without encoding: linkId 42 with linkType 1 posts
        // linkType=1 to /ajax/mobile/common/searchContentLink/42.json. A null linkId becomes the
        // literal segment null.
        String url = "/ajax/mobile/common/searchContentLink/" + linkId + ".json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("linkType", String.valueOf(linkType));
        postRequest(context, url, map, listener);
    }

    public void getNewsComments(Context context, JsonResponseListener listener, String newsId) {
        // No form fields: the news id travels only in the path.
        String url = "/ajax/mobile/common/newsComment/" + newsId + ".json";
        postRequest(context, url, null, listener);
    }

    public void vote(Context context, JsonResponseListener listener, String linkId, String userId, String deviceId, int voteSite) {
        String url = "/ajax/mobile/common/vote/" + linkId + ".json";
        Map<String, String> map = new HashMap<String, String>();
        // Only a null userId is left out, so an empty string is still sent; deviceId and voteSite
        // are always put.
        if (userId != null)
            map.put("userId", userId);
        map.put("deviceId", deviceId);
        map.put("voteSite", String.valueOf(voteSite));
        postRequest(context, url, map, listener);
    }

    public void searchVote(Context context, JsonResponseListener listener, String linkId) {
        // The vote lookup carries only the link id in the path.
        String url = "/ajax/mobile/common/searchVote/" + linkId + ".json";
        postRequest(context, url, null, listener);
    }

    public void searchAdsLink(Context context, JsonResponseListener listener, String adsId, String cateId) {
        String url = "/ajax/mobile/common/searchAdsLink/" + adsId + ".json";
        // When StringUtils judges cateId empty, no body map is passed at all rather than an empty
        // one.
        if (StringUtils.getInstance().isEmpty(cateId)) {
            postRequest(context, url, null, listener);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("cateId", cateId);
            postRequest(context, url, map, listener);
        }
    }

    public void userReport(Context context, JsonResponseListener listener, String reason, String repUrl, String linkId, String repContent, int repType) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("reason", reason);
        // repUrl and repContent are optional; reason, linkId and repType are always put, null
        // values included.
        if (repUrl != null && !StringUtils.getInstance().isEmpty(repUrl))
            map.put("repUrl", repUrl);
        map.put("linkId", linkId);
        if (repContent != null && !StringUtils.getInstance().isEmpty(repContent))
            map.put("repContent", repContent);
        map.put("repType", String.valueOf(repType));
        postRequest(context, "/ajax/mobile/common/userReport.json", map, listener);
    }

    public void userErrorReport(Context context, JsonResponseListener listener, String reason, String userId, String deviceId, int targetType) {
        Map<String, String> map = new HashMap<String, String>();
        // The reason argument is sent under the key linkId.
        map.put("linkId", reason);
        map.put("userId", userId);
        map.put("deviceId", deviceId);
        map.put("targetType", String.valueOf(targetType));
        postRequest(context, "/ajax/mobile/common/userErrorReport.json", map, listener);
    }

    public void appUserFeedback(Context context, JsonResponseListener listener, String appType, String content) {
        Map<String, String> map = new HashMap<String, String>();
        // appType is sent under the key versionNo.
        map.put("versionNo", appType);
        map.put("content", content);
        postRequest(context, "/ajax/mobile/common/appUserFeedback.json", map, listener);
    }

    public void userComment(Context context, JsonResponseListener listener, String linkId, String comment, String replyId, String targetType) {
        String url = "/ajax/mobile/common/userComment/" + linkId + ".json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("comment", comment);
        // replyId is added only when non-empty, so a top-level comment omits the key.
        if (replyId != null && !StringUtils.getInstance().isEmpty(replyId)) {
            map.put("replyId", replyId);
        }
        map.put("targetType", targetType);
        // Anonymity comes from the hide_name preference, default false, and is sent as the string
        // true or false.
        map.put("hideName", ZalvoniaApplication.preferences.getBoolean("hide_name", false) ? "true" : "false");
        postRequest(context, url, map, listener);
    }

    public void getMyComments(Context context, JsonResponseListener listener, int pageNum, int pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));
        // This endpoint takes page_size with an underscore, as does searchUserComments, while most
        // paged calls here use pageSize.
        map.put("page_size", String.valueOf(pageSize));
        postRequest(context, "/ajax/mobile/common/myComment.json", map, listener);
    }

    public void searchUserComments(Context context, JsonResponseListener listener, String linkId, int pageNum, int pageSize) {
        // linkId goes in the path while paging goes in the body, again with page_size.
        String url = "/ajax/mobile/common/searchUserComment/" + linkId + ".json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("page_size", String.valueOf(pageSize));
        postRequest(context, url, map, listener);
    }

    public void getFeatures(Context context, JsonResponseListener listener, String appType) {
        // appType forms the last path segment; nothing else is sent.
        String url = "/ajax/mobile/common/getFeatures/" + appType + ".json";
        postRequest(context, url, null, listener);
    }


    public void getFeaturesContent(Context context, JsonResponseListener listener, String featureId, String appType, String systemType, int pageNum, int page_size) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("featuresId", featureId);
        // tagName and tagSubId are added only when non-empty, and paging only when positive. For
        // example, pageNum 0 with page_size 20 sends featuresId and pageSize=20 but no pageNum.
        if (!StringUtils.getInstance().isEmpty(appType)) {
            map.put("tagName", appType);
        }
        if (!StringUtils.getInstance().isEmpty(systemType)) {
            map.put("tagSubId", systemType);
        }
        if (pageNum > 0) {
            map.put("pageNum", String.valueOf(pageNum));
        }
        if (page_size > 0) {
            map.put("pageSize", String.valueOf(page_size));
        }
        postRequest(context, "/ajax/mobile/common/getFeaturesContent.json", map, listener);
    }

    //展会首页
    public void getExhibitionIndex(Context context, JsonResponseListener listener, int pageNum, int pageSize) {
        // The index listing sends only paging fields, unchecked here.
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        postRequest(context, "/ajax/m/exhibition/index.json", map, listener);
    }

    //按条件搜索展会
    public void searchExhibitions(Context context, JsonResponseListener listener, String exhibitionStatus, String exhibitionType, int timeType, String beginTime, String endTime, int pageNum, int pageSize) {
        // Argument names differ from the form keys: exhibitionStatus goes as baseId,
        // exhibitionType as name and timeType as findDateFlag. Every field is put, null values
        // included.
        Map<String, String> map = new HashMap<String, String>();
        map.put("baseId", exhibitionStatus);
        map.put("name", exhibitionType);
        map.put("findDateFlag", String.valueOf(timeType));
        map.put("findDateBegin", beginTime);
        map.put("findDateEnd", endTime);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        postRequest(context, "/ajax/m/exhibition/exhibitionList.json", map, listener);
    }

    //展会详细信息
    public void getExhibitionInfo(Context context, JsonResponseListener listener, String exhibitionId) {
        Map<String, String> map = new HashMap<String, String>();
        // The exhibition id is sent under the plain key id.
        map.put("id", exhibitionId);
        postRequest(context, "/ajax/m/exhibition/exhibitionInfo.json", map, listener);
    }

    //展馆图片列表
    public void getHallImages(Context context, JsonResponseListener listener, String halllId, int pageNum, int pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        // halllId is sent under the key hallId.
        map.put("hallId", halllId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        postRequest(context, "/ajax/m/exhibition/hallImageList.json", map, listener);
    }

    //展商列表
    public void getExhibitionExhibitors(Context context, JsonResponseListener listener, String exhibitionId) {
        Map<String, String> map = new HashMap<String, String>();
        // This call and getExhibitionSchedule send the id as exhibitionShowId; most other
        // exhibition calls use exhibitionId.
        map.put("exhibitionShowId", exhibitionId);
        postRequest(context, "/ajax/m/exhibition/exhibitionExhibitorList.json", map, listener);
    }

    //参展服务项目列表
    public void getBoothTypes(Context context, JsonResponseListener listener, String exhibitionId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("exhibitionId", exhibitionId);
        postRequest(context, "/ajax/m/exhibition/boothTypeList.json", map, listener);
    }

    //展会日程列表
    public void getExhibitionSchedule(Context context, JsonResponseListener listener, String exhibitionId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("exhibitionShowId", exhibitionId);
        postRequest(context, "/ajax/m/exhibition/exhibitionScheduleList.json", map, listener);
    }

    //展会会议列表
    public void getExhibitionMeetings(Context context, JsonResponseListener listener, String exhibitionId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("exhibitionId", exhibitionId);
        postRequest(context, "/ajax/m/exhibition/exhibitionMeetingList.json", map, listener);
    }

    //展会新闻列表
    public void getExhibitionNews(Context context, JsonResponseListener listener, String exhibitionId, int pageNum, int pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        // exhibitionId plus paging, both counts as decimal strings.
        map.put("exhibitionId", exhibitionId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        postRequest(context, "/ajax/m/exhibition/exhibitionNewsList.json", map, listener);
    }

    //展会主办单位列表
    public void getExhibitionOrganizations(Context context, JsonResponseListener listener, String exhibitionId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("exhibitionId", exhibitionId);
        postRequest(context, "/ajax/m/exhibition/exhibitionOrganizationList.json", map, listener);
    }

    //展会相关文件列表
    public void getExhibitionFiles(Context context, JsonResponseListener listener, String exhibitionId, String fileType, int pageNum, int pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("exhibitionId", exhibitionId);
        // fileType goes under the key type.
        map.put("type", fileType);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        postRequest(context, "/ajax/m/exhibition/exhibitionFileList.json", map, listener);
    }

    //联系人列表
    public void getContacts(Context context, JsonResponseListener listener, String exhibitionId) {
        Map<String, String> map = new HashMap<String, String>();
        // The exhibition id is sent under the key linkId.
        map.put("linkId", exhibitionId);
        postRequest(context, "/ajax/m/exhibition/contactList.json", map, listener);
    }

    //提交展会服务
    public void submitExhibitionUserInfo(Context context, JsonResponseListener listener, String exhibitionId, String userType, String userName, String userIdcard, String companyName, String companyCode, String companyType, String companyComments) {
        // Keys do not follow the argument names. The userType key is always 0, and the userType
        // argument goes as spaceId. userName goes as contacts, userIdcard as mobile and
        // companyName as email. companyCode goes as organizationName, companyType as
        // organizationType and companyComments as comment.
        Map<String, String> map = new HashMap<String, String>();
        map.put("exhibitionId", exhibitionId);
        map.put("userType", String.valueOf(0));
        map.put("organizationName", companyCode);
        map.put("organizationType", companyType);
        map.put("spaceId", userType);
        map.put("contacts", userName);
        map.put("mobile", userIdcard);
        map.put("email", companyName);
        map.put("comment", companyComments);
        postRequest(context, "/ajax/m/exhibition/exhibitionUserinfo.json", map, listener);
    }

    //组织机构类型
    public void getOrganizationTypes(Context context, JsonResponseListener listener) {
        // Plain GET with no parameters.
        getRequest(context, "/ajax/m/organizationTypeList.json", listener);
    }

    //展馆布置
    public void getHallLayouts(Context context, JsonResponseListener listener, String exhibitionId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("exhibitionId", exhibitionId);
        postRequest(context, "/ajax/m/exhibition/hallLayoutList.json", map, listener);
    }

    //展会扩展
    public void getExhibitionExtenders(Context context, JsonResponseListener listener, int type, String exhibitionId) {
        Map<String, String> map = new HashMap<String, String>();
        // type is sent as a decimal string together with the exhibition id.
        map.put("type", String.valueOf(type));
        map.put("exhibitionId", exhibitionId);
        postRequest(context, "/ajax/m/exhibition/exhibitionExtenderList.json", map, listener);
    }

    //展会展览
    public void getExhibitionExhibitions(Context context, JsonResponseListener listener, String exhibitionShowId) {
        Map<String, String> map = new HashMap<String, String>();
        // exhibitionShowId is sent under the key exhibitionId, as in getExhibitionReviews.
        map.put("exhibitionId", exhibitionShowId);
        postRequest(context, "/ajax/m/exhibition/exhibitionExhibitionList.json", map, listener);
    }

    //展会展评
    public void getExhibitionReviews(Context context, JsonResponseListener listener, String exhibitionShowId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("exhibitionId", exhibitionShowId);
        postRequest(context, "/ajax/m/exhibition/exhibitionReviewList.json", map, listener);
    }

    /**
     * gongsi
     */
    //获取公司详情
    public void getOrganDetail(Context context, JsonResponseListener listener,String organId){
        // organId "15" gives "/ajax/mobile/organ/organDetail/15.json".
        String url = "/ajax/mobile/organ/organDetail/"+organId+".json";
        postRequest(context,url,null,listener);
    }
    //获取公司相册
    public void getOrganAlbums(Context context, JsonResponseListener listener,String organId){
        // As in getOrganDetail, the organ id forms the file name of the path and no body is sent.
        String url = "/ajax/mobile/organ/organAlbums/"+organId+".json";
        postRequest(context,url,null,listener);
    }
    //获取公司相册详情
    public void getOrganAlbumDetail(Context context, JsonResponseListener listener,String organId,int pageNum,int pageSize){
        // organId sits in the path while paging travels as form fields.
        String url = "/ajax/mobile/organ/organAlbumsDetail/"+organId+".json";
        Map<String,String> map = new HashMap<String,String>();
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(pageSize));
        postRequest(context,url,map,listener);
    }
    //设置搜索条件的公司信息
    public void searchOrgans(Context context, JsonResponseListener listener, String name,
                             String tagId,String otdId,String areaId,String regionalId,int pageNum,int pageSize){
        String url = "/ajax/mobile/organ/searchOrgan.json";
        Map<String, String> map = new HashMap<String, String>();
        // Each of the five filters is added only when non-null and non-empty, so callers pass null
        // or an empty string to skip one; paging is always sent. For example, name abc with every
        // other filter null sends only name, pageNum and pageSize.
        if (name != null && !StringUtils.getInstance().isEmpty(name)) {
            map.put("name", name);
        }
        if(tagId != null && !StringUtils.getInstance().isEmpty(tagId)) {
            map.put("tagId", tagId);
        }
        if(otdId != null && !StringUtils.getInstance().isEmpty(otdId)) {
        	map.put("otdId", otdId);
        }
        if(areaId != null && !StringUtils.getInstance().isEmpty(areaId)) {
        	map.put("areaId", areaId);
        }
        if(regionalId != null && !StringUtils.getInstance().isEmpty(regionalId)) {
            map.put("regionalId", regionalId);
        }
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        postRequest(context, url, map, listener);
    }
    //获取公司类别列表
    public void getOrganCategories(Context context, JsonResponseListener listener){
        // Takes no parameters, as does getAreaDict.
        String url = "/ajax/mobile/organ/searchOrganCategory.json";
        postRequest(context,url,null,listener);
    }
    //获取地区类别列表
    public void getAreaDict(Context context, JsonResponseListener listener){
        String url = "/ajax/mobile/organ/searchAreaDict.json";
        postRequest(context,url,null,listener);
    }
    //获取联系人列表
    public void getOrganLinkMen(Context context, JsonResponseListener listener,String organId){
        // Here organId is a middle path segment followed by the action name, so organ 15 gives
        // /ajax/mobile/organ/15/getLinkMan.json. getOrganNews, getOrganHonors, getOrganProjects
        // and getOrganRecommendedProducts follow the same pattern with no body.
        String url = "/ajax/mobile/organ/"+organId+"/getLinkMan.json";
        postRequest(context,url,null,listener);
    }
    //获取公司新闻列表
    public void getOrganNews(Context context, JsonResponseListener listener,String organId){
        String url = "/ajax/mobile/organ/"+organId+"/orgNews.json";
        postRequest(context,url,null,listener);
    }
    //获取公司荣誉列表
    public void getOrganHonors(Context context, JsonResponseListener listener,String organId){
        String url = "/ajax/mobile/organ/"+organId+"/orgHonor.json";
        postRequest(context,url,null,listener);
    }
    //获取公司项目列表
    public void getOrganProjects(Context context, JsonResponseListener listener,String organId){
        String url = "/ajax/mobile/organ/"+organId+"/orgProject.json";
        postRequest(context,url,null,listener);
    }
    //获取公司推荐商品列表
    public void getOrganRecommendedProducts(Context context, JsonResponseListener listener,String organId){
        String url = "/ajax/mobile/organ/"+organId+"/recomProduct.json";
        postRequest(context,url,null,listener);
    }

    /**
     * xinwen
     */
    //获取新闻列表
    public void searchNews(Context context, JsonResponseListener listener,String title,String tagId,int pageNum,int pageSize){
        String url = "/ajax/mobile/news/searchNews.json";
        Map<String,String> map = new HashMap<String,String>();
        // title and tagId are always put, null values included, unlike the optional filters in
        // searchOrgans and searchProducts.
        map.put("title",title);
        map.put("tagId",tagId);
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(pageSize));
        postRequest(context,url,map,listener);
    }
    //获取新闻详情
    public void getNewsDetail(Context context, JsonResponseListener listener,String newsId){
        String url = "/ajax/mobile/news/newsDetail/"+newsId+".json";
        // GET with the id in the path, so nothing goes in a body.
        getRequest(context,url,listener);
    }

    /**
     * shangpin
     */
    //获取商品标签列表
    public void getShopTags(Context context, JsonResponseListener listener){
        String url = "/ajax/mobile/product/getShopTags.json";
        postRequest(context,url,null,listener);
    }
    //获取商品下级标签列表
    public void getShopTagsAndChildTags(Context context, JsonResponseListener listener,String tagsId){
        String url = "/ajax/mobile/product/getShopTagsAndChildTags.json";
        Map<String,String> map = new HashMap<String,String>();
        // tagsId uses a plural key, distinct from the tagId used by the search calls.
        map.put("tagsId",tagsId);
        postRequest(context,url,map,listener);
    }
    //根据条件获取商品列表
    public void searchProducts(Context context, JsonResponseListener listener,String name,
                               String tagId,int pageNum,int pageSize){
        Map<String, String> map = new HashMap<String, String>();
        // This path lacks the mobile segment, as does getProductDetail's; name and tagId are
        // optional in the same way as in searchOrgans.
        String url = "/ajax/product/searchProduct.json";
        if (name != null && !StringUtils.getInstance().isEmpty(name)) {
            map.put("name", name);
        }
        if(tagId != null && !StringUtils.getInstance().isEmpty(tagId)) {
            map.put("tagId", tagId);
        }
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        postRequest(context, url, map, listener);
    }
    //获取商品扩展信息
    public void getProductExtendInfo(Context context, JsonResponseListener listener,String productId,int extendType){
        // productId is a middle path segment and extendType is sent as the type field.
        String url = "/ajax/mobile/product/"+productId+"/getProductExtendInfo.json";
        Map<String,String> map = new HashMap<String,String>();
        map.put("type",String.valueOf(extendType));
        postRequest(context, url, map, listener);
    }

    //获取商品详情
    public void getProductDetail(Context context, JsonResponseListener listener,String productId) {
        String url = "/ajax/product/productDetail/"+productId+".json";
        postRequest(context,url,null,listener);
    }
    //获取商品项目等信息
    public void getProductProjects(Context context, JsonResponseListener listener,String productId) {
        String url = "/ajax/mobile/product/"+productId+"/getProjectList.json";
        postRequest(context,url,null,listener);
    }

    /**
     * user
     */
    //发送验证码
    public void sendCaptcha(Context context, JsonResponseListener listener,String mobile,int type){
        Map<String, String> map = new HashMap<String, String>();
        String url = "/ajax/m/user/sendCaptcha.json";
        // type is sent as a decimal string beside the mobile number.
        map.put("mobile",mobile);
        map.put("type",String.valueOf(type));
        postRequest(context, url, map, listener);
    }
    //验证码登录
    public void loginByCaptcha(Context context, JsonResponseListener listener,String mobile,String captcha,String password){
        Map<String, String> map = new HashMap<String, String>();
        String url = "/ajax/m/user/loginByCaptcha.json";
        map.put("mobile",mobile);
        // captcha and password are each added only when non-null, so one call serves both login
        // styles; an empty string is still sent.
        if(captcha != null) {
        	map.put("captcha",captcha);
        }
        if(password != null) {
        	map.put("password", password);
        }
        postRequest(context,url,map,listener);
    }
    //获取登录用户信息
    public void getUserInfo(Context context, JsonResponseListener listener){
        String url = "/ajax/m/user/getUserInfo.json";
        postRequest(context,url,null,listener);
    }
    
  //编辑用户姓名
    public void updateUserInfo(Context context, JsonResponseListener listener, String userName) {
    	Map<String, String> map = new HashMap<String, String>();
    	// The new name goes under the key showName.
    	map.put("showName", userName);
    	String url = "/ajax/m/user/updateUserInfo.json";
    	postRequest(context, url, map, listener);
    }
    
  //编辑用户头像
    public void updateUserPortrait(Context context, JsonResponseListener listener, String imgName) {
    	Map<String, String> map = new HashMap<String, String>();
    	// imgName is sent under the key portrait.
    	map.put("portrait", imgName);
    	String url = "/ajax/m/user/updateUserPortrait.json";
    	postRequest(context, url, map, listener);
    }

    /**
     * upload
     */
    //上传文件
    public void uploadFile(Context context, JsonResponseListener listener, Response.ErrorListener errorCallback,List<ImagePart> parts){
        // Unlike every other call here, this URL is absolute and the request is a
        // MultipartUploadRequest carrying the parts. Errors go to errorCallback, so the shared
        // ErrorListener, its toasts and the setCallback hook are all bypassed.
        String url = "http://app-server.example"+"/ajax/mobile/upload.json";
        Request<String> request = new MultipartUploadRequest(url, parts, listener, errorCallback);
        request.setTag(context);
        // Same 20000 ms timeout, single retry and caching as postRequest.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        request.setShouldCache(true);
        RequestQueueHolder.getInstance(context).addToRequestQueue(request);
    }

    /**
     * xiaoxi
     */
    //获取消息列表
    public void getMessages(Context context, JsonResponseListener listener,String messageType,int pageNum,int pageSize){
        String url = "/ajax/m/user/getMessage.json";
        Map<String,String> map = new HashMap<String,String>();
        // messageType goes under the key msgType.
        map.put("msgType",messageType);
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize",String.valueOf(pageSize));
        postRequest(context,url,map,listener);
    }

    //获取消息数量
    public void getMessageCount(Context context, JsonResponseListener listener,int flag){
        String url = "/ajax/m/user/getMessageCount.json";
        Map<String,String> map = new HashMap<String,String>();
        // The int flag is sent as msgType, the same key getMessages uses for its string type.
        map.put("msgType",String.valueOf(flag));
        postRequest(context,url,map,listener);
    }

    /**
     * about
     */
    //关于我们
    public void getAboutUs(Context context, JsonResponseListener listener){
        String url = "/ajax/m/assign/aboutus.json";
        postRequest(context,url,null,listener);
    }
    //获取广告列表
    public void getAds(Context context, JsonResponseListener listener,String type){
        String url = "/ajax/m/assign/ads.json";
        Map<String,String> map = new HashMap<String,String>();
        // type is sent under the key flag.
        map.put("flag",type);
        postRequest(context,url,map,listener);
    }
    //应用分享
    public void getAppShare(Context context, JsonResponseListener listener){
        String url = "/ajax/mobile/appShare.json";
        getRequest(context,url,listener);
    }
    public void resetPassword(Context context, JsonResponseListener listener,
                              String mobile, String pwd) {
        Map<String, String> map = new HashMap<String, String>();
        // The mobile number and new password are sent as plain form fields.
        map.put("mobile", mobile);
        map.put("password", pwd);
        String url = "/ajax/m/user/password.json";
        postRequest(context, url, map, listener);
    }

    /**
     * import product
     */
    //提交商品信息
    public void saveUserUploadProduct(Context context, JsonResponseListener listener,
                              String userId,String productId,String brand,String chinese,String company,String intro,String mobile,
                              String area,String region,String quotation,String model,String details,String space,
                              String technology,String cases,String after,String serve,String visit,String rank,
                              String standard,String elite,String nationalStandard,String parameter){
        String url = "/ajax/m/saveUserUploadProduct.json";
        Map<String,String> map = new HashMap<String,String>();
        map.put("userId",userId);
        // TextUtils.isEmpty treats null and the empty string alike, so either one leaves out the
        // id key; a non-empty productId is sent as id.
        if(!TextUtils.isEmpty(productId)) {
            map.put("id",productId);
        }
        // Many form keys differ from the argument names. brand goes as name, chinese as referrer,
        // model as brand, quotation as technical and technology as projectCase. cases goes as
        // price, after as install, serve as maintain, visit as longevity, rank as approachTime,
        // standard as afterSale and elite as honor. Every field except id is put even when null.
        map.put("name", brand);
        map.put("referrer", chinese);
        map.put("organName", company);
        map.put("organIntro", intro);
        map.put("phone", mobile);
        map.put("salesArea",area);
        map.put("salesDistance",region);
        map.put("technical", quotation);
        map.put("brand",  model);
        map.put("specs", details);
        map.put("size", space);
        map.put("projectCase",technology);
        map.put("price", cases);
        map.put("install", after);
        map.put("maintain", serve);
        map.put("longevity", visit);
        map.put("approachTime", rank);
        map.put("afterSale", standard);
        map.put("honor", elite);
        map.put("nationalStandard",nationalStandard);
        map.put("parameter", parameter);
        postRequest(context,url,map,listener);
    }

    //获取已提交的商品
    public void getUploadedProductList(Context context,JsonResponseListener listener,int pageNum,int pageSize){
    	Map<String, String> map = new HashMap<String, String>();
    	// Only paging fields are sent, as decimal strings.
    	map.put("pageNum", String.valueOf(pageNum));
    	map.put("pageSize", String.valueOf(pageSize));
    	String url = "/ajax/m/userUploadProductList.json";
        postRequest(context, url, map, listener);
    }
}
