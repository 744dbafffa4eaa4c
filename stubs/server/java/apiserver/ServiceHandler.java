package apiserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reservations and paid orders kept per member, their states moving as the app acts. A row of the
 * table "reservations" carries the fields the app's readers take (MineMaintenan, LastSubscribe,
 * MaintenanceOrderInfo). Status: 0 awaiting payment, 1 booked, 2 to be served, 3 to be rated,
 * 4 rated, 5 cancelled. Each payment from the wallet and each refund to it is a row of "orders".
 */
public class ServiceHandler extends BaseHandler {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public ServiceHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        server.route("/newapi/reservation/add", r -> book(r, "1", false));
        server.route("/newapi/reservation/addRepair", r -> book(r, "2", false));
        server.route("/newapi/reservation/addPay", r -> book(r, "1", true));
        server.route("/newapi/reservation/addPayRepair", r -> book(r, "2", true));
        server.route("/newapi/reservation/timeContent", this::timeContent);
        server.route("/newapi/reservation/detail", this::detail);
        server.route("/newapi/reservation/cancel", this::cancel);
        server.route("/newapi/reservation/refundParts", this::refundParts);
        server.route("/newapi/wallet/reservationData", this::walletData);
        server.route("/newapi/wallet/pay", this::pay);
        server.route("/car/getRepairType.action", r -> obj("rows", store.dictionary("repair_types.json")));
        server.route("/car/managergetLastMaintenance.action", this::lastMaintenance);
        server.route("/car/queryMaintenaceParts.action", this::maintenanceParts);
    }

    private ShopHandler shops() {
        return new ShopHandler(server);
    }

    /** The member's reservation with the id, or null. */
    Map<String, Object> reservation(Member m, String id) {
        for (Map<String, Object> res : store.rows("reservations", m.id)) {
            if (str(res.get("id")).equals(id)) return res;
        }
        return null;
    }

    /**
     * Books a time at a shop (kind 1 maintenance, 2 repair): the new fields (planDate, planEndDate,
     * shopId, masterId, carId, mileage, mobile, remark, couponDrawId, entranceType; paid: expense,
     * partIds, materielIds, repairProjectIds) or the legacy maintenance.* ones. Paid bookings wait for payment (status 0)
     * and answer {id, payBillNo}; others are booked (status 1) and answer the id.
     */
    private Map<String, Object> book(Req r, String kind, boolean paid) {
        Member m = r.requireMember();
        boolean legacy = r.params.containsKey("maintenance.planDate");
        String planDate = legacy ? r.p("maintenance.planDate") : r.p("planDate");
        String shopId = legacy ? r.p("maintenance.shop.id") : r.p("shopId");
        String masterId = legacy ? r.p("maintenance.engineer.id") : r.p("masterId");
        String couponId = legacy ? r.p("maintenance.couponDraw.id") : r.p("couponDrawId");
        String carId = r.first("carId", "maintenance.car.id");
        List<Map<String, Object>> cars = AccountHandler.cars(store, m);
        Map<String, Object> car = null;
        for (Map<String, Object> c : cars) {
            if (carId.isEmpty() ? "1".equals(str(c.get("isDefault"))) || car == null : carId.equals(str(c.get("id")))) car = c;
        }
        if (car == null) return fail("请先添加车辆");
        if (planDate.trim().isEmpty()) return fail("请选择预约时间");
        ShopHandler shops = shops();
        Map<String, Object> shop = shops.shop(shopId);
        if (shop == null) return fail("请选择预约店铺");
        String[] when = planDate.trim().split(" ");
        if (when.length > 1 && shops.taken(shopId, masterId, when[0], when[1])) return fail("该时段已约满，请选择其他时间");
        Map<String, Object> coupon = null;
        if (!couponId.isEmpty()) {
            for (Map<String, Object> c : shops.coupons(m, shopId)) {
                if (couponId.equals(str(c.get("id")))) coupon = c;
            }
            if (coupon == null) return fail("代金券不可用");
            coupon.put("status", "1");
        }
        Map<String, Object> master = shops.master(masterId);
        double expense = ShopHandler.num(r.p("expense"));
        double couponPrice = coupon == null ? 0 : ShopHandler.num(str(ShopHandler.cast(coupon.get("coupon")).get("price")));
        String id = store.newId();
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("id", id);
        res.put("memberId", m.id);
        res.put("billNo", "R" + System.currentTimeMillis() % 100000000 + store.table("reservations").size());
        // type 1: booking only, 2: order paid through the app; category 1: repair, 0: maintenance
        res.put("type", paid ? "2" : "1");
        res.put("category", "2".equals(kind) ? "1" : "0");
        res.put("status", paid ? "0" : "1");
        res.put("carId", str(car.get("id")));
        res.put("platNo", str(car.get("plate")));
        res.put("mileage", legacy ? r.p("maintenance.mileage") : r.p("mileage"));
        res.put("mobile", legacy ? r.p("maintenance.mobile") : r.p("mobile"));
        res.put("remark", legacy ? r.p("maintenance.remark") : r.p("remark"));
        res.put("entranceType", r.p("entranceType"));
        res.put("shopId", shopId);
        res.put("shopName", str(shop.get("name")));
        res.put("logo", str(shop.get("logo")));
        res.put("masterId", masterId);
        res.put("master", master == null ? obj("id", "", "name", "", "logo", "", "type", 0)
                : obj("id", master.get("id"), "name", master.get("name"), "logo", master.get("logo"), "type", master.get("type")));
        res.put("planDate", planDate.trim());
        res.put("planEndDate", r.p("planEndDate"));
        res.put("couponDrawId", couponId);
        res.put("couponPrice", couponPrice);
        res.put("partIds", r.p("partIds"));
        res.put("repairProjectIds", r.p("repairProjectIds"));
        res.put("expense", expense);
        res.put("payPrice", expense);
        List<Object> parts = new ArrayList<>();
        if (!r.p("partIds").isEmpty()) {
            for (Object o : (List<?>) shops.partPrice(shop, r.p("partIds")).get("partPrices")) {
                Map<String, Object> part = ShopHandler.cast(o);
                parts.add(obj("name", part.get("partName"), "partPayPrice", ShopHandler.num(str(part.get("materielPayPrice"))) / 100));
            }
        }
        if (!r.p("repairProjectIds").isEmpty()) {
            for (Object o : (List<?>) store.dictionary("shops.json", "repairProjects")) {
                Map<String, Object> project = ShopHandler.cast(o);
                if (("," + r.p("repairProjectIds") + ",").contains("," + project.get("id") + ",")) {
                    parts.add(obj("name", project.get("name"), "partPayPrice", project.get("expense")));
                }
            }
        }
        res.put("parts", parts);
        res.put("workingPrice", paid ? ShopHandler.num(str(shop.get("workPayPrice"))) : 0.0);
        res.put("paidPrice", 0.0);
        res.put("isShowPayBtn", paid ? 1 : 0);
        res.put("created", LocalDateTime.now().format(DATE_TIME));
        store.table("reservations").add(res);
        if (legacy) return obj("code", OK, "result", "success");
        return ok(paid ? obj("id", id, "payBillNo", res.get("billNo")) : id);
    }

    /** planDate, planEndDate, type, partIds: the hint lines shown beside the chosen time. */
    private Map<String, Object> timeContent(Req r) {
        r.requireMember();
        if (r.p("planDate").isEmpty()) return fail("请选择预约时间");
        String when = r.p("planDate").substring(0, Math.min(16, r.p("planDate").length()));
        return ok(obj("payContentList", List.of(obj("color", "0DADFB", "content", "在线支付：到店 " + when + " 直接施工，无需排队")),
                "contentList", List.of(obj("color", "666666", "content", "到店支付：请于 " + when + " 到店，施工完成后付款"))));
    }

    /** id: the member's order as MaintenanceOrderInfo. */
    private Map<String, Object> detail(Req r) {
        Member m = r.requireMember();
        Map<String, Object> res = reservation(m, r.first("id", "maintenance.id"));
        if (res == null) return fail("订单不存在");
        int status = (int) ShopHandler.num(str(res.get("status")));
        List<Object> parts = new ArrayList<>();
        for (Object o : (List<?>) res.getOrDefault("parts", List.of())) {
            Map<String, Object> part = ShopHandler.cast(o);
            boolean refunded = "1".equals(str(part.get("refunded")));
            parts.add(obj("name", part.get("name"), "partPayPrice", part.get("partPayPrice"), "status", refunded ? 2 : 1,
                    "str", refunded ? "已退款" : "", "rgb", refunded ? "999999" : "333333"));
        }
        double working = ShopHandler.num(str(res.get("workingPrice")));
        List<Object> stations = new ArrayList<>();
        if (working > 0) stations.add(obj("name", "工时费", "stationPayPrice", working, "status", 1, "str", "", "rgb", "333333"));
        Map<String, Object> master = ShopHandler.cast(res.get("master"));
        Map<String, Object> pay = obj("couponId", res.get("couponDrawId"), "couponCode", "", "couponPrice", str(res.get("couponPrice")));
        if (!str(res.get("refundTime")).isEmpty()) {
            String back = String.format("￥%.1f 已退回钱包", ShopHandler.num(str(res.get("refundPrice"))));
            pay.putAll(obj("refundTime", res.get("refundTime"), "refundTitle", "取消预约，申请退款", "refundContent", back,
                    "subRefundStatus", 1, "refundFinishTime", res.get("refundTime"), "refundFinishTitle", "退款完成",
                    "refundFinishContent", back));
        }
        return ok(obj("id", res.get("id"), "billNo", res.get("billNo"), "shopId", res.get("shopId"),
                "shopName", res.get("shopName"), "master", master, "sa", master, "planDate", res.get("planDate"),
                "planEndDate", res.get("planEndDate"), "platNo", res.get("platNo"),
                "mileage", (int) ShopHandler.num(str(res.get("mileage"))), "expense", res.get("expense"),
                "payPrice", res.get("payPrice"), "workingPrice", working, "discountPrice", res.get("couponPrice"),
                "addWalletPrice", status == 0 ? due(res) : 0, "addPayPrice", 0, "status", status,
                "category", (int) ShopHandler.num(str(res.get("category"))), "type", (int) ShopHandler.num(str(res.get("type"))),
                "stationRgb", "333333", "stationStr", "", "remark", res.get("remark"),
                "isShowPayBtn", status == 0 ? 1 : 0, "isUseServicePwd", 0, "isShowServicePwd", 0, "servicePwd", "",
                "partDetails", parts, "stationDetails", stations,
                "refundPrice", res.getOrDefault("refundPrice", 0), "refundExpense", res.getOrDefault("refundPrice", 0),
                "refundPayExpense", res.getOrDefault("refundPrice", 0), "refundStatus", res.getOrDefault("refundStatus", 0),
                "payChangeContent", "", "payChangeTime", "", "cancelReason", str(res.get("cancelReason")),
                "pay", pay));
    }

    /** Keeps a wallet payment or refund of the order (kind "pay" or "refund", yuan) in "orders". */
    private void record(Member m, Map<String, Object> res, String kind, double price) {
        store.table("orders").add(obj("id", store.newId(), "memberId", m.id, "reservationId", res.get("id"),
                "billNo", res.get("billNo"), "shopName", res.get("shopName"), "kind", kind, "price", price,
                "balance", m.balance, "time", LocalDateTime.now().format(DATE_TIME)));
    }

    /** What is still to pay for the order, in yuan. */
    static double due(Map<String, Object> res) {
        return CarRecordHandler.round2(ShopHandler.num(str(res.get("payPrice"))) - ShopHandler.num(str(res.get("paidPrice"))));
    }

    /**
     * id (or maintenance.id): cancels the member's open order (status 0-2). What was paid goes back
     * to the wallet and its parts are marked refunded.
     */
    private Map<String, Object> cancel(Req r) {
        Member m = r.requireMember();
        Map<String, Object> res = reservation(m, r.first("id", "maintenance.id"));
        if (res == null) return fail("订单不存在");
        int status = (int) ShopHandler.num(str(res.get("status")));
        if (status > 2) return fail("该订单不能取消");
        double paid = ShopHandler.num(str(res.get("paidPrice")));
        synchronized (m) {
            m.balance = CarRecordHandler.round2(m.balance + paid);
        }
        for (Object o : (List<?>) res.getOrDefault("parts", List.of())) {
            if (paid > 0) ShopHandler.cast(o).put("refunded", "1");
        }
        res.put("refundPrice", paid);
        if (paid > 0) record(m, res, "refund", paid);
        res.put("refundStatus", paid > 0 ? 1 : 0);
        if (paid > 0) res.put("refundTime", LocalDateTime.now().format(DATE_TIME));
        res.put("status", "5");
        res.put("cancelReason", "用户取消预约");
        for (Map<String, Object> c : store.rows("coupons", m.id)) {
            if (str(c.get("id")).equals(str(res.get("couponDrawId")))) c.put("status", "0");
        }
        return obj("code", OK, "msg", "", "result", "success");
    }

    /** id: the parts refunded for the order (to the wallet), as SubscribePartsBack. */
    private Map<String, Object> refundParts(Req r) {
        Member m = r.requireMember();
        Map<String, Object> res = reservation(m, r.p("id"));
        if (res == null) return fail("订单不存在");
        List<Object> refunded = new ArrayList<>();
        for (Object o : (List<?>) res.getOrDefault("parts", List.of())) {
            Map<String, Object> part = ShopHandler.cast(o);
            if ("1".equals(str(part.get("refunded")))) {
                refunded.add(obj("name", part.get("name"), "partName", part.get("name"),
                        "partPayPrice", part.get("partPayPrice"), "stationPayPrice", 0, "price", str(part.get("partPayPrice"))));
            }
        }
        return ok(obj("status", res.getOrDefault("refundStatus", 0), "str", refunded.isEmpty() ? "" : "已退回钱包", "rgb", "0DADFB",
                "price", res.getOrDefault("refundPrice", 0), "reason", str(res.get("cancelReason")),
                "refundParts", refunded, "failParts", new ArrayList<>()));
    }

    /** shopId: the member's wallet for paying at that shop (usable where the shop takes online pay). */
    private Map<String, Object> walletData(Req r) {
        Member m = r.requireMember();
        Map<String, Object> shop = shops().shop(r.p("shopId"));
        boolean usable = shop != null && "1".equals(str(shop.get("isPayUsable")));
        String money = String.format("%.2f", m.balance);
        int offers = 0; // 1 when a recharge amount the wallet lists (wallet.json) carries a reward
        for (Object o : (List<?>) store.dictionary("wallet.json", "moneyList")) {
            if (num(ShopHandler.cast(o).get("rewardMoney")) > 0) offers = 1;
        }
        return ok(obj("money", m.balance, "isCanUse", usable ? 1 : 0, "isHasActivity", offers,
                "contentList", List.of(List.of(obj("content", "钱包余额 " + money + " 元", "color", "333333")))));
    }

    /**
     * reservationId, price (yuan taken from the wallet), type, category: pays the order from the
     * member's balance. Answers what is left to pay online, in cents (0: the order is paid).
     */
    private Map<String, Object> pay(Req r) {
        Member m = r.requireMember();
        Map<String, Object> res = reservation(m, r.p("reservationId"));
        if (res == null) return fail("订单不存在");
        if (!"0".equals(str(res.get("status")))) return fail("订单无需支付");
        double price = ShopHandler.num(r.p("price"));
        double due = due(res);
        if (price <= 0) return fail("支付金额错误");
        synchronized (m) {
            if (m.balance + 1e-6 < price) return fail("钱包余额不足");
            price = CarRecordHandler.round2(Math.min(price, due));
            m.balance = CarRecordHandler.round2(m.balance - price);
        }
        res.put("paidPrice", CarRecordHandler.round2(ShopHandler.num(str(res.get("paidPrice"))) + price));
        record(m, res, "pay", price);
        long left = Math.round((due - price) * 100);
        if (left <= 0) {
            res.put("status", "1");
            res.put("isShowPayBtn", 0);
        }
        return ok(left);
    }

    /**
     * typeId (1 maintenance, 2 repair): the member's latest booking of that kind (LastData):
     * lastitem, the names of its parts or projects; rows, its day as outDate.time (epoch ms).
     */
    private Map<String, Object> lastMaintenance(Req r) {
        Member m = r.requireMember();
        String category = "2".equals(r.p("typeId")) ? "1" : "0";
        Map<String, Object> last = null;
        for (Map<String, Object> res : store.rows("reservations", m.id)) {
            if (category.equals(str(res.get("category")))) last = res;
        }
        List<Object> rows = new ArrayList<>();
        if (last == null) return obj("lastitem", "", "rows", rows);
        List<String> names = new ArrayList<>();
        for (Object o : (List<?>) last.get("parts")) names.add(str(ShopHandler.cast(o).get("name")));
        String day = str(last.get("planDate")).split(" ")[0];
        long time = startOfDay(java.time.LocalDate.parse(day));
        rows.add(obj("outDate", obj("time", String.valueOf(time))));
        return obj("lastitem", String.join("、", names), "rows", rows);
    }

    /** carId: the parts the car's maintenance plan has due next, as the old booking screen reads them (whole body). */
    private Map<String, Object> maintenanceParts(Req r) {
        Member m = r.requireMember();
        CarHandler cars = new CarHandler(server);
        Map<String, Object> car = r.p("carId").isEmpty() ? cars.defaultCar(m) : cars.car(m, r.p("carId"));
        List<Object> next = new ArrayList<>();
        if (car != null) {
            for (Map<String, Object> p : cars.plan(car).due) next.add(obj("partId", p.get("id"), "partName", p.get("name")));
        }
        return obj("nextParts", next);
    }
}
