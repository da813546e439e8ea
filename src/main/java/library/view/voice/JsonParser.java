/*
 * Turns one dictation result JSON into plain text with org.json, keeping no state between calls.
 */
package library.view.voice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析
 */
public class JsonParser {

    /**
     * 听写结果 {"ws":[{"cw":[{"w":"词"}]}]}：每个 ws 取第一个候选词，拼成文字
     */
    public static String parseIatResult(String json) {
        // On any JSONException, including an empty cw array, the trace is printed and only the
        // words gathered so far are returned.
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
