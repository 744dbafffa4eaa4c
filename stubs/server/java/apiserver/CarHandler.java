package apiserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The member's cars, the car tab's dashboard, mileage, the car check and the car's worth. Cars are
 * the rows of store.table("cars") in the app's MemberCar shape; mileage entries are kept in
 * "mileages", maintenance done in "maintenances" (rows CarRecordHandler keeps: outDate, mileage,
 * details = part ids; type "2" marks a repair, which is no maintenance). Plate prefixes, the
 * brand -> series -> model tree, parts (interval in km and months) and articles are car.json.
 * Upload keys (for the driving licence scan) are noted in "uploads"; the licence fields the OCR
 * stand-in answers for a file are rows of "ocrTexts" (a test's) or ocr.json.
 */
public class CarHandler extends BaseHandler {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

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
        server.route("/newapi/upload/tokenUrl", this::uploadToken);
        server.route("/newapi/car/ocrImage", this::ocr);
        server.route("/newapi/detection/detail", this::detail);
        server.route("/newapi/detection/omit", this::omit);
        server.route("/newapi/maint/addMaints", this::addMaints);
        server.route("/newapi/detection/parts", this::parts);
        server.route("/newapi/line/v2/queryMileageReport", this::mileageReport);
        server.route("/newapi/evaluating/detail", this::worth);
        server.route("/newapi/article/page", this::article);
        server.route("/car/getOverdueInsurance.action", this::overdueInsurance);
        server.route("/car/isHaveModel.action", r -> obj("isHaveModel", hasModel(r.requireMember())));
        server.route("/newapi/car/verifyPlateSery", this::verifyPlateSery);
        server.route("/car/findCarById.action", this::findById);
        server.route("/car/loadCarData.action", this::carData);
        server.route("/car/getCarPage.action", this::carPage);
        server.route("/car/getCarTest.action", this::carTest);
        // the older car tab (CarFragment)
        server.route("/car/getMpgAvg.action", this::mpgAvg);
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
     * shop bound (carId4S) changes only its model (other changes are refused); its answer carries
     * carId4S. Saving confirms a car the partner shop registered.
     */
    private Map<String, Object> update(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = car(m, r.first("id", "carId"));
        if (car == null) return fail("车辆不存在");
        boolean bound = !str(car.get("carId4S")).isEmpty();
        if (bound && (changes(r, "plate", car) || changes(r, "userEngineno", car) || changes(r, "userChassisno", car)
                || (!r.p("buyTime").isEmpty() && !day(r.p("buyTime")).equals(car.get("buyTime")))
                || (r.intParam("mileage", 0) > 0 && r.intParam("mileage", 0) != mileage(car)))) {
            return fail("您的车辆已与合作商户关联，只可更改车款");
        }
        String plate = r.p("plate").trim();
        if (!plate.isEmpty() && !plate.equals(car.get("plate")) && owner(plate) != null) {
            return obj("code", FAIL, "msg", "该车牌已被绑定", "result", obj("carBindingCont1",
                    "车牌 " + plate + " 已被其他车主绑定", "carBindingCont2", "如有疑问请联系客服"));
        }
        if (!r.p("modelId").isEmpty()) {
            String bad = setModel(car, r.first("seryId", str(car.get("seryId"))), r.p("modelId"));
            if (bad != null) return fail(bad);
        }
        if (!plate.isEmpty()) car.put("plate", plate);
        if (!r.p("buyTime").isEmpty()) car.put("buyTime", day(r.p("buyTime")));
        newMileage(car, r.intParam("mileage", 0));
        if (r.params.containsKey("userEngineno")) car.put("userEngineno", r.p("userEngineno"));
        if (r.params.containsKey("userChassisno")) car.put("userChassisno", r.p("userChassisno"));
        car.put("confirmed", 1);
        return ok(obj("carId4S", str(car.get("carId4S")), "car", car));
    }

    /** The field is sent with another value than the car has. */
    private static boolean changes(Req r, String name, Map<String, Object> car) {
        return r.params.containsKey(name) && !r.p(name).trim().equals(str(car.get(name)));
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
     * car.plateNo, member.name, member.logo. A mileage lower than the last one is refused (mileageErrorMessage).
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
        if (!r.p("member.name").trim().isEmpty()) m.name = r.p("member.name").trim();
        if (!r.p("member.logo").isEmpty()) m.logo = r.p("member.logo");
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

    /** province (without 省), city: the plate prefix of the region (no plateNo key when unknown). */
    private Map<String, Object> plateNo(Req r) {
        String province = r.p("province").replace("省", ""), city = r.p("city").replace("市", "");
        for (Map<String, Object> p : maps(store.dictionary("car.json", "plates"))) {
            if (str(p.get("province")).equals(province) && city.startsWith(str(p.get("city")))) {
                return obj("plateNo", p.get("plateNo"));
            }
        }
        return obj();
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

    /**
     * carId, regionId, weather, temp, mileage: the car's state for the car tab (IndexInfo). A sent
     * mileage (更新里程) becomes the car's current one before the plan is made.
     */
    private Map<String, Object> index(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = car(m, r.p("carId"));
        if (car == null) return fail("车辆不存在");
        newMileage(car, r.intParam("mileage", 0));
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
     * carId, memberId: the running service of the car (a booking accepted, 1, or in work, 2), its
     * progress through the five steps by the booked time (planDate to planEndDate), else "".
     */
    private Map<String, Object> homeStatus(Req r) {
        Member m = r.requireMember();
        String[] names = {"已预约", "已接车", "保养中", "质检中", "已完成"};
        for (Map<String, Object> res : store.rows("reservations", m.id)) {
            int s = (int) num(res.get("status"));
            if (!r.p("carId").equals(str(res.get("carId"))) || s < 1 || s > 2) continue;
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime from = time(str(res.get("planDate")), now);
            LocalDateTime to = time(str(res.get("planEndDate")), from.plusHours(1));
            long total = Math.max(1, ChronoUnit.MINUTES.between(from, to));
            long left = Math.max(0, ChronoUnit.MINUTES.between(now, to));
            // booked: the first step; in work: the steps after it, by the time gone
            double done = s == 1 ? 0 : 1 + 3 * Math.min(1, (total - Math.min(left, total)) / (double) total);
            int step = (int) Math.min(3, Math.floor(done));
            List<Object> states = new ArrayList<>();
            for (String n : names) states.add("FF6600," + n);
            return ok(obj("reservationId", str(res.get("id")), "state", names[step], "stateText", "FF6600," + names[step],
                    "statePercent", done - step, "states", states, "isLess15", left < 15 ? 1 : 0, "isStop", 0,
                    "remainingTime", String.format("%02d:%02d", left / 60, left % 60), "bubbleId", "", "bubbleText", 0,
                    "addPriceContentList", new ArrayList<>()));
        }
        return ok("");
    }

    private static LocalDateTime time(String text, LocalDateTime otherwise) {
        try {
            return LocalDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    // ---- car check

    /**
     * carId, regionId, weather, temp: the check (CheckCarInfo): the maintenance due, the car's
     * worth, violations and articles for the parts due. The check is noted on the car.
     */
    private Map<String, Object> detail(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = car(m, r.p("carId"));
        if (car == null) return fail("车辆不存在");
        Map<String, Object> index = cast(index(r).get("result"));
        car.put("lastCheck", System.currentTimeMillis());
        Plan plan = plan(car);
        List<Map<String, Object>> next = new ArrayList<>();
        for (Map<String, Object> p : plan.due) next.add(obj("id", p.get("id"), "name", p.get("name")));
        LocalDate min = LocalDate.now().plusDays(plan.days());
        boolean due = !plan.due.isEmpty();
        int road = 0; // the region's (cities.json) road status: 1 畅通, 2 缓行, 3 拥堵; 0 unknown
        for (Map<String, Object> c : maps(store.dictionary("cities.json"))) {
            if (str(c.get("id")).equals(r.p("regionId"))) road = (int) num(c.get("roadStatus"));
        }
        Map<String, Object> maintenance = obj("nextMinDate", min.format(DAY), "nextMaxDate", min.plusDays(15).format(DAY),
                "nextMinMileage", plan.nextMileage, "nextMaxMileage", plan.nextMileage + 500,
                "velocity", (float) plan.velocity, "conditonStatus", due ? 2 : 1, "roadStatus", road,
                "isAlreadyMaint", booked(m, car) ? 1 : 0, "maintTime", maintenanceCount(car),
                "conditionContent1", "当前车况", "conditionContent2", due ? "需保养" : "良好",
                "conditionContent3", String.format("日均行驶%.0f公里", plan.velocity),
                "conditionColor", due ? "E64340" : "3CB371", "nextParts", next, "engineerParts", new ArrayList<>());
        Map<String, Object> worth = worth(m, car, plan);
        List<Map<String, Object>> guess = new ArrayList<>();
        for (Map<String, Object> a : articles(plan)) guess.add(obj("id", a.get("id"), "title", a.get("title"), "url", a.get("url")));
        return ok(obj("order", "1,2,3", "evaluatingMsg", index.get("evaluatingMsg"), "partPriceInfo", "",
                "maintenance", maintenance,
                "carEvaluat", obj("evaluatePrice", worth.get("evaluatePrice"), "sameCarPrice", worth.get("marketPrice")),
                "fine", fine(m, car), "guess", obj("guessList", guess)));
    }

    /** The car's open violations, as 违章查询 counts them: 1 none, 2 some, 3 engine/chassis number missing. */
    private Map<String, Object> fine(Member m, Map<String, Object> car) {
        if (str(car.get("userEngineno")).isEmpty() || str(car.get("userChassisno")).isEmpty()) {
            return obj("type", 3, "msg", "补全发动机号、车架号后可查询违章");
        }
        int n = CarRecordHandler.openViolations(store, m, car).size();
        return n == 0 ? obj("type", 1, "msg", "暂无违章记录") : obj("type", 2, "msg", "有" + n + "条违章未处理");
    }

    private boolean booked(Member m, Map<String, Object> car) {
        for (Map<String, Object> res : store.rows("reservations", m.id)) {
            int s = (int) num(res.get("status"));
            if (str(car.get("id")).equals(str(res.get("carId"))) && s >= 1 && s <= 2) return true;
        }
        return false;
    }

    /**
     * carId, regionId: the maintenances the car has probably had since the last one recorded (or
     * since it was bought), guessed from its parts' intervals and its daily mileage (Omit).
     */
    private Map<String, Object> omit(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = car(m, r.p("carId"));
        if (car == null) return fail("车辆不存在");
        String last = str(car.get("buyTime"));
        for (Map<String, Object> mt : maintenancesOf(car)) {
            if (outDay(mt).compareTo(last) > 0) last = outDay(mt);
        }
        List<Map<String, Object>> rounds = rounds(car);
        LocalDate lastDay = date(last);
        return ok(obj("omitSize", rounds.size(), "lastDate", lastDay.format(DAY),
                "lastDateText", lastDay.getYear() + "年" + lastDay.getMonthValue() + "月" + lastDay.getDayOfMonth() + "日",
                "omitList", rounds));
    }

    /** Rounds of maintenance that fell due between the last recorded one and today. */
    List<Map<String, Object>> rounds(Map<String, Object> car) {
        List<Map<String, Object>> parts = maps(store.dictionary("car.json", "parts"));
        LocalDate bought = date(str(car.get("buyTime")));
        LocalDate today = LocalDate.now();
        double v = mileage(car) / (double) Math.max(1, ChronoUnit.DAYS.between(bought, today));
        int[] lastKm = new int[parts.size()];
        LocalDate[] lastDay = new LocalDate[parts.size()];
        for (int i = 0; i < parts.size(); i++) {
            Map<String, Object> done = lastDone(car, str(parts.get(i).get("id")));
            lastKm[i] = done == null ? 0 : (int) num(done.get("mileage"));
            lastDay[i] = done == null ? bought : date(outDay(done));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int round = 0; round < 20; round++) {
            LocalDate[] due = new LocalDate[parts.size()];
            LocalDate first = LocalDate.MAX;
            for (int i = 0; i < parts.size(); i++) {
                due[i] = lastDay[i].plusMonths((long) num(parts.get(i).get("months")));
                if (v > 0) {
                    LocalDate byKm = bought.plusDays((long) Math.ceil((lastKm[i] + num(parts.get(i).get("km"))) / v));
                    if (byKm.isBefore(due[i])) due[i] = byKm;
                }
                if (due[i].isBefore(first)) first = due[i];
            }
            if (first.isAfter(today)) break;
            LocalDate end = first.plusDays(15).isAfter(today) ? today : first.plusDays(15);
            int minKm = (int) Math.round(v * ChronoUnit.DAYS.between(bought, first));
            int maxKm = (int) Math.round(v * ChronoUnit.DAYS.between(bought, end));
            List<Map<String, Object>> roundParts = new ArrayList<>();
            for (int i = 0; i < parts.size(); i++) {
                if (due[i].isAfter(first.plusDays(30))) continue;
                roundParts.add(obj("id", parts.get(i).get("id"), "name", parts.get(i).get("name"), "checked", true));
                lastKm[i] = maxKm;
                lastDay[i] = end;
            }
            out.add(obj("nextMinMileage", minKm, "nextMaxMileage", maxKm, "nextMinDate", first.format(DAY),
                    "nextMaxDate", end.format(DAY), "expense", "", "remark", "", "voucherUrl", "", "checked", true,
                    "nextParts", roundParts));
        }
        return out;
    }

    /**
     * maintData: {carId, maints:[{partIds, date, mileage, expense, remark, voucherUrl}]}: the
     * maintenances the member confirms were done, kept in "maintenances" as CarRecordHandler keeps
     * the records the member adds (outDate, details: part ids).
     */
    private Map<String, Object> addMaints(Req r) {
        Member m = r.requireMember();
        Map<String, Object> data = cast(Json.parse(r.p("maintData").isEmpty() ? "{}" : r.p("maintData")));
        Map<String, Object> car = car(m, str(data.get("carId")));
        if (car == null) return fail("车辆不存在");
        List<Map<String, Object>> maints = maps(data.get("maints"));
        if (maints.isEmpty()) return fail("请勾选保养情况");
        for (Map<String, Object> mt : maints) {
            List<String> details = new ArrayList<>();
            for (String id : str(mt.get("partIds")).split(",")) {
                if (part(id.trim()) != null) details.add(id.trim());
            }
            store.table("maintenances").add(obj("id", store.newId(), "memberId", m.id, "carId", str(car.get("id")),
                    "created", System.currentTimeMillis(), "type", "1", "dataType", "2", "status", "",
                    "outDate", day(str(mt.get("date"))), "mileage", (int) num(mt.get("mileage")), "details", details,
                    "expense", num(mt.get("expense")), "remark", str(mt.get("remark")),
                    "voucherUrl", str(mt.get("voucherUrl")), "source", "check"));
        }
        return ok("");
    }

    /** carId (absent: the default car): the parts due next and the next window (DetectInfo). */
    private Map<String, Object> parts(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = r.p("carId").isEmpty() ? defaultCar(m) : car(m, r.p("carId"));
        if (car == null) return fail("暂无任何车辆");
        Plan plan = plan(car);
        LocalDate min = LocalDate.now().plusDays(plan.days());
        List<Map<String, Object>> keys = new ArrayList<>(), next = new ArrayList<>();
        for (Map<String, Object> p : plan.due) {
            keys.add(obj("id", p.get("id"), "name", p.get("name")));
            next.add(obj("partId", p.get("id"), "partName", p.get("name"), "remark", "每" + p.get("km") + "公里或"
                    + p.get("months") + "个月更换", "isOverInsurance", plan.overdue ? 1 : 0));
        }
        return ok(obj("isSuccess", "1", "nextMileageMessage", "下次保养里程：" + plan.nextMileage + "公里",
                "nextDateMessage", "下次保养日期：" + min.getYear() + "年" + min.getMonthValue() + "月" + min.getDayOfMonth() + "日",
                "minMileage", plan.nextMileage, "maxMileage", plan.nextMileage + 500, "minDate", min.format(DAY),
                "maxDate", min.plusDays(15).format(DAY), "parts", keys, "nextParts", next, "engineerParts", new ArrayList<>()));
    }

    /**
     * The default car's mileage report: its current mileage (the last entry), the maintenances
     * done (type 3) and the schedule's next ones (type 1), highest mileage first.
     */
    private Map<String, Object> mileageReport(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = defaultCar(m);
        if (car == null) return fail("暂无任何车辆");
        int current = mileage(car);
        for (Map<String, Object> e : store.rows("mileages", m.id)) {
            if (str(car.get("id")).equals(str(e.get("carId")))) current = (int) num(e.get("mileage"));
        }
        List<Map<String, Object>> reports = new ArrayList<>();
        for (Map<String, Object> mt : maintenancesOf(car)) {
            List<Map<String, Object>> done = new ArrayList<>();
            for (String id : details(mt)) {
                if (part(id) != null) done.add(part(id));
            }
            reports.add(report(3, (int) num(mt.get("mileage")), 0, outDay(mt), done));
        }
        List<Map<String, Object>> parts = maps(store.dictionary("car.json", "parts"));
        int step = Integer.MAX_VALUE;
        for (Map<String, Object> p : parts) step = Math.min(step, (int) num(p.get("km")));
        for (int km = (current / step + 1) * step; km <= current + 2 * step; km += step) {
            List<Map<String, Object>> due = new ArrayList<>();
            int days = Integer.MAX_VALUE;
            for (Map<String, Object> p : parts) {
                if (km % (int) num(p.get("km")) != 0) continue;
                due.add(obj("id", p.get("id"), "name", p.get("name")));
                days = Math.min(days, (int) num(p.get("months")) * 30);
            }
            reports.add(report(1, km, days, "", due));
        }
        reports.sort((a, b) -> Integer.compare((int) b.get("maxMileage"), (int) a.get("maxMileage")));
        return ok(obj("currentMileage", current, "reports", reports));
    }

    /** A report line; its parts carry their names only (all the report's reader takes). */
    private static Map<String, Object> report(int type, int mileage, int days, String date, List<Map<String, Object>> parts) {
        List<Map<String, Object>> names = new ArrayList<>();
        for (Map<String, Object> p : parts) names.add(obj("name", p.get("name")));
        return obj("isForce", 0, "url", "", "questionId", "", "questionCtx", "", "maxDate", date, "minDate", date,
                "type", type, "from", 1, "days", days, "maintenanceTime", date, "maxMileage", mileage,
                "minMileage", mileage, "questionPartMaser", "", "parts", names);
    }

    // ---- the car's worth

    /** carId: the car's worth and what it lost (CarWorth). */
    private Map<String, Object> worth(Req r) {
        Member m = r.requireMember();
        if (!r.p("car.model.id").isEmpty()) return worthOfModel(m, r);
        Map<String, Object> car = car(m, r.p("carId"));
        if (car == null) return fail("车辆不存在");
        return ok(worth(m, car, plan(car)));
    }

    /**
     * From the model's new price: a year's depreciation (15 %), the loss for maintenance due (2 %
     * a part), for mileage above 20000 km a year (1 % each 1000 km) and for open violations.
     */
    Map<String, Object> worth(Member m, Map<String, Object> car, Plan plan) {
        Map<String, Object> model = model(car);
        double price = model == null ? 0 : num(model.get("price"));
        LocalDate bought = date(str(car.get("buyTime")));
        double years = Math.max(0, ChronoUnit.DAYS.between(bought, LocalDate.now()) / 365.0);
        double market = price * Math.pow(0.85, years);
        double depreciation = price - market;
        double yearLoss = market * 0.15;
        double maintenanceLoss = price * 0.02 * (plan.overdue ? plan.due.size() : 0);
        double extraKm = Math.max(0, mileage(car) - 20000 * years);
        double driverLoss = price * 0.01 * extraKm / 1000;
        int fines = (int) num(fine(m, car).get("type")) == 2 ? CarRecordHandler.openViolations(store, m, car).size() : 0;
        double fineLoss = 0.02 * fines;
        double value = Math.max(0, market - maintenanceLoss - driverLoss - fineLoss);
        int status = maintenanceLoss > 0 ? 3 : driverLoss > 0 || fineLoss > 0 ? 2 : 1;
        List<Map<String, Object>> suggests = new ArrayList<>();
        for (Map<String, Object> a : articles(plan)) suggests.add(obj("id", a.get("id"), "ctx", a.get("title"), "url", a.get("url")));
        List<Map<String, Object>> msgs = new ArrayList<>();
        msgs.add(obj("msgType", 1, "msg", String.format("爱车现值%.2f万，比同款车市场均价%s%.2f万", value,
                value < market ? "低" : "高", Math.abs(market - value)), "price", (float) (market - value)));
        if (maintenanceLoss > 0) {
            msgs.add(obj("msgType", 2, "msg", "有" + plan.due.size() + "项保养已到期，按时保养可减少损失", "price", (float) maintenanceLoss));
        }
        return obj("marketPrice", round2(market), "evaluatePrice", round2(value), "carDepreciationPrice", round2(depreciation),
                "yearDepreciationCost", round2(yearLoss), "maintenanceLossCost", round2(maintenanceLoss),
                "driverLossCost", round2(driverLoss), "fineCost", round2(fineLoss), "status", status,
                "suggests", suggests, "statusMsgs", msgs);
    }

    private static float round2(double d) {
        return Math.round(d * 100) / 100f;
    }

    // ---- articles

    /** The articles on the parts due (all articles when none is due). */
    List<Map<String, Object>> articles(Plan plan) {
        List<Map<String, Object>> all = maps(store.dictionary("car.json", "articles")), out = new ArrayList<>();
        for (Map<String, Object> a : all) {
            for (Map<String, Object> p : plan.due) {
                if (("," + a.get("parts") + ",").contains("," + p.get("id") + ",") && !out.contains(a)) out.add(a);
            }
        }
        return out.isEmpty() ? all : out;
    }

    /** articleId, token: the article's page (HTML), as GuessDetailActivity's web view loads it. */
    private Map<String, Object> article(Req r) {
        for (Map<String, Object> a : maps(store.dictionary("car.json", "articles"))) {
            if (str(a.get("id")).equals(r.p("articleId"))) {
                return ApiServer.html("<html><head><meta charset=\"utf-8\"><title>" + a.get("title") + "</title></head><body><h1>"
                        + a.get("title") + "</h1><p>" + a.get("body") + "</p></body></html>");
            }
        }
        return ApiServer.html("<html><head><meta charset=\"utf-8\"></head><body><p>文章不存在</p></body></html>");
    }

    // ---- driving licence scan

    /**
     * fileName, filePath: a key to upload the file under (the upload stand-in keeps the file at
     * that key); the server notes which file the key is for in "uploads".
     */
    private Map<String, Object> uploadToken(Req r) {
        Member m = r.requireMember();
        String key = "upload/" + store.newId() + "/" + r.p("fileName");
        store.table("uploads").add(obj("key", key, "fileName", r.p("fileName"), "memberId", m.id,
                "time", System.currentTimeMillis()));
        return ok(obj("token", "upload-" + store.newId(), "key", key, "filePath", r.p("filePath"), "thumb", ""));
    }

    /**
     * url (imageHost/KEY of an upload): the licence fields read from the image. This stand-in cannot
     * read images: it answers the fields registered for the uploaded file's name, in the table
     * "ocrTexts" (a test's) or in ocr.json, else that nothing was read.
     */
    private Map<String, Object> ocr(Req r) {
        r.requireMember();
        // the file the key was given for; else the key's last part (a key made elsewhere)
        String fileName = r.p("url").substring(r.p("url").lastIndexOf('/') + 1);
        for (Map<String, Object> u : store.table("uploads")) {
            if (r.p("url").endsWith("/" + u.get("key"))) fileName = str(u.get("fileName"));
        }
        List<Map<String, Object>> texts = new ArrayList<>(store.table("ocrTexts"));
        texts.addAll(maps(store.dictionary("ocr.json")));
        for (Map<String, Object> t : texts) {
            if (fileName.equals(t.get("fileName"))) {
                return ok(obj("plate", str(t.get("plate")), "userEngineno", str(t.get("userEngineno")),
                        "userChassisno", str(t.get("userChassisno"))));
            }
        }
        return fail("未能识别行驶证，请对准行驶证重新拍摄");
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
            LocalDate fromDay = last == null ? bought : date(outDay(last));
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
        for (Map<String, Object> mt : maintenancesOf(car)) {
            if (details(mt).contains(partId) && (last == null || outDay(mt).compareTo(outDay(last)) >= 0)) last = mt;
        }
        return last;
    }

    /** The car's maintenance rows (its repairs, type "2", left out). */
    List<Map<String, Object>> maintenancesOf(Map<String, Object> car) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> mt : store.rows("maintenances", str(car.get("memberId")))) {
            if (str(car.get("id")).equals(str(mt.get("carId"))) && !"2".equals(str(mt.get("type")))) out.add(mt);
        }
        return out;
    }

    /** The day of a maintenance row: its outDate (yyyy-MM-dd; a time after it is left off). */
    static String outDay(Map<String, Object> mt) {
        String d = str(mt.get("outDate")).trim();
        return d.length() > 10 ? d.substring(0, 10) : d;
    }

    /** The part ids of a maintenance row: its details, the list CarRecordHandler and addMaints keep. */
    static List<String> details(Map<String, Object> mt) {
        List<String> ids = new ArrayList<>();
        for (Object id : (List<?>) mt.getOrDefault("details", new ArrayList<>())) ids.add(str(id));
        return ids;
    }

    int maintenanceCount(Map<String, Object> car) {
        int n = 0;
        for (Map<String, Object> mt : store.rows("maintenances", str(car.get("memberId")))) {
            if (str(car.get("id")).equals(str(mt.get("carId")))) n++;
        }
        return n;
    }

    // ---- helpers

    Map<String, Object> part(String id) {
        for (Map<String, Object> p : maps(store.dictionary("car.json", "parts"))) {
            if (str(p.get("id")).equals(id)) return p;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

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

    /** A mileage sent for the car (0: none): its current one, noted when it changes. */
    void newMileage(Map<String, Object> car, int mileage) {
        if (mileage > 0 && mileage != mileage(car)) {
            car.put("mileage", mileage);
            addMileage(car, mileage);
        }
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

    /** A car's buyTime as the app's purchase.time: epoch milliseconds, "" when it has none. */
    static String purchaseTime(String buyTime) {
        return buyTime.isEmpty() ? "" : String.valueOf(startOfDay(date(buyTime)));
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(day(text), DAY);
        } catch (RuntimeException e) {
            return LocalDate.now();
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

    // ---- older car screens: insurance renewal, model check, plate check before adding a car

    /**
     * dataYear: the default car's insurance falls due on its next purchase day from that year on
     * (isdaoqi 1 from 30 days before); a car that is due gets the service line to renew (insurance.json).
     */
    private Map<String, Object> overdueInsurance(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = defaultCar(m);
        if (car == null) return obj("bxphone", "", "isdaoqi", "0", "shangfuPhone", "");
        Map<?, ?> phones = (Map<?, ?>) store.dictionary("insurance.json");
        LocalDate bought = date(str(car.get("buyTime")));
        int year = r.intParam("dataYear", LocalDate.now().getYear());
        LocalDate due = bought.withYear(year);
        if (due.isBefore(LocalDate.now())) due = due.plusYears(1);
        boolean overdue = !LocalDate.now().plusDays(30).isBefore(due);
        return obj("bxphone", str(phones.get("insurerPhone")), "isdaoqi", overdue ? "1" : "0",
                "shangfuPhone", overdue ? str(phones.get("servicePhone")) : "");
    }

    private boolean hasModel(Member m) {
        Map<String, Object> car = defaultCar(m);
        return car != null && !str(car.get("modelId")).isEmpty();
    }

    /**
     * plate, seryId: a plate another member holds is refused; the member's own car with it comes
     * back to be filled in (else an empty result).
     */
    private Map<String, Object> verifyPlateSery(Req r) {
        Member m = r.requireMember();
        String plate = r.p("plate").trim();
        if (plate.isEmpty()) return fail("请输入正确车牌号");
        Map<String, Object> other = owner(plate);
        if (other != null && !m.id.equals(str(other.get("memberId")))) {
            Map<String, Object> out = fail("该车牌已被其他账号绑定");
            out.put("result", obj("carBindingCont", "车牌" + plate + "已被其他账号绑定，如有疑问请联系客服",
                    "carBindingCont1", "车牌" + plate, "carBindingCont2", "已被其他账号绑定"));
            return out;
        }
        if (other == null) return ok(obj());
        return ok(obj("id", str(other.get("id")), "buyTime", str(other.get("buyTime")),
                "mileage", str(other.get("mileage"))));
    }

    /** car.id: the member's car; carID is the id a partner shop keeps for it ("" when none). */
    private Map<String, Object> findById(Req r) {
        Map<String, Object> car = car(r.requireMember(), r.p("car.id"));
        if (car == null) return fail("车辆不存在");
        Map<String, Object> out = new LinkedHashMap<>(car);
        out.put("carID", str(car.get("carId4S")));
        return ok(obj("car", out));
    }

    /**
     * The older estimate (WorthActivity): car.model.id, car.purchase (yyyy-MM-dd), car.mileage and
     * num accidents; the model's new price less 15 % a year, 1 % each 1000 km above 20000 km a year
     * and 3 % an accident. rows: the value as text. Without a purchase date or mileage in the
     * request the member's default car gives them.
     */
    private Map<String, Object> worthOfModel(Member m, Req r) {
        Map<String, Object> model = null;
        for (Map<String, Object> b : maps(store.dictionary("car.json", "brands"))) {
            for (Map<String, Object> maker : maps(b.get("makers"))) {
                for (Map<String, Object> s : maps(maker.get("series"))) {
                    for (Map<String, Object> md : maps(s.get("models"))) {
                        if (str(md.get("id")).equals(r.p("car.model.id"))) model = md;
                    }
                }
            }
        }
        if (model == null) return fail("车型不存在");
        Map<String, Object> car = defaultCar(m);
        String bought = !r.p("car.purchase").isEmpty() ? r.p("car.purchase") : car == null ? "" : str(car.get("buyTime"));
        int km = r.intParam("car.mileage", car == null ? 0 : mileage(car));
        double price = num(model.get("price"));
        double years = Math.max(0, ChronoUnit.DAYS.between(date(bought), LocalDate.now()) / 365.0);
        double value = price * Math.pow(0.85, years);
        value -= price * 0.01 * Math.max(0, km - 20000 * years) / 1000;
        value -= price * 0.03 * r.intParam("num", 0);
        return obj("code", OK, "rows", String.format("%.2f万元", Math.max(0, value)));
    }

    // ---- the older car tab (NewCarFragment)

    /**
     * carId (absent: the default car): in one answer the member's cars (MemberCars) and that car's
     * page (MainPageData): the car, whether its model, purchase date and mileage are filled in,
     * isZhunCheZhu for the would-be owner's series (as MemberCar.isZhunCheZhu), ispass 1 for a car a
     * partner shop registered. A member without a car gets no car.
     */
    private Map<String, Object> carData(Req r) {
        Member m = r.requireMember();
        List<Map<String, Object>> cars = AccountHandler.cars(store, m);
        Map<String, Object> car = r.p("carId").isEmpty() ? defaultCar(m) : car(m, r.p("carId"));
        if (car == null && !r.p("carId").isEmpty()) return fail("车辆不存在");
        Map<String, Object> out = obj("code", OK, "msg", "", "cars", cars, "isHasCar", cars.isEmpty() ? "0" : "1");
        if (car == null) return out;
        String buyTime = str(car.get("buyTime"));
        String mileage = mileage(car) > 0 ? String.valueOf(mileage(car)) : "";
        out.put("car", obj("id", str(car.get("id")), "plateNo", str(car.get("plate")), "brandLogo", str(car.get("brandLogo")),
                "mileage", mileage, "currentMileage", mileage, "isDefaultCar", str(car.get("isDefault")),
                "purchase", obj("time", purchaseTime(buyTime)),
                "model", obj("id", str(car.get("modelId")), "name", str(car.get("model")),
                        "brand", obj("id", str(car.get("brandId")), "name", str(car.get("brand"))))));
        out.put("isHasModel", str(car.get("modelId")).isEmpty() ? "0" : "1");
        out.put("isHasPurchase", buyTime.isEmpty() ? "0" : "1");
        out.put("isHasMileage", mileage.isEmpty() ? "0" : "1");
        out.put("isZhunCheZhu", "587ff17d-1025-4cc2-98d7-c44f746b60e6".equals(str(car.get("seryId"))) ? "1" : "0");
        out.put("ispass", str(car.get("carId4S")).isEmpty() ? 0 : 1);
        return out;
    }

    // ---- the older car tab (NewCarTestFragment)

    /**
     * carId (absent: the default car): the car's page (MainPageData): the car (id, plateNo,
     * brandLogo, category: its series, model with its brand, purchase.time in ms, mileage), which
     * details it has ("1"/"0": isHasModel, isHasPurchase, isHasMileage; isZhunCheZhu "1" while it
     * has no brand), and the member's car ids, default first.
     */
    private Map<String, Object> carPage(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = r.p("carId").isEmpty() ? defaultCar(m) : car(m, r.p("carId"));
        if (car == null && !r.p("carId").isEmpty()) return fail("车辆不存在");
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> c : AccountHandler.cars(store, m)) ids.add(str(c.get("id")));
        Map<String, Object> page = obj("isHasCar", ids.isEmpty() ? "0" : "1", "carIds", ids);
        if (car == null) return ok(page);
        Map<String, Object> out = obj("id", str(car.get("id")), "plateNo", str(car.get("plate")),
                "brandLogo", str(car.get("brandLogo")), "mileage", mileage(car) > 0 ? String.valueOf(mileage(car)) : "",
                "category", obj("id", str(car.get("seryId")), "name", str(car.get("sery"))));
        boolean brand = !str(car.get("brandId")).isEmpty() && !"587ff17d-1025-4cc2-98d7-c44f746b60e6".equals(car.get("seryId"));
        if (!str(car.get("modelId")).isEmpty()) {
            out.put("model", obj("id", str(car.get("modelId")), "name", str(car.get("model")),
                    "brand", obj("id", str(car.get("brandId")), "name", str(car.get("brand")))));
        }
        String bought = str(car.get("buyTime"));
        if (!bought.isEmpty()) {
            try {
                out.put("purchase", obj("time", String.valueOf(startOfDay(LocalDate.parse(day(bought), DAY)))));
            } catch (RuntimeException e) {
                bought = "";
            }
        }
        page.put("car", out);
        page.put("isZhunCheZhu", brand ? "0" : "1");
        page.put("isHasModel", out.containsKey("model") ? "1" : "0");
        page.put("isHasPurchase", bought.isEmpty() ? "0" : "1");
        page.put("isHasMileage", mileage(car) > 0 ? "1" : "0");
        return ok(page);
    }

    // ---- the car evaluation (CarActivity)

    /**
     * isculate (true: evaluate anew; every call does): the member's default car as the app's
     * CarData (whole body): score = 100 less the points each check takes off, and result = one
     * list a check (maintenance, insurance, fuel, violations, rescues; the order of the app's
     * progress texts), each item with catalog.name, remark, suggestion and score (points taken
     * off). isNewCar: bought within a year. No car: score 0, no result.
     */
    private Map<String, Object> carTest(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = defaultCar(m);
        if (car == null) return obj("score", 0, "isNewCar", "false", "preMsg", "请先添加车辆", "result", new ArrayList<>());
        String carId = str(car.get("id"));
        List<Object> result = new ArrayList<>();
        int off = 0;

        int lastKm = 0;
        for (Map<String, Object> mt : store.rows("maintenances", m.id)) {
            if (carId.equals(str(mt.get("carId")))) lastKm = Math.max(lastKm, (int) num(mt.get("mileage")));
        }
        int since = Math.max(0, mileage(car) - lastKm);
        int points = since >= 5000 ? 20 : 0;
        off += points;
        result.add(List.of(testItem("保养", points, "距上次保养已行驶" + since + "公里",
                points > 0 ? "已超过5000公里，建议尽快保养" : "保养状况良好")));

        LocalDate due = date(str(car.get("buyTime"))).withYear(LocalDate.now().getYear());
        if (due.isBefore(LocalDate.now())) due = due.plusYears(1);
        points = LocalDate.now().plusDays(30).isBefore(due) ? 0 : 10;
        off += points;
        result.add(List.of(testItem("保险", points, "保险" + due.format(DAY) + "到期",
                points > 0 ? "保险即将到期，请及时续保" : "保险在保障期内")));

        int notes = 0;
        for (Map<String, Object> note : store.rows("oilNotes", m.id)) {
            if (carId.equals(str(note.get("carId")))) notes++;
        }
        points = notes < 2 ? 5 : 0;
        off += points;
        result.add(List.of(testItem("油耗", points, "已记录" + notes + "次加油",
                points > 0 ? "两次加满油才能计算油耗，再录一条吧" : "油耗记录完整")));

        int open = 0;
        List<Object> fines = new ArrayList<>((List<?>) store.dictionary("violations.json", "violations"));
        fines.addAll(store.table("violations"));
        for (Object o : fines) {
            Map<?, ?> v = (Map<?, ?>) o;
            if (str(v.get("plate")).replace("-", "").equals(str(car.get("plate")).replace("-", ""))
                    && (int) num(v.get("status")) != 2) open++;
        }
        points = Math.min(30, 10 * open);
        off += points;
        result.add(List.of(testItem("违章", points, open > 0 ? "有" + open + "条未处理的违章" : "没有未处理的违章",
                open > 0 ? "请尽快处理违章" : "请继续保持")));

        int aids = store.rows("aids", m.id).size();
        points = Math.min(10, 5 * aids);
        off += points;
        result.add(List.of(testItem("出险", points, "救援记录" + aids + "次", aids > 0 ? "请注意行车安全" : "请继续保持")));

        boolean isNew = !str(car.get("buyTime")).isEmpty()
                && date(str(car.get("buyTime"))).isAfter(LocalDate.now().minusYears(1));
        return obj("score", 100 - off, "isNewCar", isNew ? "true" : "false", "preMsg", "", "nextMsg", "",
                "result", result);
    }

    private static Map<String, Object> testItem(String catalog, int points, String remark, String suggestion) {
        return obj("catalog", obj("name", catalog, "isLeaf", true), "remark", remark, "suggestion", suggestion,
                "score", -points, "tipType", points > 0 ? 1 : 0);
    }

    // ---- the older car tab (CarFragment)

    /**
     * isMpgAvg: the default car's fuel use this year from its refueling records (CostHandler's
     * "costs" rows) against the cars of the same model. carMpgAvg: L/100km, or -1 never refueled,
     * -2 nothing this year, 0 a single refueling; carFeeAvg: fuel expense a month this year;
     * mpgAvg, feeAvg: the same over the model's cars that have them.
     */
    private Map<String, Object> mpgAvg(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = defaultCar(m);
        if (car == null) return fail("车辆不存在");
        double[] own = fuel(car);
        double mpgSum = 0, feeSum = 0;
        int mpgCount = 0, feeCount = 0;
        for (Map<String, Object> c : new ArrayList<>(store.table("cars"))) {
            if (!str(c.get("modelId")).equals(str(car.get("modelId")))) continue;
            double[] f = fuel(c);
            if (f[0] > 0) {
                mpgSum += f[0];
                mpgCount++;
            }
            if (f[1] > 0) {
                feeSum += f[1];
                feeCount++;
            }
        }
        return ok(obj("carMpgAvg", round1(own[0]), "carFeeAvg", round1(own[1]),
                "mpgAvg", round1(mpgCount == 0 ? 0 : mpgSum / mpgCount), "feeAvg", round1(feeCount == 0 ? 0 : feeSum / feeCount)));
    }

    /** {L/100km or -1/-2/0, expense a month} of a car's refuelings this year. */
    private double[] fuel(Map<String, Object> car) {
        String year = String.valueOf(LocalDate.now().getYear());
        List<Map<String, Object>> all = new ArrayList<>(), thisYear = new ArrayList<>();
        for (Map<String, Object> row : store.rows("costs", str(car.get("memberId")))) {
            if (!"refueling".equals(row.get("kind")) || !str(row.get("carId")).equals(str(car.get("id")))) continue;
            all.add(row);
            if (str(row.get("created")).startsWith(year)) thisYear.add(row);
        }
        double expense = 0;
        for (Map<String, Object> row : thisYear) expense += num(row.get("expense"));
        double fee = expense / LocalDate.now().getMonthValue();
        if (all.isEmpty()) return new double[] {-1, fee};
        if (thisYear.isEmpty()) return new double[] {-2, fee};
        thisYear.sort((a, b) -> Double.compare(num(a.get("mileage")), num(b.get("mileage"))));
        double distance = num(thisYear.get(thisYear.size() - 1).get("mileage")) - num(thisYear.get(0).get("mileage"));
        double volume = 0;
        for (int i = 1; i < thisYear.size(); i++) volume += num(thisYear.get(i).get("volume"));
        return new double[] {distance <= 0 ? 0 : volume * 100 / distance, fee};
    }

    private static String round1(double v) {
        return String.format(java.util.Locale.US, "%.1f", v);
    }
}
