package apiserver;

/** Reservations and paid orders kept per member, their states moving as the app acts. */
public class ServiceHandler extends BaseHandler {

    public ServiceHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        server.route("/newapi/reservation/cancel", this::cancelReservation);
    }

    /** maintenance.id (old screens) or id: the member's booking is cancelled (status 5). */
    private java.util.Map<String, Object> cancelReservation(Req r) {
        Member m = r.requireMember();
        String id = r.first("maintenance.id", "id");
        for (java.util.Map<String, Object> res : store.rows("reservations", m.id)) {
            if (str(res.get("id")).equals(id)) {
                res.put("status", 5);
                return obj("code", OK, "msg", "", "result", "success");
            }
        }
        return obj("code", FAIL, "msg", "预约不存在", "result", "fail");
    }
}
