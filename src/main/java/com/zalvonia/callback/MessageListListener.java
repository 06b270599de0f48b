/*
 * Each message keeps its id, title, content, link id and type, a page URL, a formatted add time,
 * an optional image and its new flag. The list goes with totalCount to deliverMessages. The page
 * URL falls back to a UrlBuilder detail URL when the server sends none.
 */
package com.zalvonia.callback;

import com.zalvonia.model.ImageSet;
import com.zalvonia.model.MessageInfo;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps each message onto a MessageInfo. Transport errors are dropped without any delivery. A non-1
 * result and malformed JSON both deliver false with totalPage 0.
 */
public class MessageListListener implements JsonResponseListener {

    @Override
    public void onError(int error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");
            if (1 != result) {
                deliverMessages(false, 0, null);
            } else {
                JSONArray list = response.getJSONArray("data");
                // totalCount is passed as totalPage unchanged; it is not derived from the list
                // length.
                int totalPage = response.getInt("totalCount");
                List<MessageInfo> messages = new ArrayList<>();
                for (int i = 0; i < list.length(); ++i) {
                    JSONObject node = list.getJSONObject(i);
                    MessageInfo message = new MessageInfo();
                    message.setId(node.getString("id"));
                    message.setTitle(node.getString("title"));
                    message.setContent(node.getString("msgContent"));
                    String linkId = node.getString("linkId");
                    message.setLinkId(linkId);
                    int linkType = node.getInt("linkType");
                    message.setLinkType(linkType);
                    String pageUrl;
                    // A pageUrl that is missing, JSON null or empty is replaced by the URL that
                    // UrlBuilder builds from this message's linkType and linkId.
                    if (!node.isNull("pageUrl") && !StringUtils.getInstance().isEmpty(node.getString("pageUrl"))) {
                        pageUrl = node.getString("pageUrl");
                    } else {
                        pageUrl = UrlBuilder.getInstance().buildDetailUrl(linkType, linkId);
                    }
                    message.setPageUrl(pageUrl);
                    // timeAdd must be a number. It is rendered by StringUtils.formatDate, with 0
                    // as the second argument, and the resulting text is stored.
                    long timeAdd = node.getLong("timeAdd");
                    message.setTime(StringUtils.getInstance().formatDate(timeAdd, 0));
                    // An image is attached only when imgFile is a non-null object; just its
                    // pathLocal becomes the base path.
                    if (!node.isNull("imgFile") && node.getJSONObject("imgFile") != null) {
                        JSONObject pictureNode = node.getJSONObject("imgFile");
                        ImageSet picture = new ImageSet();
                        picture.setBasePath(pictureNode.getString("pathLocal"));
                        message.setImage(picture);
                    }
                    // isNew is required and must be a boolean, or the whole list fails.
                    message.setNew(node.getBoolean("isNew"));
                    messages.add(message);
                }
                deliverMessages(true, totalPage, messages);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverMessages(false, 0, null);
        }
    }

    /**
     * Empty hook for subclasses; items is null and totalPage is 0 on both failure paths.
     */
    protected void deliverMessages(boolean success, int totalPage, List<MessageInfo> items){}
}
