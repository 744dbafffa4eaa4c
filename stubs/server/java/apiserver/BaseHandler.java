package apiserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the per-area handlers (AccountHandler, MiscHandler; later CarHandler, ShopHandler...):
 * each registers its paths with the server and builds the bodies its callers read.
 */
public abstract class BaseHandler {
    /** Code the app reads as success on new-style (/newapi, /loginApi, /v2) calls. */
    public static final String OK = "s_ok";
    /** Any other code is a failure; the app toasts msg. */
    public static final String FAIL = "s_fail";

    protected final ApiServer server;
    protected final Store store;

    protected BaseHandler(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    /** Registers this area's paths through {@link ApiServer#route}. */
    protected abstract void register();

    /** Builds an ordered JSON object from key, value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    /** New-style success: {"code":"s_ok","msg":"","result":result}. */
    public static Map<String, Object> ok(Object result) {
        return obj("code", OK, "msg", "", "result", result);
    }

    /** New-style failure: {"code":"s_fail","msg":msg}. */
    public static Map<String, Object> fail(String msg) {
        return obj("code", FAIL, "msg", msg);
    }

    /** Failure with the error_code some callers branch on (701 unknown number, ...). */
    public static Map<String, Object> fail(String errorCode, String msg) {
        return obj("code", FAIL, "error_code", errorCode, "msg", msg);
    }

    /** Body for a call without a valid session: the app starts a re-login on it. */
    public static Map<String, Object> unauth() {
        return obj("code", "unauth", "msg", "请重新登录");
    }

    public static List<Object> list(Iterable<?> items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) l.add(o);
        return l;
    }

    /** Pages a list: pageNumber counts from 0. */
    public static <T> List<T> page(List<T> all, int pageNumber, int pageSize) {
        if (pageSize <= 0) pageSize = 10;
        int from = Math.max(0, pageNumber) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** A number from a field or parameter; 0 when it is none. */
    static double num(Object o) {
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The day's start in this machine's zone, in epoch milliseconds (the app's "time" fields). */
    static long startOfDay(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Gives the member an unused voucher of coupon, valid for days from now, sold by shop, with marks (key, value...) of where it came from. */
    protected void giveVoucher(Member m, Object coupon, Object useAllArea, Object days, Object shop, Object... marks) {
        Map<String, Object> row = obj("id", store.newId(), "memberId", m.id, "status", "0", "useAllArea", useAllArea,
                "coupon", coupon, "expireTime", obj("time", String.valueOf(System.currentTimeMillis() + (long) num(days) * 24L * 3600 * 1000)),
                "salePerson", obj("shop", shop), "created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        row.putAll(obj(marks));
        store.table("coupons").add(row);
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
