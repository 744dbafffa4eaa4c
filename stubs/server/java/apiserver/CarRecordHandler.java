/*
 * Answers the app's calls about a member's cars: fuel notes, maintenance records, traffic
 * violations, roadside rescue requests and violation subscriptions, each route in register mapping
 * a request path to one handler method. The handlers read and change rows of the store's tables
 * (oilNotes, maintenances, violations, fineAreas, fineConfigs, aids) and its dictionary files,
 * finding cars through AccountHandler.cars for the calling member. A fuel note's consumption comes
 * from the distance since the car's previous note, with notes ordered by mileage and then by time,
 * and saving a fuel note or a maintenance record raises the car's mileage when the new value is
 * higher. Violation lookups merge the data file's rows with the table's rows and keep only those
 * matching the car's plate and its query cities. The query cities are the ones stored in
 * fineAreas, which both updateFineAreas and addFineConfig write, or else a city taken from the
 * plate's prefix.
 */
package apiserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The car's records: fuel notes, maintenance records, traffic violations, roadside rescue (the cars are AccountHandler.cars' rows). */
public class CarRecordHandler extends BaseHandler {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public CarRecordHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        server.route("/newapi/refuel/add", this::addRefuel);
        server.route("/newapi/refuel/update", this::updateRefuel);
        server.route("/newapi/refuel/delete", this::deleteRefuel);
        server.route("/newapi/refuel/month", this::refuelMonth);
        server.route("/newapi/refuel/year", this::refuelYear);
        server.route("/newapi/refuel/lastStation", this::lastStation);
        server.route("/car/findMaintenanceItem.action", this::maintenanceItems);
        server.route("/car/findMaintenances.action", this::maintenances);
        server.route("/car/findMaintenance.action", this::maintenance);
        server.route("/car/addMaintenanceUpdateMileage.action", r -> saveMaintenance(r, null));
        server.route("/car/updateMaintenanceUpdateMileage.action", this::updateMaintenance);
        server.route("/car/removeNot4SMaintains.action", this::removeMaintenance);
        server.route("/v2/fine/summary", this::fineSummary);
        server.route("/v2/fine/list", this::fineList);
        server.route("/v2/fine/areas", this::fineAreas);
        server.route("/v2/fine/updateAreas", this::updateFineAreas);
        server.route("/car/addAID.action", this::addAid);
        server.route("/car/getTrafficViolation.action", this::trafficViolation);
        server.route("/newapi/fine/autoConfigs/get", this::fineConfigs);
        server.route("/newapi/fine/autoConfigs/add", this::addFineConfig);
        server.route("/car/findRefueling.action", this::findRefueling);
        server.route("/car/updateRefueling.action", this::updateRefueling);
        server.route("/car/removeRefueling.action", this::removeRefueling);
    }

    // ---- cars

    /** The member's car with this id, or null. */
    Map<String, Object> car(Member m, String carId) {
        for (Map<String, Object> car : AccountHandler.cars(store, m)) {
            if (str(car.get("id")).equals(carId) || str(car.get("carId")).equals(carId)) return car;
        }
        return null;
    }

    /** The member's default car (first of the list), or null. */
    Map<String, Object> defaultCar(Member m) {
        List<Map<String, Object>> cars = AccountHandler.cars(store, m);
        return cars.isEmpty() ? null : cars.get(0);
    }

    /** A recorded mileage beyond the car's own one becomes the car's mileage. */
    static void raiseMileage(Map<String, Object> car, int mileage) {
        if (car != null && mileage > (int) num(car.get("mileage"))) car.put("mileage", mileage);
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    // ---- fuel notes (oilNotes)

    /** carId, oil, expense, prices, volume, mileage, refuelTime, station, lng, lat, isFull, isEmpty, remark. */
    Map<String, Object> addRefuel(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = car(m, r.p("carId"));
        if (car == null) return fail("车辆不存在");
        Map<String, Object> note = new LinkedHashMap<>();
        note.put("id", store.newId());
        note.put("memberId", m.id);
        note.put("carId", r.p("carId"));
        note.put("created", System.currentTimeMillis());
        String bad = fillRefuel(note, r);
        if (bad != null) return fail(bad);
        store.table("oilNotes").add(note);
        raiseMileage(car, (int) num(note.get("mileage")));
        return ok(withMpg(note));
    }

    /** As add, with the note's id; station comes as "name@address". */
    Map<String, Object> updateRefuel(Req r) {
        Member m = r.requireMember();
        Map<String, Object> note = note(m, r.p("id"));
        if (note == null) return fail("加油记录不存在");
        String bad = fillRefuel(note, r);
        if (bad != null) return fail(bad);
        raiseMileage(car(m, str(note.get("carId"))), (int) num(note.get("mileage")));
        return ok(withMpg(note));
    }

    Map<String, Object> deleteRefuel(Req r) {
        Member m = r.requireMember();
        Map<String, Object> note = note(m, r.p("id"));
        if (note == null) return fail("加油记录不存在");
        store.table("oilNotes").remove(note);
        return ok("");
    }

    private String fillRefuel(Map<String, Object> note, Req r) {
        double volume = num(r.p("volume")), expense = num(r.p("expense"));
        if (volume <= 0) return "请输入加油量";
        if (expense <= 0) return "请输入加油金额";
        note.put("oilId", r.p("oil"));
        note.put("volume", volume);
        note.put("expense", expense);
        note.put("prices", num(r.p("prices")));
        note.put("mileage", (int) num(r.p("mileage")));
        note.put("isFull", (int) num(r.p("isFull")));
        note.put("isEmpty", (int) num(r.p("isEmpty")));
        // the edit screen sends a stored time back with ":00" appended: keep yyyy-MM-dd HH:mm:ss
        String time = r.p("refuelTime");
        if (time.length() > 19 && time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.*")) time = time.substring(0, 19);
        if (!time.isEmpty()) note.put("refuelTime", time);
        note.putIfAbsent("refuelTime", LocalDateTime.now().format(DATE_TIME));
        note.put("lat", num(r.p("lat")));
        note.put("lng", num(r.p("lng")));
        note.put("remark", r.p("remark"));
        if (!r.params.containsKey("station")) note.putIfAbsent("station", "");
        else note.put("station", r.p("station"));
        return null;
    }

    private Map<String, Object> note(Member m, String id) {
        for (Map<String, Object> n : store.rows("oilNotes", m.id)) {
            if (str(n.get("id")).equals(id)) return n;
        }
        return null;
    }

    /** The car's notes, oldest first (by mileage, then time). */
    private List<Map<String, Object>> notes(Member m, String carId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : store.rows("oilNotes", m.id)) {
            if (str(n.get("carId")).equals(carId)) out.add(n);
        }
        out.sort((a, b) -> {
            int c = Double.compare(num(a.get("mileage")), num(b.get("mileage")));
            return c != 0 ? c : str(a.get("refuelTime")).compareTo(str(b.get("refuelTime")));
        });
        return out;
    }

    /** Distance since the car's note before this one (0 for the first). */
    private int distance(Member m, Map<String, Object> note) {
        int prev = -1;
        for (Map<String, Object> n : notes(m, str(note.get("carId")))) {
            if (n == note) break;
            prev = (int) num(n.get("mileage"));
        }
        return prev < 0 ? 0 : Math.max(0, (int) num(note.get("mileage")) - prev);
    }

    private Map<String, Object> withMpg(Map<String, Object> note) {
        Member m = store.member(str(note.get("memberId")));
        int d = distance(m, note);
        note.put("mpg", d > 0 ? round2(num(note.get("volume")) * 100 / d) : 0);
        return note;
    }

    /** The sums the month and year screens show over some notes. */
    private Map<String, Object> totals(Member m, List<Map<String, Object>> notes) {
        double volume = 0, expense = 0, mpgVolume = 0;
        int mileage = 0;
        for (Map<String, Object> n : notes) {
            volume += num(n.get("volume"));
            expense += num(n.get("expense"));
            int d = distance(m, n);
            if (d > 0) {
                mileage += d;
                mpgVolume += num(n.get("volume"));
            }
        }
        return obj("totalVolume", round2(volume), "totalExpense", round2(expense), "totalMileage", mileage,
                "avgPrice", volume > 0 ? round2(expense / volume) : 0,
                "avgMpg", mileage > 0 ? round2(mpgVolume * 100 / mileage) : 0);
    }

    /** The car's notes whose refuelTime starts with the prefix (yyyy-MM or yyyy). */
    private List<Map<String, Object>> notesIn(Member m, String carId, String prefix) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : notes(m, carId)) {
            if (str(n.get("refuelTime")).startsWith(prefix)) out.add(withMpg(n));
        }
        return out;
    }

    /** carId, month (yyyy-MM): the month's notes, newest first, with their sums. */
    Map<String, Object> refuelMonth(Req r) {
        Member m = r.requireMember();
        List<Map<String, Object>> notes = notesIn(m, r.p("carId"), r.p("month"));
        Map<String, Object> out = totals(m, notes);
        out.put("avgPrice", str(out.get("avgPrice")));
        out.put("avgMpg", str(out.get("avgMpg")));
        List<Map<String, Object>> newest = new ArrayList<>(notes);
        java.util.Collections.reverse(newest);
        out.put("refuel", notes.isEmpty() ? null : newest);
        return ok(out);
    }

    /** carId, year (yyyy): the year's sums and one entry a month that has notes. */
    Map<String, Object> refuelYear(Req r) {
        Member m = r.requireMember();
        String year = r.p("year");
        Map<String, Object> out = totals(m, notesIn(m, r.p("carId"), year));
        out.remove("avgMpg");
        List<Map<String, Object>> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            String month = year + "-" + (i < 10 ? "0" : "") + i;
            List<Map<String, Object>> notes = notesIn(m, r.p("carId"), month);
            if (notes.isEmpty()) continue;
            Map<String, Object> t = totals(m, notes);
            t.remove("avgMpg");
            t.put("month", month);
            months.add(t);
        }
        out.put("year", year);
        out.put("list", months);
        return ok(out);
    }

    /** carId: the stations of the car's latest notes, newest first. */
    Map<String, Object> lastStation(Req r) {
        Member m = r.requireMember();
        List<Map<String, Object>> notes = notes(m, r.p("carId"));
        notes.sort((a, b) -> str(b.get("refuelTime")).compareTo(str(a.get("refuelTime"))));
        List<Object> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> n : notes) {
            String station = str(n.get("station"));
            if (station.isEmpty() || seen.contains(station) || out.size() >= 3) continue;
            seen.add(station);
            out.add(obj("station", station, "lat", str(n.get("lat")), "lng", str(n.get("lng")),
                    "refuelTime", str(n.get("refuelTime"))));
        }
        return ok(out);
    }

    // ---- maintenance records (maintenances)

    /** The maintenance item catalog: rows as ProjectItem, result as {id,name}. */
    Map<String, Object> maintenanceItems(Req r) {
        List<Object> names = new ArrayList<>();
        for (Object o : items()) {
            Map<?, ?> item = (Map<?, ?>) o;
            names.add(obj("id", item.get("id"), "name", ((Map<?, ?>) item.get("type")).get("name")));
        }
        return obj("code", OK, "result", names, "rows", items());
    }

    private List<?> items() {
        return (List<?>) store.dictionary("maintenance_items.json");
    }

    private Map<?, ?> item(String id) {
        for (Object o : items()) {
            if (str(((Map<?, ?>) o).get("id")).equals(id)) return (Map<?, ?>) o;
        }
        return null;
    }

    /** yyyy-MM-dd as the app's Created {time: epoch ms}. */
    static Map<String, Object> time(String date) {
        try {
            long ms = startOfDay(LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date));
            return obj("time", String.valueOf(ms));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The car of a call's car.id (the default car when none is sent). */
    private Map<String, Object> callCar(Member m, Req r) {
        return r.p("car.id").isEmpty() ? defaultCar(m) : car(m, r.p("car.id"));
    }

    private Map<String, Object> record(Member m, String id) {
        for (Map<String, Object> row : store.rows("maintenances", m.id)) {
            if (str(row.get("id")).equals(id)) return row;
        }
        return null;
    }

    /** The car's records, newest first. */
    private List<Map<String, Object>> records(Member m, String carId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : store.rows("maintenances", m.id)) {
            if (str(row.get("carId")).equals(carId)) out.add(row);
        }
        out.sort((a, b) -> {
            int c = str(b.get("outDate")).compareTo(str(a.get("outDate")));
            return c != 0 ? c : Double.compare(num(b.get("mileage")), num(a.get("mileage")));
        });
        return out;
    }

    private String partNames(Map<String, Object> row) {
        StringBuilder sb = new StringBuilder();
        for (Object id : (List<?>) row.getOrDefault("details", new ArrayList<>())) {
            Map<?, ?> item = item(str(id));
            if (item == null) continue;
            if (sb.length() > 0) sb.append("，");
            sb.append(((Map<?, ?>) item.get("type")).get("name"));
        }
        return sb.toString();
    }

    /** car.id, currentPage (from 1), pageSize: GetBaoyang of the car's records. */
    Map<String, Object> maintenances(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = callCar(m, r);
        List<Map<String, Object>> rows = car == null ? new ArrayList<>() : records(m, str(car.get("id")));
        double total = 0;
        String year = String.valueOf(LocalDate.now().getYear());
        for (Map<String, Object> row : rows) {
            if (str(row.get("outDate")).startsWith(year)) total += num(row.get("expense"));
        }
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> row : page(rows, r.intParam("currentPage", 1) - 1, r.intParam("pageSize", 20))) {
            page.add(obj("id", row.get("id"), "outDate", time(str(row.get("outDate"))), "planOutDate", time(str(row.get("planOutDate"))),
                    "mileage", row.get("mileage"), "expense", row.get("expense"), "remark", row.get("remark"),
                    "carPartsName", partNames(row), "dataType", row.get("dataType")));
        }
        return ok(obj("yearTotal", str(round2(total)), "monthAvg", str(round2(total / LocalDate.now().getMonthValue())),
                "maintenances", page));
    }

    /** maintenance.id: the record (rows) and its parts (detail). */
    Map<String, Object> maintenance(Req r) {
        Member m = r.requireMember();
        Map<String, Object> row = record(m, r.p("maintenance.id"));
        if (row == null) return obj("rows", new ArrayList<>(), "detail", new ArrayList<>());
        List<Object> detail = new ArrayList<>();
        for (Object id : (List<?>) row.getOrDefault("details", new ArrayList<>())) {
            Map<?, ?> item = item(str(id));
            if (item == null) continue;
            detail.add(obj("id", row.get("id") + "-" + id, "part", obj("id", id, "type", item.get("type"),
                    "mileage", row.get("mileage"))));
        }
        return obj("rows", List.of(obj("id", row.get("id"), "outDate", time(str(row.get("outDate"))),
                "mileage", row.get("mileage"), "expense", row.get("expense"), "remark", row.get("remark"),
                "status", str(row.get("status")), "score", "", "dataType", str(row.get("dataType")), "isRed", "0",
                "voucherUrl", row.get("voucherUrl"))), "detail", detail);
    }

    Map<String, Object> updateMaintenance(Req r) {
        Member m = r.requireMember();
        Map<String, Object> row = record(m, r.p("maintenance.id"));
        if (row == null) return r.params.containsKey("details") ? ok(obj("isSuccess", "0",
                "mileageErrorMessage", "记录不存在", "isConfrim", "0")) : obj("result", "fail");
        return saveMaintenance(r, row);
    }

    /**
     * Adds (row null) or updates a record: maintenance.outDate, .mileage, .expense, .remark,
     * .voucherUrl, details (comma part ids), isUpdateMileage. A mileage below that of an earlier
     * record asks for confirmation unless isUpdateMileage is 1. Calls without details (repairs of
     * the cost book) answer {"result":"success"}.
     */
    Map<String, Object> saveMaintenance(Req r, Map<String, Object> row) {
        Member m = r.requireMember();
        boolean withDetails = r.params.containsKey("details");
        Map<String, Object> car = row == null ? callCar(m, r) : car(m, str(row.get("carId")));
        if (car == null) return withDetails ? ok(obj("isSuccess", "0", "mileageErrorMessage", "车辆不存在",
                "isConfrim", "0")) : obj("result", "fail");
        String date = r.p("maintenance.outDate");
        if (date.isEmpty()) date = row == null ? LocalDate.now().toString() : str(row.get("outDate"));
        int mileage = (int) num(r.p("maintenance.mileage"));
        if (withDetails && !"1".equals(r.p("isUpdateMileage"))) {
            for (Map<String, Object> other : records(m, str(car.get("id")))) {
                if (other != row && str(other.get("outDate")).compareTo(date) <= 0 && num(other.get("mileage")) > mileage) {
                    return ok(obj("isSuccess", "0", "isConfrim", "1", "mileageErrorMessage",
                            "本次里程小于" + other.get("outDate") + "记录的" + other.get("mileage") + "km，确定保存吗？"));
                }
            }
        }
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("id", store.newId());
            row.put("memberId", m.id);
            row.put("carId", str(car.get("id")));
            row.put("created", System.currentTimeMillis());
            row.put("type", withDetails ? "1" : r.p("maintenance.type").isEmpty() ? "2" : r.p("maintenance.type"));
            row.put("dataType", withDetails ? "2" : r.p("dataType").isEmpty() ? "2" : r.p("dataType"));
            row.put("status", r.p("status"));
            store.table("maintenances").add(row);
        }
        row.put("outDate", date);
        row.put("mileage", mileage);
        row.put("expense", num(r.p("maintenance.expense")));
        row.put("remark", r.p("maintenance.remark"));
        if (r.params.containsKey("maintenance.voucherUrl") || !row.containsKey("voucherUrl")) {
            row.put("voucherUrl", r.p("maintenance.voucherUrl"));
        }
        if (withDetails) {
            List<String> details = new ArrayList<>();
            for (String id : r.p("details").split(",")) {
                if (!id.trim().isEmpty()) details.add(id.trim());
            }
            row.put("details", details);
        }
        raiseMileage(car, mileage);
        return withDetails ? ok(obj("isSuccess", "1")) : obj("code", OK, "result", "success");
    }

    /** maintenance.id: removes the member's own (not dealer) record. */
    Map<String, Object> removeMaintenance(Req r) {
        Member m = r.requireMember();
        Map<String, Object> row = record(m, r.p("maintenance.id"));
        if (row == null) return obj("isRemove", false);
        store.table("maintenances").remove(row);
        return obj("isRemove", true);
    }

    // ---- traffic violations (violations: per plate; fineAreas: the cities queried per car)

    /** The cities the car's violations are queried in: chosen ones, else the city of its plate. */
    private static List<String> fineCities(Store store, Member m, Map<String, Object> car) {
        for (Map<String, Object> row : store.rows("fineAreas", m.id)) {
            if (str(row.get("carId")).equals(str(car.get("id")))) {
                return List.of(str(row.get("citys")).split("_"));
            }
        }
        String plate = str(car.get("plate")).replace("-", "").replace("·", "");
        Map<?, ?> cities = (Map<?, ?>) store.dictionary("violations.json", "plateCities");
        for (Map.Entry<?, ?> e : cities.entrySet()) {
            if (plate.startsWith(str(e.getKey()))) return List.of(str(e.getValue()));
        }
        return List.of("深圳");
    }

    /** The car's violations in its query cities, newest first: the data file's and the table's. */
    private static List<Map<String, Object>> violations(Store store, Member m, Map<String, Object> car) {
        List<String> cities = fineCities(store, m, car);
        List<Object> all = new ArrayList<>((List<?>) store.dictionary("violations.json", "violations"));
        all.addAll(store.table("violations"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : all) {
            Map<?, ?> v = (Map<?, ?>) o;
            if (str(v.get("plate")).equals(str(car.get("plate"))) && cities.contains(str(v.get("city")))) {
                out.add(obj("code", str(v.get("code")), "status", (int) num(v.get("status")), "money", str(v.get("money")),
                        "fen", str(v.get("fen")), "act", str(v.get("act")), "area", str(v.get("area")),
                        "fineTime", str(v.get("fineTime")), "handled", (int) num(v.get("status")) == 2 ? "1" : "0"));
            }
        }
        out.sort((a, b) -> str(b.get("fineTime")).compareTo(str(a.get("fineTime"))));
        return out;
    }

    /** The car's unhandled violations in its query cities: the ones 违章查询 counts, as do the car check and the car's worth. */
    static List<Map<String, Object>> openViolations(Store store, Member m, Map<String, Object> car) {
        List<Map<String, Object>> open = violations(store, m, car);
        open.removeIf(v -> (int) v.get("status") == 2);
        return open;
    }

    /** Why a car cannot be queried (fineErrType 1: engine or chassis number missing), else null. */
    private static String fineError(Map<String, Object> car) {
        if (str(car.get("userEngineno")).isEmpty() || str(car.get("userChassisno")).isEmpty()) {
            return "查询违章需要完整的发动机号和车架号";
        }
        return null;
    }

    /** carId: count, points and fines of the unhandled violations, and the cities queried. */
    Map<String, Object> fineSummary(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = car(m, r.p("carId"));
        if (car == null) return fail("车辆不存在");
        String citys = String.join("_", fineCities(store, m, car));
        String error = fineError(car);
        if (error != null) {
            return ok(obj("citys", citys, "fineErrType", 1, "fineErrMsg", error, "fineCount", 0, "scoreSum", "0",
                    "moneySum", "0"));
        }
        int count = 0, score = 0, money = 0;
        for (Map<String, Object> v : openViolations(store, m, car)) {
            count++;
            score += (int) num(v.get("fen"));
            money += (int) num(v.get("money"));
        }
        return ok(obj("citys", citys, "fineErrType", 0, "fineErrMsg", "", "fineCount", count,
                "scoreSum", String.valueOf(score), "moneySum", String.valueOf(money)));
    }

    /** carId, pageSize, pageNum (from 0; pageNumber on the older screen). */
    Map<String, Object> fineList(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = car(m, r.p("carId"));
        if (car == null) return fail("车辆不存在");
        int pageNum = r.intParam(r.params.containsKey("pageNum") ? "pageNum" : "pageNumber", 0);
        List<Map<String, Object>> page = fineError(car) != null ? new ArrayList<>()
                : page(violations(store, m, car), pageNum, r.intParam("pageSize", 20));
        return ok(obj("result", page, "pageResult", page, "pageNum", pageNum));
    }

    /** The provinces and cities violations can be queried in; checked: those the car (carId) uses. */
    Map<String, Object> fineAreas(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = r.p("carId").isEmpty() ? defaultCar(m) : car(m, r.p("carId"));
        List<String> chosen = car == null ? List.of() : fineCities(store, m, car);
        List<Object> out = new ArrayList<>();
        for (Object o : (List<?>) store.dictionary("violations.json", "areas")) {
            Map<?, ?> area = (Map<?, ?>) o;
            List<Object> citys = new ArrayList<>();
            for (Object city : (List<?>) area.get("citys")) {
                citys.add(obj("city", city, "checked", chosen.contains(str(city))));
            }
            out.add(obj("province", area.get("province"), "citys", citys));
        }
        return ok(out);
    }

    /** carId, citys ("A_B"): the cities the car's violations are queried in from now on. */
    Map<String, Object> updateFineAreas(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = car(m, r.p("carId"));
        if (car == null) return fail("车辆不存在");
        if (r.p("citys").trim().isEmpty()) return fail("请选择需要查询的城市");
        Map<String, Object> row = null;
        for (Map<String, Object> each : store.rows("fineAreas", m.id)) {
            if (str(each.get("carId")).equals(str(car.get("id")))) row = each;
        }
        if (row == null) {
            row = obj("memberId", m.id, "carId", str(car.get("id")));
            store.table("fineAreas").add(row);
        }
        row.put("citys", r.p("citys").trim());
        return ok("");
    }

    // ---- roadside rescue (aids)

    /**
     * aid.mobile, aid.lat, aid.lng, aid.address, aid.remark, province, city: keeps the request and
     * answers the rescue number of the city (rows "fail" where no rescue serves the city).
     */
    Map<String, Object> addAid(Req r) {
        Member m = r.requireMember();
        String city = r.p("city").replaceAll("市$", "");
        Map<?, ?> phones = (Map<?, ?>) store.dictionary("rescue.json");
        String phone = str(phones.get(city));
        Map<String, Object> aid = obj("id", store.newId(), "memberId", m.id, "mobile", r.p("aid.mobile"),
                "lat", r.p("aid.lat"), "lng", r.p("aid.lng"), "address", r.p("aid.address"),
                "remark", r.p("aid.remark"), "province", r.p("province"), "city", r.p("city"),
                "rescuePhone", phone, "created", System.currentTimeMillis());
        store.table("aids").add(aid);
        return obj("rows", phone.isEmpty() ? "fail" : "ok", "rescuePhone", phone);
    }

    // ---- violations queried by hand (plate, engine number, city) and subscribed cars (fineConfigs)

    /**
     * ProvinceName, CityName, city, plateNo, engineNo, classNo: the plate's violations in the city
     * (the data file's and the table's); a plate the app knows needs the end of its engine number.
     */
    Map<String, Object> trafficViolation(Req r) {
        String plate = plain(r.p("plateNo"));
        String city = r.p("CityName").replaceAll("市$", "");
        if (plate.isEmpty() || city.isEmpty()) return obj("resultcode", "201", "reason", "请输入车牌号和城市");
        List<String> booked = new ArrayList<>(); // the plate's fines as FineAdapter's 记账 stores them: date, code, area
        for (Map<String, Object> car : store.table("cars")) {
            if (!plain(str(car.get("plate"))).equals(plate)) continue;
            String engine = str(car.get("userEngineno"));
            if (!engine.isEmpty() && (r.p("engineNo").isEmpty() || !engine.endsWith(r.p("engineNo")))) {
                return obj("resultcode", "203", "reason", "发动机号错误");
            }
            for (Map<String, Object> f : store.table(CostHandler.TABLE)) {
                if ("fine".equals(f.get("kind")) && str(car.get("id")).equals(str(f.get("carId"))))
                    booked.add(str(f.get("created")) + "|" + str(f.get("code")) + "|" + str(f.get("address.address")));
            }
        }
        List<Object> all = new ArrayList<>((List<?>) store.dictionary("violations.json", "violations"));
        all.addAll(store.table("violations"));
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Object o : all) {
            Map<?, ?> v = (Map<?, ?>) o;
            if (!plain(str(v.get("plate"))).equals(plate) || !str(v.get("city")).equals(city)) continue;
            lists.add(obj("date", str(v.get("fineTime")), "area", str(v.get("area")), "act", str(v.get("act")),
                    "code", str(v.get("code")), "money", str(v.get("money")), "fen", str(v.get("fen")),
                    "handled", (int) num(v.get("status")) == 2 ? 1 : 0,
                    "isaccount", booked.contains(str(v.get("fineTime")) + "|" + str(v.get("code")) + "|" + str(v.get("area"))) ? 1 : 0));
        }
        lists.sort((a, b) -> str(b.get("date")).compareTo(str(a.get("date"))));
        return obj("resultcode", "200", "reason", "查询成功", "result", obj("lists", lists));
    }

    private static String plain(String plate) {
        return plate.replace("-", "").replace("·", "").trim();
    }

    /** The member's cars with their subscription: engine and chassis numbers and the cities queried. */
    Map<String, Object> fineConfigs(Req r) {
        Member m = r.requireMember();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> car : AccountHandler.cars(store, m)) {
            Map<String, Object> config = fineConfig(m, str(car.get("id")));
            out.add(obj("carId", str(car.get("id")), "plateno", str(car.get("plate")),
                    "engineno", config == null ? str(car.get("userEngineno")) : config.get("engineno"),
                    "classno", config == null ? str(car.get("userChassisno")) : config.get("classno"),
                    "imgCarBrand", str(car.get("brandLogo")), "citys", config == null ? List.of() : config.get("citys")));
        }
        return ok(out);
    }

    private Map<String, Object> fineConfig(Member m, String carId) {
        for (Map<String, Object> row : store.rows("fineConfigs", m.id)) {
            if (str(row.get("carId")).equals(carId)) return row;
        }
        return null;
    }

    /**
     * carId, engineno, classno, citys ("深圳:GD_SZ,广州:GD_GZ"): subscribes the car in those cities,
     * which become the cities its violations are queried in.
     */
    Map<String, Object> addFineConfig(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = car(m, r.p("carId"));
        if (car == null) return fail("车辆不存在");
        if (r.p("citys").isEmpty()) return fail("请选择查询城市");
        List<Object> citys = new ArrayList<>();
        for (String c : r.p("citys").split(",")) {
            String[] nameCode = c.split(":", 2);
            citys.add(obj("cityName", nameCode[0], "cityCode", nameCode.length > 1 ? nameCode[1] : ""));
        }
        Map<String, Object> config = fineConfig(m, str(car.get("id")));
        if (config == null) {
            config = obj("id", store.newId(), "memberId", m.id, "carId", str(car.get("id")));
            store.table("fineConfigs").add(config);
        }
        config.put("engineno", r.p("engineno"));
        config.put("classno", r.p("classno"));
        config.put("citys", citys);
        // the subscribed cities are the ones the car's violations are queried in
        List<String> names = new ArrayList<>();
        for (Object c : citys) names.add(str(((Map<?, ?>) c).get("cityName")));
        Map<String, Object> areas = null;
        for (Map<String, Object> each : store.rows("fineAreas", m.id)) {
            if (str(each.get("carId")).equals(str(car.get("id")))) areas = each;
        }
        if (areas == null) {
            areas = obj("memberId", m.id, "carId", str(car.get("id")));
            store.table("fineAreas").add(areas);
        }
        areas.put("citys", String.join("_", names));
        return ok(config);
    }

    // ---- the older fuel editor (refueling.*): the fuel notes

    /** refueling.id: the member's fuel note as rows[0] (oil, prices, expense, volume, mileage, created:{time}). */
    private Map<String, Object> findRefueling(Req r) {
        Map<String, Object> note = note(r.requireMember(), r.p("refueling.id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (note != null) {
            String oilName = "";
            for (Object o : (List<?>) store.dictionary("oils.json")) {
                if (str(((Map<?, ?>) o).get("id")).equals(str(note.get("oilId")))) oilName = str(((Map<?, ?>) o).get("oil"));
            }
            long time;
            try {
                time = LocalDateTime.parse(str(note.get("refuelTime")), DATE_TIME)
                        .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            } catch (RuntimeException e) {
                time = (long) num(note.get("created"));
            }
            rows.add(obj("id", note.get("id"), "version", "1", "oil", obj("id", str(note.get("oilId")), "name", oilName),
                    "prices", num(note.get("prices")), "expense", num(note.get("expense")),
                    "volume", (int) Math.round(num(note.get("volume"))), "mileage", (int) num(note.get("mileage")),
                    "mpg", (int) Math.round(num(withMpg(note).get("mpg"))), "station", str(note.get("station")),
                    "isFull", "1".equals(str(note.get("isFull"))), "isEmpty", "1".equals(str(note.get("isEmpty"))),
                    "created", obj("time", String.valueOf(time))));
        }
        return obj("rows", rows);
    }

    /** refueling.id with created (yyyy-MM-dd), expense, oil.id, mileage, volume, prices, station, isFull, isEmpty. */
    private Map<String, Object> updateRefueling(Req r) {
        Member m = r.requireMember();
        Map<String, Object> note = note(m, r.p("refueling.id"));
        double volume = num(r.p("refueling.volume")), expense = num(r.p("refueling.expense"));
        if (note == null || volume <= 0 || expense <= 0) return obj("result", "fail");
        note.put("volume", volume);
        note.put("expense", expense);
        note.put("prices", num(r.p("refueling.prices")));
        note.put("mileage", (int) num(r.p("refueling.mileage")));
        if (!r.p("refueling.oil.id").isEmpty()) note.put("oilId", r.p("refueling.oil.id"));
        note.put("station", r.p("refueling.station"));
        note.put("isFull", "true".equals(r.p("refueling.isFull")) ? 1 : 0);
        note.put("isEmpty", "true".equals(r.p("refueling.isEmpty")) ? 1 : 0);
        String day = r.p("refueling.created").trim();
        if (day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            String old = str(note.get("refuelTime"));
            note.put("refuelTime", day + (old.length() == 19 ? old.substring(10) : " 00:00:00"));
        }
        raiseMileage(car(m, str(note.get("carId"))), (int) num(note.get("mileage")));
        return obj("result", "success");
    }

    /** refueling.id: the member's fuel note is removed. */
    private Map<String, Object> removeRefueling(Req r) {
        Map<String, Object> note = note(r.requireMember(), r.p("refueling.id"));
        if (note == null) return obj("isRemove", false);
        store.table("oilNotes").remove(note);
        return obj("isRemove", true);
    }
}
