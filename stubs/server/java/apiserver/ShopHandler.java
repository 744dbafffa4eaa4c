package apiserver;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stores, their masters, reviews, activities, part prices, free times and coupons (data files). */
public class ShopHandler extends BaseHandler {
    /** Days ahead that a master's free times are offered. */
    static final int DAYS_AHEAD = 30;

    public ShopHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        server.route("/newapi/shop/masterList", this::masterList);
        server.route("/newapi/shop/shopList", this::shopList);
        server.route("/newapi/shop/payShopList", this::payShopList);
        server.route("/newapi/shop/reservationShopList", this::reservationShopList);
        server.route("/newapi/shop/detail", this::detail);
        server.route("/newapi/shop/shopMasterList", this::shopMasterList);
        server.route("/newapi/master/reservationMasterList", this::shopMasterList);
        server.route("/newapi/shop/shopEvaluation", this::shopEvaluation);
        server.route("/newapi/shop/v317/appointment", this::appointment);
        server.route("/newapi/shop/getDiscount", this::discount);
        server.route("/newapi/shop/reservatioDateRandomM", this::randomMaster);
        server.route("/newapi/shop/payTitle", this::payTitle);
        server.route("/newapi/shop/payPartPrice", this::payPartPrice);
        server.route("/newapi/shop/repairProjectList", this::repairProjects);
        server.route("/member/coupon_queryMemberShopCoupons.action", this::memberShopCoupons);
        server.route("/car/managergetEngineer.action", this::engineer);
        server.route("/car/managergetEvaluation.action", r -> obj("rows", masterComments(r.p("engineerId"))));
    }

    // ---- data

    List<Map<String, Object>> shops() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) store.dictionary("shops.json", "shops")) out.add(cast(o));
        return out;
    }

    Map<String, Object> shop(String id) {
        for (Map<String, Object> s : shops()) {
            if (str(s.get("id")).equals(id)) return s;
        }
        return null;
    }

    /** The masters (masters.json) working at the shop. */
    List<Map<String, Object>> masters(String shopId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) store.dictionary("masters.json")) {
            Map<String, Object> m = cast(o);
            if (shopId == null || str(cast(m.get("shop")).get("id")).equals(shopId)) out.add(m);
        }
        return out;
    }

    Map<String, Object> master(String id) {
        for (Map<String, Object> m : masters(null)) {
            if (str(m.get("id")).equals(id)) return m;
        }
        return null;
    }

    Map<String, Object> part(String id) {
        for (Object o : (List<?>) store.dictionary("shops.json", "parts")) {
            if (str(cast(o).get("id")).equals(id)) return cast(o);
        }
        return null;
    }

    // ---- lists

    /** The shops of the asked city (cityId, else the city's name in the address). */
    private List<Map<String, Object>> cityShops(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : shops()) {
            if (!r.p("cityId").isEmpty() ? r.p("cityId").equals(str(s.get("cityId")))
                    : r.p("city").isEmpty() || str(s.get("address")).contains(r.p("city"))) out.add(s);
        }
        return out;
    }

    private double km(Req r, Map<String, Object> shop) {
        return distance(num(r.p("lat")), num(r.p("lng")), num(str(shop.get("lat"))), num(str(shop.get("lng"))));
    }

    static String shown(double km) {
        return km < 0 ? "" : String.format("%.1fkm", km);
    }

    /** type 1 (or none): nearest first; 2: best score first. */
    private void sort(List<Map<String, Object>> rows, String type) {
        if ("2".equals(type)) {
            rows.sort((a, b) -> Double.compare(num(str(b.get("score"))), num(str(a.get("score")))));
        } else {
            rows.sort((a, b) -> Double.compare(distanceKey(a), distanceKey(b)));
        }
    }

    private static double distanceKey(Map<String, Object> row) {
        double d = num(str(row.get("km")));
        return d < 0 ? Double.MAX_VALUE : d;
    }

    /**
     * A page of rows (pageNumber from 0), isLast 1 on the row of the member's latest booking (its field key:
     * shopId or masterId); past the end: the words as the result.
     */
    private Map<String, Object> paged(Req r, List<Map<String, Object>> all, String key) {
        for (Map<String, Object> row : all) row.remove("km");
        int size = r.intParam("pageSize", 10);
        List<Map<String, Object>> page = page(all, r.intParam("pageNumber", 0), size);
        String none = r.intParam("pageNumber", 0) == 0 ? "暂无搜索结果" : "已经是最后一页了";
        if (page.isEmpty()) return obj("code", OK, "msg", none, "result", none);
        String last = lastBooked(r, key);
        for (Map<String, Object> row : page) markLast(row, last);
        return ok(page);
    }

    /** The shopId or masterId (key) of the member's latest stored booking; "" without one. */
    String lastBooked(Req r, String key) {
        Member m = r.member();
        List<Map<String, Object>> booked = m == null ? new ArrayList<>() : store.rows("reservations", m.id);
        return booked.isEmpty() ? "" : str(booked.get(booked.size() - 1).get(key));
    }

    /** isLast 1 when the row (a shop or master) is the one of that id (lastBooked's), else 0. */
    static void markLast(Map<String, Object> row, String last) {
        row.put("isLast", !last.isEmpty() && last.equals(str(row.get("id"))) ? 1 : 0);
    }

    /** A shop as StoreList reads it, with its distance. */
    private Map<String, Object> storeList(Req r, Map<String, Object> s) {
        double km = km(r, s);
        // the logo as a whole address: the shop lists load it as given (no host added)
        Map<String, Object> out = obj("id", s.get("id"), "name", s.get("name"), "logo", server.baseUrl() + "/" + s.get("logo"),
                "address", s.get("address"), "type", s.get("type"), "score", s.get("score"), "distance", shown(km),
                "orderCount", orderCount(s), "description", s.get("description"), "rgb", s.get("rgb"),
                "isDms", s.get("isDms"), "isPayUsable", s.get("isPayUsable"), "isAppointment", s.get("isAppointment"),
                "activity", s.get("activity"), "km", km);
        return out;
    }

    /** The shop's order count: its base number and the bookings made here. */
    private String orderCount(Map<String, Object> s) {
        int n = (int) num(str(s.get("orderCount")));
        for (Map<String, Object> res : store.table("reservations")) {
            if (str(s.get("id")).equals(str(res.get("shopId")))) n++;
        }
        return String.valueOf(n);
    }

    /** A master in both shapes its readers take (StoreMainPage with its shop, Master, MasterInfo). */
    private Map<String, Object> masterCard(Req r, Map<String, Object> m) {
        Map<String, Object> card = new LinkedHashMap<>(m);
        QuestionHandler.countAnswers(store, card);
        Map<String, Object> s = shop(str(cast(m.get("shop")).get("id")));
        double km = s == null ? -1 : km(r, s);
        Map<String, Object> shop = new LinkedHashMap<>(s == null ? cast(m.get("shop")) : s);
        shop.put("distance", shown(km));
        card.put("shop", shop);
        card.put("storeName", shop.get("name"));
        card.put("storeAddress", s == null ? "" : s.get("address"));
        card.put("distance", shown(km));
        card.put("status", "1");
        // isJob "0": booked at the time asked (planDate "yyyy-MM-dd HH:mm..."), as booking refuses it; no time: free
        String[] when = r.p("planDate").trim().split(" ");
        card.put("isJob", when.length > 1 && when[1].length() >= 5
                && taken(str(shop.get("id")), str(m.get("id")), when[0], when[1].substring(0, 5) + ":00") ? "0" : "1");
        card.put("km", km);
        return card;
    }

    /** lng, lat, city, cityId, pageNumber, pageSize, type: the masters of the city's shops. */
    private Map<String, Object> masterList(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> s : cityShops(r)) {
            for (Map<String, Object> m : masters(str(s.get("id")))) all.add(masterCard(r, m));
        }
        sort(all, r.p("type"));
        return paged(r, all, "masterId");
    }

    /** lng, lat, city, cityId, pageNumber, pageSize, type: the city's shops. */
    private Map<String, Object> shopList(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> s : cityShops(r)) all.add(storeList(r, s));
        sort(all, r.p("type"));
        return paged(r, all, "shopId");
    }

    /**
     * partIds, lng, lat, city, onlyPay (1: only shops paid online), pageNumber, pageSize: the
     * city's shops with their price for the parts (shopPro).
     */
    private Map<String, Object> payShopList(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> s : cityShops(r)) {
            if ("1".equals(r.p("onlyPay")) && !"1".equals(str(s.get("isPayUsable")))) continue;
            Map<String, Object> row = storeList(r, s);
            Map<String, Object> price = partPrice(s, r.p("partIds"));
            row.put("shopPro", obj("totalPrice", price.get("totalOrgPrice"), "totalPayPrice", price.get("totalNowPrice"),
                    "noPriceCount", price.get("noPriceCount"), "noPriceParts", price.get("noPriceParts"),
                    "masterTags", s.get("masterTags")));
            all.add(row);
        }
        sort(all, r.p("type"));
        if (!r.params.containsKey("pageNumber")) {
            for (Map<String, Object> row : all) row.remove("km");
            return ok(all);
        }
        return paged(r, all, "shopId");
    }

    /** cityId, provinceId: the shops, those not taking bookings too (isAppointment not 1: the app marks and refuses them). */
    private Map<String, Object> reservationShopList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        String last = lastBooked(r, "shopId");
        for (Map<String, Object> s : shops()) {
            if (!r.p("cityId").isEmpty() && !r.p("cityId").equals(str(s.get("cityId")))) continue;
            if (!r.p("provinceId").isEmpty() && !r.p("provinceId").equals(str(s.get("provinceId")))) continue;
            Map<String, Object> row = storeList(r, s);
            row.remove("km");
            markLast(row, last);
            out.add(row);
        }
        return ok(obj("shop_list", out));
    }

    /** shopId: the shop's page (StoreIndex). */
    private Map<String, Object> detail(Req r) {
        Map<String, Object> s = shop(r.p("shopId"));
        if (s == null) return fail("店铺不存在");
        Member m = r.member();
        double km = m == null ? -1 : distance(num(m.lat), num(m.lng), num(str(s.get("lat"))), num(str(s.get("lng"))));
        // the photos as whole addresses ("0": none), which the page's banner loads as given
        String images = "0".equals(str(s.get("images"))) ? "0" : server.baseUrl() + "/" + str(s.get("images")).replace(",", "," + server.baseUrl() + "/");
        return ok(obj("id", s.get("id"), "name", s.get("name"), "address", s.get("address"), "images", images,
                "score", str(s.get("score")), "orderCount", orderCount(s), "distance", shown(km),
                "businessHours", s.get("businessHours"), "reserveEnable", s.get("reserveEnable"),
                "lat", num(str(s.get("lat"))), "lng", num(str(s.get("lng"))), "activity", withHash(s.get("activity"))));
    }

    /** The activities with their colour as the store page parses it ("#rrggbb"; lists take it bare). */
    private static List<Object> withHash(Object activities) {
        List<Object> out = new ArrayList<>();
        for (Object o : (List<?>) activities) {
            Map<String, Object> a = new LinkedHashMap<>(cast(o));
            a.put("rgb", "#" + str(a.get("rgb")));
            out.add(a);
        }
        return out;
    }

    /** shopId: the shop's masters. */
    private Map<String, Object> shopMasterList(Req r) {
        if (shop(r.p("shopId")) == null) return fail("店铺不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : masters(r.p("shopId"))) {
            Map<String, Object> card = masterCard(r, m);
            card.remove("km");
            out.add(card);
        }
        return ok(page(out, r.intParam("pageNumber", 0), r.intParam("pageSize", 99)));
    }

    /** shopId, pageNumber, pageSize: the reviews of the shop's masters, newest first. */
    private Map<String, Object> shopEvaluation(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object o : (List<?>) store.dictionary("shops.json", "reviews")) {
            Map<String, Object> rev = cast(o);
            if (r.p("shopId").equals(str(rev.get("shopId")))) all.add(new LinkedHashMap<>(rev));
        }
        all.sort((a, b) -> str(b.get("createTime")).compareTo(str(a.get("createTime"))));
        List<Map<String, Object>> page = page(all, r.intParam("pageNumber", 0), r.intParam("pageSize", 20));
        for (Map<String, Object> rev : page) rev.put("isEnd", 0);
        if (!page.isEmpty() && r.intParam("pageNumber", 0) * r.intParam("pageSize", 20) + page.size() >= all.size()) {
            page.get(page.size() - 1).put("isEnd", 1);
        }
        return ok(obj("totalCount", all.size(), "masterScores", page));
    }

    // ---- free times

    /** The shop's one-hour slots ("HH:mm:ss" pairs) within its business hours. */
    List<String[]> slots(Map<String, Object> shop) {
        String[] hours = str(shop.get("businessHours")).split("-");
        List<String[]> out = new ArrayList<>();
        LocalTime t = LocalTime.parse(hours[0]), end = LocalTime.parse(hours[1]);
        while (t.isBefore(end)) {
            out.add(new String[]{t + ":00", t.plusHours(1) + ":00"});
            t = t.plusHours(1);
        }
        return out;
    }

    /** Whether the master (or, without one, every master of the shop) is booked at that start. */
    boolean taken(String shopId, String masterId, String day, String start) {
        List<Map<String, Object>> masters = masters(shopId);
        int busy = 0;
        for (Map<String, Object> res : store.table("reservations")) {
            int status = (int) num(str(res.get("status")));
            if (status == 5 || status == 8 || status == 9) continue;
            if (!shopId.equals(str(res.get("shopId"))) || !str(res.get("planDate")).equals(day + " " + start)) continue;
            if (!masterId.isEmpty() && masterId.equals(str(res.get("masterId")))) return true;
            busy++;
        }
        return masterId.isEmpty() && busy >= Math.max(1, masters.size());
    }

    /** shopId, masterId: the next days with their hours, full when every slot is booked. */
    private Map<String, Object> appointment(Req r) {
        Map<String, Object> s = shop(r.p("shopId"));
        if (s == null) return fail("店铺不存在");
        List<String[]> slots = slots(s);
        List<Object> days = new ArrayList<>();
        for (int i = 1; i <= DAYS_AHEAD; i++) {
            String day = LocalDate.now().plusDays(i).toString();
            int free = 0;
            for (String[] slot : slots) {
                if (!taken(r.p("shopId"), r.p("masterId"), day, slot[0])) free++;
            }
            days.add(obj("day", day, "startTime", slots.get(0)[0], "endTime", slots.get(slots.size() - 1)[1],
                    "isRest", 0, "isFull", free == 0 ? 1 : 0, "discount", ""));
        }
        return ok(days);
    }

    /** shopId, masterId, date: the day's slots, each full when booked. */
    private Map<String, Object> discount(Req r) {
        Map<String, Object> s = shop(r.p("shopId"));
        if (s == null) return fail("店铺不存在");
        Map<String, Object> m = master(r.p("masterId"));
        List<Object> list = new ArrayList<>();
        for (String[] slot : slots(s)) {
            list.add(obj("startTime", slot[0], "endTime", slot[1], "isFull", taken(r.p("shopId"), r.p("masterId"), r.p("date"), slot[0]) ? 1 : 0,
                    "dis", List.of(obj("discount", 10, "str", "", "rgb", ""))));
        }
        return ok(obj("masterId", m == null ? "" : m.get("id"), "masterName", m == null ? "" : m.get("name"),
                "shopTimeDiscountList", list));
    }

    /** shopId: the first free slot from tomorrow on, with the master who has it. */
    private Map<String, Object> randomMaster(Req r) {
        Map<String, Object> s = shop(r.p("shopId"));
        if (s == null) return fail("店铺不存在");
        for (int i = 1; i <= DAYS_AHEAD; i++) {
            String day = LocalDate.now().plusDays(i).toString();
            for (String[] slot : slots(s)) {
                for (Map<String, Object> m : masters(r.p("shopId"))) {
                    if (!taken(r.p("shopId"), str(m.get("id")), day, slot[0])) {
                        return ok(obj("masterId", m.get("id"), "masterName", m.get("name"),
                                "shopDiscount", obj("date", day, "startTime", slot[0], "endTime", slot[1])));
                    }
                }
            }
        }
        return fail("暂无可预约时间");
    }

    // ---- prices

    /** city: exist 1 when a shop of the city takes online payment. */
    private Map<String, Object> payTitle(Req r) {
        for (Map<String, Object> s : cityShops(r)) {
            if ("1".equals(str(s.get("isPayUsable")))) return ok(obj("exist", 1));
        }
        return ok(obj("exist", 0));
    }

    /**
     * The shop's price for the parts (comma-separated ids), as PartPrice reads it; beforDiscountPrice
     * is the labour's own price before discount, which the screens strike beside workNowPrice.
     */
    Map<String, Object> partPrice(Map<String, Object> s, String partIds) {
        Map<String, Object> prices = cast(s.get("prices"));
        List<Object> rows = new ArrayList<>();
        List<String> noPrice = new ArrayList<>();
        double org = 0, now = 0;
        for (String id : partIds.split(",")) {
            if (id.trim().isEmpty()) continue;
            Map<String, Object> part = part(id.trim());
            Map<String, Object> price = cast(prices.get(id.trim()));
            String name = part == null ? id : str(part.get("name"));
            if (price.isEmpty()) {
                noPrice.add(name);
                continue;
            }
            org += num(str(price.get("price")));
            now += num(str(price.get("payPrice")));
            // materiel prices in fen, totals in yuan (as the app divides them)
            long fen = Math.round(num(str(price.get("price"))) * 100), payFen = Math.round(num(str(price.get("payPrice"))) * 100);
            Map<String, Object> materiel = obj("materielId", price.get("materielId"), "materielName", price.get("materielName"),
                    "materielPrice", fen, "materielPayPrice", payFen, "remark", "",
                    "image", "", "tag", "", "tagColor", "", "isDefault", 1, "isCheck", 1);
            rows.add(obj("partId", id.trim(), "partName", name, "partCode", part == null ? "" : part.get("code"),
                    "materielId", price.get("materielId"), "materielPrice", fen,
                    "materielPayPrice", payFen, "isSelect", 0, "isCheck", 1, "isCanCancel", 1,
                    "materielList", List.of(materiel)));
        }
        double workOrg = num(str(s.get("workPrice"))), workNow = num(str(s.get("workPayPrice")));
        return obj("totalNowPrice", now + workNow, "totalOrgPrice", org + workOrg, "totalNowPriceNoDiscount", org + workOrg,
                "beforDiscountPrice", workOrg, "workNowPrice", workNow, "noPriceCount", noPrice.size(),
                "noPriceParts", noPrice, "workPrice", obj("workOrgPrice", workOrg, "workNowPrice", workNow),
                "partPrices", rows);
    }

    /** shopId, partIds: the shop's price for the parts. */
    private Map<String, Object> payPartPrice(Req r) {
        Map<String, Object> s = shop(r.p("shopId"));
        if (s == null) return fail("店铺不存在");
        return ok(partPrice(s, r.p("partIds")));
    }

    /** shopId: the repair projects the shop offers, with its labour charge. */
    private Map<String, Object> repairProjects(Req r) {
        Map<String, Object> s = shop(r.p("shopId"));
        if (s == null) return fail("店铺不存在");
        return ok(obj("timeContent", "营业时间 " + s.get("businessHours"), "expense", s.get("workPayPrice"),
                "repairProjecList", store.dictionary("shops.json", "repairProjects")));
    }

    // ---- coupons

    /** The member's unused coupons usable at the shop (a coupon row without shopId is good anywhere). */
    List<Map<String, Object>> coupons(Member m, String shopId) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (m == null) return out;
        for (Map<String, Object> c : store.rows("coupons", m.id)) {
            if (!"0".equals(str(c.get("status")))) continue;
            if (!str(c.get("shopId")).isEmpty() && !str(c.get("shopId")).equals(shopId)) continue;
            out.add(c);
        }
        return out;
    }

    /** shopId: the member's coupons for the shop, as the whole body (Vouchers). */
    private Map<String, Object> memberShopCoupons(Req r) {
        List<Map<String, Object>> list = coupons(r.requireMember(), r.p("shopId"));
        return obj("code", OK, "rowNum", list.size(), "couponDraw", list);
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** Great-circle distance in km; -1 when either place is unknown (0,0). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) return -1;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- a master's page: the master (masters.json) and the members' reviews of him (masterComments)

    /**
     * engineerId: the master (isJob "0" when his bookings fill every slot of the days offered); none for an
     * unknown id. His reviews come by managergetEvaluation.
     */
    private Map<String, Object> engineer(Req r) {
        Map<String, Object> master = master(r.p("engineerId"));
        if (master == null) return obj("rows", new ArrayList<>());
        String shopId = str(cast(master.get("shop")).get("id")), isJob = "0";
        for (int i = 1; i <= DAYS_AHEAD; i++) {
            for (String[] slot : slots(shop(shopId))) {
                if (!taken(shopId, str(master.get("id")), LocalDate.now().plusDays(i).toString(), slot[0])) isJob = "1";
            }
        }
        return obj("rows", List.of(obj("id", master.get("id"), "name", master.get("name"), "logo", master.get("logo"),
                "type", master.get("type"), "status", master.get("status"), "description", master.get("description"),
                "isJob", isJob, "score", master.get("score"), "commentscore", master.get("score"), "band", "", "comment", "",
                "commented", obj("time", ""))));
    }

    /** A review's time as the app formats it: milliseconds. */
    private static String millis(String time) {
        try {
            return String.valueOf(java.time.LocalDateTime.parse(time, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        } catch (RuntimeException e) {
            return time;
        }
    }

    private java.util.List<Object> masterComments(String masterId) {
        java.util.List<Object> rows = new java.util.ArrayList<>();
        for (java.util.Map<String, Object> c : store.table("masterComments")) {
            if (!str(c.get("masterId")).equals(masterId)) continue;
            rows.add(obj("id", c.get("id"), "name", str(c.get("memberName")), "logo", str(c.get("memberLogo")),
                    "score", (int) Double.parseDouble("0" + str(c.get("score"))), "commentscore",
                    (int) Double.parseDouble("0" + str(c.get("score"))), "band", str(c.get("band")),
                    "comment", str(c.get("content")), "commented", obj("time", millis(str(c.get("createTime"))))));
        }
        return rows;
    }
}
