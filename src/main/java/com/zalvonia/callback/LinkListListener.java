/*
 * Each data entry becomes a Section whose link target depends on linkType. Type 999 takes the link
 * from a nested appAds object, type 4 builds a detail URL through UrlBuilder, and other types
 * leave the link unset. Summary, description and image are attached only when present and
 * non-empty, and the finished list goes to the deliverLinks hook.
 */
package com.zalvonia.callback;

import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Section;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses link entries into Section objects, linkType as a number. Transport errors deliver nothing.
 * A non-1 result gives 5 and malformed JSON gives 3.
 */
public class LinkListListener implements JsonResponseListener {

    @Override
    public void onError(int error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");
            if (1 != result) {
                deliverLinks(false, 5, null);
            } else {
                JSONArray arrayNode = response.getJSONArray("data");
                List<Section> links = new ArrayList<>();
                for (int i=0; i<arrayNode.length(); i++) {
                    JSONObject node = arrayNode.getJSONObject(i);
                    Section link = new Section();
                    link.setLinkId(node.getString("linkId"));
                    link.setTitle(node.getString("title"));
                    String linkTypeStr = node.getString("linkType");
                    // linkType is read as a string and parsed, e.g. "4" becomes 4, so the branches
                    // below compare integers.
                    int linkType = Integer.parseInt(linkTypeStr);
                    link.setLinkType(linkType);
                    // A null, missing or empty summary leaves the Section's summary unset; the
                    // same rule applies to description below.
                    if (!node.isNull("summary") && !StringUtils.getInstance().isEmpty(node.getString("summary"))) {
                        link.setSummary(node.getString("summary"));
                    }
                    if (!node.isNull("description") && !StringUtils.getInstance().isEmpty(node.getString("description"))) {
                        link.setDescription(node.getString("description"));
                    }
                    // Only pathLocal of imgFile is kept, as the image base path.
                    if (!node.isNull("imgFile")) {
                        JSONObject adImage = node.getJSONObject("imgFile");
                        ImageSet picture = new ImageSet();
                        String imgPath = adImage.getString("pathLocal");
                        picture.setBasePath(imgPath);
                        link.setImages(picture);
                    }
                    if (linkType == 999) {
                        // Type 999 requires an appAds object with a link key; if either is absent,
                        // the whole list fails with error 3.
                        JSONObject appNode = node.getJSONObject("appAds");
                        String appLink = appNode.getString("link");
                        link.setLink(appLink);
                    } else if (linkType == 4) {
                        String articleId = link.getLinkId();
                        // Parses linkTypeStr again, which gives the same value as linkType (here
                        // 4), and pairs it with the entry's linkId.
                        String articleUrl = UrlBuilder.getInstance().buildDetailUrl(Integer.parseInt(linkTypeStr), articleId);
                        link.setLink(articleUrl);
                    }
                    links.add(link);
                }
                deliverLinks(true, 0, links);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverLinks(false, 3, null);
        }
    }

    /**
     * Empty hook for subclasses; links is null on failure.
     */
    protected void deliverLinks(boolean success, int error, List<Section> links){}
}
