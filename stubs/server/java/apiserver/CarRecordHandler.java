package apiserver;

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

    static double num(Object o) {
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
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
}
