// Stand-in for the app's remote services (sso api, ynyc, district service, POI MapServer, update download):
// a small HTTP server on 127.0.0.1 whose state lives in memory, seeded from standin/*.json on the class path.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    private static final long CODE_TTL = 5 * 60 * 1000;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PAC = Pattern.compile("pac like '%(.*?)%'");
    private static final Pattern NAME = Pattern.compile("name like '%((?:[^']|'')*)%'");

    private record Sms(String code, long until) {}

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> districts = list("districts"), users = list("users"), plots = list("plots"), pois = list("pois");
    private final JsonArray roles = (JsonArray) load("roles");
    private final JsonObject version = (JsonObject) load("version");
    private final Map<String, Sms> codes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();

    private StandInServer(int port) throws IOException {
        Map<Integer, JsonObject> byId = new HashMap<>();
        for (JsonObject d : districts) { // parent fields derived from the tree (parents come first in the file)
            byId.put(d.get("id").getAsInt(), d);
            JsonObject p = byId.get(d.get("parentId").getAsInt());
            if (!d.has("regionAlias")) d.add("regionAlias", d.get("regionName"));
            d.addProperty("FULLNAME", (p == null ? "" : p.get("FULLNAME").getAsString()) + d.get("regionName").getAsString());
            if (p != null) { d.add("parentName", p.get("regionName")); d.add("UPPAC", p.get("regionCode")); }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); }

    public synchronized String lastCode(String phone) {
        Sms sms = codes.get(phone);
        return sms == null ? null : sms.code();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        String file = version.get("file").getAsString();
        if (path.equals("/ynyc/download/" + file)) {
            send(ex, 200, "application/vnd.android.package-archive", resource(file).readAllBytes());
            return;
        }
        JsonElement out;
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (path.startsWith("/ynyc/") && !path.equals("/ynyc/getInfoByToken") && !path.endsWith("/getNewestVersionJson")
                    && (auth == null || !auth.startsWith("Bearer ") || !tokens.containsKey(auth.substring(7)))) {
                out = msg(401, "令牌无效");
            } else {
                out = route(ex.getRequestMethod() + " " + path, q, body, ex.getRequestHeaders().getFirst("Host"));
            }
        } catch (RuntimeException e) {
            out = msg(500, "请求参数错误: " + e.getMessage());
        }
        send(ex, out == null ? 404 : 200, "application/json; charset=utf-8",
                GSON.toJson(out == null ? msg(404, "接口不存在: " + path) : out).getBytes(UTF_8));
    }

    private JsonElement route(String call, Map<String, String> q, String body, String host) {
        switch (call) {
            case "GET /api/getPhoneCode":
                return user(q.get("phonenumber")) == null ? msg(500, "该手机号未注册") : sendCode(q.get("phonenumber"));
            case "GET /api/system/register/getPhoneCode": {
                String phone = q.getOrDefault("phonenumber", "");
                if (!phone.matches("1\\d{10}")) return msg(500, "手机号格式不正确");
                return user(phone) != null ? msg(500, "该手机号已注册") : sendCode(phone);
            }
            case "POST /api/login": {
                JsonObject b = JsonParser.parseString(body).getAsJsonObject();
                String phone = str(b, "phoneNumber"), error = checkCode(phone, str(b, "phoneCode"));
                if (error != null || user(phone) == null) return msg(500, error != null ? error : "该手机号未注册");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user(phone));
                JsonObject rs = msg(200, "登录成功");
                rs.addProperty("token", token);
                rs.add("userData", user(phone));
                return rs;
            }
            case "POST /api/system/register/add": {
                JsonObject b = JsonParser.parseString(body).getAsJsonObject();
                String phone = str(b, "phone");
                if (user(phone) != null) return msg(500, "该手机号已注册");
                String error = checkCode(phone, str(b, "code"));
                if (error != null) return msg(500, error);
                JsonObject u = new JsonObject();
                for (String k : new String[]{"userName", "phone", "idNo", "adCode", "adName"}) u.addProperty(k, str(b, k));
                u.addProperty("userRole", 2);
                users.add(u);
                return msg(200, "注册成功");
            }
            case "GET /api/system/role/optionselect":
                return data(roles);
            case "GET /ynyc/getInfoByToken": {
                JsonObject u = tokens.get(q.get("token"));
                return u == null ? msg(401, "令牌无效") : data(u);
            }
            case "GET /ynyc/system/user/list": {
                JsonArray rows = new JsonArray();
                for (JsonObject u : users) {
                    if (within(str(u, "adCode"), q.get("administrativeCodes"))
                            && (q.get("roleId") == null || u.get("userRole").getAsLong() == Long.parseLong(q.get("roleId")))
                            && str(u, "userName").contains(q.getOrDefault("userName", ""))) rows.add(u);
                }
                JsonObject rs = msg(200, "ok");
                rs.addProperty("total", rows.size());
                rs.add("rows", rows);
                return rs;
            }
            case "GET /ynyc/search/tobacco/getDocumentByUserName": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject p : plots) {
                    if (within(str(p, "localitycode"), q.get("localitycode"))
                            && str(p, "landcontractorname").contains(q.getOrDefault("landcontractorname", ""))) found.add(p);
                }
                int size = Integer.parseInt(q.getOrDefault("pageSize", "100")), from = Integer.parseInt(q.getOrDefault("pageNumber", "0")) * size;
                JsonArray hits = new JsonArray();
                for (JsonObject p : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
                    JsonObject hit = new JsonObject();
                    hit.add("content", p);
                    hits.add(hit);
                }
                JsonObject d = new JsonObject();
                d.add("searchHits", hits);
                return data(d);
            }
            case "POST /ynyc/postgis/tobacco/add": {
                Map<String, String> f = form(body);
                if (f.get("geom") == null || f.get("geom").isEmpty()) return msg(500, "缺少地块图形(geom)");
                if (f.get("landcontractorname") == null || f.get("landcontractorname").isEmpty()) return msg(500, "缺少户主姓名");
                long gid = 0, id = 0;
                for (JsonObject p : plots) {
                    gid = Math.max(gid, p.get("gid").getAsLong());
                    id = Math.max(id, p.get("id").getAsLong());
                }
                JsonObject plot = new JsonObject();
                plot.addProperty("gid", gid + 1);
                plot.addProperty("id", id + 1);
                setFields(plot, f);
                plots.add(plot);
                return msg(200, "添加成功");
            }
            case "PUT /ynyc/postgis/tobacco/update": {
                Map<String, String> f = form(body);
                String key = f.containsKey("gid") ? "gid" : "id";
                for (JsonObject p : plots) {
                    if (f.get(key) != null && !f.get(key).isEmpty() && Double.parseDouble(f.get(key)) == p.get(key).getAsDouble()) {
                        setFields(p, f);
                        return msg(200, "修改成功");
                    }
                }
                return msg(500, "地块不存在");
            }
            case "POST /ynyc/tdtyns/TdtSoftwareResource/getNewestVersionJson": {
                JsonObject b = JsonParser.parseString(body).getAsJsonObject();
                if (!str(version, "appIdentification").equals(str(b, "appIdentification"))) return msg(500, "未找到该应用的版本信息");
                JsonObject d = new JsonObject();
                for (String k : new String[]{"version", "content", "forceUpdate", "size"}) d.add(k, version.get(k));
                d.addProperty("url", "http://" + host + "/ynyc/download/" + version.get("file").getAsString());
                return data(d);
            }
            case "GET /region/adCode/list": {
                JsonArray list = new JsonArray();
                districts.stream().filter(d -> q.containsKey("parentId") ? d.get("parentId").getAsString().equals(q.get("parentId"))
                                : str(d, "regionCode").equals(q.get("regionCode")))
                        .sorted((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt()).forEach(list::add);
                return data(list);
            }
            case "GET /region/adCode/getInfoById":
                for (JsonObject d : districts) if (d.get("id").getAsString().equals(q.get("id"))) return data(d);
                return msg(500, "行政区划不存在");
            case "POST /arcgis/rest/services/YCZT/KMPOI/MapServer/0/query": {
                Map<String, String> f = form(body);
                String where = f.getOrDefault("where", "1=1").trim();
                Matcher pac = PAC.matcher(where), name = NAME.matcher(where);
                boolean byPac = pac.find(), byName = name.find();
                JsonObject rs = new JsonObject();
                // Only 1=1 or a clause holding pac like '%…%' and/or name like '%…%' is
                // understood, each as a plain substring test with the rest of the clause ignored;
                // an ArcGIS MapServer query evaluates the whole where clause as SQL.
                if (!byPac && !byName && !where.equals("1=1")) {
                    JsonObject error = new JsonObject();
                    error.addProperty("code", 400);
                    error.addProperty("message", "Invalid where clause: " + where);
                    rs.add("error", error);
                    return rs;
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject p : pois) {
                    if ((!byPac || str(p, "pac").contains(pac.group(1)))
                            && (!byName || str(p, "name").contains(name.group(1).replace("''", "'")))) found.add(p);
                }
                int from = Integer.parseInt(f.getOrDefault("resultOffset", "0"));
                // resultRecordCount is not capped here; an ArcGIS layer caps results at its
                // maxRecordCount and flags exceededTransferLimit.
                int count = Integer.parseInt(f.getOrDefault("resultRecordCount", String.valueOf(found.size())));
                JsonArray features = new JsonArray();
                for (JsonObject p : found.subList(Math.min(from, found.size()), Math.min(from + count, found.size()))) {
                    JsonObject geometry = new JsonObject(), feature = new JsonObject();
                    geometry.add("x", p.get("lng"));
                    geometry.add("y", p.get("lat"));
                    // f, outFields and returnGeometry are never read: every feature carries all
                    // stored attributes and an x/y point in JSON, while an ArcGIS query returns
                    // only the requested outFields, omits geometry when returnGeometry is false
                    // and answers in HTML unless f asks otherwise.
                    feature.add("attributes", p);
                    feature.add("geometry", geometry);
                    features.add(feature);
                }
                rs.add("features", features);
                return rs;
            }
            default:
                return null;
        }
    }

    private JsonObject sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Sms(code, System.currentTimeMillis() + CODE_TTL));
        System.out.println("SMS to " + phone + ": " + code);
        JsonObject rs = msg(200, "验证码已发送");
        rs.addProperty("uuid", UUID.randomUUID().toString());
        return rs;
    }

    /** Null when the code is the one issued for the phone and still valid (it is then used up), else the message. */
    private String checkCode(String phone, String code) {
        Sms sms = codes.get(phone);
        if (sms == null || !sms.code().equals(code)) return "验证码错误";
        if (sms.until() < System.currentTimeMillis()) return "验证码已过期";
        codes.remove(phone);
        return null;
    }

    /** Stores every form field except gid/id; a new geom moves lat/lng to the centre of its bounding box. */
    private static void setFields(JsonObject plot, Map<String, String> f) {
        Set<String> numbers = Set.of("area", "lat", "lng");
        f.forEach((k, v) -> {
            if (k.equals("gid") || k.equals("id")) return;
            if (numbers.contains(k)) plot.addProperty(k, v.isEmpty() ? 0 : Double.parseDouble(v));
            else plot.addProperty(k, v);
        });
        if (f.containsKey("geom")) {
            double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
            bounds(JsonParser.parseString(f.get("geom")).getAsJsonObject().get("coordinates"), box);
            if (box[0] > box[2]) throw new IllegalArgumentException("geom 无坐标");
            plot.addProperty("lng", (box[0] + box[2]) / 2);
            plot.addProperty("lat", (box[1] + box[3]) / 2);
        }
    }

    private static void bounds(JsonElement e, double[] box) {
        JsonArray a = e.getAsJsonArray();
        if (a.size() >= 2 && a.get(0).isJsonPrimitive()) {
            double x = a.get(0).getAsDouble(), y = a.get(1).getAsDouble();
            box[0] = Math.min(box[0], x); box[1] = Math.min(box[1], y);
            box[2] = Math.max(box[2], x); box[3] = Math.max(box[3], y);
        } else {
            for (JsonElement c : a) bounds(c, box);
        }
    }

    /** Whether any of the comma-joined codes lies in the area of any of the comma-joined area codes (none given: everywhere). */
    private static boolean within(String codes, String areas) {
        if (areas == null || areas.isEmpty()) return true;
        for (String area : areas.split(",")) {
            String a = pad(area);
            // 12-digit codes split 2/2/2/3/3; trailing zero segments mean a higher level
            int n = !a.startsWith("000", 9) ? 12 : !a.startsWith("000", 6) ? 9 : !a.startsWith("00", 4) ? 6 : !a.startsWith("00", 2) ? 4 : 2;
            for (String code : codes.split(",")) if (pad(code).startsWith(a.substring(0, n))) return true;
        }
        return false;
    }

    private static String pad(String code) { return (code.trim() + "000000000000").substring(0, 12); }

    private JsonObject user(String phone) {
        for (JsonObject u : users) if (str(u, "phone").equals(phone)) return u;
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject msg(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject o = msg(200, "ok");
        o.add("data", data);
        return o;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static InputStream resource(String file) {
        return StandInServer.class.getClassLoader().getResourceAsStream("standin/" + file);
    }

    private static JsonElement load(String name) {
        try (InputStream in = resource(name + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(in, UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : load(name).getAsJsonArray()) list.add(e.getAsJsonObject());
        return list;
    }
}
