/*
 * Builds one Lesson per data entry from a JSON exhibition listing and reports the list through
 * onResult. Each Lesson combines top-level content fields with fields from a nested exhibition
 * object. Each entry with a contentId asks DataRepository for its read flag and UrlBuilder for its
 * share URL. DateUtil turns each nonzero start time into a date key and week number. The date key
 * depends on entry order: displayDate carries the last kept key from one entry to the next, so
 * repeats are cleared. Codes are 0 on success, 4 when result is not 1, and 3 when a JSONException
 * aborts parsing.
 */
package com.zalvonia.callback;

import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Attachment;
import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Lesson;
import com.zalvonia.util.DateUtil;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds Lesson rows for an exhibition listing, each field named after its JSON key.
 */
public class ExhibitionItemList implements JsonResponseListener {

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (1 == (Integer) response.get("result")) {
                List<Lesson> list = new ArrayList<Lesson>();
                // totalCount is parsed from its string form. Text that is not a number throws
                // NumberFormatException, which the JSONException catch does not handle.
                int totalCount = Integer.parseInt(response.getString("totalCount"));
                // Unlike the per-entry fields, data is required: a missing data array throws and
                // reports code 3.
                JSONArray jSONArray = response.getJSONArray("data");
                // displayDate holds the last date key assigned to an item. It starts null, so the
                // first dated item always keeps its key.
                String displayDate = null;
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject obj = jSONArray.getJSONObject(i);
                    Lesson item = new Lesson();
                    String id = "";
                    // Without contentId, the id stays "" and the read flag and share URL are never
                    // set.
                    if (!obj.isNull("contentId")) {
                        id = obj.getString("contentId");
                        // The read flag comes from DataRepository for this content id, and the
                        // share URL is built for type 7 with the same id.
                        boolean read = DataRepository.getInstance().isRead(id, "0");
                        item.setRead(read);
                        item.setShareUrl(UrlBuilder.getInstance().buildShareUrl(7, id));
                    }
                    int showType = 0;
                    if (!obj.isNull("showType")) {
                        // showType defaults to 0 when absent or null. A present value goes through
                        // Integer.parseInt and must be numeric text.
                        showType = Integer.parseInt(obj.getString("showType"));
                    }
                    // title defaults to "" rather than null, so every Lesson gets a non-null
                    // title.
                    String title = "";
                    if (!obj.isNull("title")) {
                        title = obj.getString("title");
                    }
                    String pageUrl = null;
                    // An empty pageUrl counts as missing, so pageUrl stays null.
                    if (!obj.isNull("pageUrl") && !StringUtils.getInstance().isEmpty(obj.getString("pageUrl"))) {
                        pageUrl = obj.getString("pageUrl");
                    }

                    if (!obj.isNull("type")) {
                        item.setType(obj.getInt("type"));
                    } else {
                        // Items with no type default to type 7.
                        item.setType(7);
                    }
                    // An empty summary is skipped like a missing one, leaving the item's summary
                    // unset.
                    if (!obj.isNull("summary") && !StringUtils.getInstance().isEmpty(obj.getString("summary"))) {
                        item.setSummary(obj.getString("summary"));
                    }
                    // pageUrl may still be null here, and contentId is "" when the entry had none.
                    item.setPageUrl(pageUrl);
                    item.setContentId(id);
                    item.setShowType(showType);
                    item.setTitle(title);
                    // Each image entry requires id, url and pathLocal. url goes to fullUrl
                    // and pathLocal to basePath.
                    if (!obj.isNull("imgs") && obj.getJSONArray("imgs") != null) {
                        // An empty imgs array still sets an empty image list on the item.
                        List<ImageSet> imgList = new ArrayList<ImageSet>();
                        JSONArray imgAttachment = obj.getJSONArray("imgs");
                        for (int j = 0; j < imgAttachment.length(); j++) {
                            JSONObject imgobj = imgAttachment.getJSONObject(j);
                            ImageSet imgset = new ImageSet();
                            String imgId = imgobj.getString("id");
                            String imgUrl = imgobj.getString("url");
                            String imgPath = imgobj.getString("pathLocal");
                            imgset.setFullUrl(imgUrl);
                            imgset.setId(imgId);
                            imgset.setBasePath(imgPath);
                            imgList.add(imgset);
                        }
                        item.setImages(imgList);
                    }
                    // Only tagName is read from each tag value. The images and tags lists stay
                    // unset when their arrays are absent.
                    if (!obj.isNull("tagValues")) {
                        List<Attachment> attList = new ArrayList<>();
                        JSONArray tagValues = obj.getJSONArray("tagValues");
                        for (int j = 0; j < tagValues.length(); j++) {
                            Attachment att = new Attachment();
                            JSONObject attObj = tagValues.getJSONObject(j);
                            // A tag value without tagName fails the whole response with code 3.
                            String fileName = attObj.getString("tagName");
                            att.setName(fileName);
                            attList.add(att);
                        }
                        item.setTags(attList);
                    }

                    // The date, date flag, city, rating and hall fields all come from the nested
                    // exhibition object. Without that object none of them is set, including the
                    // default date flag.
                    if (!obj.isNull("exhibition") && obj.getJSONObject("exhibition") != null) {
                        JSONObject exhobj = obj.getJSONObject("exhibition");
                        if (!exhobj.isNull("dateBegin") && !StringUtils.getInstance().isEmpty(exhobj.getString("dateBegin"))) {
                            String start = exhobj.getString("dateBegin");
                            // Only dateBegin goes through DateUtil.normalizeDate; dateEnd is
                            // stored as received.
                            item.setDateBegin(DateUtil.normalizeDate(start));
                        }
                        if (!exhobj.isNull("dateEnd") && !StringUtils.getInstance().isEmpty(exhobj.getString("dateEnd"))) {
                            String end = exhobj.getString("dateEnd");
                            item.setDateEnd(end);
                        }

                        // The date flag defaults to 5 when findDateFlag is missing or empty. Non-numeric
                        // text throws NumberFormatException.
                        if (!exhobj.isNull("findDateFlag") && !StringUtils.getInstance().isEmpty(exhobj.getString("findDateFlag"))) {
                            String rank = exhobj.getString("findDateFlag");
                            item.setDateFlag(Integer.parseInt(rank));
                        } else item.setDateFlag(5);
                        if (!exhobj.isNull("cityName") && !StringUtils.getInstance().isEmpty(exhobj.getString("cityName"))) {
                            String cityName = exhobj.getString("cityName");
                            item.setCityName(cityName);
                        }
                        if (!exhobj.isNull("honor") && !StringUtils.getInstance().isEmpty(exhobj.getString("honor"))) {
                            String honor = exhobj.getString("honor");
                            item.setHonor(honor);
                        }
                        if (!exhobj.isNull("exhTagsList")) {
                            JSONArray exhTagsList = exhobj.getJSONArray("exhTagsList");
                            if (exhTagsList.length() > 0) {
                                // Only the first tag's showName becomes the tag. An empty tag
                                // list leaves the tag unset.
                                item.setTag(exhTagsList.getJSONObject(0).getString("showName"));
                            }
                        }
                        if (!exhobj.isNull("ratingScore")) {
                            // ratingScore is read as a double and isRecommend as a boolean. Each
                            // stays unset when absent or null.
                            item.setRating(exhobj.getDouble("ratingScore"));
                        }
                        if (!exhobj.isNull("isRecommend")) {
                            item.setRecommend(exhobj.getBoolean("isRecommend"));
                        }
                        if (!exhobj.isNull("datetimeBegin")) {
                            // A datetimeBegin of 0 is still stored as the start time, but it gets
                            // neither a date key nor a week number.
                            item.setStartTime(exhobj.getLong("datetimeBegin"));
                            if (exhobj.getLong("datetimeBegin") != 0) {
                                String sortKey = DateUtil.formatDate(exhobj.getLong("datetimeBegin"));
                                int weekNumber = DateUtil.getWeekNumber(exhobj.getLong("datetimeBegin"));
                                // the label is only kept when it differs from the previous item's
                                if (displayDate == null || !displayDate.equals(sortKey)) {
                                    displayDate = sortKey;
                                } else {
                                    sortKey = null;
                                }
                                // So three items in a row whose start times give keys K1, K1 and
                                // K2 receive K1, null and K2. Items with no exhibition object or a
                                // zero start time never touch displayDate, so a repeated key is
                                // cleared across them too.
                                item.setYearMonth(sortKey);
                                // The week number is set on every dated item, including those
                                // whose key was cleared.
                                item.setWeekNumber(weekNumber);
                            }
                        }
                        if (!exhobj.isNull("datetimeEnd")) {
                            long endTime = exhobj.getLong("datetimeEnd");
                            item.setEndTime(endTime);
                        }
                        // discountInfo, like cityName and honor, is set only when present and
                        // non-empty.
                        if (!exhobj.isNull("discountInfo") && !StringUtils.getInstance().isEmpty(exhobj.getString("discountInfo"))) {
                            item.setDiscountInfo(exhobj.getString("discountInfo"));
                        }

                        if (!exhobj.isNull("exhibitionHall")) {
                            JSONObject hallObj = exhobj.getJSONObject("exhibitionHall");
                            // The hall name takes nameShort when it is non-empty and falls back to name
                            // otherwise. A hall without name fails the whole response with code 3.
                            if (!hallObj.isNull("nameShort") && !StringUtils.getInstance().isEmpty(hallObj.getString("nameShort"))) {
                                String shortName = hallObj.getString("nameShort");
                                item.setHallName(shortName);
                            } else {
                                String shortName = hallObj.getString("name");
                                item.setHallName(shortName);
                            }
                        }
                    }
                    list.add(item);
                }
                // The list holds one Lesson per data entry, even for entries without an exhibition
                // object. totalCount is passed through unchanged.
                onResult(true, 0, totalCount, list);
            } else {
                onResult(false, 4, 0, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onResult(false, 3, 0, null);
        }
    }

    /**
     * Empty hook, called once per onResponse. Overrides receive code 0 with the list, or code 4 or
     * 3 with totalCount 0 and a null list.
     */
    protected void onResult(boolean success, int code, int totalCount, List<com.zalvonia.model.Lesson> list) {
    }

    /**
     * Empty, so an error reported here produces no onResult call.
     */
    @Override
    public void onError(int resultCode) {
    }
}
