// The stand-in server's demo videos: categories with how many of their videos are open, a category's videos, and
// one video to play (counted).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class VideoRoutes {

    static void register() {
        Db db = StubServer.db();

        // ViedoListActivity's gallery; the first category not fully open is "current"
        StubServer.route("User/Video/familyIndex", call -> {
            call.doctor();
            JSONArray list = new JSONArray();
            JSONObject current = null;
            for (Object row : db.table("video_types")) {
                JSONObject type = (JSONObject) row;
                List<JSONObject> videos = videos(db, type.getString("code"));
                int open = 0;
                for (JSONObject video : videos) {
                    open += "1".equals(video.getString("open")) ? 1 : 0;
                }
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("title", type.getString("title"));
                item.put("nownum", String.valueOf(open));
                item.put("totalnum", String.valueOf(videos.size()));
                item.put("status", "");
                item.put("code", type.getString("code"));
                if (current == null && open < videos.size()) {
                    current = item;
                }
                list.add(item);
            }
            if (current == null && !list.isEmpty()) {
                current = list.getJSONObject(0);
            }
            if (current != null) {
                current.put("status", "current");
            }
            return list;
        });

        // a closed video shows its cover ("link" "false") and cannot be played
        StubServer.route("User/Video/videoList", call -> {
            call.doctor();
            JSONObject type = db.find("video_types", "code", call.need("code", "请选择分类"));
            if (type == null) {
                throw new StubServer.Fail("分类不存在");
            }
            JSONArray videoes = new JSONArray();
            for (JSONObject video : videos(db, type.getString("code"))) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("videoid", video.getString("videoid"));
                item.put("vname", video.getString("vname"));
                item.put("link", "1".equals(video.getString("open")) ? "true" : "false");
                item.put("theless", video.getString("theless"));
                item.put("view", video.getString("view"));
                item.put("color", video.getString("color"));
                item.put("playes", video.getString("playes"));
                videoes.add(item);
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("msg", type.getString("msg"));
            data.put("desc", type.getString("desc"));
            data.put("videoes", videoes);
            return data;
        });

        StubServer.route("User/Video/pVideo", call -> {
            call.doctor();
            JSONObject video = db.find("videos", "videoid", call.need("videoid", "请选择视频"));
            if (video == null) {
                throw new StubServer.Fail("视频不存在");
            }
            if (!"1".equals(video.getString("open"))) {
                throw new StubServer.Fail("该视频尚未开放");
            }
            video.put("playes", String.valueOf(video.getIntValue("playes") + 1));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("fpath", video.getString("fpath"));
            return data;
        });
    }

    private static List<JSONObject> videos(Db db, String code) {
        List<JSONObject> videos = new ArrayList<>();
        for (Object row : db.table("videos")) {
            if (code.equals(((JSONObject) row).getString("code"))) {
                videos.add((JSONObject) row);
            }
        }
        return videos;
    }
}
