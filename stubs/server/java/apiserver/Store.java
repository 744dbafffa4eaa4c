package apiserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server's in-memory data: members, SMS codes, and named tables of records that the area
 * handlers fill (each record a Map with a "memberId" where it belongs to a member). Table names in
 * use: cars, messages, questions, answers, collections, coupons, carSuggests, maintenances,
 * reservations, locations, logs. Dictionaries are read-only JSON files under /apiserver/ on the
 * class path.
 */
public class Store {
    /** A code stays valid this long after it was sent. */
    public static final long CODE_TTL_MS = 10 * 60 * 1000;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Member> members = new ConcurrentHashMap<>();
    private final Map<String, SmsCode> codes = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final Map<String, Object> dictionaries = new ConcurrentHashMap<>();

    /** The last code "sent" to a mobile, with its purpose (the app's type) and time. */
    public record SmsCode(String code, String type, long sentAt) {
    }

    // ---- members

    public List<Member> members() {
        return new ArrayList<>(members.values());
    }

    public Member member(String id) {
        return id == null ? null : members.get(id);
    }

    public Member byMobile(String mobile) {
        return find(m -> m.mobile.equals(mobile), mobile);
    }

    public Member byToken(String token) {
        return find(m -> m.token.equals(token), token);
    }

    public Member byUid(String uid) {
        return find(m -> m.uid.equals(uid), uid);
    }

    private Member find(java.util.function.Predicate<Member> p, String key) {
        if (key == null || key.isEmpty()) return null;
        for (Member m : members.values()) {
            if (p.test(m)) return m;
        }
        return null;
    }

    /** Creates a member with a new id and a random token that stays the member's for good. */
    public synchronized Member createMember(String mobile) {
        Member m = new Member(UUID.randomUUID().toString(), HexFormat.of().formatHex(randomBytes(16)));
        if (mobile != null && !mobile.isEmpty()) {
            m.setMobile(mobile);
            m.name = mobile.length() >= 4 ? "用户" + mobile.substring(mobile.length() - 4) : mobile;
        }
        members.put(m.id, m);
        return m;
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    // ---- SMS codes

    /** Makes and keeps a new 6-digit code for the mobile; the caller "sends" (prints) it. */
    public String newCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, new SmsCode(code, type, System.currentTimeMillis()));
        return code;
    }

    public SmsCode lastCode(String mobile) {
        return mobile == null ? null : codes.get(mobile);
    }

    /** 0 = matches, 4 = wrong (or none sent), 5 = expired (the app's "exists" values). */
    public int checkCode(String mobile, String code) {
        SmsCode c = lastCode(mobile);
        if (c == null || code == null || !c.code().equals(code.trim())) return 4;
        if (System.currentTimeMillis() - c.sentAt() > CODE_TTL_MS) return 5;
        return 0;
    }

    /** A code is used up once it has registered, logged in or reset a password. */
    public void useCode(String mobile) {
        codes.remove(mobile);
    }

    // ---- tables

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** The records of a table that belong to the member (by their "memberId"). */
    public List<Map<String, Object>> rows(String table, String memberId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            if (memberId != null && memberId.equals(String.valueOf(r.get("memberId")))) out.add(r);
        }
        return out;
    }

    public String newId() {
        return UUID.randomUUID().toString();
    }

    // ---- dictionaries

    /** Reads (once) the JSON file /apiserver/NAME from the class path. */
    public Object dictionary(String name) {
        return dictionaries.computeIfAbsent(name, n -> {
            try (InputStream in = Store.class.getResourceAsStream("/apiserver/" + n)) {
                if (in == null) throw new IllegalStateException("missing data file /apiserver/" + n);
                return Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** One top-level key of a dictionary file that holds an object. */
    public Object dictionary(String name, String key) {
        return ((Map<?, ?>) dictionary(name)).get(key);
    }
}
