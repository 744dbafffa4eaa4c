package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One registered member (the app's User), kept in memory by {@link Store}. */
public class Member {
    public final String id;
    public final String token;
    public final long created = System.currentTimeMillis();
    public String mobile = "";
    /** Null until a password is set (members made by a code log-in have none). */
    public String password;
    public String name = "";
    public String logo = "";
    /** Third-party open id this member logs in with ("" when none). */
    public String uid = "";
    public int coin;
    /** Wallet balance in yuan. */
    public double balance;
    public String lng = "", lat = "", deviceId = "", channel = "", networkType = "", city = "";
    public String lastLoginType = "";
    public long lastLogin;
    /** Bound accounts as the app's User.account reads them: {type,name,account}; type 1 = phone. */
    public final List<Map<String, Object>> accounts = new ArrayList<>();

    Member(String id, String token) {
        this.id = id;
        this.token = token;
    }

    /** Sets the mobile and keeps the phone account (type 1) in step with it. */
    void setMobile(String mobile) {
        this.mobile = mobile;
        accounts.removeIf(a -> "1".equals(a.get("type")));
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("type", "1");
        a.put("name", mobile);
        a.put("account", mobile);
        accounts.add(0, a);
    }
}
