package com.zalvonia.callback;

import com.zalvonia.model.Question;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a two-level area list. Each top entry becomes a Question (id as title, name as prompt).
 * Its areaList entries become Options (id as label, name as value). A non-1 result gives 5 and
 * malformed JSON gives 3.
 */
public class AreaListListener implements JsonResponseListener {

    @Override
    public void onError(int error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");
            if (1 != result) {
                deliverAreas(false, 5, null);
            } else {
                JSONArray arrayNode = response.getJSONArray("data");
                List<Question> questions = new ArrayList<>();
                for (int i=0; i<arrayNode.length(); i++) {
                    JSONObject node = arrayNode.getJSONObject(i);
                    Question q = new Question();
                    q.setTitle(node.getString("id"));
                    q.setPrompt(node.getString("name"));
                    List<Question.Option> qList = new ArrayList<>();
                    // areaList is required on every entry. An empty array yields no options.
                    JSONArray qArray = node.getJSONArray("areaList");
                    for (int j=0; j<qArray.length(); j++) {
                        JSONObject qNode = qArray.getJSONObject(j);
                        Question.Option qOpt = q.new Option();
                        qOpt.setLabel(qNode.getString("id"));
                        qOpt.setValue(qNode.getString("name"));
                        qList.add(qOpt);
                    }
                    q.setOptions(qList);
                    questions.add(q);
                }
                deliverAreas(true, 0, questions);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverAreas(false, 3, null);
        }
    }

    protected void deliverAreas(boolean success, int error, List<Question> questions){}
}
