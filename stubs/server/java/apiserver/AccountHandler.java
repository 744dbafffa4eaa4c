package apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Log-in, registration, SMS codes and passwords (/loginApi/*, /newapi/index/infoLogin). */
public class AccountHandler extends BaseHandler {

    public AccountHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        server.route("/loginApi/login/mobile", this::loginByMobile);
        server.route("/loginApi/login/uid", this::loginByUid);
        server.route("/loginApi/login/loginCode", this::loginByCode);
        server.route("/newapi/index/infoLogin", this::infoLogin);
        server.route("/loginApi/register/v2/sendCode", this::sendCode);
        server.route("/loginApi/register/verifyCode", this::verifyCode);
        server.route("/loginApi/register/mobile", this::registerByMobile);
        server.route("/loginApi/register/registerCode", this::registerByCode);
        server.route("/loginApi/password/findBack", this::findBack);
        server.route("/loginApi/login/bindMobile", this::bindLoginMobile);
        server.route("/loginApi/register/other", this::registerByOther);
    }

    /** username (mobile), password, type (1 log-in screen, 2 start-up, 3 re-login), device fields. */
    Map<String, Object> loginByMobile(Req r) {
        Member m = store.byMobile(r.p("username").trim());
        if (m == null) return fail("账号不存在，请先注册");
        if (m.password == null) return fail("该账号未设置密码，请用验证码登录");
        if (!m.password.equals(r.p("password"))) return fail("密码错误");
        return loggedIn(m, r);
    }

    /** uid (third-party open id), type; an unbound uid answers error_code 701. */
    Map<String, Object> loginByUid(Req r) {
        Member m = store.byUid(r.p("uid"));
        if (m == null) return fail("701", "该账号未绑定手机号");
        return loggedIn(m, r);
    }

    /** username (mobile), code: logs in a registered member with the SMS code. */
    Map<String, Object> loginByCode(Req r) {
        String mobile = r.p("username").trim();
        String bad = codeError(mobile, r.p("code"));
        if (bad != null) return fail(bad);
        Member m = store.byMobile(mobile);
        if (m == null) return fail("701", "该手机号未注册");
        store.useCode(mobile);
        return loggedIn(m, r);
    }

    /** token: the member the start-up token belongs to; an unknown token is unauth. */
    Map<String, Object> infoLogin(Req r) {
        Member m = store.byToken(r.p("token"));
        if (m == null) return unauth();
        return loggedIn(m, r);
    }

    /**
     * mobile, type, verifCode (captcha text, never asked for here). Types 2 (forgot password) and 5
     * (log-in screen) need a registered number: else error_code 701, on which the log-in screen
     * resends with type 6 and registers by code.
     */
    Map<String, Object> sendCode(Req r) {
        String mobile = r.p("mobile").trim();
        String type = r.p("type").isEmpty() ? "1" : r.p("type");
        if (!mobile.matches("\\d{11}")) return fail("700", "请输入正确的手机号");
        if ((type.equals("2") || type.equals("5")) && store.byMobile(mobile) == null) {
            return fail("701", "该手机号未注册");
        }
        server.sms(mobile, store.newCode(mobile, type), type);
        return ok("");
    }

    /**
     * mobile (or phone), code, type: compares with the code sent, without using it up (the same
     * code is sent again to register or reset the password).
     */
    Map<String, Object> verifyCode(Req r) {
        int check = store.checkCode(r.first("mobile", "phone").trim(), r.p("code"));
        if (check != 0) {
            return obj("code", FAIL, "msg", check == 5 ? "验证码已过期" : "验证码错误", "success", false,
                    "exists", String.valueOf(check));
        }
        return obj("code", OK, "msg", "", "success", true, "result", "");
    }

    /** mobile, pwd, code, device fields: a new member with a password. */
    Map<String, Object> registerByMobile(Req r) {
        String mobile = r.p("mobile").trim();
        String bad = codeError(mobile, r.p("code"));
        if (bad != null) return fail(bad);
        if (store.byMobile(mobile) != null) return fail("该手机号已注册，请直接登录");
        if (r.p("pwd").isEmpty()) return fail("请输入密码");
        Member m = store.createMember(mobile);
        m.password = r.p("pwd");
        store.useCode(mobile);
        return loggedIn(m, r);
    }

    /** mobile, code, device fields: registers the number if new, else logs it in. */
    Map<String, Object> registerByCode(Req r) {
        String mobile = r.p("mobile").trim();
        String bad = codeError(mobile, r.p("code"));
        if (bad != null) return fail(bad);
        Member m = store.byMobile(mobile);
        if (m == null) m = store.createMember(mobile);
        store.useCode(mobile);
        return loggedIn(m, r);
    }

    /** mobile + password + code (ForgotPwdAActivity) or phone + updatePwd + code (SetPwdAActivity). */
    Map<String, Object> findBack(Req r) {
        String mobile = r.first("mobile", "phone").trim();
        String password = r.first("password", "updatePwd");
        String bad = codeError(mobile, r.p("code"));
        if (bad != null) return fail(bad);
        Member m = store.byMobile(mobile);
        if (m == null) return fail("该手机号未注册");
        if (password.isEmpty()) return fail("请输入新密码");
        m.password = password;
        store.useCode(mobile);
        return ok("");
    }

    private String codeError(String mobile, String code) {
        int check = store.checkCode(mobile, code);
        return check == 0 ? null : check == 5 ? "验证码已过期" : "验证码错误";
    }

    /** Notes the log-in (device, place, type) and answers the member as the app's User. */
    private Map<String, Object> loggedIn(Member m, Req r) {
        m.lastLogin = System.currentTimeMillis();
        m.lastLoginType = r.p("type");
        if (!r.p("deviceId").isEmpty()) m.deviceId = r.p("deviceId");
        if (!r.p("channel").isEmpty()) m.channel = r.p("channel");
        if (!r.p("networkType").isEmpty()) m.networkType = r.p("networkType");
        if (!r.p("lng").isEmpty()) m.lng = r.p("lng");
        if (!r.p("lat").isEmpty()) m.lat = r.p("lat");
        return ok(user(store, m));
    }

    /** The member's cars, the default one first. */
    public static List<Map<String, Object>> cars(Store store, Member m) {
        List<Map<String, Object>> cars = new ArrayList<>(store.rows("cars", m.id));
        cars.sort((a, b) -> Integer.compare(isDefault(b), isDefault(a)));
        return cars;
    }

    private static int isDefault(Map<String, Object> car) {
        return "1".equals(str(car.get("isDefault"))) ? 1 : 0;
    }

    /** The member as entitys.User (Gson) reads it. */
    public static Map<String, Object> user(Store store, Member m) {
        List<Map<String, Object>> cars = cars(store, m);
        Map<String, Object> car = cars.isEmpty() ? null : cars.get(0);
        return obj("id", m.id, "memberId", m.id, "token", m.token, "mobile", m.mobile, "name", m.name,
                "logo", m.logo, "car_id", car == null ? "" : str(car.get("id")), "car", car,
                "memberCar", cars, "carList", new ArrayList<>(), "account", m.accounts,
                "businessList", store.dictionary("startup.json", "businessList"),
                "bindUid", m.uid.isEmpty() ? 0 : 1);
    }

    /** uid, mobile, code: gives the member logged in by a third-party uid the phone number (code checked). */
    Map<String, Object> bindLoginMobile(Req r) {
        String mobile = r.p("mobile").trim();
        Member m = store.byUid(r.p("uid"));
        if (m == null) return fail("701", "该账号未注册");
        String bad = codeError(mobile, r.p("code"));
        if (bad != null) return fail(bad);
        Member other = store.byMobile(mobile);
        if (other != null && other != m) return fail("702", "此手机号已注册过，您可以直接使用此号码登录");
        m.setMobile(mobile);
        store.useCode(mobile);
        return ok("");
    }

    /**
     * name, uid, type (2 WeChat, 3 Weibo, 4 QQ), logo, mobile, code (ThirdBandMobileActivity), or the
     * legacy member.* fields: a new member bound to the uid with the phone number; the union body
     * both callers read.
     */
    Map<String, Object> registerByOther(Req r) {
        String mobile = r.first("mobile", "member.contact.mobile").trim();
        String uid = r.first("uid", "member.uid");
        if (uid.isEmpty()) return fail("缺少第三方账号");
        if (store.byUid(uid) != null) return fail("该第三方账号已注册");
        if (!r.p("code").isEmpty() || !r.p("mobile").isEmpty()) {
            String bad = codeError(mobile, r.p("code"));
            if (bad != null) return fail(bad);
        }
        if (!mobile.isEmpty() && store.byMobile(mobile) != null) {
            return fail("702", "此手机号已注册过，您可以直接使用此号码登录");
        }
        Member m = store.createMember(mobile);
        m.uid = uid;
        if (!r.first("name", "member.name").isEmpty()) m.name = r.first("name", "member.name");
        m.logo = r.first("logo", "member.logo");
        Map<String, Object> account = new java.util.LinkedHashMap<>();
        account.put("type", r.first("type", "member.type"));
        account.put("name", m.name);
        account.put("account", uid);
        m.accounts.add(account);
        store.useCode(mobile);
        Map<String, Object> out = loggedIn(m, r);
        out.put("success", true);
        out.put("succss", true);
        out.put("data_login", "");
        return out;
    }
}
