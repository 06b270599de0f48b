/*
 * Builds one ExhibitionInfo from a detail response and passes it to deliverExhibitionDetail. It
 * fills the exhibition's own fields, its logo, its show statistics, its tags and its hall with
 * address. All steps run in one try block, so any missing required key aborts the whole parse and
 * delivers error 3 with null, while a non-1 result delivers error 4. Logo and show info objects
 * are attached on every successful parse. Tags and hall are set only when their keys are non-null.
 * onError delivers nothing.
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

public class ExhibitionDetailListener implements JsonResponseListener {

    private static final String TAG = "ExhibitionDetailRequestListener";

    @Override
    public void onError(int error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");
            if (1 != result) {
                deliverExhibitionDetail(false, 4, null);
            } else {
                ExhibitionInfo exhibitionInfo = new ExhibitionInfo();
                JSONObject node = response.getJSONObject("data");
                if (node != null) {
                    String id = node.getString("id");
                    String name = node.getString("name");
                    String dateBegin = node.getString("dateBegin");
                    boolean preOrder = node.getBoolean("preOrder");
                    String highlights = node.getString("highlights");
                    // ratingScore is optional: a missing or JSON null value leaves the rating
                    // unset instead of throwing.
                    if (!node.isNull("ratingScore")) {
                        exhibitionInfo.setRatingScore(Double.valueOf(node.getDouble("ratingScore")));
                    }
                    // period is required and must be numeric, or the parse fails with error 3.
                    exhibitionInfo.setPeriod(node.getInt("period"));
                    exhibitionInfo.setId(id);
                    exhibitionInfo.setName(name);
                    exhibitionInfo.setDateBegin(dateBegin);
                    exhibitionInfo.setPreOrder(preOrder);
                    exhibitionInfo.setHighlights(highlights);
                }
                ImageSet logo = new ImageSet();
                // The logo maps url to the full URL and pathLocal to the base path, alongside the
                // file id.
                JSONObject logoNode = node.getJSONObject("logoFile");
                if (logoNode != null) {
                    String imgId = logoNode.getString("id");
                    String imgUrl = logoNode.getString("url");
                    String imgPath = logoNode.getString("pathLocal");
                    logo.setFullUrl(imgUrl);
                    logo.setId(imgId);
                    logo.setBasePath(imgPath);
                }
                exhibitionInfo.setLogo(logo);
                ExhibitionShowInfo showInfo = new ExhibitionShowInfo();
                // exhibitionShowInfo must be present; its counts, introductions, scopes and area
                // are all read with getString.
                JSONObject showInfoNode = node.getJSONObject("exhibitionShowInfo");
                if (showInfoNode != null) {
                    String showInfoId = showInfoNode.getString("id");
                    String countExhibitor = showInfoNode.getString("countExhibitor");
                    String countVisitor = showInfoNode.getString("countVisitor");
                    String introduce = showInfoNode.getString("introduce");
                    String introduceCosts = showInfoNode.getString("introduceCosts");
                    String scopeProductExhibit = showInfoNode.getString("scopeProductExhibit");
                    String scopeVisitor = showInfoNode.getString("scopeVisitor");
                    String area = showInfoNode.getString("area");

                    showInfo.setScopeVisitor(scopeVisitor);
                    showInfo.setArea(area);
                    showInfo.setId(showInfoId);
                    showInfo.setCountVisitor(countVisitor);
                    showInfo.setCountExhibitor(countExhibitor);
                    showInfo.setIntroduce(introduce);
                    showInfo.setIntroduceCosts(introduceCosts);
                    showInfo.setScopeProductExhibit(scopeProductExhibit);
                }
                exhibitionInfo.setShowInfo(showInfo);
                // tagsList may be absent or null; then tags stay unset rather than becoming an
                // empty list. Only each tag's name is copied.
                if (!node.isNull("tagsList")) {
                    List<Attachment> tags = new ArrayList<>();
                    JSONArray tagsArray = node.getJSONArray("tagsList");
                    for (int i = 0; i < tagsArray.length(); i++) {
                        Attachment tagItem = new Attachment();
                        JSONObject tagsNode = tagsArray.getJSONObject(i);
                        tagItem.setName(tagsNode.getString("name"));
                        tags.add(tagItem);
                    }
                    exhibitionInfo.setTags(tags);
                }
                // The hall is optional as a whole, but once present its id, introduce, name,
                // nameEn and area are all required.
                if (!node.isNull("exhibitionHall")) {
                    ExhibitionHall venue = new ExhibitionHall();
                    JSONObject venueNode = node.getJSONObject("exhibitionHall");
                    String venueId = venueNode.getString("id");
                    String introduce = venueNode.getString("introduce");
                    String name = venueNode.getString("name");
                    String nameEn = venueNode.getString("nameEn");
                    String area = venueNode.getString("area");
                    venue.setId(venueId);
                    venue.setName(name);
                    venue.setIntroduce(introduce);
                    venue.setNameEn(nameEn);
                    venue.setArea(area);
                    // addressInfo is optional. When present, all six keys read below must exist,
                    // and the address takes the hall's id with latitude and longitude from
                    // bLatitude and bLongitude.
                    if (!venueNode.isNull("addressInfo")) {
                        JSONObject addressNode = venueNode.getJSONObject("addressInfo");
                        ExhibitionHall.AddressInfo address = venue.new AddressInfo();
                        String fullAddr = addressNode.getString("address");
                        String city = addressNode.getString("areaName");
                        String ltd = addressNode.getString("bLatitude");
                        String lgt = addressNode.getString("bLongitude");
                        boolean isInuse = addressNode.getBoolean("isInuse");
                        String stateName = addressNode.getString("regionalName");
                        address.setId(venueId);
                        address.setAddress(fullAddr);
                        address.setLatitude(ltd);
                        address.setLongitude(lgt);
                        venue.setAddressInfo(address);
                    }
                    exhibitionInfo.setHall(venue);
                }
                // Reached only after every section parsed; a failure in a later section discards
                // the fields already read.
                deliverExhibitionDetail(true, 0, exhibitionInfo);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverExhibitionDetail(false, 3, null);
        }
    }

    /**
     * Empty hook for subclasses; exhibition is null whenever success is false.
     */
    protected void deliverExhibitionDetail(boolean success, int error, ExhibitionInfo exhibition){}
}
