package apiserver;

/** The car cost book: each kind of expense kept per member and car, and their sums. */
public class CostHandler extends BaseHandler {

    public CostHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        server.route("/car/getAllTotal.action", this::allTotal);
    }

    /**
     * dataYear: the year's sums over the member's book (fuel notes, maintenance and repairs, and
     * the other costs by kind), the monthly average over the months gone and whether any exists.
     */
    private java.util.Map<String, Object> allTotal(Req r) {
        Member m = r.requireMember();
        String year = r.p("dataYear").trim();
        java.util.Map<String, Double> sums = new java.util.LinkedHashMap<>();
        for (String k : new String[] {"claimcount", "insurancecount", "repaircount", "maintainscount", "refuelingcount",
                "finecount", "parkingcount", "tollcount"}) {
            sums.put(k, 0.0);
        }
        boolean any = false;
        for (java.util.Map<String, Object> n : store.rows("oilNotes", m.id)) {
            any = true;
            if (str(n.get("refuelTime")).startsWith(year)) sums.merge("refuelingcount", amount(n), Double::sum);
        }
        for (java.util.Map<String, Object> n : store.rows("maintenances", m.id)) {
            any = true;
            if (str(n.get("outDate")).startsWith(year)) {
                sums.merge("2".equals(str(n.get("type"))) ? "repaircount" : "maintainscount", amount(n), Double::sum);
            }
        }
        for (java.util.Map<String, Object> n : store.rows("costs", m.id)) {
            any = true;
            String key = str(n.get("kind")) + "count";
            if (sums.containsKey(key) && str(n.get("date")).startsWith(year)) sums.merge(key, amount(n), Double::sum);
        }
        double total = 0;
        for (double v : sums.values()) total += v;
        java.time.LocalDate today = java.time.LocalDate.now();
        int months = String.valueOf(today.getYear()).equals(year) ? today.getMonthValue() : 12;
        java.util.Map<String, Object> rows = new java.util.LinkedHashMap<>();
        rows.put("feecount", total);
        rows.put("feemonth", Math.round(total / months * 100) / 100.0);
        rows.put("havHistory", any ? 1 : 0);
        rows.putAll(sums);
        return obj("rows", rows);
    }

    private static double amount(java.util.Map<String, Object> row) {
        try {
            return Double.parseDouble(str(row.get("expense")).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
