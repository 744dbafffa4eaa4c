package apiserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The member's cars, the car tab's dashboard, mileage, the car check and the car's worth. Cars are
 * the rows of store.table("cars") in the app's MemberCar shape; mileage entries are kept in
 * "mileages", maintenance done (confirmed after a check) in "maintenances". Plate prefixes, the
 * brand -> series -> model tree, parts (interval in km and months) and articles are car.json.
 */
public class CarHandler extends BaseHandler {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Texts the OCR stand-in answers for an uploaded file (by its key), as a test registers them. */
    public static final Map<String, Map<String, Object>> OCR = new java.util.concurrent.ConcurrentHashMap<>();

    public CarHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        server.route("/newapi/car/list", this::list);
        server.route("/newapi/car/creatCar", this::create);
        server.route("/newapi/car/updateCar", this::update);
        server.route("/newapi/car/removeCar", this::remove);
        server.route("/newapi/car/removeCarList", this::removeList);
        server.route("/car/removeCar.action", this::removeLegacy);
        server.route("/car/updateCar.action", this::updateLegacy);
        server.route("/car/replacementDefaultCar.action", this::setDefault);
        server.route("/getPlateNo.action", this::plateNo);
        server.route("/queryNewCarBrands.action", this::brands);
        server.route("/getCarModelsByCategory.action", this::models);
        server.route("/newapi/detection/index", this::index);
        server.route("/newapi/reservation/homeStatus", this::homeStatus);
        server.route("/newapi/car/verifyPlateSery", this::verifyPlateSery);
    }

    // ---- cars

    /** memberId: the member's cars, default first; none: msg 暂无任何车辆. */
    private Map<String, Object> list(Req r) {
        List<Map<String, Object>> cars = AccountHandler.cars(store, r.requireMember());
        if (cars.isEmpty()) return obj("code", OK, "msg", "暂无任何车辆", "result", new ArrayList<>());
        return ok(cars);
    }

    /** plate, seryId, modelId, buyTime, mileage, userEngineno, userChassisno: a new car (default if first). */
    private Map<String, Object> create(Req r) {
        Member m = r.requireMember();
        String plate = r.p("plate").trim();
        if (plate.isEmpty()) return fail("请输入正确车牌号");
        if (r.intParam("mileage", 0) <= 0) return fail("请输入当前里程");
        if (owner(plate) != null) return fail("该车牌已被绑定");
        Map<String, Object> car = new LinkedHashMap<>();
        String id = store.newId();
        car.put("id", id);
        car.put("carId", id);
        car.put("carId4S", "");
        car.put("memberId", m.id);
        car.put("plate", plate);
        String bad = setModel(car, r.p("seryId"), r.p("modelId"));
        if (bad != null) return fail(bad);
        car.put("buyTime", day(r.p("buyTime")));
        car.put("mileage", r.intParam("mileage", 0));
        car.put("userEngineno", r.p("userEngineno"));
        car.put("userChassisno", r.p("userChassisno"));
        car.put("isDefault", store.rows("cars", m.id).isEmpty() ? 1 : 0);
        car.put("isValid", 1);
        store.table("cars").add(car);
        addMileage(car, car.get("mileage"));
        return ok(car);
    }

    /**
     * id, plate, seryId, modelId, buyTime, mileage, userEngineno, userChassisno. A car a partner
     * shop bound (carId4S) changes only its model; its answer carries carId4S.
     */
    private Map<String, Object> update(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = car(m, r.first("id", "carId"));
        if (car == null) return fail("车辆不存在");
        boolean bound = !str(car.get("carId4S")).isEmpty();
        if (!r.p("modelId").isEmpty()) {
            String bad = setModel(car, r.first("seryId", str(car.get("seryId"))), r.p("modelId"));
            if (bad != null) return fail(bad);
        }
        if (!bound) {
            String plate = r.p("plate").trim();
            if (!plate.isEmpty() && !plate.equals(car.get("plate"))) {
                Map<String, Object> other = owner(plate);
                if (other != null) {
                    return obj("code", FAIL, "msg", "该车牌已被绑定", "result", obj("carBindingCont1",
                            "车牌 " + plate + " 已被其他车主绑定", "carBindingCont2", "如有疑问请联系客服"));
                }
                car.put("plate", plate);
            }
            if (!r.p("buyTime").isEmpty()) car.put("buyTime", day(r.p("buyTime")));
            if (r.intParam("mileage", 0) > 0 && r.intParam("mileage", 0) != mileage(car)) {
                car.put("mileage", r.intParam("mileage", 0));
                addMileage(car, car.get("mileage"));
            }
            if (params(r, "userEngineno")) car.put("userEngineno", r.p("userEngineno"));
            if (params(r, "userChassisno")) car.put("userChassisno", r.p("userChassisno"));
        }
        car.put("confirmed", 1);
        return ok(obj("carId4S", str(car.get("carId4S")), "car", car));
    }

    private static boolean params(Req r, String name) {
        return r.params.containsKey(name);
    }

    /** carId: removes the member's car; the next one becomes default. */
    private Map<String, Object> remove(Req r) {
        Member m = r.requireMember();
        if (!removeCar(m, r.first("carId", "id"))) return fail("车辆不存在");
        return ok("");
    }

    /** carIds (comma list). */
    private Map<String, Object> removeList(Req r) {
        Member m = r.requireMember();
        for (String id : r.p("carIds").split(",")) {
            if (!id.trim().isEmpty()) removeCar(m, id.trim());
        }
        return ok("");
    }

    /** car.id */
    private Map<String, Object> removeLegacy(Req r) {
        Member m = r.requireMember();
        return ok(obj("isSuccess", removeCar(m, r.p("car.id")) ? 1 : 0));
    }

    private boolean removeCar(Member m, String id) {
        Map<String, Object> car = car(m, id);
        if (car == null) return false;
        store.table("cars").remove(car);
        List<Map<String, Object>> left = store.rows("cars", m.id);
        if ("1".equals(str(car.get("isDefault"))) && !left.isEmpty()) left.get(0).put("isDefault", 1);
        return true;
    }

    /**
     * car.id (absent: the default car), car.mileage, car.purchase, car.model.id, car.category.id,
     * car.plateNo. A mileage lower than the last one is refused (mileageErrorMessage).
     */
    private Map<String, Object> updateLegacy(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = r.p("car.id").isEmpty() ? defaultCar(m) : car(m, r.p("car.id"));
        if (car == null) return obj("code", FAIL, "msg", "车辆不存在", "result", obj("isSuccess", "0", "isMileageTrue", 0,
                "mileageErrorMessage", "车辆不存在"));
        if (!r.p("car.mileage").isEmpty()) {
            int mileage = r.intParam("car.mileage", -1);
            if (mileage <= 0 || mileage < mileage(car)) {
                return obj("code", OK, "result", obj("isSuccess", "0", "isMileageTrue", 0,
                        "mileageErrorMessage", "里程不能小于上次记录的" + mileage(car) + "公里"));
            }
            car.put("mileage", mileage);
            addMileage(car, mileage);
        }
        if (!r.p("car.purchase").isEmpty()) car.put("buyTime", day(r.p("car.purchase")));
        if (!r.p("car.model.id").isEmpty()) {
            String bad = setModel(car, r.first("car.category.id", str(car.get("seryId"))), r.p("car.model.id"));
            if (bad != null) return obj("code", FAIL, "msg", bad, "result", obj("isSuccess", "0", "isMileageTrue", 0));
        }
        if (!r.p("car.plateNo").isEmpty()) car.put("plate", r.p("car.plateNo"));
        return obj("code", OK, "rows", "success", "success", true, "succss", true, "data_login", "",
                "result", obj("isSuccess", "1", "isMileageTrue", 1, "mileageErrorMessage", ""));
    }

    /** car.id: makes it the member's default car. */
    private Map<String, Object> setDefault(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = car(m, r.p("car.id"));
        if (car == null) return obj("code", FAIL, "msg", "车辆不存在", "result", obj("isSuccess", 0));
        for (Map<String, Object> c : store.rows("cars", m.id)) c.put("isDefault", c == car ? 1 : 0);
        return ok(obj("isSuccess", 1));
    }

    // ---- dictionaries

    /** province (without 省), city: the plate prefix of the region ("" when unknown). */
    private Map<String, Object> plateNo(Req r) {
        String province = r.p("province").replace("省", ""), city = r.p("city").replace("市", "");
        for (Map<String, Object> p : maps(store.dictionary("car.json", "plates"))) {
            if (str(p.get("province")).equals(province) && city.startsWith(str(p.get("city")))) {
                return obj("plateNo", p.get("plateNo"));
            }
        }
        return obj("plateNo", "");
    }

    /** dictionary.id: the root gives the brands, a brand id its makers with their series (children). */
    private Map<String, Object> brands(Req r) {
        String id = r.p("dictionary.id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : maps(store.dictionary("car.json", "brands"))) {
            if (id.equals(store.dictionary("car.json", "rootId"))) {
                Map<String, Object> brand = new LinkedHashMap<>(b);
                brand.remove("makers");
                out.add(brand);
            } else if (id.equals(b.get("id"))) {
                for (Map<String, Object> maker : maps(b.get("makers"))) {
                    List<Map<String, Object>> children = new ArrayList<>();
                    for (Map<String, Object> s : maps(maker.get("series"))) {
                        children.add(obj("id", s.get("id"), "name", s.get("name"), "pinyin", s.get("pinyin")));
                    }
                    out.add(obj("id", "", "name", maker.get("name"), "pinyin", "", "children", children));
                }
            }
        }
        return obj("dictionaries", out);
    }

    /** categoryId (series id): its models, top level and under result. */
    private Map<String, Object> models(Req r) {
        Map<String, Object> sery = sery(r.p("categoryId"));
        List<Map<String, Object>> models = new ArrayList<>();
        if (sery != null) {
            for (Map<String, Object> md : maps(sery.get("models"))) {
                models.add(obj("id", md.get("id"), "name", md.get("name"), "pinyin", "", "brandLogo", "", "isLeaf", 1));
            }
        }
        return obj("code", OK, "models", models, "result", obj("models", models));
    }

    // ---- dashboard

    /** carId, regionId, weather, temp: the car's state for the car tab (IndexInfo). */
    private Map<String, Object> index(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = car(m, r.p("carId"));
        if (car == null) return fail("车辆不存在");
        Plan plan = plan(car);
        int status;
        String msg;
        if (!plan.due.isEmpty() && plan.overdue) {
            status = 4;
            msg = "有" + plan.due.size() + "项保养已到期，请尽快保养";
        } else if (car.get("lastCheck") == null) {
            status = 2;
            msg = "爱车还未检测，" + plan.countdown();
        } else {
            status = 1;
            msg = "爱车车况良好，" + plan.countdown();
        }
        List<Map<String, Object>> next = new ArrayList<>();
        for (Map<String, Object> p : plan.due) {
            next.add(obj("id", p.get("id"), "name", p.get("name"), "isSelect", 0, "isOperation", 0));
        }
        return ok(obj("status", status, "url", "", "evaluatingMsg", msg, "maintTime", maintenanceCount(car),
                "maintTimeContent", plan.countdown(), "partPriceInfo", "", "nextParts", next));
    }

    /**
     * carId, memberId: the running service of the car (a booking accepted or in work), else "".
     */
    private Map<String, Object> homeStatus(Req r) {
        Member m = r.requireMember();
        String[] names = {"已预约", "已接车", "保养中", "质检中", "已完成"};
        for (Map<String, Object> res : store.rows("reservations", m.id)) {
            int s = (int) num(res.get("status"));
            if (!r.p("carId").equals(str(res.get("carId"))) || s < 1 || s > 2) continue;
            List<Object> states = new ArrayList<>();
            for (String n : names) states.add("FF6600," + n);
            String state = names[s == 1 ? 0 : 2];
            return ok(obj("reservationId", str(res.get("id")), "state", state, "stateText", "FF6600," + state,
                    "statePercent", 0.5, "states", states, "isLess15", 0, "isStop", 0, "remainingTime", "00:15",
                    "bubbleId", "", "bubbleText", "", "addPriceContentList", new ArrayList<>()));
        }
        return ok("");
    }

    // ---- the maintenance plan of a car

    /** What each part needs next: the due ones, and the next window in km and days. */
    class Plan {
        final List<Map<String, Object>> due = new ArrayList<>();
        boolean overdue;
        int nextMileage = Integer.MAX_VALUE;
        LocalDate nextDate = LocalDate.MAX;
        int mileage;
        double velocity;

        /** The days left until the next maintenance (by date or by the daily mileage). */
        long days() {
            long byDate = ChronoUnit.DAYS.between(LocalDate.now(), nextDate);
            long byKm = velocity > 0 ? Math.round((nextMileage - mileage) / velocity) : byDate;
            return Math.max(0, Math.min(byDate, byKm));
        }

        String countdown() {
            return "距下次保养还有" + days() + "天/" + Math.max(0, nextMileage - mileage) + "公里";
        }
    }

    Plan plan(Map<String, Object> car) {
        Plan plan = new Plan();
        plan.mileage = mileage(car);
        LocalDate bought = date(str(car.get("buyTime")));
        long days = Math.max(1, ChronoUnit.DAYS.between(bought, LocalDate.now()));
        plan.velocity = plan.mileage / (double) days;
        LocalDate today = LocalDate.now();
        for (Map<String, Object> part : maps(store.dictionary("car.json", "parts"))) {
            Map<String, Object> last = lastDone(car, str(part.get("id")));
            int fromKm = last == null ? 0 : (int) num(last.get("mileage"));
            LocalDate fromDay = last == null ? bought : date(str(last.get("date")));
            int nextKm = fromKm + (int) num(part.get("km"));
            LocalDate nextDay = fromDay.plusMonths((long) num(part.get("months")));
            if (plan.mileage >= nextKm || !today.isBefore(nextDay)) plan.overdue = true;
            if (plan.mileage + 1000 >= nextKm || !today.plusDays(30).isBefore(nextDay)) plan.due.add(part);
            plan.nextMileage = Math.min(plan.nextMileage, nextKm);
            if (nextDay.isBefore(plan.nextDate)) plan.nextDate = nextDay;
        }
        return plan;
    }

    /** The latest maintenance of the car that did the part, or null. */
    Map<String, Object> lastDone(Map<String, Object> car, String partId) {
        Map<String, Object> last = null;
        for (Map<String, Object> mt : store.rows("maintenances", str(car.get("memberId")))) {
            if (!str(car.get("id")).equals(str(mt.get("carId")))) continue;
            boolean has = false;
            for (Map<String, Object> p : maps(mt.get("parts"))) has |= partId.equals(str(p.get("id")));
            if (has && (last == null || str(mt.get("date")).compareTo(str(last.get("date"))) >= 0)) last = mt;
        }
        return last;
    }

    int maintenanceCount(Map<String, Object> car) {
        int n = 0;
        for (Map<String, Object> mt : store.rows("maintenances", str(car.get("memberId")))) {
            if (str(car.get("id")).equals(str(mt.get("carId")))) n++;
        }
        return n;
    }

    // ---- helpers

    Map<String, Object> car(Member m, String id) {
        for (Map<String, Object> c : store.rows("cars", m.id)) {
            if (str(c.get("id")).equals(id)) return c;
        }
        return null;
    }

    Map<String, Object> defaultCar(Member m) {
        List<Map<String, Object>> cars = AccountHandler.cars(store, m);
        return cars.isEmpty() ? null : cars.get(0);
    }

    private Map<String, Object> owner(String plate) {
        for (Map<String, Object> c : store.table("cars")) {
            if (plate.equals(str(c.get("plate")))) return c;
        }
        return null;
    }

    /** Sets brand, series (= category) and model from the dictionary; an error text if unknown. */
    private String setModel(Map<String, Object> car, String seryId, String modelId) {
        for (Map<String, Object> b : maps(store.dictionary("car.json", "brands"))) {
            for (Map<String, Object> maker : maps(b.get("makers"))) {
                for (Map<String, Object> s : maps(maker.get("series"))) {
                    if (!str(s.get("id")).equals(seryId)) continue;
                    for (Map<String, Object> md : maps(s.get("models"))) {
                        if (!str(md.get("id")).equals(modelId)) continue;
                        car.put("brand", b.get("name"));
                        car.put("brandId", b.get("id"));
                        car.put("brandLogo", b.get("brandLogo"));
                        car.put("sery", s.get("name"));
                        car.put("seryId", s.get("id"));
                        car.put("category", s.get("name"));
                        car.put("categoryId", s.get("id"));
                        car.put("model", md.get("name"));
                        car.put("modelId", md.get("id"));
                        return null;
                    }
                }
            }
        }
        return "请选择爱车车款";
    }

    Map<String, Object> sery(String id) {
        for (Map<String, Object> b : maps(store.dictionary("car.json", "brands"))) {
            for (Map<String, Object> maker : maps(b.get("makers"))) {
                for (Map<String, Object> s : maps(maker.get("series"))) {
                    if (str(s.get("id")).equals(id)) return s;
                }
            }
        }
        return null;
    }

    Map<String, Object> model(Map<String, Object> car) {
        Map<String, Object> s = sery(str(car.get("seryId")));
        for (Map<String, Object> md : s == null ? new ArrayList<Map<String, Object>>() : maps(s.get("models"))) {
            if (str(md.get("id")).equals(str(car.get("modelId")))) return md;
        }
        return null;
    }

    /** Notes a mileage entry of the car (the mileage report reads them). */
    void addMileage(Map<String, Object> car, Object mileage) {
        store.table("mileages").add(obj("memberId", car.get("memberId"), "carId", car.get("id"),
                "mileage", (int) num(mileage), "date", LocalDate.now().format(DAY), "time", System.currentTimeMillis()));
    }

    static int mileage(Map<String, Object> car) {
        return (int) num(car.get("mileage"));
    }

    /** "2020年1月2日", "2020-1-2-", "2020-01-02" -> "2020-01-02" (the add-car form sends the second). */
    static String day(String text) {
        String[] p = text.replace("年", "-").replace("月", "-").replace("日", "").split("-");
        try {
            return LocalDate.of(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()),
                    Integer.parseInt(p[2].trim())).format(DAY);
        } catch (RuntimeException e) {
            return text;
        }
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(day(text), DAY);
        } catch (RuntimeException e) {
            return LocalDate.now();
        }
    }

    static double num(Object o) {
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (o instanceof List) {
            for (Object x : (List<Object>) o) {
                if (x instanceof Map) out.add((Map<String, Object>) x);
            }
        }
        return out;
    }

    /**
     * plate, seryId: whether the plate may be added. A plate another member holds answers the
     * binding texts (carBindingCont, 1, 2); a free one answers s_ok with no car.
     */
    private Map<String, Object> verifyPlateSery(Req r) {
        Member m = r.requireMember();
        String plate = r.p("plate").trim();
        if (plate.isEmpty()) return fail("请输入正确车牌号");
        Map<String, Object> car = owner(plate);
        if (car == null) return ok(null);
        if (m.id.equals(car.get("memberId"))) return fail("该车辆已添加");
        return obj("code", FAIL, "msg", "该车牌已被绑定", "result", obj("carBindingCont",
                "车牌 " + plate + " 已被其他车主绑定，如有疑问请联系客服", "carBindingCont1",
                "车牌 " + plate + " 已被其他车主绑定", "carBindingCont2", "如有疑问请联系客服"));
    }
}
