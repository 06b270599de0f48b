/*
 * Builds a two-level category tree from the response: each top-level entry becomes a TreeNode, and
 * entries flagged with hasChild get their tagsChildTags as child nodes. The outcome goes to
 * deliver, which is empty here. It receives code 0 with the list, 5 for a result other than 1, or
 * 3 on any JSON error.
 */
package com.zalvonia.callback;

import com.zalvonia.model.TreeNode;
import com.zalvonia.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryTreeCallback implements JsonResponseListener {

	protected void deliver(boolean rv, int errType, List<TreeNode> list) {
	}

	@Override
	public void onError(int errorType) {
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (1 == ((Integer) response.get("result"))) {
				// list data
				JSONArray data = response.getJSONArray("data");
				List<TreeNode> list = new ArrayList<TreeNode>();
				for (int i = 0; i < data.length(); i++) {
					JSONObject node = data.getJSONObject(i);
					TreeNode item = new TreeNode();
					String id = node.getString("id");
					String name = node.getString("name");
					// level is required and must read as an integer; it is stored as given and is
					// not checked against the node's actual depth.
					int level = node.getInt("level");
					item.setLevel(level);
					// Parents and children alike take id and name.
					item.setId(id);
					item.setName(name);
					// A missing, null or empty hasChild leaves hasChild false. When hasChild
					// is true, tagsChildTags must exist, or the whole response fails with code 3.
					if (!node.isNull("hasChild")
							&& !StringUtils.getInstance().isEmpty(node.getString("hasChild"))) {
						boolean hasChild = node.getBoolean("hasChild");
						item.setHasChild(hasChild);
						if (hasChild) {
							JSONArray chExp = node.getJSONArray("tagsChildTags");
							List<TreeNode> children = new ArrayList<TreeNode>();
							// Children are read one level deep only: their own hasChild and nested
							// tags are not examined, so any grandchildren are dropped.
							for (int c = 0; c < chExp.length(); c++) {
								JSONObject nodeChild = chExp.getJSONObject(c);
								TreeNode cnode = new TreeNode();
								cnode.setId(nodeChild.getString("id"));
								cnode.setName(nodeChild.getString("name"));
								cnode.setLevel(nodeChild.getInt("level"));
								children.add(cnode);
							}
							item.setChildren(children);
						}
					} else {
						item.setHasChild(false);
					}
					list.add(item);
				}
				deliver(true, 0, list);
			} else {
				deliver(false, 5, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			deliver(false, 3, null);
		}
	}
}
