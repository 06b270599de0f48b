package com.zalvonia.callback;

import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Product;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps each message onto a Product. Transport errors are dropped without any delivery. A non-1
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
                // totalCount is delivered in the totalPage argument.
                int totalPage = response.getInt("totalCount");
                List<Product> products = new ArrayList<>();
                for (int i = 0; i < list.length(); ++i) {
                    JSONObject node = list.getJSONObject(i);
                    Product product = new Product();
                    product.setName(node.getString("id"));
                    product.setBrand(node.getString("title"));
                    product.setSku(node.getString("msgContent"));
                    String linkId = node.getString("linkId");
                    product.setDescription(linkId);
                    int linkType = node.getInt("linkType");
                    product.setQuantity(linkType);
                    String pageUrl;
                    // A null or empty pageUrl falls back to a URL built from linkType and linkId,
                    // so category is always filled.
                    if (!node.isNull("pageUrl") && !StringUtils.getInstance().isEmpty(node.getString("pageUrl"))) {
                        pageUrl = node.getString("pageUrl");
                    } else {
                        pageUrl = UrlBuilder.getInstance().buildDetailUrl(linkType, linkId);
                    }
                    product.setCategory(pageUrl);
                    long timeAdd = node.getLong("timeAdd");
                    product.setBarcode(StringUtils.getInstance().formatDate(timeAdd, 0));
                    // imgFile is optional. When present it needs pathLocal.
                    if (!node.isNull("imgFile") && node.getJSONObject("imgFile") != null) {
                        JSONObject pictureNode = node.getJSONObject("imgFile");
                        ImageSet picture = new ImageSet();
                        picture.setBasePath(pictureNode.getString("pathLocal"));
                        product.setImage(picture);
                    }
                    // isNew must be a boolean. A missing key fails the whole list.
                    product.setInStock(node.getBoolean("isNew"));
                    products.add(product);
                }
                deliverMessages(true, totalPage, products);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverMessages(false, 0, null);
        }
    }

    protected void deliverMessages(boolean success, int totalPage, List<Product> items){}
}
