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
        server.route("/member/addSuggest.action", this::addSuggest);
        server.route("/newapi/account/bind", this::bindAccount);
        server.route("/newapi/account/unbind", this::unbindAccount);
        server.route("/newapi/account/mobile", this::changeMobile);
        server.route("/member/bindingPhone.action", this::bindingPhone);
        server.route("/newapi/member/isHasPassword", r -> ok(r.requireMember().password == null ? 0 : 1));
        server.route("/newapi/member/setPassword", this::setPassword);
        server.route("/newapi/member/updatePassword", this::updatePassword);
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
        if ((type.equals("3") || type.equals("4")) && store.byMobile(mobile) != null) {
            return fail("702", "该手机号已被绑定");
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

    /** suggest.content, suggest.otherContact: keeps the member's feedback in the suggestions table. */
    Map<String, Object> addSuggest(Req r) {
        Member m = r.requireMember();
        String content = r.p("suggest.content").trim();
        if (content.isEmpty()) return fail("请输入您的建议");
        store.table("suggestions").add(obj("id", store.newId(), "memberId", m.id, "content", content,
                "otherContact", r.p("suggest.otherContact").trim(), "created", System.currentTimeMillis()));
        return ok(obj("isSuccess", "1"));
    }

    /** memberId, type (2 WeChat, 3 Weibo, 4 QQ), uid, name, img: binds a third-party account. */
    Map<String, Object> bindAccount(Req r) {
        Member m = r.requireMember();
        String type = r.p("type"), uid = r.p("uid");
        if (!type.matches("[234]") || uid.isEmpty()) return fail("绑定失败");
        Member owner = store.byUid(uid);
        if (owner != null && owner != m) return fail("该账号已绑定其他用户");
        m.accounts.removeIf(a -> type.equals(a.get("type")));
        m.accounts.add(obj("type", type, "name", r.p("name"), "account", uid, "img", r.p("img")));
        m.uid = uid;
        return ok("");
    }

    /** memberId, type: removes a binding; the last one stays. */
    Map<String, Object> unbindAccount(Req r) {
        Member m = r.requireMember();
        String type = r.p("type");
        Map<String, Object> bound = null;
        for (Map<String, Object> a : m.accounts) {
            if (type.equals(a.get("type"))) bound = a;
        }
        if (bound == null) return fail("未绑定该账号");
        if (m.accounts.size() == 1) return fail("至少有一种以上绑定关系才能解绑");
        m.accounts.remove(bound);
        if (m.uid.equals(bound.get("account"))) {
            m.uid = "";
            for (Map<String, Object> a : m.accounts) {
                if (!"1".equals(a.get("type"))) m.uid = str(a.get("account"));
            }
        }
        return ok("");
    }

    /** memberId, mobile, code: moves the member to a new number checked by an SMS code. */
    Map<String, Object> changeMobile(Req r) {
        Member m = r.requireMember();
        String mobile = r.p("mobile").trim();
        String bad = codeError(mobile, r.p("code"));
        if (bad != null) return fail(bad);
        Member owner = store.byMobile(mobile);
        if (owner != null && owner != m) return fail("该手机号已被绑定");
        m.setMobile(mobile);
        store.useCode(mobile);
        return ok("");
    }

    /**
     * phone, password, car.model.id: binds a number (checked by the code sent to it) and a
     * password to the member; isBindingPhone 1 when another member has the number.
     */
    Map<String, Object> bindingPhone(Req r) {
        Member m = r.requireMember();
        String phone = r.p("phone").trim();
        Member owner = store.byMobile(phone);
        if (owner != null && owner != m) return ok(obj("isSuccess", 0, "isBindingPhone", 1));
        Store.SmsCode sent = store.lastCode(phone);
        if (sent == null || store.checkCode(phone, sent.code()) != 0 || r.p("password").isEmpty()) {
            return ok(obj("isSuccess", 0, "isBindingPhone", 0));
        }
        m.setMobile(phone);
        m.password = r.p("password");
        store.useCode(phone);
        return ok(obj("isSuccess", 1, "isBindingPhone", 0));
    }

    /** password: sets a first password. */
    Map<String, Object> setPassword(Req r) {
        Member m = r.requireMember();
        if (r.p("password").isEmpty()) return fail("请输入密码");
        m.password = r.p("password");
        return ok("");
    }

    /** oldPassword, newPassword: changes the password after checking the old one. */
    Map<String, Object> updatePassword(Req r) {
        Member m = r.requireMember();
        if (m.password == null || !m.password.equals(r.p("oldPassword"))) return fail("原密码错误");
        if (r.p("newPassword").isEmpty()) return fail("请输入新密码");
        m.password = r.p("newPassword");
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
}
