// Stands in for the app's server (CMS, study, department, meeting, user, link and weather services): HTTP on 127.0.0.1 from a data file.
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the app's HTTP calls on the loopback address from one JSON data file, reusing the
 * instance already running on a port. The constructor indexes articles, users, departments and
 * studies by id and replays the file's likes, collects and comments into memory. handle serves
 * /upload/ files from a folder beside the data file. Other paths merge query and form parameters,
 * with body values replacing query ones, and route by path to a handler that returns a success,
 * msg and data object. An unknown path gives 404 and a RuntimeException gives 500. Likes,
 * collects, comments, view counts and sign-in scores change only in memory and are never written
 * back to the file.
 */
public class AppServer implements HttpHandler {

    private static final Map<Integer, AppServer> RUNNING = new HashMap<>();

    private final HttpServer server;
    private final int port;
    private final File uploadDir;
    private final JSONObject data;
    // state, all in memory
    private final Map<String, JSONObject> articles = new LinkedHashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> departments = new LinkedHashMap<>();
    private final Map<String, JSONObject> studies = new LinkedHashMap<>();
    private final List<String[]> zans = new ArrayList<>();          // {articleId, userId}, oldest first
    private final Set<String> collects = new LinkedHashSet<>();     // userId + "|" + articleId
    private final List<JSONObject> comments = new ArrayList<>();    // oldest first
    private final Map<String, LocalDate> signed = new HashMap<>();  // userId -> last sign day
    private int commentSeq = 0;

    private AppServer(String dataFile, int port) throws IOException {
        this.port = port;
        File file = new File(dataFile);
        uploadDir = new File(file.getAbsoluteFile().getParentFile(), "upload");
        data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        index(data.getJSONArray("articles"), articles);
        index(data.getJSONArray("users"), users);
        index(data.getJSONArray("departments"), departments);
        index(data.getJSONArray("studies"), studies);
        for (Object o : data.getJSONArray("zans")) {
            JSONObject z = (JSONObject) o;
            zans.add(new String[]{z.getString("articleId"), z.getString("userId")});
        }
        for (Object o : data.getJSONArray("collects")) {
            JSONObject c = (JSONObject) o;
            collects.add(c.getString("userId") + "|" + c.getString("articleId"));
        }
        for (Object o : data.getJSONArray("comments")) {
            JSONObject c = (JSONObject) o;
            addComment(c.getString("articleId"), c.getString("userId"), c.getString("content"), c.getLong("createDate"));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
    }

    private static void index(JSONArray list, Map<String, JSONObject> map) {
        for (Object o : list) map.put(((JSONObject) o).getString("id"), (JSONObject) o);
    }

    public static synchronized AppServer start(String dataFile, int port) throws IOException {
        AppServer s = RUNNING.get(port);
        if (s == null) {
            s = new AppServer(dataFile, port);
            s.server.start();
            RUNNING.put(port, s);
        }
        return s;
    }

    public void stop() {
        synchronized (AppServer.class) {
            RUNNING.remove(port);
        }
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "stubs/localserver/data.json", 18080);
        System.out.println("server stand-in on http://127.0.0.1:18080");
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                serveFile(ex, path.substring("/upload/".length()));
                return;
            }
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equals(ex.getRequestMethod())) {
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            }
            JSONObject answer = route(path, p);
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", toBytes(result(false, "no such path: " + path, null)));
            } else {
                send(ex, 200, "application/json; charset=utf-8", toBytes(answer));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", toBytes(result(false, String.valueOf(e), null)));
        }
    }

    private JSONObject route(String path, Map<String, String> p) {
        switch (path) {
            case "/cms/banner/list": return banners();
            case "/cms/column/list": return columns(p.get("rootColumnId"));
            case "/cms/article/list": return articleList(p);
            case "/cms/article/search": return articleSearch(p);
            case "/cms/article/detail": return detail(p.get("articleId"), p.get("userId"));
            case "/cms/article/addZan": return addZan(p.get("articleId"), p.get("userId"));
            case "/cms/article/addCollect": return addCollect(p.get("articleId"), p.get("userId"));
            case "/cms/article/addComment": return comment(p.get("articleId"), p.get("userId"), p.get("content"));
            case "/cms/article/myZan": return myZan(p);
            case "/cms/article/comments": return comments(p);
            case "/study/myStudys": return myStudys(p);
            case "/study/list": return studyList(p.get("type"));
            case "/cms/friendlyLink/list": return links(p.get("type"));
            case "/meeting/list": return meetings(p.get("userId"), p.get("type"));
            case "/department/info": return department(p.get("departmentId"));
            case "/user/login": return login(p.get("phone"), p.get("password"));
            case "/user/sign": return sign(p.get("userId"));
            case "/open/api/weather/json.shtml": return weather(p.get("city"));
            default: return null;
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(uploadDir, name);
        if (name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(f.toPath());
        send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private static byte[] toBytes(JSONObject o) {
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
    }

    private static JSONObject result(boolean success, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", success);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private static JSONObject ok(Object data) {
        return result(true, "", data);
    }

    // ---------------------------------------------------------------- paging

    private static JSONObject paged(List<?> all, Map<String, String> p) {
        int size = intOr(p.get("pageSize"), 10);
        int page = intOr(p.get("currentPage"), 1);
        int from = Math.max(0, (page - 1) * size);
        JSONArray list = new JSONArray();
        for (int i = from; i < all.size() && i < from + size; i++) list.add(all.get(i));
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        return ok(d);
    }

    private static int intOr(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    // ---------------------------------------------------------------- articles

    /** The article as the user sees it: is_zan and is_collect for that user (0 for no user). */
    private JSONObject articleFor(JSONObject a, String userId) {
        JSONObject o = new JSONObject(true);
        o.putAll(a);
        String id = a.getString("id");
        o.put("is_zan", users.containsKey(userId) && liked(id, userId) ? 1 : 0);
        o.put("is_collect", users.containsKey(userId) && collects.contains(userId + "|" + id) ? 1 : 0);
        return o;
    }

    private boolean liked(String articleId, String userId) {
        for (String[] z : zans) if (z[0].equals(articleId) && z[1].equals(userId)) return true;
        return false;
    }

    /** Newest first. */
    private List<JSONObject> sorted(List<JSONObject> list) {
        Collections.sort(list, (x, y) -> Long.compare(y.getLongValue("createDate"), x.getLongValue("createDate")));
        return list;
    }

    private JSONObject banners() {
        JSONArray list = new JSONArray();
        for (Object id : data.getJSONArray("banners")) {
            JSONObject a = articles.get(id);
            if (a != null) list.add(articleFor(a, null));
        }
        return ok(list);
    }

    private JSONObject columns(String rootId) {
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("columns")) {
            JSONObject c = (JSONObject) o;
            if (rootId != null && rootId.equals(c.getString("parentId"))) {
                JSONObject col = new JSONObject(true);
                col.put("id", c.getString("id"));
                col.put("name", c.getString("name"));
                col.put("icon", c.getString("icon"));
                col.put("show", c.getBooleanValue("show"));
                list.add(col);
            }
        }
        return ok(list);
    }

    private JSONObject articleList(Map<String, String> p) {
        String columnId = p.get("columnId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : articles.values()) {
            if (a.getString("columnId").equals(columnId)) found.add(articleFor(a, null));
        }
        return paged(sorted(found), p);
    }

    private JSONObject articleSearch(Map<String, String> p) {
        String title = p.get("title") == null ? "" : p.get("title");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : articles.values()) {
            if (a.getString("title").contains(title)) found.add(articleFor(a, null));
        }
        return paged(sorted(found), p);
    }

    private JSONObject detail(String articleId, String userId) {
        JSONObject a = articles.get(articleId);
        if (a == null) return result(false, "文章不存在", null);
        a.put("viewCount", a.getIntValue("viewCount") + 1);
        return ok(articleFor(a, userId));
    }

    private JSONObject addZan(String articleId, String userId) {
        if (!articles.containsKey(articleId)) return result(false, "文章不存在", null);
        if (!users.containsKey(userId)) return result(false, "用户不存在", null);
        if (liked(articleId, userId)) return result(false, "已经点过赞了", null);
        zans.add(new String[]{articleId, userId});
        return result(true, "点赞成功", null);
    }

    private JSONObject addCollect(String articleId, String userId) {
        if (!articles.containsKey(articleId)) return result(false, "文章不存在", null);
        if (!users.containsKey(userId)) return result(false, "用户不存在", null);
        String key = userId + "|" + articleId;
        if (collects.remove(key)) return result(true, "取消收藏", null);
        collects.add(key);
        return result(true, "收藏成功", null);
    }

    private JSONObject comment(String articleId, String userId, String content) {
        if (!articles.containsKey(articleId)) return result(false, "文章不存在", null);
        if (!users.containsKey(userId)) return result(false, "用户不存在", null);
        return result(true, "评论成功", addComment(articleId, userId, content, System.currentTimeMillis()));
    }

    private JSONObject addComment(String articleId, String userId, String content, long createDate) {
        JSONObject user = users.get(userId);
        JSONObject c = new JSONObject(true);
        c.put("id", "c" + (++commentSeq));
        c.put("articleId", articleId);
        c.put("title", articles.get(articleId).getString("title"));
        c.put("userId", userId);
        c.put("username", user.getString("name"));
        c.put("avatar", user.getString("avatar"));
        c.put("content", content);
        c.put("createDate", createDate);
        comments.add(c);
        return c;
    }

    private JSONObject comments(Map<String, String> p) {
        String articleId = p.get("articleId");
        String userId = p.get("userId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : comments) {
            if ((articleId == null || articleId.equals(c.getString("articleId")))
                    && (userId == null || userId.equals(c.getString("userId")))) found.add(c);
        }
        return paged(sorted(found), p);
    }

    private JSONObject myZan(Map<String, String> p) {
        String userId = p.get("userId");
        List<JSONObject> found = new ArrayList<>();
        for (int i = zans.size() - 1; i >= 0; i--) {   // newest like first
            String[] z = zans.get(i);
            if (z[1].equals(userId) && articles.containsKey(z[0])) {
                JSONObject item = new JSONObject(true);
                item.put("article", articleFor(articles.get(z[0]), userId));
                found.add(item);
            }
        }
        return paged(found, p);
    }

    // ---------------------------------------------------------------- study, links, meetings

    private JSONObject myStudys(Map<String, String> p) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray ids = data.getJSONObject("userStudies").getJSONArray(p.get("userId"));
        if (ids != null) {
            for (Object id : ids) {
                if (studies.containsKey(id)) {
                    JSONObject item = new JSONObject(true);
                    item.put("study", studies.get(id));
                    found.add(item);
                }
            }
        }
        return paged(found, p);
    }

    private JSONObject studyList(String type) {
        JSONArray list = new JSONArray();
        for (JSONObject s : studies.values()) {
            if (s.getString("type").equals(type)) list.add(s);
        }
        return ok(list);
    }

    private JSONObject links(String type) {
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("links")) {
            JSONObject l = (JSONObject) o;
            if (l.getString("type").equals(type)) {
                JSONObject link = new JSONObject(true);
                link.put("name", l.getString("name"));
                link.put("url", l.getString("url"));
                list.add(link);
            }
        }
        return ok(list);
    }

    private JSONObject meetings(String userId, String type) {
        JSONObject user = users.get(userId);
        if (user == null || !"member".equals(user.getString("userType"))) return result(false, "非会员不能查看会议", null);
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("meetings")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("userId").equals(userId) && m.getString("type").equals(type)) list.add(m);
        }
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        return ok(d);
    }

    // ---------------------------------------------------------------- departments

    private JSONObject department(String id) {
        JSONObject dep = departments.get(id);
        if (dep == null) return result(false, "部门不存在", null);
        JSONObject d = node(dep);
        JSONArray contacts = new JSONArray();
        for (JSONObject u : users.values()) {
            if (id.equals(u.getString("departmentId"))) {
                JSONObject c = new JSONObject(true);
                c.put("id", u.getString("id"));
                c.put("name", u.getString("name"));
                c.put("avatar", u.getString("avatar"));
                c.put("post", u.getJSONObject("contact").getString("post"));
                contacts.add(c);
            }
        }
        d.put("contactList", contacts);
        List<JSONObject> parents = new ArrayList<>();
        for (JSONObject cur = dep; cur != null; cur = departments.get(cur.getString("parentId"))) {
            JSONObject pd = new JSONObject(true);
            pd.put("id", cur.getString("id"));
            pd.put("name", cur.getString("name"));
            parents.add(0, pd);
        }
        d.put("parentDepartments", parents);
        return ok(d);
    }

    /** The department with its children, each with its own children, down the tree. */
    private JSONObject node(JSONObject dep) {
        JSONObject n = new JSONObject(true);
        n.put("id", dep.getString("id"));
        n.put("name", dep.getString("name"));
        JSONArray children = new JSONArray();
        for (JSONObject c : departments.values()) {
            if (dep.getString("id").equals(c.getString("parentId"))) children.add(node(c));
        }
        n.put("departmentList", children);
        return n;
    }

    // ---------------------------------------------------------------- users

    private static JSONObject withoutPassword(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.putAll(u);
        o.remove("password");
        return o;
    }

    private JSONObject login(String phone, String password) {
        for (JSONObject u : users.values()) {
            if (u.getString("phone").equals(phone) && u.getString("password").equals(password)) {
                return result(true, "登录成功", withoutPassword(u));
            }
        }
        return result(false, "手机号或密码错误", null);
    }

    private JSONObject sign(String userId) {
        JSONObject u = users.get(userId);
        if (u == null) return result(false, "用户不存在", null);
        LocalDate today = LocalDate.now();
        if (today.equals(signed.get(userId))) return result(false, "今天已经签到过了", u.getIntValue("score"));
        signed.put(userId, today);
        int add = data.getIntValue("signScore");
        u.put("score", u.getIntValue("score") + add);
        return result(true, "签到成功，积分+" + add, u.getIntValue("score"));
    }

    // ---------------------------------------------------------------- weather

    private JSONObject weather(String city) {
        JSONArray forecast = data.getJSONObject("weather").getJSONArray(city);
        JSONObject d = new JSONObject(true);
        d.put("city", city);
        d.put("forecast", forecast != null ? forecast : new JSONArray());
        return ok(d);
    }
}
