package apiserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The member's profile, messages, vouchers, promotions and wallet. */
public class MemberHandler extends BaseHandler {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public MemberHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        server.route("/member/updateMember.action", this::updateMember);
        server.route("/newapi/line/maintancePart", this::carSuggestions);
        server.route("/newapi/reservation/list", this::reservations);
        server.route("/newapi/reservation/readByStatus", this::readReservations);
        server.route("/car/managerAddEngineerComment.action", this::rateMaster);
        server.route("/newapi/wallet/getPageInfo", r -> ok(walletPage(r.requireMember())));
        server.route("/newapi/wallet/record", this::walletRecords);
        server.route("/newapi/webhook/serNo", this::serialNo);
        server.route("/member/messageList.action", this::messages);
        server.route("/member/updateMessageIsRead.action", this::readMessage);
        server.route("/member/checkDrawCoupon.action", this::checkDrawCoupon);
        server.route("/car/clickReservationMessage.action", this::reservationMessage);
        server.route("/member/coupon_queryMemberAllCoupons.action", this::coupons);
        server.route("/member/coupon_bindSalePerson.action", this::bindCouponCode);
        server.route("/member/showCouponDesc.action", this::couponDesc);
        server.route("/newapi/appActivity/list", this::promotions);
        server.route("/static/*", this::page);
        server.route("/member/member_getMemberStatus.action", this::memberStatus);
        server.route("/member/member_getMemberPosts.action", this::watchedPosts);
        server.route("/member/member_getPosts.action", this::channelPosts);
        server.route("/member/readCollectionList.action", this::collections);
        server.route("/member/member_getNexUpgrade.action", this::nextUpgrade);
        server.route("/car/getMyReservation.action", this::myReservations);
        server.route("/car/getMainstatus.action", this::reservationStatus);
        server.route("/car/updateMaintenanceIsRead.action", this::readReservation);
        server.route("/member/member_getMemberInfo.action", r -> ok(AccountHandler.user(store, r.requireMember())));
    }

    // ---- profile

    /** member.name, member.logo, car.purchase (each only when sent): the member's profile and first car. */
    private Map<String, Object> updateMember(Req r) {
        Member m = r.requireMember();
        if (!r.p("member.name").trim().isEmpty()) m.name = r.p("member.name").trim();
        if (!r.p("member.logo").isEmpty()) m.logo = r.p("member.logo");
        List<Map<String, Object>> cars = AccountHandler.cars(store, m);
        if (!r.p("car.purchase").isEmpty() && !cars.isEmpty()) cars.get(0).put("buyTime", r.p("car.purchase"));
        return ok(obj("isSuccess", "1"));
    }

    /**
     * carId, pageNumber (from 0), pageSize: the expert suggestions the member added to the car's
     * plan (carSuggests rows, one a part), one entry a question or article, newest first.
     */
    private Map<String, Object> carSuggestions(Req r) {
        Member m = r.requireMember();
        Map<String, Map<String, Object>> bySource = new LinkedHashMap<>();
        for (Map<String, Object> s : store.rows("carSuggests", m.id)) {
            if (!str(s.get("carId")).equals(r.p("carId"))) continue;
            String type = str(s.get("type")).equals("article") || str(s.get("type")).equals("raiders") ? str(s.get("type")) : "question";
            Map<String, Object> option = bySource.get(type + str(s.get("questionId")));
            if (option == null) {
                option = obj("questionId", str(s.get("questionId")), "type", type, "questionCtx", questionText(s),
                        "mileage", str(s.get("mileage")), "maintance", str(s.get("partName")));
                bySource.put(type + str(s.get("questionId")), option);
            } else if (!str(option.get("maintance")).contains(str(s.get("partName")))) {
                option.put("maintance", option.get("maintance") + "、" + str(s.get("partName")));
            }
        }
        List<Map<String, Object>> options = new ArrayList<>(bySource.values());
        java.util.Collections.reverse(options);
        return ok(page(options, r.intParam("pageNumber", 0), r.intParam("pageSize", 15)));
    }

    private String questionText(Map<String, Object> suggestion) {
        for (Map<String, Object> q : store.table("questions")) {
            if (str(q.get("id")).equals(str(suggestion.get("questionId")))) return str(q.get("questionCtx"));
        }
        return str(suggestion.get("questionCtx"));
    }

    // ---- reservations (the rows the booking screens store)

    /** pageNumber (from 0), pageSize: the member's bookings, newest first, as MineMaintenan. */
    private Map<String, Object> reservations(Req r) {
        Member m = r.requireMember();
        List<Map<String, Object>> all = new ArrayList<>();
        String status = r.p("maintenance.status");
        for (Map<String, Object> res : store.rows("reservations", m.id)) {
            if (status.isEmpty() || status.equals(str(res.get("status")))) all.add(0, booking(res));
        }
        // the old reservation tabs ask by maintenance.status and read result.maintenances
        if (!status.isEmpty()) return ok(obj("maintenances", all));
        return ok(page(all, r.intParam("pageNumber", 0), r.intParam("pageSize", 50)));
    }

    private static Map<String, Object> booking(Map<String, Object> res) {
        Map<String, Object> master = res.get("master") instanceof Map ? cast(res.get("master"))
                : obj("name", str(res.get("masterName")), "logo", str(res.get("masterLogo")));
        return obj("id", str(res.get("id")), "type", (int) num(res.get("type")), "status", (int) num(res.get("status")),
                "subRefundStatus", res.containsKey("subRefundStatus") ? (int) num(res.get("subRefundStatus")) : -1,
                "shopId", str(res.get("shopId")), "shopName", str(res.get("shopName")),
                "planDate", str(res.get("planDate")), "planEndDate", str(res.get("planEndDate")),
                "expense", (int) price(res), "payExpense", res.containsKey("payExpense") ? num(res.get("payExpense"))
                        : num(res.get("status")) == 0 ? ServiceHandler.due(res) : 0,
                "addWalletPrice", price(res), "category", res.containsKey("category") ? (int) num(res.get("category")) : 1,
                "isShowServicePwd", (int) num(res.get("isShowServicePwd")), "servicePwd", str(res.get("servicePwd")),
                "isShowPayBtn", num(res.get("payExpense")) > 0 ? 1 : 0, "master", master,
                "pay", res.get("pay") instanceof Map ? res.get("pay") : obj("couponId", "", "couponCode", "", "couponPrice", ""),
                "addParts", res.get("addParts") instanceof List ? res.get("addParts") : new ArrayList<>());
    }

    /** The amount a booking costs (its price, else its expense). */
    private static double price(Map<String, Object> res) {
        return num(res.get(res.containsKey("price") ? "price" : "expense"));
    }

    /** status: the member has seen the bookings' status changes (the tab's badges). */
    private Map<String, Object> readReservations(Req r) {
        for (Map<String, Object> res : store.rows("reservations", r.requireMember().id)) res.put("statusRead", 1);
        return ok("");
    }

    /**
     * maintenance.id, maintenance.score, maintenance.comment, maintenance.photoUrls: the member rates
     * the booking's master; the review is kept as the master's reviews read (masterId, memberName,
     * memberLogo, content, score, images, createTime).
     */
    private Map<String, Object> rateMaster(Req r) {
        Member m = r.requireMember();
        for (Map<String, Object> res : store.rows("reservations", m.id)) {
            if (!str(res.get("id")).equals(r.p("maintenance.id"))) continue;
            if ("1".equals(str(res.get("isComment")))) return obj("code", OK, "result", "fail", "msg", "您已评论过该预约");
            store.table("masterComments").add(obj("id", store.newId(), "memberId", m.id, "memberName", m.name,
                    "memberLogo", m.logo, "masterId", str(res.get("masterId")), "reservationId", str(res.get("id")),
                    "shopId", str(res.get("shopId")), "score", r.intParam("maintenance.score", 0),
                    "content", r.p("maintenance.comment"), "images", r.p("maintenance.photoUrls"),
                    "createTime", LocalDateTime.now().format(DATE_TIME)));
            res.put("isComment", 1);
            res.put("status", 4);
            return obj("code", OK, "result", "success");
        }
        return obj("code", OK, "result", "fail", "msg", "预约不存在");
    }

    // ---- wallet

    /** The wallet screen: balance, notes and the recharge amounts of wallet.json. */
    private Map<String, Object> walletPage(Member m) {
        Map<String, Object> page = new LinkedHashMap<>(cast(store.dictionary("wallet.json")));
        page.put("walletMoney", String.format("%.2f", m.balance));
        return page;
    }

    /**
     * memberId, pageNumber (from 0), pageSize: the member's wallet payments and refunds (the rows
     * ServiceHandler keeps in "orders") as BalanceDetail, newest first; "" past the last.
     */
    private Map<String, Object> walletRecords(Req r) {
        Member m = r.requireMember();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> o : store.rows("orders", m.id)) {
            boolean pay = "pay".equals(str(o.get("kind")));
            all.add(0, obj("memberId", m.id, "type", pay ? "订单支付" : "订单退款", "frontFee", o.get("price"),
                    "frontTotal", o.get("balance"), "isMinus", pay ? 1 : 0, "createTime", o.get("time")));
        }
        List<Map<String, Object>> page = page(all, r.intParam("pageNumber", 0), r.intParam("pageSize", 20));
        return ok(page.isEmpty() ? "" : page);
    }

    /** bizNo (01 booking, 03 recharge), shopId: a new bill number, kept with what it is for. */
    private Map<String, Object> serialNo(Req r) {
        Member m = r.requireMember();
        String no = r.p("bizNo") + System.currentTimeMillis() + String.format("%04d", store.table("serials").size() % 10000);
        store.table("serials").add(obj("id", no, "memberId", m.id, "bizNo", r.p("bizNo"), "shopId", r.p("shopId"),
                "paid", false, "time", System.currentTimeMillis()));
        return ok(no);
    }

    // ---- messages

    /** message.type.id, currentPage (from 1), pageSize: the member's messages, newest first (NewsData). */
    private Map<String, Object> messages(Req r) {
        Member m = r.requireMember();
        String type = r.p("message.type.id");
        List<Map<String, Object>> all = new ArrayList<>();
        int unread = 0;
        for (Map<String, Object> msg : store.rows("messages", m.id)) {
            if (!type.isEmpty() && !type.equals(str(msg.get("type")).isEmpty() ? "1" : str(msg.get("type")))) continue;
            all.add(0, msg);
            if (!"1".equals(str(msg.get("status")))) unread++;
        }
        List<Map<String, Object>> page = page(all, r.intParam("currentPage", 1) - 1, r.intParam("pageSize", 10));
        return obj("count", unread, "totlaRows", all.size(), "isAddData", "", "isShowRedYuanDian", unread > 0, "list", page);
    }

    /** message.id: marks the member's message read. */
    private Map<String, Object> readMessage(Req r) {
        Member m = r.requireMember();
        for (Map<String, Object> msg : store.rows("messages", m.id)) {
            if (str(msg.get("id")).equals(r.p("message.id"))) {
                msg.put("status", 1);
                return ok(obj("isSuccess", "1"));
            }
        }
        return ok(obj("isSuccess", "0"));
    }

    /** is_draw "1" once the member holds a voucher got by an exchange code, "0" before (the app then offers the exchange). */
    private Map<String, Object> checkDrawCoupon(Req r) {
        boolean drawn = store.rows("coupons", r.requireMember().id).stream().anyMatch(c -> !str(c.get("exchangeCode")).isEmpty());
        return obj("is_draw", drawn ? "1" : "0");
    }

    /** maintenanceId: whether the member's booking is rated (isComment), with its master's name and logo. */
    private Map<String, Object> reservationMessage(Req r) {
        Member m = r.requireMember();
        for (Map<String, Object> res : store.rows("reservations", m.id)) {
            if (str(res.get("id")).equals(r.p("maintenanceId"))) {
                return ok(obj("isComment", "1".equals(str(res.get("isComment"))) ? "1" : "0",
                        "name", str(res.get("masterName")), "logo", str(res.get("masterLogo"))));
            }
        }
        return fail("预约不存在");
    }

    // ---- vouchers

    /** The member's vouchers (Vouchers, whole body), newest first. */
    private Map<String, Object> coupons(Req r) {
        Member m = r.requireMember();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : store.rows("coupons", m.id)) {
            Map<String, Object> shown = new LinkedHashMap<>(c);
            long expires = (long) Double.parseDouble(str(cast(c.get("expireTime")).get("time")));
            if ("0".equals(str(c.get("status"))) && expires < System.currentTimeMillis()) shown.put("status", "3");
            all.add(0, shown);
        }
        return obj("rowNum", all.size(), "couponDraw", all);
    }

    /** saleSN: an exchange code of coupons.json grants its voucher, once for each member. */
    private Map<String, Object> bindCouponCode(Req r) {
        Member m = r.requireMember();
        String code = r.p("saleSN").trim().toUpperCase();
        Map<String, Object> entry = null;
        for (Object o : (List<?>) store.dictionary("coupons.json", "codes")) {
            if (str(cast(o).get("code")).equalsIgnoreCase(code)) entry = cast(o);
        }
        if (entry == null) return obj("succss", false, "msg", "兑换码无效，请核对后重试");
        for (Map<String, Object> c : store.rows("coupons", m.id)) {
            if (code.equals(str(c.get("exchangeCode")))) return obj("succss", false, "msg", "该兑换码已兑换过了");
        }
        giveVoucher(m, entry.get("coupon"), entry.get("useAllArea"), entry.get("days"), entry.get("shop"), "exchangeCode", code);
        return obj("succss", true, "msg", "兑换成功");
    }

    /** couponId, descType: the terms of one of the member's vouchers. */
    private Map<String, Object> couponDesc(Req r) {
        Member m = r.requireMember();
        for (Map<String, Object> c : store.rows("coupons", m.id)) {
            Map<String, Object> coupon = cast(c.get("coupon"));
            if (str(coupon.get("id")).equals(r.p("couponId"))) return obj("S_OK", "1", "result", str(coupon.get("couponDesc")));
        }
        return obj("S_OK", "0", "result", "");
    }

    // ---- promotions

    /** The running promotions of promotions.json; a page path is served by this server. */
    private Map<String, Object> promotions(Req r) {
        String now = LocalDateTime.now().format(DATE_TIME);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) store.dictionary("promotions.json")) {
            Map<String, Object> p = new LinkedHashMap<>(cast(o));
            if (str(p.get("endTime")).compareTo(now) < 0) continue;
            if (str(p.get("url")).startsWith("/")) p.put("url", server.baseUrl() + p.get("url"));
            out.add(p);
        }
        return ok(out);
    }

    /** The web pages the app opens (recruitment, merchant join, promotions): pages/NAME on the class path. */
    private Map<String, Object> page(Req r) throws java.io.IOException {
        String name = r.path.substring("/static/".length());
        java.io.InputStream in = name.contains("..") ? null : MemberHandler.class.getResourceAsStream("/apiserver/pages/" + name);
        if (in == null) return fail("页面不存在");
        try (in) {
            return ApiServer.html(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    // ---- the older mine tab (member status, posts, favourites, prestige, old reservation tabs)

    /** Coin thresholds of the member levels 少侠, 掌门, 宗师 (below the first: 小白路人). */
    private static final int[] LEVELS = {100, 500, 2000};
    private static final String[] LEVEL_NAMES = {"小白路人", "少侠", "掌门", "宗师"};

    /** Balance, vouchers, coins, policies, level and unread messages of the member. */
    private Map<String, Object> memberStatus(Req r) {
        Member m = r.requireMember();
        int unread = 0;
        for (Map<String, Object> msg : store.rows("messages", m.id)) {
            if (!"1".equals(str(msg.get("status")))) unread++;
        }
        int policies = 0;
        for (Map<String, Object> c : store.rows("costs", m.id)) {
            if ("insurance".equals(str(c.get("kind")))) policies++;
        }
        int level = 0;
        while (level < LEVELS.length && m.coin >= LEVELS[level]) level++;
        return ok(obj("money_total", String.format("%.2f", m.balance), "coupon", String.valueOf(store.rows("coupons", m.id).size()),
                "mccz_jf", String.valueOf(m.coin), "user_insur_num", policies, "member_level", LEVEL_NAMES[level],
                "unread_msg", unread));
    }

    /** The topics the member follows (its favourites), as posts of type "Post". */
    private Map<String, Object> watchedPosts(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.rows("collections", r.requireMember().id)) {
            Map<String, Object> post = new LinkedHashMap<>(c);
            post.put("posts_type", "Post");
            out.add(post);
        }
        return ok(page(out, r.intParam("currentPage", 1) - 1, r.intParam("pageSize", 10)));
    }

    /** The member's messages, as posts of type "Msg". */
    private Map<String, Object> channelPosts(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> msg : store.rows("messages", r.requireMember().id)) {
            Map<String, Object> post = new LinkedHashMap<>(msg);
            post.put("posts_type", "Msg");
            out.add(0, post);
        }
        return ok(page(out, r.intParam("currentPage", 1) - 1, r.intParam("pageSize", 10)));
    }

    /** currentPage, pageSize: the member's favourites {id,title,path,type,catalog,created:{time}}. */
    private Map<String, Object> collections(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : store.rows("collections", r.requireMember().id)) all.add(0, c);
        return obj("posts", page(all, r.intParam("currentPage", 1) - 1, r.intParam("pageSize", 10)));
    }

    /** The member's rank by coins among all members, and the coins still needed for the next level. */
    private Map<String, Object> nextUpgrade(Req r) {
        Member m = r.requireMember();
        int rank = 1;
        for (Member other : store.members()) {
            if (other.coin > m.coin) rank++;
        }
        int next = 0;
        for (int threshold : LEVELS) {
            if (m.coin < threshold) {
                next = threshold - m.coin;
                break;
            }
        }
        return obj("ranking", String.valueOf(rank), "nexUpgrade", String.valueOf(next));
    }

    /** The member's bookings as the old tabs read them: {id,type,status,remark,planDate:{time}}. */
    private Map<String, Object> myReservations(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> res : store.rows("reservations", r.requireMember().id)) {
            rows.add(0, obj("id", str(res.get("id")), "type", str(res.get("type")), "status", str(res.get("status")),
                    "remark", str(res.get("remark")), "planDate", time(res.get("planDate"))));
        }
        return obj("rows", rows);
    }

    /** maintenance.id: the booking's detail as rows[0]. */
    private Map<String, Object> reservationStatus(Req r) {
        Member m = r.requireMember();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> res : store.rows("reservations", m.id)) {
            if (!str(res.get("id")).equals(r.p("maintenance.id"))) continue;
            String plate = str(res.get("plate"));
            for (Map<String, Object> car : store.rows("cars", m.id)) {
                if (plate.isEmpty() && str(car.get("id")).equals(str(res.get("carId")))) plate = str(car.get("plate"));
            }
            rows.add(obj("status", str(res.get("status")), "shop", obj("name", str(res.get("shopName"))),
                    "car", obj("plateNo", plate), "engineer", obj("name", str(res.get("masterName")), "logo", str(res.get("masterLogo"))),
                    "planDate", time(res.get("planDate")), "remark", str(res.get("remark")),
                    "name", res.containsKey("name") ? str(res.get("name")) : m.name,
                    "mobile", res.containsKey("mobile") ? str(res.get("mobile")) : m.mobile,
                    "mileage", str(res.get("mileage")), "cancelReason", str(res.get("cancelReason"))));
        }
        return obj("rows", rows);
    }

    /** maintenance.id: the member has seen the booking. */
    private Map<String, Object> readReservation(Req r) {
        for (Map<String, Object> res : store.rows("reservations", r.requireMember().id)) {
            if (str(res.get("id")).equals(r.p("maintenance.id"))) res.put("statusRead", 1);
        }
        return obj("result", "success");
    }

    /** A "yyyy-MM-dd HH:mm:ss" (or epoch ms) date as the app's {"time":ms}. */
    private static Map<String, Object> time(Object date) {
        String text = str(date);
        if (text.matches("\\d+")) return obj("time", text);
        try {
            String full = text.length() == 10 ? text + " 00:00:00" : text.substring(0, Math.min(19, text.length()));
            return obj("time", String.valueOf(LocalDateTime.parse(full, DATE_TIME)
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
