package apiserver;

/** Stores, their masters, reviews, activities, part prices, free times and coupons (data files). */
public class ShopHandler extends BaseHandler {

    public ShopHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        server.route("/car/managergetEngineer.action", this::engineer);
        server.route("/car/managergetEvaluation.action", r -> obj("rows", masterComments(r.p("engineerId"))));
    }

    // ---- a master's page: the master (masters.json) and the members' reviews of him (masterComments)

    /** engineerId: the master first, then the reviews; none for an unknown id. */
    private java.util.Map<String, Object> engineer(Req r) {
        java.util.List<Object> rows = new java.util.ArrayList<>();
        for (Object o : (java.util.List<?>) store.dictionary("masters.json")) {
            java.util.Map<?, ?> master = (java.util.Map<?, ?>) o;
            if (!str(master.get("id")).equals(r.p("engineerId"))) continue;
            rows.add(obj("id", master.get("id"), "name", master.get("name"), "logo", master.get("logo"),
                    "type", master.get("type"), "status", "1", "description", master.get("description"), "isJob", "1",
                    "score", master.get("score"), "commentscore", master.get("score"), "band", "", "comment", "",
                    "commented", obj("time", "")));
            rows.addAll(masterComments(r.p("engineerId")));
        }
        return obj("rows", rows);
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
