package apiserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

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
        server.route("/member/member_loadMember.action", this::loadMember);
        server.route("/photoUpload.action", this::photoUpload);
        server.route("/upload/*", this::uploaded);
        server.route("/car/residualUpdatePlatNo.action", r -> obj("residualUpdatePlatNo", plateChangesLeft(r.requireMember())));
        server.route("/car/updatePlateNo.action", this::updatePlateNo);
        server.route("/car/create4SCar.action", this::create4SCar);
        server.route("/car/createNot4SCar.action", this::createNot4SCar);
        server.route("/car/updateCategory.action", this::updateCategory);
        server.route("/loginApi/register/sendCode", this::sendCode);
        server.route("/loginApi/register/imgcode/*", this::pictureCode);
        server.route("/member/checkMobile.action", r -> obj("is_exsite", store.byMobile(r.p("phone").trim()) == null ? "0" : "1"));
        server.route("/member/member_updateMemberPhone.action", this::updateMemberPhone);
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

    /** A phone sent this many codes in the last ten minutes types the picture's code for the next one. */
    static final int CODES_WITHOUT_PICTURE = 2;
    static final long PICTURE_AFTER_MS = 10 * 60 * 1000;
    /** A phone is sent at most this many codes a day. */
    static final int CODES_A_DAY = 5;

    /**
     * mobile, type, verifCode (the picture's code). Types 2 (forgot password) and 5 (log-in screen)
     * need a registered number: else error_code 701, on which the log-in screen resends with type 6
     * and registers by code. Every answer carries struts (the old route's SmsLimitCallback reads
     * it): 1 once the phone had its codes for the day; 7, with error_code 111 and result.server_time
     * (the picture to type), when it had two codes in ten minutes and verifCode is not the code of
     * its last picture; else 0.
     */
    Map<String, Object> sendCode(Req r) {
        String mobile = r.p("mobile").trim();
        String type = r.p("type").isEmpty() ? "1" : r.p("type");
        Map<String, Object> out;
        if (!mobile.matches("\\d{11}")) {
            out = fail("700", "请输入正确的手机号");
        } else if ((type.equals("2") || type.equals("5")) && store.byMobile(mobile) == null) {
            out = fail("701", "该手机号未注册");
        } else if ((type.equals("3") || type.equals("4") || type.equals("7") || type.equals("8")) && store.byMobile(mobile) != null) {
            out = fail("702", "该手机号已被绑定");
        } else {
            return limitOrSend(r, mobile, type);
        }
        out.put("struts", "0");
        return out;
    }

    private synchronized Map<String, Object> limitOrSend(Req r, String mobile, String type) {
        long now = System.currentTimeMillis(), dayStart = startOfDay(java.time.LocalDate.now());
        int today = 0, recent = 0;
        for (Map<String, Object> sent : store.table("smsSent")) {
            if (!mobile.equals(sent.get("mobile"))) continue;
            long at = (Long) sent.get("time");
            if (at >= dayStart) today++;
            if (now - at < PICTURE_AFTER_MS) recent++;
        }
        Map<String, Object> out;
        if (today >= CODES_A_DAY) {
            // any error_code but 111, 701 and 702: the screens show msg
            out = fail("112", "当天短信已超出发送限制，请明天再来试试吧");
            out.put("struts", "1");
            return out;
        }
        Map<String, Object> picture = null;
        for (Map<String, Object> p : store.table("pictureCodes")) {
            if (mobile.equals(p.get("mobile"))) picture = p;
        }
        String typed = r.p("verifCode").trim();
        if (recent >= CODES_WITHOUT_PICTURE && (picture == null || !typed.equalsIgnoreCase(str(picture.get("code"))))) {
            // the old route's screens show no picture
            String msg = r.path.equals("/loginApi/register/sendCode") ? "短信发送过于频繁，请稍后再试"
                    : typed.isEmpty() ? "请输入图中验证码" : "图中验证码错误";
            out = fail("111", msg);
            // a new picture when the phone has none or typed a wrong code; else the one it has
            if (picture == null || !typed.isEmpty()) picture = newPicture(mobile);
            out.put("result", obj("server_time", picture.get("serverTime")));
            out.put("struts", "7");
            return out;
        }
        // the phone's picture is used up by the SMS
        if (picture != null) store.table("pictureCodes").remove(picture);
        store.table("smsSent").add(obj("mobile", mobile, "time", now));
        server.sms(mobile, store.newCode(mobile, type), type);
        out = ok("");
        out.put("struts", "0");
        return out;
    }

    /** Draws a picture's code (4 letters or digits) for the phone, under a new server_time (now, unique). */
    private Map<String, Object> newPicture(String mobile) {
        long time = System.currentTimeMillis();
        while (picture(String.valueOf(time)) != null) time++;
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(letters.charAt(java.util.concurrent.ThreadLocalRandom.current().nextInt(letters.length())));
        Map<String, Object> picture = obj("mobile", mobile, "serverTime", String.valueOf(time), "code", code.toString());
        store.table("pictureCodes").add(picture);
        return picture;
    }

    private Map<String, Object> picture(String serverTime) {
        for (Map<String, Object> p : store.table("pictureCodes")) {
            if (serverTime.equals(p.get("serverTime"))) return p;
        }
        return null;
    }

    /** /loginApi/register/imgcode/{hash}/{server_time}.png: a PNG that draws the code of that server_time (the hash is not read). */
    Map<String, Object> pictureCode(Req r) throws java.io.IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        Map<String, Object> picture = picture(name.endsWith(".png") ? name.substring(0, name.length() - 4) : name);
        if (picture == null) return fail("验证码已过期");
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
        g.drawString(str(picture.get("code")), 12, 22);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return ApiServer.file(png.toByteArray(), "image/png");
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
        // SetPwdAActivity reads success and data_login (token;memberId) beside the code.
        Map<String, Object> out = ok("");
        out.put("success", true);
        out.put("data_login", m.token + ";" + m.id);
        return out;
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

    /** The member and its cars (default first) as the legacy profile page reads them (UserInfo). */
    Map<String, Object> loadMember(Req r) {
        Member m = r.requireMember();
        List<Map<String, Object>> cars = new ArrayList<>();
        for (Map<String, Object> c : cars(store, m)) {
            String buyTime = str(c.get("buyTime"));
            cars.add(obj("id", c.get("id"), "carID", str(c.get("carId4S")), "plateNo", str(c.get("plate")),
                    "mileage", str(c.get("mileage")), "brandPingYing", "", "isDefaultCar", isDefault(c),
                    "category", obj("id", str(c.get("seryId")), "name", str(c.get("sery"))),
                    "model", obj("id", str(c.get("modelId")), "name", str(c.get("model"))),
                    "created", obj("time", str(c.get("created"))),
                    "purchase", obj("time", CarHandler.purchaseTime(buyTime))));
        }
        Map<String, Object> first = cars.isEmpty() ? null : cars.get(0);
        return obj("member", List.of(obj("id", m.id, "memberId", m.id, "name", m.name, "logo", m.logo,
                "contact_mobile", m.mobile, "plateno", first == null ? "" : first.get("plateNo"),
                "category_id", first == null ? "" : ((Map<?, ?>) first.get("category")).get("id"),
                "car_id", first == null ? "" : first.get("id"), "cars", cars)));
    }

    /** type, filedata (file), filedataFileName: keeps the picture; answers the path it is shown under. */
    Map<String, Object> photoUpload(Req r) {
        Member m = r.requireMember();
        byte[] file = r.files.get("filedata");
        if (file == null || file.length == 0) return obj("success", false);
        String name = r.p("filedataFileName");
        String path = "/upload/" + store.newId() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        store.table("uploads").add(obj("memberId", m.id, "type", r.p("type"), "name", name, "path", path,
                "size", file.length, "data", file));
        return obj("success", true, "path", path);
    }

    /**
     * The picture photoUpload kept under this path, or the one sent to the upload stand-in (Qiniu)
     * under a key uploadToken gave (upload/ID/NAME, shown at imageHost/KEY), as it was sent.
     */
    Map<String, Object> uploaded(Req r) throws java.io.IOException {
        String path = java.net.URI.create(r.path).getPath();
        String type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        java.io.File kept = new java.io.File(com.qiniu.android.StubQiniu.storeDir, path.substring(1));
        for (Map<String, Object> u : store.table("uploads")) {
            if (path.equals(u.get("path"))) return ApiServer.file((byte[]) u.get("data"), type);
            if (path.equals("/" + u.get("key")) && kept.isFile()) return ApiServer.file(java.nio.file.Files.readAllBytes(kept.toPath()), type);
        }
        return fail("文件不存在");
    }

    /** Each member may change a plate three times. */
    private int plateChangesLeft(Member m) {
        return Math.max(0, 3 - store.rows("plateChanges", m.id).size());
    }

    /** car.plateNo, car.id (absent: the default car): exists true = changed, false = refused or taken. */
    Map<String, Object> updatePlateNo(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = memberCar(m, r.p("car.id"));
        String plate = r.p("car.plateNo").trim();
        if (car == null || plate.isEmpty() || plateChangesLeft(m) == 0) return obj("exists", false);
        if (plate.equals(car.get("plate"))) return obj("exists", true);
        if (plateOwner(plate) != null) return obj("exists", false);
        car.put("plate", plate);
        store.table("plateChanges").add(obj("memberId", m.id, "carId", car.get("id"), "plate", plate,
                "time", System.currentTimeMillis()));
        return obj("exists", true);
    }

    /**
     * car.category.id, car.plateNo: a car a partner shop already keeps for this member (carId4S)
     * is taken over; a plate another member has is refused (isCarBinding 1); else isSuccess 0 and
     * the app goes on to add the car itself (createNot4SCar).
     */
    Map<String, Object> create4SCar(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = plateOwner(r.p("car.plateNo").trim());
        if (car != null && !m.id.equals(car.get("memberId"))) return ok(obj("isCarBinding", 1, "isSuccess", 0));
        if (car == null || str(car.get("carId4S")).isEmpty()) {
            return ok(obj("isCarBinding", 0, "isSuccess", 0, "carId", "", "isHaveModel", 0, "isPurchaseDate", 0));
        }
        return ok(obj("isCarBinding", 0, "isSuccess", 1, "carId", car.get("id"),
                "isHaveModel", str(car.get("modelId")).isEmpty() ? 0 : 1,
                "isPurchaseDate", str(car.get("buyTime")).isEmpty() ? 0 : 1));
    }

    /** car.category.id, car.plateNo, car.model.id, car.purchase, car.mileage: a new car of the member. */
    Map<String, Object> createNot4SCar(Req r) {
        Member m = r.requireMember();
        String plate = r.p("car.plateNo").trim();
        int mileage = r.intParam("car.mileage", 0);
        if (plate.isEmpty() || mileage <= 0 || plateOwner(plate) != null) return ok(obj("isSuccess", 0));
        Map<String, Object> car = new java.util.LinkedHashMap<>();
        String id = store.newId();
        car.put("id", id);
        car.put("carId", id);
        car.put("carId4S", "");
        car.put("memberId", m.id);
        car.put("plate", plate);
        if (!setModel(car, r.p("car.category.id"), r.p("car.model.id"))) return ok(obj("isSuccess", 0));
        car.put("buyTime", CarHandler.day(r.p("car.purchase")));
        car.put("mileage", mileage);
        car.put("userEngineno", "");
        car.put("userChassisno", "");
        car.put("isDefault", store.rows("cars", m.id).isEmpty() ? 1 : 0);
        car.put("isValid", 1);
        car.put("created", System.currentTimeMillis());
        store.table("cars").add(car);
        store.table("mileages").add(obj("memberId", m.id, "carId", id, "mileage", mileage,
                "date", java.time.LocalDate.now().toString(), "time", System.currentTimeMillis()));
        return ok(obj("isSuccess", 1, "carId", id));
    }

    /** car.id (absent: the default car), car.category.id, car.model.id: re-models the car. */
    Map<String, Object> updateCategory(Req r) {
        Member m = r.requireMember();
        Map<String, Object> car = memberCar(m, r.p("car.id"));
        if (car == null) return obj("isAppeal", "false");
        String sery = r.p("car.category.id").isEmpty() ? str(car.get("seryId")) : r.p("car.category.id");
        if (!setModel(car, sery, r.p("car.model.id"))) return obj("exists", "false");
        return obj("exists", "true");
    }

    private Map<String, Object> memberCar(Member m, String id) {
        List<Map<String, Object>> cars = cars(store, m);
        if (id.isEmpty()) return cars.isEmpty() ? null : cars.get(0);
        for (Map<String, Object> c : cars) {
            if (id.equals(str(c.get("id")))) return c;
        }
        return null;
    }

    private Map<String, Object> plateOwner(String plate) {
        for (Map<String, Object> c : store.table("cars")) {
            if (plate.equals(str(c.get("plate")))) return c;
        }
        return null;
    }

    /** Sets brand, series (= category) and model from the car dictionary (car.json); false if unknown. */
    private boolean setModel(Map<String, Object> car, String seryId, String modelId) {
        for (Map<String, Object> b : CarHandler.maps(store.dictionary("car.json", "brands"))) {
            for (Map<String, Object> maker : CarHandler.maps(b.get("makers"))) {
                for (Map<String, Object> s : CarHandler.maps(maker.get("series"))) {
                    if (!str(s.get("id")).equals(seryId)) continue;
                    for (Map<String, Object> md : CarHandler.maps(s.get("models"))) {
                        if (!str(md.get("id")).equals(modelId)) continue;
                        car.put("brand", b.get("name"));
                        car.put("brandId", b.get("id"));
                        car.put("brandLogo", b.get("brandLogo"));
                        car.put("sery", s.get("name"));
                        car.put("seryId", s.get("id"));
                        car.put("category", s.get("name"));
                        car.put("categoryId", s.get("id"));
                        car.put("model", md.get("name"));
                        car.put("modelId", md.get("id"));
                        return true;
                    }
                }
            }
        }
        return false;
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
                "category_name", car == null ? "" : str(car.get("sery")),
                "memberCar", cars, "carList", new ArrayList<>(), "account", m.accounts,
                "businessList", store.dictionary("startup.json", "businessList"),
                "bindUid", m.uid.isEmpty() ? 0 : 1);
    }

    /**
     * member.contact.mobile (= member.username), member.password, member.rePassword: the member's
     * new phone, once a code sent to it is still valid; exists 3 when another member has it.
     */
    Map<String, Object> updateMemberPhone(Req r) {
        Member m = r.requireMember();
        String phone = r.p("member.contact.mobile").trim();
        Member owner = store.byMobile(phone);
        if (owner != null && owner != m) return obj("success", false, "exists", 3);
        Store.SmsCode sent = store.lastCode(phone);
        String password = r.p("member.password");
        if (sent == null || store.checkCode(phone, sent.code()) != 0 || password.isEmpty()
                || !password.equals(r.p("member.rePassword"))) {
            return obj("success", false, "exists", 0);
        }
        m.setMobile(phone);
        m.password = password;
        store.useCode(phone);
        return obj("success", true, "data_login", m.token + ";" + m.id);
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
        String seryId = r.p("car.category.id");
        if (store.rows("cars", m.id).isEmpty()) {
            for (Map<String, Object> b : CarHandler.maps(store.dictionary("car.json", "brands"))) {
                for (Map<String, Object> maker : CarHandler.maps(b.get("makers"))) {
                    for (Map<String, Object> s : CarHandler.maps(maker.get("series"))) {
                        if (!str(s.get("id")).equals(seryId)) continue;
                        Map<String, Object> model = new java.util.LinkedHashMap<>();
                        for (Map<String, Object> md : CarHandler.maps(s.get("models"))) {
                            if (str(md.get("id")).equals(r.p("car.model.id"))) model = md;
                        }
                        String id = store.newId();
                        store.table("cars").add(obj("id", id, "carId", id, "carId4S", "", "memberId", m.id, "plate", "",
                                "brand", b.get("name"), "brandId", b.get("id"), "brandLogo", b.get("brandLogo"),
                                "sery", s.get("name"), "seryId", s.get("id"), "category", s.get("name"),
                                "categoryId", s.get("id"), "model", str(model.get("name")), "modelId", str(model.get("id")),
                                "buyTime", "", "mileage", 0, "userEngineno", "", "userChassisno", "",
                                "isDefault", 1, "isValid", 1));
                    }
                }
            }
        }
        StringBuilder series = new StringBuilder();
        for (Map<String, Object> c : cars(store, m)) {
            if (series.length() > 0) series.append(";");
            series.append(str(c.get("seryId")));
        }
        Map<String, Object> out = loggedIn(m, r);
        out.put("success", true);
        out.put("succss", true);
        out.put("data_login", series.toString());
        return out;
    }
}
