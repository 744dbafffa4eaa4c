package apiserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The car cost book: each kind of expense kept per member and car, and their sums. Rows of table
 * "costs": id, memberId, carId, kind (refueling, insurance, toll, parking, fine, claim), created
 * (yyyy-MM-dd), expense, and the posted fields without their "kind." prefix. Maintenance and repair
 * records are kept by CarRecordHandler in table "maintenances" (outDate, expense, remark, details,
 * type "2" = repair): they are summed and listed here. The old /car/*.action calls send no car id: they work on the member's default car.
 */
public class CostHandler extends BaseHandler {
    static final String TABLE = "costs";
    static final String DICTS = "cost_dicts.json";
    static final String REGIONS = "regions.json";
    static final int PAGE_SIZE = 10;

    public CostHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        // kind, add, update, find, remove, year list
        String[][] kinds = {
                {"insurance", "addInsurance", "updateInsurance", "findInsurance", "removeNot4SInsurance", "getInsurance"},
                {"toll", "addToll", "updateToll", "findToll", "removeToll", "getToll"},
                {"parking", "addParking", "updateParking", "findParking", "removeParkingFee", "getParking"},
                {"fine", "addFine", "updateFine", "findFine", "removeFine", "getFine"},
                {"claim", "addClaim", "updateClaim", "findClaim", "removeClaim", "getClaim"}};
        for (String[] k : kinds) {
            final String kind = k[0];
            server.route("/car/" + k[1] + ".action", r -> add(r, kind));
            server.route("/car/" + k[2] + ".action", r -> update(r, kind));
            server.route("/car/" + k[3] + ".action", r -> find(r, kind));
            server.route("/car/" + k[4] + ".action", r -> remove(r, kind));
            server.route("/car/" + k[5] + ".action", r -> yearList(r, kind));
        }
        // the fuel notes' editor (find, update, remove) is CarRecordHandler's
        server.route("/car/addRefueling.action", r -> add(r, "refueling"));
        server.route("/car/getRefuelingList.action", r -> yearList(r, "refueling"));
        server.route("/car/getAllTotal.action", this::totals);
        server.route("/car/getAllMybooks.action", this::books);
        server.route("/car/getListMaintenance.action", this::maintenanceList);
        server.route("/car/getOil.action", r -> obj("price", "", "rows", store.dictionary(DICTS, "oils")));
        // the screens show "rows" under insurance type and "type" under insurer
        server.route("/car/getInsuranceagent.action", r -> obj("rows", store.dictionary(DICTS, "insuranceTypes"),
                "type", store.dictionary(DICTS, "insurers")));
        server.route("/car/getLiability.action", r -> obj("rows", store.dictionary(DICTS, "liabilities")));
        server.route("/car/getProvince.action", r -> regions(store.dictionary(REGIONS, "provinces")));
        server.route("/car/getCity.action", r -> regions(((Map<?, ?>) store.dictionary(REGIONS, "cities")).get(r.p("provinceGuid"))));
        server.route("/car/getDistrict.action", r -> regions(((Map<?, ?>) store.dictionary(REGIONS, "districts")).get(r.p("cityGuid"))));
    }

    // ---- records

    private Map<String, Object> add(Req r, String kind) {
        Member m = r.requireMember();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", store.newId());
        row.put("memberId", m.id);
        List<Map<String, Object>> cars = AccountHandler.cars(store, m);
        row.put("carId", cars.isEmpty() ? "" : str(cars.get(0).get("id")));
        row.put("kind", kind);
        if (!fill(row, r, kind)) return obj("result", "fail", "msg", "日期或金额有误");
        store.table(TABLE).add(row);
        return obj("result", "success");
    }

    private Map<String, Object> update(Req r, String kind) {
        Map<String, Object> row = row(r, kind);
        if (row == null) return obj("result", "fail", "msg", "记录不存在");
        Map<String, Object> copy = new LinkedHashMap<>(row);
        if (!fill(copy, r, kind)) return obj("result", "fail", "msg", "日期或金额有误");
        row.putAll(copy);
        return obj("result", "success");
    }

    private Map<String, Object> remove(Req r, String kind) {
        Map<String, Object> row = row(r, kind);
        if (row == null) return obj("isRemove", false);
        store.table(TABLE).remove(row);
        return obj("isRemove", true);
    }

    private Map<String, Object> find(Req r, String kind) {
        Map<String, Object> row = row(r, kind);
        List<Object> rows = new ArrayList<>();
        if (row != null) rows.add(entity(row));
        return obj("rows", rows);
    }

    /** Copies the posted "kind.*" fields into the row; false when the date or expense is not valid. */
    private static boolean fill(Map<String, Object> row, Req r, String kind) {
        String prefix = kind + ".";
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().startsWith(prefix) && !e.getKey().equals(prefix + "id")) {
                row.put(e.getKey().substring(prefix.length()), e.getValue());
            }
        }
        if (time(str(row.get("created"))) == null) return false;
        try {
            row.put("expense", Double.parseDouble(str(row.get("expense")).trim()));
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /** The member's row of this kind named by "kind.id", or null. */
    private Map<String, Object> row(Req r, String kind) {
        Member m = r.requireMember();
        String id = r.p(kind + ".id");
        for (Map<String, Object> row : store.rows(TABLE, m.id)) {
            if (kind.equals(row.get("kind")) && id.equals(row.get("id"))) return row;
        }
        return null;
    }

    /** The member's rows of a kind on the default car in a year, newest first. */
    private List<Map<String, Object>> rows(Member m, String kind, int year) {
        List<Map<String, Object>> cars = AccountHandler.cars(store, m);
        String carId = cars.isEmpty() ? "" : str(cars.get(0).get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : store.rows(TABLE, m.id)) {
            if (kind.equals(row.get("kind")) && carId.equals(str(row.get("carId")))
                    && year(str(row.get("created"))) == year) out.add(row);
        }
        out.sort((a, b) -> Long.compare(time(str(b.get("created"))), time(str(a.get("created")))));
        return out;
    }

    // ---- year lists

    private Map<String, Object> yearList(Req r, String kind) {
        Member m = r.requireMember();
        int year = year(r);
        List<Map<String, Object>> all = rows(m, kind, year);
        double total = 0, score = 0;
        for (Map<String, Object> row : all) {
            total += expense(row);
            score += number(row.get("score"));
        }
        String avg = fmt(total / months(year));
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> row : page(all, r.intParam("currentPage", 1) - 1, PAGE_SIZE)) page.add(listRow(row));
        switch (kind) {
            case "refueling":
                double volume = 0;
                for (Map<String, Object> row : all) volume += number(row.get("volume"));
                return obj("yearTotal", fmt(total), "surnameYuan", fmt(volume), "hundred", fmt(avgMpg(all)),
                        "monthAvg", avg, "rows", page);
            case "insurance":
                return obj("yearTotal", fmt(total), "month", avg, "rows", page);
            case "fine":
                return obj("yearFee", fmt(total), "yearCount", String.valueOf(all.size()), "yearSorce", fmt(score),
                        "rows", page);
            case "claim":
                return obj("yearTotal", fmt(total), "monthTotal", avg, "rows", page);
            default:
                return obj("yearTotal", fmt(total), "monthAvg", avg, "rows", page);
        }
    }

    /** One row of a year list (GetYouHao, GetBaoxian, GetGuolu, GetTingche, GetWeizhang, GetChuxian). */
    private Map<String, Object> listRow(Map<String, Object> row) {
        String kind = str(row.get("kind"));
        Map<String, Object> out = obj("id", row.get("id"), "created", t(row.get("created")));
        switch (kind) {
            case "refueling":
                out.putAll(obj("expense", fmt(expense(row)), "prices", str(row.get("prices")), "volume", str(row.get("volume")),
                        "mileage", str(row.get("mileage")), "mpg", fmt(mpg(row)), "station", str(row.get("station")),
                        "version", "0"));
                break;
            case "insurance":
                out.putAll(obj("expense", fmt(expense(row)), "begin", t(row.get("begin")), "end", t(row.get("end")),
                        "insurer", named("insurers", row.get("insurer.id")), "version", 0));
                break;
            case "toll":
                out.putAll(obj("expense", Math.round(expense(row)), "start", str(row.get("start")),
                        "destination", str(row.get("destination"))));
                break;
            case "fine":
                out.putAll(obj("expense", Math.round(expense(row)), "description", str(row.get("description")),
                        "code", str(row.get("code")), "score", Math.round(number(row.get("score"))),
                        "status", Math.round(number(row.get("status"))), "address", obj("id", "", "address", place(row))));
                break;
            default: // parking, claim
                out.putAll(obj("expense", "claim".equals(kind) ? fmt(expense(row)) : Math.round(expense(row)),
                        "address", obj("id", "", "address", place(row))));
                break;
        }
        return out;
    }

    /** One record as its find call answers it (OilInfo, InstanceInfo, TollInfo, ParkInfo, ViolateInfo, ClaimInfo). */
    private Map<String, Object> entity(Map<String, Object> row) {
        Map<String, Object> out = obj("id", row.get("id"), "created", t(row.get("created")), "expense", num(expense(row)),
                "version", 0);
        switch (str(row.get("kind"))) {
            case "refueling":
                out.putAll(obj("oil", named("oils", row.get("oil.id")), "prices", num(number(row.get("prices"))),
                        "volume", Math.round(number(row.get("volume"))), "mileage", Math.round(number(row.get("mileage"))),
                        "mpg", Math.round(mpg(row)), "station", str(row.get("station")),
                        "isFull", "true".equals(row.get("isFull")), "isEmpty", "true".equals(row.get("isEmpty"))));
                break;
            case "insurance":
                out.putAll(obj("insurer", named("insurers", row.get("insurer.id")),
                        "type", named("insuranceTypes", row.get("type.id")), "begin", t(row.get("begin")),
                        "end", t(row.get("end")), "dataType", str(row.getOrDefault("dataType", "2"))));
                for (String k : new String[] {"insurer", "type"}) if (!row.containsKey(k + ".id")) out.remove(k);
                break;
            case "toll":
                out.putAll(obj("start", str(row.get("start")), "destination", str(row.get("destination"))));
                break;
            case "fine":
                out.putAll(obj("address", address(row), "description", str(row.get("description")),
                        "code", str(row.get("code")), "remark", str(row.get("remark")),
                        "score", Math.round(number(row.get("score"))), "status", str(row.get("status"))));
                break;
            case "claim":
                out.putAll(obj("address", address(row), "remark", str(row.get("remark")),
                        "liability", named("liabilities", row.get("liability.id"))));
                break;
            default: // parking
                out.put("address", address(row));
                break;
        }
        return out;
    }

    // ---- totals over every kind

    /**
     * With currentPage: the year's records of every kind, newest first, as the positional rows
     * AccountInfoActivity reads (as /car/getAllMybooks.action). Without: the year's sums per kind.
     */
    private Map<String, Object> totals(Req r) {
        if (r.p("currentPage").isEmpty()) {
            Member m = r.requireMember();
            int year = year(r);
            double maint = 0, repair = 0, sum = 0;
            for (Map<String, Object> row : maintenances(m, year)) {
                if ("2".equals(str(row.get("type")))) repair += expense(row); else maint += expense(row);
            }
            Map<String, Object> sums = new LinkedHashMap<>();
            String[][] names = {{"claimcount", "claim"}, {"insurancecount", "insurance"}, {"refuelingcount", "refueling"},
                    {"finecount", "fine"}, {"parkingcount", "parking"}, {"tollcount", "toll"}};
            for (String[] n : names) {
                double s = 0;
                for (Map<String, Object> row : rows(m, n[1], year)) s += expense(row);
                sums.put(n[0], num(s));
                sum += s;
            }
            sums.put("repaircount", num(repair));
            sums.put("maintainscount", num(maint));
            sum += maint + repair;
            sums.put("feecount", num(sum));
            sums.put("feemonth", num(sum / months(year)));
            sums.put("havHistory", sum > 0 ? 1 : 0);
            return obj("rows", sums);
        }
        return books(r);
    }

    private Map<String, Object> books(Req r) {
        Member m = r.requireMember();
        int year = year(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (String kind : new String[] {"refueling", "insurance", "toll", "parking", "fine", "claim"}) {
            all.addAll(rows(m, kind, year));
        }
        all.addAll(maintenances(m, year));
        all.sort((a, b) -> Long.compare(time(date(b)), time(date(a))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : page(all, r.intParam("currentPage", 1) - 1, PAGE_SIZE)) {
            String kind = row.containsKey("kind") ? str(row.get("kind")) : "maintenance";
            List<Object> item = new ArrayList<>();
            for (int i = 0; i < 17; i++) item.add("");
            item.set(0, "parking".equals(kind) ? "parkingfee" : kind);
            item.set(1, "maintenance".equals(kind) ? str(row.get("type")) : "");
            item.set(2, new SimpleDateFormat("yyyy年MM月").format(time(date(row))));
            item.set(3, str(row.get("id")));
            item.set(4, "{\"time\":\"" + time(date(row)) + "\"}");
            item.set(5, fmt(expense(row)));
            item.set(6, str(row.get("mileage")));
            item.set(9, "fine".equals(kind) ? str(row.get("score")) : "");
            item.set(14, "fine".equals(kind) ? str(row.get("description")) : "maintenance".equals(kind) && !itemNames(row).isEmpty() ? itemNames(row) : str(row.get("remark")));
            if ("refueling".equals(kind)) item.set(16, num(mpg(row)));
            out.add(item);
        }
        return obj("rows", out);
    }

    /** /car/getListMaintenance.action: typeId 1 maintenance (read as "maintenances"), 2 repair (read as "rows"). */
    private Map<String, Object> maintenanceList(Req r) {
        Member m = r.requireMember();
        int year = year(r);
        boolean repair = "2".equals(r.p("typeId"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> row : maintenances(m, year)) {
            if (repair == "2".equals(str(row.get("type")))) all.add(row);
        }
        all.sort((a, b) -> Long.compare(time(date(b)), time(date(a))));
        double total = 0;
        for (Map<String, Object> row : all) total += expense(row);
        List<Object> maintenances = new ArrayList<>(), repairs = new ArrayList<>();
        for (Map<String, Object> row : page(all, r.intParam("currentPage", 1) - 1, PAGE_SIZE)) {
            maintenances.add(obj("id", row.get("id"), "outDate", t(date(row)), "planOutDate", t(row.get("planOutDate")),
                    "mileage", Math.round(number(row.get("mileage"))), "expense", num(expense(row)), "remark", str(row.get("remark")),
                    "carPartsName", itemNames(row), "dataType", Math.round(number(row.get("dataType")))));
            repairs.add(obj("id", row.get("id"), "outDate", t(date(row)), "expense", Math.round(expense(row)),
                    "remark", str(row.get("remark"))));
        }
        return obj("yearTotal", fmt(total), "monthAvg", fmt(total / months(year)),
                repair ? "rows" : "maintenances", repair ? repairs : maintenances);
    }

    /** Names of the items of a maintenance record (its "details": item ids of maintenance_items.json), joined by commas. */
    private String itemNames(Map<String, Object> row) {
        Object details = row.get("details");
        String ids = "," + (details instanceof List<?> l ? String.join(",", l.stream().map(String::valueOf).toList()) : str(details)) + ",";
        StringBuilder sb = new StringBuilder();
        for (Object o : (List<?>) store.dictionary("maintenance_items.json")) {
            Map<?, ?> item = (Map<?, ?>) o;
            if (ids.contains("," + item.get("id") + ",")) {
                sb.append(sb.length() > 0 ? "," : "").append(((Map<?, ?>) item.get("type")).get("name"));
            }
        }
        return sb.toString();
    }

    /** The member's maintenance and repair records of a year on the default car ("maintenances", dated by outDate). */
    private List<Map<String, Object>> maintenances(Member m, int year) {
        List<Map<String, Object>> cars = AccountHandler.cars(store, m);
        String carId = cars.isEmpty() ? "" : str(cars.get(0).get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : store.rows("maintenances", m.id)) {
            if (carId.equals(str(row.get("carId"))) && year(date(row)) == year) out.add(row);
        }
        return out;
    }

    // ---- dictionaries

    /** Region lists: "rows" for most callers, "content" (the same list as JSON text) for WeizhangFragment. */
    private static Map<String, Object> regions(Object list) {
        Object rows = list == null ? new ArrayList<>() : list;
        return obj("rows", rows, "content", Json.write(rows));
    }

    /** {id,name} of a dictionary entry, or an empty pair. */
    private Map<String, Object> named(String dict, Object id) {
        for (Object o : (List<?>) store.dictionary(DICTS, dict)) {
            Map<?, ?> e = (Map<?, ?>) o;
            if (str(e.get("id")).equals(str(id))) return obj("id", e.get("id"), "name", e.get("name"));
        }
        return obj("id", str(id), "name", "");
    }

    /** Add: {province:{id,name}, city, district, address}. */
    private Map<String, Object> address(Map<String, Object> row) {
        return obj("province", region("provinces", null, row.get("address.province.id")),
                "city", region("cities", row.get("address.province.id"), row.get("address.city.id")),
                "district", region("districts", row.get("address.city.id"), row.get("address.district.id")),
                "address", str(row.get("address.address")));
    }

    private Map<String, Object> region(String level, Object parent, Object id) {
        Object list = store.dictionary(REGIONS, level);
        if (parent != null) list = ((Map<?, ?>) list).get(str(parent));
        if (list instanceof List<?> l) {
            for (Object o : l) {
                Map<?, ?> e = (Map<?, ?>) o;
                if (str(e.get("id")).equals(str(id))) return obj("id", e.get("id"), "name", e.get("name"));
            }
        }
        return obj("id", str(id), "name", "");
    }

    /** The place as one line: province, city, district names and the address. */
    private String place(Map<String, Object> row) {
        Map<String, Object> a = address(row);
        StringBuilder sb = new StringBuilder();
        for (String k : new String[] {"province", "city", "district"}) sb.append(str(((Map<?, ?>) a.get(k)).get("name")));
        return sb.append(str(a.get("address"))).toString();
    }

    // ---- numbers and dates

    /** Litres per 100 km since the car's fill-up before this one, whatever its year (0 without one). */
    private double mpg(Map<String, Object> row) {
        double mileage = number(row.get("mileage")), before = -1;
        for (Map<String, Object> o : store.rows(TABLE, str(row.get("memberId")))) {
            double mi = number(o.get("mileage"));
            if ("refueling".equals(o.get("kind")) && str(o.get("carId")).equals(str(row.get("carId")))
                    && o != row && mi < mileage && mi > before) before = mi;
        }
        return before < 0 ? 0 : number(row.get("volume")) * 100 / (mileage - before);
    }

    private double avgMpg(List<Map<String, Object>> all) {
        double sum = 0;
        int n = 0;
        for (Map<String, Object> row : all) {
            double v = mpg(row);
            if (v > 0) {
                sum += v;
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    private static double expense(Map<String, Object> row) {
        return number(row.get("expense"));
    }

    private static double number(Object o) {
        if (o instanceof Number n) return n.doubleValue();
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A whole number without ".0", else the number. */
    private static Object num(double d) {
        return d == Math.rint(d) ? (Object) (long) d : (Object) d;
    }

    private static String fmt(double d) {
        return String.valueOf(num(Math.round(d * 100) / 100.0));
    }

    /** The date of a record: created, or outDate for maintenance records (which have no kind). */
    private static String date(Map<String, Object> row) {
        Object d = row.containsKey("kind") ? row.get("created") : row.get("outDate");
        if (d instanceof Number n) return new SimpleDateFormat("yyyy-MM-dd").format(n.longValue());
        return str(d);
    }

    /** yyyy-MM-dd (or a longer date-time) as epoch ms, null when not a date. */
    private static Long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date.trim()).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /** The app's date object {"time":"ms"}. */
    private static Map<String, Object> t(Object date) {
        Long ms = time(str(date));
        return obj("time", ms == null ? "0" : String.valueOf(ms));
    }

    private static int year(String date) {
        Long ms = time(date);
        if (ms == null) return -1;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return c.get(Calendar.YEAR);
    }

    /** dataYear, or this year when the app sends none. */
    private static int year(Req r) {
        return r.intParam("dataYear", Calendar.getInstance().get(Calendar.YEAR));
    }

    /** Months a year's monthly average is over: the months gone so far this year, 12 for another year. */
    private static int months(int year) {
        Calendar now = Calendar.getInstance();
        return year == now.get(Calendar.YEAR) ? now.get(Calendar.MONTH) + 1 : 12;
    }
}
