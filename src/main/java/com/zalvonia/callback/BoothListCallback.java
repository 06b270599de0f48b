/*
 * Parses an exhibition listing response into ExhibitionInfo objects and passes them with the
 * server's totalCount to deliver. Each entry carries a logo, show info, optional tags and an
 * optional hall with an address. deliver is empty here, so a subclass override receives the
 * outcome: true with code 0 on success, false with code 4 when result is not 1, and false with
 * code 3 when a required key is missing or mistyped. One bad entry fails the whole page, since the
 * single catch wraps the loop.
 */
package com.zalvonia.callback;

import com.zalvonia.model.Attachment;
import com.zalvonia.model.ExhibitionHall;
import com.zalvonia.model.ExhibitionInfo;
import com.zalvonia.model.ExhibitionShowInfo;
import com.zalvonia.model.ImageSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoothListCallback implements JsonResponseListener {

    private static final String BOOTH_TYPE_LIST_KEY = "BoothTypeList";

    /**
     * Receives the outcome; totalCount is 0 and the list is null on both failure paths.
     */
    protected void deliver(boolean rv, int errorType, int totalCount, List<ExhibitionInfo> boothTypeList) {
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // result must be present and hold a JSON integer; a missing key throws JSONException
            // and reports code 3.
            if (1 == ((Integer) response.get("result"))) {
                // totalCount is passed through as the server sent it and is not derived from the
                // length of the data array.
                Integer totalCount = (Integer) response.get("totalCount");
                List<ExhibitionInfo> boothTypeList = new ArrayList<ExhibitionInfo>();
                // getJSONArray throws when data is absent, so a result of 1 without data reports
                // code 3 rather than an empty list.
                if (response.getJSONArray("data") != null) {
                    JSONArray data = response.getJSONArray("data");
                    for(int i = 0; i < data.length(); i++){
                        ExhibitionInfo exhibition = new ExhibitionInfo();
                        //校验JSONObject对象不为空
                        JSONObject node = (JSONObject) data.getJSONObject(i);
                        if(node!=null){
                            // id, name, dateBegin, preOrder, highlights, ratingScore and
                            // discountInfo are all required; preOrder must read as a boolean and
                            // ratingScore as a number, or the list fails with code 3.
                            String id = node.getString("id");
                            String name = node.getString("name");
                            String dateBegin = node.getString("dateBegin");

                            boolean preOrder = node.getBoolean("preOrder");
                            String highlights = node.getString("highlights");
                            Double ratingScore = node.getDouble("ratingScore");
                            String discountInfo = node.getString("discountInfo");

                            exhibition.setId(id);
                            exhibition.setName(name);
                            exhibition.setDateBegin(dateBegin);

                            exhibition.setPreOrder(preOrder);
                            exhibition.setHighlights(highlights);
                            exhibition.setRatingScore(ratingScore);
                            exhibition.setDiscountInfo(discountInfo);
                        }
                        //校验对象logoFile内容 对象有值 设置
                        ImageSet logoFile = new ImageSet();
                        // getJSONObject throws when logoFile is missing, so that one entry fails
                        // the whole list; otherwise the logo is attached to every parsed entry.
                        JSONObject file = (JSONObject) node.getJSONObject("logoFile");
                        if(file!=null){
                            String fid = file.getString("id");
                            String furl = file.getString("url");
                            String pathLocal = file.getString("pathLocal");

                            // The url is stored as fullUrl and pathLocal as
                            // basePath.
                            logoFile.setFullUrl(furl);
                            logoFile.setId(fid);
                            logoFile.setBasePath(pathLocal);
                        }
                        //赋值
                        exhibition.setLogo(logoFile);

                        //校验exhibitionShowData 赋值
                        ExhibitionShowInfo eshow = new ExhibitionShowInfo();
                        // exhibitionShowInfo is required in the same way, and all five of its
                        // fields are read as strings, including both counts, so a consumer must
                        // parse them before doing arithmetic.
                        JSONObject showinfo = (JSONObject) node.getJSONObject("exhibitionShowInfo");
                        if(showinfo!=null){
                            String sid = showinfo.getString("id");
                            String countExhibitor = showinfo.getString("countExhibitor");
                            String countVisitor = showinfo.getString("countVisitor");

                            String introduce = showinfo.getString("introduce");
                            String introduceCosts = showinfo.getString("introduceCosts");
                            eshow.setId(sid);
                            eshow.setCountVisitor(countVisitor);
                            eshow.setCountExhibitor(countExhibitor);
                            eshow.setIntroduce(introduce);
                            eshow.setIntroduceCosts(introduceCosts);
                        }
                        exhibition.setShowInfo(eshow);

                        //标签
                        if(!node.isNull("tagsList")){
                            // tagsList is optional: isNull is true for a missing key or JSON null,
                            // which leaves tags unset; when the list is present, each element
                            // needs a name.
                            List<Attachment> images = new ArrayList<Attachment>();
                            JSONArray imgArr = node.getJSONArray("tagsList");
                            for (int k = 0; k < imgArr.length(); k++) {
                                Attachment item = new Attachment();
                                // Only the tag name is kept.
                                String tagsName = ((JSONObject) imgArr.getJSONObject(k)).getString("name");
                                item.setName(tagsName);
                                images.add(item);
                            }
                            exhibition.setTags(images);
                        }
                        //所属展馆信息
                        if(!node.isNull("exhibitionHall")){
                            // exhibitionHall is optional in the same way; when it is present, its
                            // id, introduce, name, nameEn and area are all required.
                            ExhibitionHall eh = new ExhibitionHall();

                            JSONObject ehd = (JSONObject) node.getJSONObject("exhibitionHall");
                            String ehid = ehd.getString("id");
                            String ehIntr = ehd.getString("introduce");
                            String ehNm = ehd.getString("name");
                            String ehNmEn = ehd.getString("nameEn");
                            String ehArea = ehd.getString("area");

                            eh.setId(ehid);
                            eh.setName(ehNm);
                            eh.setIntroduce(ehIntr);
                            eh.setNameEn(ehNmEn);
                            eh.setArea(ehArea);

                            if(!ehd.isNull("addressInfo")){
                                JSONObject addre = (JSONObject) ehd.getJSONObject("addressInfo");
                                // eh.new builds the inner AddressInfo bound to this hall instance,
                                // so the hall must exist first.
                                ExhibitionHall.AddressInfo ai = eh.new AddressInfo();

                                String adId = addre.getString("address");
                                String adArName = addre.getString("areaName");
                                String adbLat = addre.getString("bLatitude");
                                String adbLon = addre.getString("bLongitude");
                                boolean adisInuse = addre.getBoolean("isInuse");
                                String adregNm = addre.getString("regionalName");

                                // The address record takes the hall's id, and its coordinates come
                                // from the bLatitude and bLongitude keys.
                                ai.setId(ehid);
                                ai.setAddress(adId);
                                ai.setLatitude(adbLat);
                                ai.setLongitude(adbLon);

                                eh.setAddressInfo(ai);
                            }

                            exhibition.setHall(eh);
                        }
                        boothTypeList.add(exhibition);

                    }
                }
                // On success the error code is 0, and the list is empty when data is an empty
                // array.
                deliver(true, 0, totalCount, boothTypeList);
            } else {
                deliver(false, 4, 0, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            deliver(false, 3, 0, null);
        }
    }

    @Override
    public void onError(int errorType) {
    }

}
