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
 * 4 rated, 5 cancelled.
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
     * Books a time at a shop: the new fields (planDate, planEndDate, shopId, masterId, carId,
     * mileage, mobile, remark, couponDrawId, entranceType; paid: expense, partIds, materielIds,
     * repairProjectIds) or the legacy maintenance.* ones. Paid bookings wait for payment (status 0)
     * and answer {id, payBillNo}; others are booked (status 1) and answer the id.
     */
    private Map<String, Object> book(Req r, String type, boolean paid) {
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
        res.put("type", type);
        res.put("category", paid ? "2" : "1");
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
        res.put("payPrice", Math.max(0, expense - couponPrice));
        res.put("payExpense", 0.0);
        res.put("isShowPayBtn", paid ? 1 : 0);
        res.put("created", LocalDateTime.now().format(DATE_TIME));
        store.table("reservations").add(res);
        if (legacy) return obj("code", OK, "result", "success");
        return ok(paid ? obj("id", id, "payBillNo", res.get("billNo")) : id);
    }
}
