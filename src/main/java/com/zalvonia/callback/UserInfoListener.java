/*
 * Builds a Session from a user info response, with id and token required and username, mobile and
 * portrait optional, then passes it to deliverUserInfo. onError forwards the transport code, a
 * non-1 result delivers 4, and a JSONException delivers 3, each with a null session.
 */
package com.zalvonia.callback;

import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Session;
import com.zalvonia.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoListener implements JsonResponseListener {

    @Override
    public void onError(int error) {
        deliverUserInfo(false, error, null);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");
            if (1 != result) {
                deliverUserInfo(false, 4, null);
            } else {
                JSONObject node = response.getJSONObject("data");
                Session session = new Session();
                session.setId(node.getString("id"));
                // Username and mobile stay unset when missing, JSON null or empty, so an empty
                // string is never stored.
                if (!node.isNull("username") && !StringUtils.getInstance().isEmpty(node.getString("username"))) {
                    session.setUsername(node.getString("username"));
                }
                if (!node.isNull("mobile") && !StringUtils.getInstance().isEmpty(node.getString("mobile"))) {
                    session.setMobile(node.getString("mobile"));
                }
                // token is required; a missing token fails the whole response with error 3.
                session.setToken(node.getString("token"));
                // Only pathLocal of portraitFile is kept, as the portrait's base path.
                if (!node.isNull("portraitFile")) {
                    JSONObject portraitNode = node.getJSONObject("portraitFile");
                    ImageSet portrait = new ImageSet();
                    String pathLocal = portraitNode.getString("pathLocal");
                    portrait.setBasePath(pathLocal);
                    session.setPortrait(portrait);
                }
                deliverUserInfo(true, 0, session);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverUserInfo(false, 3, null);
        }
    }

    /**
     * Empty hook for subclasses; userInfo is non-null only when success is true.
     */
    protected void deliverUserInfo(boolean success, int error, Session userInfo){}
}
