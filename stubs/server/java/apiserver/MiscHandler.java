package apiserver;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The calls the app makes while starting (SplashActivity, MainActivity and the first loads of its
 * four tabs): server time, logs, dictionaries (regions, violation cities, fuels, guides, shops),
 * the member's counters and badges.
 */
public class MiscHandler extends BaseHandler {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public MiscHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        server.route("/getServerTime.action", r -> obj("date", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()));
        server.route("/logAct.action", this::log);
        server.route("/newapi/log/*", this::log);
        server.route("/newapi/ad/log", this::log);
        server.route("/clickPushMessage.action", this::log);
        server.route("/newapi/address/get", r -> ok(store.dictionary("address.json")));
        server.route("/newapi/fine/queryCitys", r -> ok(store.dictionary("violation_cities.json")));
        server.route("/newapi/refuel/oil", r -> ok(store.dictionary("oils.json")));
        server.route("/newapi/index/winSeq", r -> ok(store.dictionary("startup.json", "winSeq")));
        server.route("/newapi/raiders/index_v2", r -> ok(QuestionHandler.withHost(r, store.dictionary("guides.json", "raiders"))));
        server.route("/newapi/questionArticle/recommends", r -> ok(QuestionHandler.withHost(r, store.dictionary("guides.json", "articles"))));
        server.route("/newapi/ad/get", this::advert);
        server.route("/newapi/shop/index", this::shopIndex);
        server.route("/newapi/question/list", this::questions);
        server.route("/newapi/question/isRed", this::questionRed);
        server.route("/newapi/messageBox/unreadCount", r -> ok(unread(r.requireMember())));
        server.route("/car/managergetMembers.action", this::defaultCar);
        server.route("/member/updateMemberLATLNG.action", this::location);
        server.route("/member/personalCenter.action", r -> ok(personalCenter(r, r.requireMember())));
        server.route("/newapi/wallet/memberCenterData", r -> ok(wallet(r.requireMember())));
        server.route("/newapi/reservation/getLastOne", this::lastReservation);
        server.route("/files/*", this::file);
        for (String dir : new String[] {"article", "raiders", "shop", "master"}) server.route("/" + dir + "/*", this::file);
        server.route("/newapi/city/all", r -> ok(store.dictionary("cities.json")));
        server.route("/newapi/city/index", this::cityIndex);
        server.route("/newapi/city/save", this::saveCity);
        server.route("/newapi/member/getPasswordBox", this::passwordPrompt);
        server.route("/newapi/dynamic/activity", this::activities);
        server.route("/newapi/coupon/popup", this::masterCoupon);
        server.route("/checkVersion.action", this::checkVersion);
        server.route("/circle/post_getMemberAllPost.action", this::memberPosts);
        server.route("/circle/comment_savePostComment.action", this::commentPost);
        server.route("/circle/post_saveReservation.action", this::signUp);
        server.route("/circle/post_savePost.action", this::savePost);
    }

    /** Keeps a log call (point keys, biz logs, ad clicks) with its fields. */
    private Map<String, Object> log(Req r) {
        Member m;
        try {
            m = r.member();
        } catch (Req.Unauth e) {
            m = null;
        }
        Map<String, Object> row = new LinkedHashMap<>(r.params);
        row.put("path", r.path);
        row.put("memberId", m == null ? "" : m.id);
        row.put("time", System.currentTimeMillis());
        store.table("logs").add(row);
        return obj("code", OK);
    }

    /** memberId, seryId, city: the first advert running now for that city and series, else "". */
    private Map<String, Object> advert(Req r) {
        String now = LocalDateTime.now().format(DATE_TIME);
        for (Object o : (List<?>) store.dictionary("startup.json", "adverts")) {
            Map<?, ?> ad = (Map<?, ?>) o;
            boolean running = str(ad.get("startTime")).compareTo(now) <= 0 && str(ad.get("endTime")).compareTo(now) > 0;
            boolean city = str(ad.get("city")).isEmpty() || str(ad.get("city")).contains(r.p("city"));
            boolean sery = str(ad.get("sery")).isEmpty() || str(ad.get("sery")).contains(r.p("seryId"));
            if (running && city && sery) {
                Map<String, Object> out = new LinkedHashMap<>(cast(ad));
                out.put("img", server.baseUrl() + out.get("img"));
                return ok(out);
            }
        }
        return ok("");
    }

    /** city, cityId, gpsCity, lng, lay: the city the member chose, kept for its recent cities. */
    private Map<String, Object> saveCity(Req r) {
        Member m = r.requireMember();
        if (r.p("cityId").isEmpty()) return fail("请选择城市");
        m.city = r.p("city");
        store.table("cityChoices").add(obj("memberId", m.id, "id", r.p("cityId"), "name", r.p("city"),
                "gpsCity", r.p("gpsCity"), "lng", r.p("lng"), "lat", r.p("lay"), "time", System.currentTimeMillis()));
        return ok("");
    }

    /** The member's last four chosen cities, newest first, and the cities to recommend. */
    private Map<String, Object> cityIndex(Req r) {
        Member m = r.requireMember();
        List<Map<String, Object>> chosen = store.rows("cityChoices", m.id);
        List<Map<String, Object>> recent = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (int i = chosen.size() - 1; i >= 0 && recent.size() < 4; i--) {
            String id = str(chosen.get(i).get("id"));
            if (ids.contains(id)) continue;
            ids.add(id);
            recent.add(obj("id", id, "name", chosen.get(i).get("name")));
        }
        List<Map<String, Object>> recommended = new ArrayList<>();
        for (Object o : (List<?>) store.dictionary("cities.json")) {
            recommended.add(obj("id", cast(o).get("id"), "name", cast(o).get("name")));
        }
        return ok(obj("recentCitys", recent, "recomCitys", recommended));
    }

    /** The set-a-password prompt for a member who has signed in (by code, token or third party) but has no password; else "". */
    private Map<String, Object> passwordPrompt(Req r) {
        Member m = r.requireMember();
        return ok(m.password == null && m.lastLogin > 0 ? store.dictionary("popups.json", "passwordPrompt") : "");
    }

    /** memberId, cityId: the promotions running now, those of the member's city first; "" when none. */
    private Map<String, Object> activities(Req r) {
        r.requireMember();
        String now = LocalDateTime.now().format(DATE_TIME);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) store.dictionary("popups.json", "activities")) {
            Map<String, Object> a = new LinkedHashMap<>(cast(o));
            String city = str(a.get("cityId"));
            if (str(a.get("startTime")).compareTo(now) > 0 || str(a.get("endTime")).compareTo(now) <= 0) continue;
            if (!city.isEmpty() && !city.equals(r.p("cityId"))) continue;
            a.put("popupUrl", server.baseUrl() + a.get("popupUrl"));
            if (city.isEmpty()) out.add(a);
            else out.add(0, a);
        }
        return ok(out.isEmpty() ? "" : out);
    }

    /** A master's coupon the member has not drawn yet (no coupon with its couponDrawId), the member's from then on; "" when none. Its masterLogo is a whole address (the popup loads it as given). */
    private Map<String, Object> masterCoupon(Req r) {
        Member m = r.requireMember();
        for (Object o : (List<?>) store.dictionary("popups.json", "masterCoupons")) {
            boolean drawn = false;
            for (Map<String, Object> c : store.rows("coupons", m.id)) {
                drawn |= str(cast(o).get("couponDrawId")).equals(str(c.get("couponDrawId")));
            }
            if (!drawn) {
                Map<String, Object> given = cast(o);
                giveVoucher(m, given.get("coupon"), false, given.get("days"), obj("id", given.get("shopId"), "name", given.get("shopName")),
                        "couponDrawId", given.get("couponDrawId"), "shopId", given.get("shopId"));
                Map<String, Object> out = new LinkedHashMap<>(given);
                out.put("masterLogo", server.baseUrl() + "/" + given.get("masterLogo"));
                return ok(out);
            }
        }
        return ok("");
    }

    /** os: the newest release (the last row of "releases", seeded from popups.json), its APK under /files. */
    private Map<String, Object> checkVersion(Req r) {
        List<Map<String, Object>> releases = store.table("releases");
        synchronized (releases) {
            if (releases.isEmpty()) {
                for (Object o : (List<?>) store.dictionary("popups.json", "releases")) releases.add(cast(o));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>(releases.get(releases.size() - 1));
        out.put("r", OK);
        out.put("u", server.baseUrl() + out.get("u"));
        return out;
    }

    /** mId, pageSize, currentPage (from 1): the community posts of a member, newest first. */
    private Map<String, Object> memberPosts(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> post : store.rows("posts", r.p("mId"))) {
            all.add(0, obj("id", post.get("id"), "type", post.get("type"), "catalog", post.get("catalog"),
                    "title", post.get("title"), "content", post.get("content"), "created", post.get("created")));
        }
        return obj("posts", page(all, r.intParam("currentPage", 1) - 1, r.intParam("pageSize", 20)));
    }

    private Map<String, Object> post(String id) {
        for (Map<String, Object> post : store.table("posts")) {
            if (id.equals(str(post.get("id")))) return post;
        }
        return null;
    }

    /** post.id, comment.content, comment.path: status "2" kept, "3" past the 100 comments a day. */
    private Map<String, Object> commentPost(Req r) {
        Member m = r.requireMember();
        Map<String, Object> post = post(r.p("post.id"));
        if (post == null || r.p("comment.content").trim().isEmpty()) return obj("status", "0");
        String today = LocalDateTime.now().toLocalDate().toString();
        int todays = 0;
        for (Map<String, Object> c : store.rows("comments", m.id)) {
            if (str(c.get("created")).startsWith(today)) todays++;
        }
        if (todays >= 100) return obj("status", "3");
        store.table("comments").add(obj("id", store.newId(), "memberId", m.id, "postId", post.get("id"),
                "content", r.p("comment.content").trim(), "path", r.p("comment.path"),
                "created", LocalDateTime.now().format(DATE_TIME)));
        return obj("status", "2");
    }

    /** reservation.post.id, reservation.name, reservation.mobile: signs up for the post's event. */
    private Map<String, Object> signUp(Req r) {
        Member m = r.requireMember();
        Map<String, Object> post = post(r.p("reservation.post.id"));
        if (post == null || r.p("reservation.name").trim().isEmpty() || r.p("reservation.mobile").trim().isEmpty()) {
            return obj("status", false);
        }
        store.table("postSignUps").add(obj("id", store.newId(), "memberId", m.id, "postId", post.get("id"),
                "name", r.p("reservation.name").trim(), "mobile", r.p("reservation.mobile").trim(),
                "created", LocalDateTime.now().format(DATE_TIME)));
        return obj("status", true);
    }

    /** /files/NAME, or DIR/NAME for the pictures the data names by path (article/1.png): a small file kept with the server's data (advert image, APK). */
    private Map<String, Object> file(Req r) throws IOException {
        String name = r.path.startsWith("/files/") ? r.path.substring("/files/".length()) : r.path.substring(1);
        try (InputStream in = MiscHandler.class.getResourceAsStream("/apiserver/files/" + name)) {
            if (name.contains("..") || in == null) return fail("文件不存在");
            String type = name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
            return ApiServer.file(in.readAllBytes(), type);
        }
    }

    /**
     * lng, lat, city, cityId, gpsCity, memberId: the masters of the city's shops, nearest first, each with
     * its shop as shops.json holds it; isLast 1 on the master of the member's latest booking.
     */
    private Map<String, Object> shopIndex(Req r) {
        double lat = parse(r.p("lat")), lng = parse(r.p("lng"));
        ShopHandler shops = new ShopHandler(server);
        String lastMaster = shops.lastBooked(r, "masterId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) store.dictionary("masters.json")) {
            Map<String, Object> master = new LinkedHashMap<>(cast(o));
            QuestionHandler.countAnswers(store, master);
            // the shop (and its activities) as the shop page and lists read it
            Map<String, Object> shop = new LinkedHashMap<>(shops.shop(str(cast(master.get("shop")).get("id"))));
            if (!r.p("cityId").isEmpty() && !r.p("cityId").equals(str(shop.get("cityId")))) continue;
            double km = distance(lat, lng, parse(str(shop.get("lat"))), parse(str(shop.get("lng"))));
            shop.put("distance", ShopHandler.shown(km));
            master.put("shop", shop);
            master.put("km", km);
            out.add(master);
        }
        out.sort((a, b) -> Double.compare((Double) a.get("km"), (Double) b.get("km")));
        for (Map<String, Object> master : out) {
            master.remove("km");
            ShopHandler.markLast(master, lastMaster);
        }
        return ok(out);
    }

    /** pageNumber (from 0), pageSize, isEssence 0|1: the questions asked, newest first. */
    private Map<String, Object> questions(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> q : store.table("questions")) {
            if (r.p("isEssence").equals("1") && !"1".equals(str(q.get("isEssence")))) continue;
            all.add(0, q);
        }
        return ok(page(all, r.intParam("pageNumber", 0), r.intParam("pageSize", 10)));
    }

    /** memberId: "1" when one of the member's questions has news (its isRed mark). */
    private Map<String, Object> questionRed(Req r) {
        Member m = r.requireMember();
        for (Map<String, Object> q : store.rows("questions", m.id)) {
            if ("1".equals(str(q.get("isRed")))) return ok("1");
        }
        return ok("0");
    }

    private int unread(Member m) {
        int n = 0;
        for (Map<String, Object> msg : store.rows("messages", m.id)) {
            if (!"1".equals(str(msg.get("status")))) n++;
        }
        return n;
    }

    /** The member's default car in the legacy shape (all keys present, "" / 0 without a car). */
    private Map<String, Object> defaultCar(Req r) {
        Member m = r.requireMember();
        List<Map<String, Object>> cars = AccountHandler.cars(store, m);
        Map<String, Object> car = cars.isEmpty() ? new LinkedHashMap<>() : cars.get(0);
        return obj("rows", obj("carId", str(car.get("id")), "carBrandID", str(car.get("brandId")),
                "carPlateNo", str(car.get("plate")), "engineNo", str(car.get("userEngineno")),
                "chassisNo", str(car.get("userChassisno")), "carMileage", (int) parse(str(car.get("mileage"))),
                "memberCoin", m.coin, "carPurchase", str(car.get("buyTime")), "shopId", str(car.get("shopId")),
                "shopName", str(car.get("shopName"))));
    }

    /** member.lng, member.lat: the member's last place. */
    private Map<String, Object> location(Req r) {
        Member m = r.requireMember();
        m.lng = r.p("member.lng");
        m.lat = r.p("member.lat");
        store.table("locations").add(obj("memberId", m.id, "lng", m.lng, "lat", m.lat, "time", System.currentTimeMillis()));
        return obj("code", OK, "result", "success");
    }

    /** The counters of the "mine" tab, counted from the member's records. */
    /** The member's wallet as the mine tab reads it: money, and lines of styled text pieces. */
    private Map<String, Object> wallet(Member m) {
        String money = String.format("%.2f", m.balance);
        return obj("money", money, "contentList", List.of(List.of(obj("content", "钱包余额 " + money + " 元", "color", "333333"))));
    }

    private Map<String, Object> personalCenter(Req r, Member m) {
        // the tab shows the logo as given: a path kept on this server (an avatar upload) is made whole
        String logo = m.logo.startsWith("/") ? "http://" + r.headers.get("host") + m.logo : m.logo;
        Map<String, Object> pc = obj("member", obj("name", m.name, "logo", logo),
                "carCount", store.rows("cars", m.id).size(),
                "questionCount", store.rows("questions", m.id).size(),
                "answerCount", store.rows("answers", m.id).size(),
                "couponCount", store.rows("coupons", m.id).size(),
                "messageCount", unread(m),
                "collectorCount", store.rows("collections", m.id).size(),
                "maintenanceCount", store.rows("reservations", m.id).size());
        int[] byStatus = new int[10];
        for (Map<String, Object> res : store.rows("reservations", m.id)) {
            int s = (int) parse(str(res.get("status")));
            if (s >= 0 && s < 10) byStatus[s]++;
        }
        for (int i = 0; i < 4; i++) pc.put("count" + i, byStatus[i]);
        // the 已取消 tile reads count4: the cancelled states (5, 8, 9, as the booking list shows them)
        pc.put("count4", byStatus[5] + byStatus[8] + byStatus[9]);
        // the 待受理 and 待完成 tiles (bookings in status 1 and 2) read these two
        pc.put("carSuggestCount", byStatus[1]);
        pc.put("maintainsCount", byStatus[2]);
        return pc;
    }

    /** memberId: the member's latest open booking (status 0-2) as LastSubscribe, else "". */
    private Map<String, Object> lastReservation(Req r) {
        Member m = r.requireMember();
        List<Map<String, Object>> rows = store.rows("reservations", m.id);
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, Object> res = rows.get(i);
            int status = (int) parse(str(res.get("status")));
            if (status >= 0 && status <= 2) {
                return ok(obj("reservationId", str(res.get("id")), "type", (int) parse(str(res.get("type"))),
                        "planDate", str(res.get("planDate")), "planEndDate", str(res.get("planEndDate")),
                        "logo", str(res.get("logo")), "shopName", str(res.get("shopName")), "status", status));
            }
        }
        return ok("");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in km; -1 when either place is unknown (0,0). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) return -1;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * post.type (1 talk, 2 vote, 3 activity), post.title, post.content, post.pictures, post.options,
     * post.inputInfo: keeps the member's post (table posts); status "1" saved, "0" refused (a talk
     * without content, a vote without title or two options, an activity without title or content).
     */
    private Map<String, Object> savePost(Req r) {
        Member m = r.requireMember();
        String type = r.p("post.type");
        boolean ok = "2".equals(type) ? !r.p("post.title").trim().isEmpty() && r.p("post.options").split("\\|").length >= 2
                : "3".equals(type) ? !r.p("post.title").trim().isEmpty() && !r.p("post.content").trim().isEmpty()
                : !r.p("post.content").trim().isEmpty();
        if (!ok) return obj("status", "0");
        String id = store.newId();
        store.table("posts").add(obj("id", id, "memberId", m.id, "type", type, "title", r.p("post.title"),
                "content", r.p("post.content"), "pictures", r.p("post.pictures"), "options", r.p("post.options"),
                "inputInfo", r.p("post.inputInfo")));
        return obj("status", "1", "id", id);
    }
}
