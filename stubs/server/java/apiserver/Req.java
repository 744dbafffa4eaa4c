package apiserver;

import java.util.Map;

/** One call as the handlers see it: its path, form/query fields, uploaded files, headers. */
public class Req {
    /** Thrown when a call needs a member and has none; answered with the unauth envelope. */
    public static class Unauth extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Unauth() {
            super("unauth", null, false, false);
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Map<String, byte[]> files;
    public final Map<String, String> headers;
    private final Store store;

    Req(String method, String path, Map<String, String> params, Map<String, byte[]> files,
        Map<String, String> headers, Store store) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.files = files;
        this.headers = headers;
        this.store = store;
    }

    /** The field's value, "" when absent. */
    public String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The first of the names that is present and non-empty, else "". */
    public String first(String... names) {
        for (String n : names) {
            if (!p(n).isEmpty()) return p(n);
        }
        return "";
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(p(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The calling member: by the token field when one is sent (an unknown token is unauth), else by
     * a member id field (memberId, member.id, operationMember); null when neither names one.
     */
    public Member member() {
        String token = p("token");
        if (!token.isEmpty()) {
            Member m = store.byToken(token);
            if (m == null) throw new Unauth();
            return m;
        }
        return store.member(first("memberId", "member.id", "operationMember"));
    }

    /** As {@link #member()}, but a call without a known member is unauth. */
    public Member requireMember() {
        Member m = member();
        if (m == null) throw new Unauth();
        return m;
    }
}
