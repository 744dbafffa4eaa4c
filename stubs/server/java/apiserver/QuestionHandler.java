package apiserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Questions, answers, chat lines, collections, adoptions and tags; masters, guides and articles from data files.
 * Tables: questions, answers, answerAsks (chat lines under an answer), collections ({memberId,questionId}),
 * carSuggests (parts from answers added to a car's maintenance plan). Dictionaries: masters.json, guides.json,
 * question_data.json (hot tags, parts an answer may suggest, master reviews).
 */
public class QuestionHandler extends BaseHandler {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** How often each member (memberId) has asked for hot tags. */
    private final Map<String, Integer> hotTagAsks = new ConcurrentHashMap<>();

    public QuestionHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        server.route("/newapi/question/maintanceList", this::maintanceQuestions);
        server.route("/newapi/question/add", this::addQuestion);
        server.route("/newapi/question/detail", r -> question(r, q -> ok(q)));
        server.route("/newapi/question/pro", r -> question(r, q -> ok(attribute(q, r.member()))));
        server.route("/newapi/question/state", r -> question(r, q -> ok(state(q, r.member()))));
        server.route("/newapi/question/identity", r -> question(r, q -> ok(identity(q, r.member()))));
        server.route("/newapi/question/close", this::closeQuestion);
        server.route("/newapi/question/summon", this::summon);
        server.route("/newapi/question/get24HNoClose", this::openQuestions);
        server.route("/newapi/question/categoryList", this::categoryList);
        server.route("/newapi/question/memberQuestion", r -> pageOf(r, byMember("questions", target(r))));
        server.route("/newapi/question/memberAnswer", r -> pageOf(r, answeredBy(store, target(r), false)));
        server.route("/newapi/question/memberAdopt", r -> pageOf(r, answeredBy(store, target(r), true)));
        server.route("/newapi/question/collectList", r -> pageOf(r, collected(target(r))));
        server.route("/newapi/question/maintancePart", r -> pageOf(r, adviceUsed(target(r))));
        server.route("/newapi/question/search", this::search);
        server.route("/newapi/question/se", this::searchHints);
        server.route("/newapi/question/seMaster", this::searchMasters);
        server.route("/newapi/question/commendMaster", r -> ok(masters("")));
        server.route("/newapi/question/isMaintancePart", r -> question(r, q -> ok(isMaintancePart(q, r.member()))));
        server.route("/newapi/questionMember/index", this::memberIndex);
        server.route("/newapi/master/evaluation", this::evaluations);
        server.route("/newapi/answer/list", this::answers);
        server.route("/newapi/answer/add", this::addAnswer);
        server.route("/newapi/answer/update", this::updateAnswer);
        server.route("/newapi/answer/delete", this::deleteAnswer);
        server.route("/newapi/answer/adopt", this::adopt);
        server.route("/newapi/answer/partList", r -> ok(store.dictionary("question_data.json", "parts")));
        server.route("/newapi/answer/addMaintancePart", this::addMaintancePart);
        server.route("/newapi/answerAsk/list", this::chatLines);
        server.route("/newapi/answerAsk/add", this::addChatLine);
        server.route("/newapi/answerAsk/read", this::readChatLines);
        server.route("/newapi/collector/add", r -> collect(r, true));
        server.route("/newapi/collector/cancel", r -> collect(r, false));
        server.route("/newapi/raiders/all", this::allRaiders);
        server.route("/newapi/raiders/tree", r -> ok(store.dictionary("guides.json", "tree")));
        server.route("/newapi/raidersArticle/all_v2", this::raidersArticles);
        server.route("/newapi/questionArticle/list", r -> ok(obj("articles", page(withHost(r, store.dictionary("guides.json",
                "articles")), r.intParam("pageNumber", 0), r.intParam("pageSize", 10)))));
        server.route("/newapi/article/articleDetail.html", r -> articlePage(r, "articles", false));
        server.route("/newapi/article/raidersDetail.html", r -> articlePage(r, "raidersArticles", false));
        server.route("/newapi/share/shareArticle.html", r -> articlePage(r, "articles", true));
        server.route("/newapi/share/shareRaiders.html", r -> articlePage(r, "raidersArticles", true));
        server.route("/newapi/tag/hot", this::hotTags);
    }

    interface QuestionWork {
        Map<String, Object> on(Map<String, Object> q) throws Exception;
    }

    /** questionId: runs the work on the stored question, else fails. */
    private Map<String, Object> question(Req r, QuestionWork work) throws Exception {
        Map<String, Object> q = find("questions", r.first("questionId", "id"));
        return q == null ? fail("问题不存在") : work.on(q);
    }

    // ---- questions

    /** memberId, questionCtx, carId, mileage, images, tags, inviterList/inviter, inviterName, memberCity. */
    private Map<String, Object> addQuestion(Req r) {
        Member m = r.requireMember();
        String text = r.p("questionCtx").trim();
        if (text.isEmpty()) return fail("问题内容不能为空");
        Map<String, Object> car = r.p("carId").isEmpty() ? new LinkedHashMap<>() : carOf(m, r.p("carId"));
        Map<String, Object> q = obj("id", store.newId(), "memberId", m.id, "questionCtx", text,
                "images", trimComma(r.p("images")), "tags", r.p("tags"), "spacedTag", r.p("tags"),
                "carId", r.p("carId"), "mileage", r.p("mileage").isEmpty() ? str(car.get("mileage")) : r.p("mileage"),
                "carLogo", str(car.get("brandLogo")), "buyTime", str(car.get("buyTime")), "createTime", now(),
                "isClosed", 0, "isEssence", 0, "isAdoptedAnswer", 0, "answerNum", "0",
                "questionerName", m.name, "questionerImg", m.logo, "distance", "", "memberCity", r.p("memberCity"),
                "inviterList", r.first("inviterList", "inviter"), "inviterName", r.p("inviterName"),
                "isRecommend", 0, "isHasMaintance", 0, "isRed", "0", "isSummon", 0, "sery", str(car.get("sery")),
                "seryId", str(car.get("seryId")));
        store.table("questions").add(q);
        return ok(q.get("id"));
    }

    /** memberId: the member's questions asked over 24 hours ago and still open (newest first, all of them), else "". */
    private Map<String, Object> openQuestions(Req r) {
        Member m = r.requireMember();
        List<Map<String, Object>> open = new ArrayList<>();
        for (Map<String, Object> q : byMember("questions", m.id)) {
            boolean old = System.currentTimeMillis() - millis(str(q.get("createTime"))) > 24L * 3600 * 1000;
            if (old && whole(q.get("isClosed")) == 0 && whole(q.get("isAdoptedAnswer")) == 0) open.add(q);
        }
        if (open.isEmpty()) return ok("");
        // one question: see its answers (status 1), or end it (2; summon the masters again first, if not yet);
        // several (0): the member's questions, which the buttons open
        boolean answered = open.size() == 1 && !answersOf(open.get(0)).isEmpty();
        int status = open.size() > 1 ? 0 : answered ? 1 : 2;
        String buttons = open.size() > 1 ? "查看我的问题,查看全部" : answered ? "查看回答"
                : whole(open.get(0).get("isSummon")) == 1 ? "结束问题" : "再次召唤,结束问题";
        return ok(obj("status", status, "title", "您有" + open.size() + "个问题还未结束", "btnText", buttons,
                "closeTxt", "继续提问", "target", new String[] {"myQuestion", "questionDetail", "closeQuestion"}[status],
                "list", open));
    }

    /** The viewer's role: 1 asker, 2 has answered, 3 may answer (4 no member). */
    private int identity(Map<String, Object> q, Member viewer) {
        if (viewer == null) return 4;
        if (viewer.id.equals(q.get("memberId"))) return 1;
        for (Map<String, Object> a : answersOf(q)) {
            if (viewer.id.equals(a.get("answerMemberId"))) return 2;
        }
        return 3;
    }

    private Map<String, Object> attribute(Map<String, Object> q, Member viewer) {
        int answers = answersOf(q).size();
        long age = System.currentTimeMillis() - millis(str(q.get("createTime")));
        boolean over24 = age > 24L * 3600 * 1000;
        if (viewer != null && viewer.id.equals(q.get("memberId"))) q.put("isRed", "0");
        return obj("identity", identity(q, viewer), "answerNum", answers, "isOver24", over24 ? 1 : 0,
                "isClosed", q.get("isClosed"), "isMaintancePart", isMaintancePart(q, viewer),
                "isAdoptedAnswer", q.get("isAdoptedAnswer"), "isSummon", q.get("isSummon"),
                "isCollect", isCollected(q, viewer) ? 1 : 0, "isSummonOver24", over24 ? 1 : 0,
                "boxInfo", obj("summonButton", "再次召唤", "cancelButton", "取消提问",
                        "notAnswerMsg", "暂时还没有师傅回答，再召唤一次试试", "summonMsg", "对回答不满意？再召唤一次师傅",
                        "cancelMsg", "已为您再次召唤师傅"));
    }

    private Map<String, Object> state(Map<String, Object> q, Member viewer) {
        return obj("isClosed", q.get("isClosed"), "answerNum", answersOf(q).size(),
                "isAdoptedAnswer", q.get("isAdoptedAnswer"), "isCollect", isCollected(q, viewer) ? 1 : 0,
                "isEssence", q.get("isEssence"));
    }

    /** questionId, memberId: the asker ends the question. */
    private Map<String, Object> closeQuestion(Req r) throws Exception {
        Member m = r.requireMember();
        return question(r, q -> {
            if (!m.id.equals(q.get("memberId"))) return fail("只能关闭自己的问题");
            q.put("isClosed", 1);
            return ok("");
        });
    }

    /** questionId, memberId: the asker calls the masters again. */
    private Map<String, Object> summon(Req r) throws Exception {
        Member m = r.requireMember();
        return question(r, q -> {
            if (!m.id.equals(q.get("memberId"))) return fail("只能召唤自己问题的师傅");
            if ("1".equals(str(q.get("isClosed")))) return fail("问题已结束");
            q.put("isSummon", 1);
            q.put("summonTime", now());
            return ok("");
        });
    }

    /** memberId, carId (or the member's cars): questions asked about the same car series. */
    private Map<String, Object> categoryList(Req r) {
        Member m = r.member();
        List<String> series = new ArrayList<>();
        if (!r.p("carId").isEmpty() && m != null) series.add(str(carOf(m, r.p("carId")).get("seryId")));
        else if (m != null) for (Map<String, Object> car : AccountHandler.cars(store, m)) series.add(str(car.get("seryId")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : store.table("questions")) {
            if (!str(q.get("seryId")).isEmpty() && series.contains(str(q.get("seryId")))) out.add(0, q);
        }
        return pageOf(r, out);
    }

    /** text, pageNumber, pageSize: questions whose text or tags hold the words; msg "1" on the last page; no match: words, no result. */
    private Map<String, Object> search(Req r) {
        String text = r.p("text").trim();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> q : store.table("questions")) {
            if (!text.isEmpty() && (str(q.get("questionCtx")).contains(text) || str(q.get("tags")).contains(text))) all.add(0, q);
        }
        int size = r.intParam("pageSize", 10), number = r.intParam("pageNumber", 0);
        if (all.isEmpty() && number == 0) return obj("code", OK, "msg", "没有找到与“" + text + "”相关的问题");
        List<Map<String, Object>> page = page(all, number, size);
        Map<String, Object> body = ok(page);
        body.put("msg", (number + 1) * size >= all.size() ? "1" : "0");
        return body;
    }

    /** text: hot tags and question texts that hold it, as hints. */
    private Map<String, Object> searchHints(Req r) {
        String text = r.p("text").trim();
        List<Object> out = new ArrayList<>();
        if (text.isEmpty()) return ok(out);
        for (Object o : (List<?>) store.dictionary("question_data.json", "tags")) {
            String tag = str(((Map<?, ?>) o).get("tagName"));
            if (tag.contains(text)) out.add(obj("tags", tag));
        }
        for (Map<String, Object> q : store.table("questions")) {
            String ctx = str(q.get("questionCtx"));
            if (ctx.contains(text) && out.size() < 10) out.add(obj("tags", ctx));
        }
        return ok(out);
    }

    /** memberId, pageSize: the next pageSize hot tags each time the member asks (换一批), starting over after the last. */
    private Map<String, Object> hotTags(Req r) {
        List<Object> tags = list((List<?>) store.dictionary("question_data.json", "tags"));
        int size = Math.max(1, r.intParam("pageSize", 20)), pages = (tags.size() + size - 1) / size;
        return ok(page(tags, (hotTagAsks.merge(r.p("memberId"), 1, Integer::sum) - 1) % pages, size));
    }

    /** text: the masters whose name holds it. */
    private Map<String, Object> searchMasters(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> master : masters(r.p("text").trim())) {
            out.add(obj("id", master.get("id"), "name", master.get("name"), "logo", master.get("logo"),
                    "adoptNum", master.get("adoptNum"), "answerNum", master.get("answerNum")));
        }
        return ok(out);
    }

    /** The masters whose name holds nameHas, with the answers and adoptions of the member each is (his mobile), as his page counts them. */
    private List<Map<String, Object>> masters(String nameHas) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) store.dictionary("masters.json")) {
            Map<String, Object> master = new LinkedHashMap<>(cast(o));
            countAnswers(store, master);
            if (str(master.get("name")).contains(nameHas)) out.add(master);
        }
        return out;
    }

    /** The master by his id, or the master a member is (masters.json names his mobile). */
    private Map<String, Object> master(String id) {
        Member m = store.member(id);
        for (Map<String, Object> master : masters("")) {
            if (str(master.get("id")).equals(id)) return master;
            if (m != null && !m.mobile.isEmpty() && m.mobile.equals(master.get("mobile"))) return master;
        }
        return null;
    }

    /** targetId, memberId: a master's page (msg "1") or a member's page (msg "0"). */
    private Map<String, Object> memberIndex(Req r) {
        String target = r.p("targetId");
        Map<String, Object> master = master(target);
        if (master != null) {
            Map<String, Object> shop = cast(master.get("shop"));
            String who = memberOf(target);
            Map<String, Object> body = ok(obj("id", master.get("id"), "name", master.get("name"), "logo", master.get("logo"),
                    "titleLogo", master.get("titleLogo"), "type", master.get("type"), "certificate", "",
                    "certificateImg", "", "description", master.get("description"), "workYears", master.get("workYears"),
                    "answerNum", master.get("answerNum"), "adoptNum", master.get("adoptNum"), "reserveEnable", 1,
                    "shopId", shop.get("id"), "questionNum", byMember("questions", who).size(),
                    "tags", master.get("levelName"), "score", master.get("score"),
                    "maintancePartCount", adviceUsed(who).size(), "evaluationNum", reviews(str(master.get("id"))).size(),
                    "isScheduleFull", 0, "store", obj("storeName", shop.get("name"), "storeAddress",
                            str(shop.get("address")), "distance", "")));
            body.put("msg", "1");
            return body;
        }
        Member m = store.member(target);
        if (m == null) return fail("用户不存在");
        List<Map<String, Object>> cars = AccountHandler.cars(store, m);
        Map<String, Object> body = ok(obj("id", m.id, "name", m.name, "logo", m.logo,
                "tags", "", "carLogo", cars.isEmpty() ? "" : str(cars.get(0).get("brandLogo")),
                "collectNum", collected(m.id).size(), "questionNum", byMember("questions", m.id).size(),
                "answerNum", answeredBy(store, m.id, false).size(), "adoptNum", answeredBy(store, m.id, true).size(),
                "maintancePartCount", adviceUsed(m.id).size()));
        body.put("msg", "0");
        return body;
    }

    /** The master's reviews: question_data.json's, then the members' ratings after a booking (masterComments). */
    private List<Object> reviews(String masterId) {
        List<Object> all = new ArrayList<>((List<?>) store.dictionary("question_data.json", "evaluations"));
        all.addAll(store.table("masterComments"));
        List<Object> out = new ArrayList<>();
        for (Object o : all) {
            if (masterId.equals(str(((Map<?, ?>) o).get("masterId")))) out.add(o);
        }
        return out;
    }

    /** masterId, pageNumber, pageSize: the master's reviews. */
    private Map<String, Object> evaluations(Req r) {
        List<Object> all = reviews(r.p("masterId"));
        int number = r.intParam("pageNumber", 0), size = r.intParam("pageSize", 10);
        List<Object> page = page(all, number, size);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < page.size(); i++) {
            Map<String, Object> e = new LinkedHashMap<>(cast(page.get(i)));
            e.put("isEnd", number * size + i + 1 >= all.size() ? 1 : 0);
            out.add(e);
        }
        return ok(obj("total", all.size(), "result", out));
    }

    // ---- answers

    private List<Map<String, Object>> answersOf(Map<String, Object> q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : store.table("answers")) {
            if (str(q.get("id")).equals(a.get("questionId"))) out.add(a);
        }
        return out;
    }

    /** questionId, memberId, pageNumber, pageSize: the answers, adopted first, with their chat lines. */
    private Map<String, Object> answers(Req r) throws Exception {
        Member viewer = r.member();
        return question(r, q -> {
            List<Map<String, Object>> all = answersOf(q);
            all.sort((a, b) -> Integer.compare(whole(b.get("isAdopted")), whole(a.get("isAdopted"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : page(all, r.intParam("pageNumber", 0), r.intParam("pageSize", 20))) {
                out.add(answerView(a, viewer));
            }
            return ok(out);
        });
    }

    private Map<String, Object> answerView(Map<String, Object> a, Member viewer) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        List<Object> asks = new ArrayList<>();
        for (Map<String, Object> line : linesOf(str(a.get("id")))) {
            asks.add(obj("answerAskId", line.get("id"), "askName", line.get("askName"), "askImg", line.get("askImg"),
                    "askCtx", line.get("askCtx"), "isRead", line.get("isRead"), "createTime", line.get("createTime")));
        }
        v.put("answerAsk", asks);
        v.put("maintanceCount", users(str(a.get("id"))));
        v.put("isMaintance", viewer != null && usedByMember(str(a.get("id")), viewer.id) ? 1 : 0);
        return v;
    }

    /** questionId, answerMemberId, answerCtx, images, partId, partName, isExistMaintance. */
    private Map<String, Object> addAnswer(Req r) throws Exception {
        Member m = store.member(r.p("answerMemberId"));
        if (m == null) m = r.requireMember();
        Member answerer = m;
        return question(r, q -> {
            if (r.p("answerCtx").trim().isEmpty()) return fail("回答内容不能为空");
            if (answerer.id.equals(q.get("memberId"))) return fail("不能回答自己的问题");
            if (whole(q.get("isClosed")) != 0 || whole(q.get("isAdoptedAnswer")) != 0) return fail("问题已结束");
            Map<String, Object> a = obj("id", store.newId(), "questionId", q.get("id"), "memberId", answerer.id,
                    "answerMemberId", answerer.id, "answerName", answerer.name, "answerImg", answerer.logo,
                    "answerCtx", r.p("answerCtx").trim(), "images", trimComma(r.p("images")), "city", answerer.city,
                    "distance", "", "levelName", "", "createTime", now(), "isAdopted", 0, "isCollector", 0,
                    "isEvaluation", "0", "isRecommend", 0, "occupatType", 0);
            Map<String, Object> master = master(answerer.id);
            if (master != null) {
                a.put("answerName", master.get("name"));
                a.put("answerImg", master.get("logo"));
                a.put("levelName", master.get("levelName"));
                a.put("occupatType", 1);
            }
            setParts(a, r);
            store.table("answers").add(a);
            countAnswers(q);
            q.put("isRed", "1");
            return ok(a.get("id"));
        });
    }

    /** id + the fields of add: the answerer edits the answer. */
    private Map<String, Object> updateAnswer(Req r) {
        Member m = r.requireMember();
        Map<String, Object> a = find("answers", r.first("id", "answerId"));
        if (a == null) return obj("code", FAIL, "msg", "回答不存在", "Msg", "回答不存在");
        if (!m.id.equals(a.get("answerMemberId")) && !r.p("answerMemberId").equals(a.get("answerMemberId"))) {
            return obj("code", FAIL, "msg", "只能修改自己的回答", "Msg", "只能修改自己的回答");
        }
        if (!r.p("answerCtx").trim().isEmpty()) a.put("answerCtx", r.p("answerCtx").trim());
        if (r.params.containsKey("images")) a.put("images", trimComma(r.p("images")));
        setParts(a, r);
        Map<String, Object> q = find("questions", str(a.get("questionId")));
        if (q != null) countAnswers(q);
        return ok(a.get("id"));
    }

    private static void setParts(Map<String, Object> a, Req r) {
        List<Object> parts = new ArrayList<>();
        List<String> ids = Arrays.asList(r.p("partId").split(","));
        List<String> names = Arrays.asList(r.p("partName").split(","));
        for (int i = 0; i < ids.size(); i++) {
            if (!ids.get(i).trim().isEmpty()) parts.add(obj("partId", ids.get(i).trim(), "partName", i < names.size() ? names.get(i).trim() : ""));
        }
        a.put("maintance", parts);
    }

    /** memberId, answerId: the asker removes an answer to his question (an adopted one stays). */
    private Map<String, Object> deleteAnswer(Req r) {
        Member m = r.requireMember();
        Map<String, Object> a = find("answers", r.p("answerId"));
        if (a == null) return fail("回答不存在");
        Map<String, Object> q = find("questions", str(a.get("questionId")));
        boolean asker = q != null && m.id.equals(q.get("memberId"));
        if (!asker && !m.id.equals(a.get("answerMemberId"))) return fail("无权删除该回答");
        if (whole(a.get("isAdopted")) == 1) return fail("已采纳的回答不能删除");
        store.table("answers").remove(a);
        if (q != null) countAnswers(q);
        return ok("");
    }

    /** memberId, questionId, answerId, city: the asker adopts; answers the booking offer for a master's answer. */
    private Map<String, Object> adopt(Req r) {
        Member m = r.requireMember();
        Map<String, Object> a = find("answers", r.p("answerId"));
        if (a == null) return fail("回答不存在");
        Map<String, Object> q = find("questions", str(a.get("questionId")));
        if (q == null || !m.id.equals(q.get("memberId"))) return fail("只能采纳自己问题的回答");
        if (whole(q.get("isAdoptedAnswer")) == 1) return fail("该问题已采纳过回答");
        a.put("isAdopted", 1);
        q.put("isAdoptedAnswer", 1);
        q.put("isClosed", 1);
        q.put("answer", shown(a));
        Map<String, Object> master = master(str(a.get("answerMemberId")));
        if (master == null) return ok("");
        Map<String, Object> car = carOf(m, str(q.get("carId")));
        Map<String, Object> shop = cast(master.get("shop"));
        return ok(obj("carId", str(car.get("id")), "masterId", master.get("id"), "shopId", shop.get("id"),
                "masterName", master.get("name"), "plate", str(car.get("plate")), "shopName", shop.get("name"),
                "mileage", whole(car.get("mileage"))));
    }

    /**
     * partId, partName (comma lists), answerId, questionId, type, memberId, carId, mileage: the parts go into the
     * car's maintenance plan (carSuggests rows).
     */
    private Map<String, Object> addMaintancePart(Req r) {
        Member m = r.requireMember();
        if (r.p("carId").isEmpty()) return fail("请先添加车辆");
        String[] ids = r.p("partId").split(","), names = r.p("partName").split(",");
        int added = 0;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].trim().isEmpty()) continue;
            store.table("carSuggests").add(obj("id", store.newId(), "memberId", m.id, "carId", r.p("carId"),
                    "mileage", r.p("mileage"), "partId", ids[i].trim(), "partName", i < names.length ? names[i].trim() : "",
                    "answerId", r.p("answerId"), "questionId", r.p("questionId"), "type", r.p("type"),
                    "createTime", now()));
            added++;
        }
        return added == 0 ? fail("没有可添加的配件") : ok("");
    }

    private List<Map<String, Object>> usedBy(String answerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : store.table("carSuggests")) {
            if (answerId.equals(s.get("answerId"))) out.add(s);
        }
        return out;
    }

    /** How many members added the answer's parts to a plan. */
    private int users(String answerId) {
        return (int) usedBy(answerId).stream().map(s -> s.get("memberId")).distinct().count();
    }

    private boolean usedByMember(String answerId, String memberId) {
        for (Map<String, Object> s : usedBy(answerId)) {
            if (memberId.equals(s.get("memberId"))) return true;
        }
        return false;
    }

    private int isMaintancePart(Map<String, Object> q, Member viewer) {
        if (viewer == null) return 0;
        for (Map<String, Object> s : store.rows("carSuggests", viewer.id)) {
            if (str(q.get("id")).equals(s.get("questionId"))) return 1;
        }
        return 0;
    }

    /** The question's answer count; isHasMaintance 1 while one of its answers suggests parts. */
    private void countAnswers(Map<String, Object> q) {
        List<Map<String, Object>> answers = answersOf(q);
        q.put("answerNum", String.valueOf(answers.size()));
        q.put("isHasMaintance", answers.stream().anyMatch(a -> a.get("maintance") instanceof List
                && !((List<?>) a.get("maintance")).isEmpty()) ? 1 : 0);
    }

    // ---- chat lines under an answer

    private List<Map<String, Object>> linesOf(String answerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> line : store.table("answerAsks")) {
            if (answerId.equals(line.get("answerId"))) out.add(line);
        }
        return out;
    }

    /** answerId, pageNumbler (sic) / pageNumber, pageSize: the chat lines, oldest first. */
    private Map<String, Object> chatLines(Req r) {
        Map<String, Object> a = find("answers", r.p("answerId"));
        if (a == null) return fail("回答不存在");
        Map<String, Object> q = find("questions", str(a.get("questionId")));
        List<Object> out = new ArrayList<>();
        int number = r.params.containsKey("pageNumbler") ? r.intParam("pageNumbler", 0) : r.intParam("pageNumber", 0);
        for (Map<String, Object> line : page(linesOf(str(a.get("id"))), number, r.intParam("pageSize", 20))) {
            Map<String, Object> v = new LinkedHashMap<>(line);
            v.put("isAdopted", str(a.get("isAdopted")));
            v.put("questionCtx", q == null ? "" : q.get("questionCtx"));
            v.put("questionImg", q == null ? "" : q.get("images"));
            v.put("questionCreateTime", q == null ? "" : q.get("createTime"));
            v.put("questionerId", q == null ? "" : q.get("memberId"));
            out.add(v);
        }
        return ok(out);
    }

    /** answerId, questionId, askCtx, images, memberId: a chat line from the asker or the answerer. */
    private Map<String, Object> addChatLine(Req r) {
        Member m = r.requireMember();
        Map<String, Object> a = find("answers", r.p("answerId"));
        if (a == null) return fail("回答不存在");
        Map<String, Object> q = find("questions", str(a.get("questionId")));
        boolean asker = q != null && m.id.equals(q.get("memberId"));
        if (!asker && !m.id.equals(a.get("answerMemberId"))) return fail("只有提问者和回答者可以交流");
        if (r.p("askCtx").trim().isEmpty() && r.p("images").trim().isEmpty()) return fail("内容不能为空");
        Map<String, Object> line = obj("id", store.newId(), "questionId", a.get("questionId"), "answerId", a.get("id"),
                "memberId", m.id, "askName", m.name, "askImg", m.logo, "askCtx", r.p("askCtx").trim(),
                "images", trimComma(r.p("images")), "isRead", 0, "readTime", "", "createTime", now());
        store.table("answerAsks").add(line);
        if (!asker && q != null) q.put("isRed", "1");
        return ok(line.get("id"));
    }

    /** askId: comma ids of the lines read. */
    private Map<String, Object> readChatLines(Req r) {
        for (String id : r.p("askId").split(",")) {
            Map<String, Object> line = find("answerAsks", id.trim());
            if (line != null) {
                line.put("isRead", 1);
                line.put("readTime", now());
            }
        }
        return ok("");
    }

    // ---- collections

    private Map<String, Object> collect(Req r, boolean add) throws Exception {
        Member m = r.requireMember();
        return question(r, q -> {
            Map<String, Object> row = null;
            for (Map<String, Object> c : store.rows("collections", m.id)) {
                if (str(q.get("id")).equals(c.get("questionId"))) row = c;
            }
            if (add && row == null) {
                store.table("collections").add(obj("id", store.newId(), "memberId", m.id, "questionId", q.get("id"),
                        "createTime", now()));
            } else if (!add && row != null) {
                store.table("collections").remove(row);
            } else {
                return fail(add ? "已收藏" : "未收藏");
            }
            return ok("");
        });
    }

    private boolean isCollected(Map<String, Object> q, Member viewer) {
        if (viewer == null) return false;
        for (Map<String, Object> c : store.rows("collections", viewer.id)) {
            if (str(q.get("id")).equals(c.get("questionId"))) return true;
        }
        return false;
    }

    // ---- lists of questions

    /** The member the list is about: targetId, else the caller. */
    private String target(Req r) {
        if (!r.p("targetId").isEmpty()) return memberOf(r.p("targetId"));
        Member m = r.requireMember();
        return m.id;
    }

    /** The member an id names: a master's id stands for the member with his mobile, under whom his answers are stored. */
    private String memberOf(String id) {
        Map<String, Object> master = master(id);
        Member m = master == null ? null : store.byMobile(str(master.get("mobile")));
        return m == null ? id : m.id;
    }

    private List<Map<String, Object>> byMember(String table, String memberId) {
        List<Map<String, Object>> out = new ArrayList<>(store.rows(table, memberId));
        java.util.Collections.reverse(out);
        return out;
    }

    /** Puts the answers and adoptions of the member a master is (his mobile) into his row, as his page counts them. */
    static void countAnswers(Store store, Map<String, Object> master) {
        Member m = store.byMobile(str(master.get("mobile")));
        String who = m == null ? str(master.get("id")) : m.id;
        master.put("answerNum", answeredBy(store, who, false).size());
        master.put("adoptNum", answeredBy(store, who, true).size());
    }

    /** The questions the member answered (adoptedOnly: where his answer was adopted), each once with his own answer, newest first. */
    private static List<Map<String, Object>> answeredBy(Store store, String memberId, boolean adoptedOnly) {
        List<Map<String, Object>> answers = new ArrayList<>(store.rows("answers", memberId));
        java.util.Collections.reverse(answers);
        List<Map<String, Object>> out = new ArrayList<>();
        java.util.Set<String> listed = new java.util.HashSet<>();
        for (Map<String, Object> a : answers) {
            if (adoptedOnly && whole(a.get("isAdopted")) != 1) continue;
            for (Map<String, Object> q : store.table("questions")) {
                if (str(q.get("id")).equals(str(a.get("questionId"))) && listed.add(str(q.get("id")))) {
                    Map<String, Object> row = new LinkedHashMap<>(q);
                    row.put("answer", shown(a));
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** An answer as a question's row carries it (the adopted one, or in a member's list his own). */
    private static Map<String, Object> shown(Map<String, Object> a) {
        return obj("answerCtx", a.get("answerCtx"), "isAdopted", a.get("isAdopted"), "maintance", a.get("maintance"));
    }

    private List<Map<String, Object>> collected(String memberId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : byMember("collections", memberId)) {
            Map<String, Object> q = find("questions", str(c.get("questionId")));
            if (q != null) out.add(q);
        }
        return out;
    }

    /**
     * Questions whose answer's parts the member added to a plan (for a master: whose answered parts were used),
     * each with that answer: its parts and how many members added them.
     */
    private List<Map<String, Object>> adviceUsed(String memberId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : store.table("carSuggests")) {
            Map<String, Object> a = find("answers", str(s.get("answerId")));
            boolean mine = memberId.equals(s.get("memberId")) || (a != null && memberId.equals(a.get("answerMemberId")));
            Map<String, Object> q = find("questions", str(s.get("questionId")));
            if (mine && q != null && a != null && out.stream().noneMatch(row -> row.get("id").equals(q.get("id")))) {
                out.add(0, new LinkedHashMap<>(q));
                out.get(0).put("answer", obj("answerCtx", a.get("answerCtx"), "isAdopted", a.get("isAdopted"),
                        "maintance", a.get("maintance"), "maintanceUserNum", users(str(a.get("id")))));
            }
        }
        return out;
    }

    private Map<String, Object> pageOf(Req r, List<Map<String, Object>> all) {
        return ok(page(all, r.intParam("pageNumber", 0), r.intParam("pageSize", 10)));
    }

    // ---- guides

    /** carId: the featured guides (with their article), then the other parts of the guide tree (a list of articles each). */
    private Map<String, Object> allRaiders(Req r) {
        List<Object> out = withHost(r, store.dictionary("guides.json", "raiders"));
        List<String> ids = new ArrayList<>();
        for (Object o : out) ids.add(str(((Map<?, ?>) o).get("id")));
        for (Object o : (List<?>) store.dictionary("guides.json", "tree")) {
            Map<?, ?> part = (Map<?, ?>) o;
            if (!ids.contains(str(part.get("id")))) out.add(obj("id", part.get("id"), "name", part.get("name"), "imageUrl", ""));
        }
        return ok(out);
    }

    /**
     * carId, raidersPartId, raidersPheId, pageNumber, pageSize: the guide articles of the part and symptom; those
     * written for the series (seryId) of the member's car come first, exclusive (isExclusive 1), the rest 0.
     */
    private Map<String, Object> raidersArticles(Req r) {
        Member m = r.member();
        String sery = m == null || r.p("carId").isEmpty() ? "" : str(carOf(m, r.p("carId")).get("seryId"));
        List<Object> out = new ArrayList<>();
        int exclusive = 0;
        for (Object o : (List<?>) store.dictionary("guides.json", "raidersArticles")) {
            Map<String, Object> a = new LinkedHashMap<>(cast(o));
            if (!r.p("raidersPartId").isEmpty() && !r.p("raidersPartId").equals(a.get("partId"))) continue;
            if (!r.p("raidersPheId").isEmpty() && !r.p("raidersPheId").equals(a.get("pheId"))) continue;
            boolean own = !sery.isEmpty() && sery.equals(a.get("seryId"));
            a.put("isExclusive", own ? 1 : 0);
            out.add(own ? exclusive++ : out.size(), a);
        }
        return ok(page(withHost(r, out), r.intParam("pageNumber", 0), r.intParam("pageSize", 30)));
    }

    /**
     * Articles and guides (or guides with their featured article) with their page url made whole on this
     * server, as the web screen loads it as given; so are their pictures (pic, imageUrl), which the lists
     * hand to the image loader as given.
     */
    public static List<Object> withHost(Req r, Object items) {
        String host = "http://" + (r.headers.containsKey("host") ? r.headers.get("host") : "127.0.0.1");
        List<Object> out = new ArrayList<>();
        for (Object o : (List<?>) items) {
            Map<String, Object> item = new LinkedHashMap<>(cast(o));
            if (item.get("raidersArticle") != null) item.put("raidersArticle", withHost(r, List.of(item.get("raidersArticle"))).get(0));
            if (str(item.get("url")).startsWith("/")) item.put("url", host + item.get("url"));
            for (String pic : new String[] {"pic", "imageUrl"}) {
                if (!str(item.get(pic)).isEmpty() && !str(item.get(pic)).contains("://")) item.put(pic, host + "/" + item.get(pic));
            }
            out.add(item);
        }
        return out;
    }

    /**
     * articleId, type, memberId: the article or guide page the web screen shows; the in-app page offers its
     * JS hooks (ask or visit the master who wrote it, book him, add the guide's part to the car's plan).
     */
    private Map<String, Object> articlePage(Req r, String list, boolean shared) {
        Map<?, ?> article = null;
        for (Object o : (List<?>) store.dictionary("guides.json", list)) {
            if (r.p("articleId").equals(str(((Map<?, ?>) o).get("articleId")))) article = (Map<?, ?>) o;
        }
        String title = article == null ? "文章不存在" : str(article.get(article.containsKey("title") ? "title" : "firstTile"));
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        if (article != null) page.append("<p>").append(escape(str(article.get("secondTitle")))).append("</p>");
        Map<String, Object> master = article == null ? null : master(str(article.get("masterId")));
        if (article != null && !shared && master != null) {
            Map<String, Object> shop = cast(master.get("shop"));
            String ask = Json.write(obj("masterId", master.get("id"), "masterName", master.get("name"), "logo",
                    master.get("logo"), "articleId", r.p("articleId")));
            String visit = Json.write(obj("masterId", master.get("id"), "articleId", r.p("articleId"), "type", r.p("type")));
            Member reader = store.member(r.p("memberId"));
            List<Map<String, Object>> cars = reader == null ? new ArrayList<>() : AccountHandler.cars(store, reader);
            Map<String, Object> car = cars.isEmpty() ? new LinkedHashMap<>() : cars.get(0);
            String book = Json.write(obj("shopId", shop.get("id"), "shopName", shop.get("name"), "masterId", master.get("id"),
                    "masterName", master.get("name"), "articleId", r.p("articleId"), "maintenceCarId", str(car.get("id")),
                    "maintenceCarMileage", str(car.get("mileage")), "maintencePlate", str(car.get("plate"))));
            page.append("<p>作者：").append(escape(str(master.get("name")))).append("</p>")
                    .append("<button onclick='someThing.convert2MasterQuestionNew(").append(quote(ask)).append(")'>向TA提问</button>")
                    .append("<button onclick='someThing.convert2MasterPageNew(").append(quote(visit)).append(")'>TA的主页</button>")
                    .append("<button onclick='someThing.convert2MasterMaintanceNew(").append(quote(book)).append(")'>预约TA保养</button>");
            if (!str(article.get("partId")).isEmpty()) {
                page.append("<button onclick='someThing.add2MaintenancePlan(").append(quote(str(article.get("partId"))))
                        .append(",").append(quote(str(article.get("partName")))).append(",\"1\",")
                        .append(quote(r.p("articleId"))).append(")'>加入保养计划</button>");
            }
        }
        page.append("</body></html>");
        return ApiServer.html(page.toString());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A JS string literal inside a single-quoted HTML attribute. */
    private static String quote(String s) {
        return "\"" + escape(s).replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "&#39;") + "\"";
    }

    // ---- helpers

    private Map<String, Object> find(String table, String id) {
        if (id == null || id.isEmpty()) return null;
        for (Map<String, Object> row : store.table(table)) {
            if (id.equals(str(row.get("id")))) return row;
        }
        return null;
    }

    private Map<String, Object> carOf(Member m, String carId) {
        for (Map<String, Object> car : AccountHandler.cars(store, m)) {
            if (carId.isEmpty() || carId.equals(str(car.get("id"))) || carId.equals(str(car.get("carId")))) return car;
        }
        return new LinkedHashMap<>();
    }

    private static String trimComma(String s) {
        s = s.trim();
        while (s.endsWith(",")) s = s.substring(0, s.length() - 1);
        return s;
    }

    private static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    private static long millis(String dateTime) {
        try {
            return LocalDateTime.parse(dateTime, DATE_TIME).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return System.currentTimeMillis();
        }
    }

    private static int whole(Object o) {
        try {
            return (int) Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    /** Questions whose answers suggest maintenance (isHasMaintance 1), newest first. */
    private Map<String, Object> maintanceQuestions(Req r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> q : store.table("questions")) {
            if ("1".equals(str(q.get("isHasMaintance")))) found.add(0, q);
        }
        return ok(page(found, r.intParam("pageNumber", 0), r.intParam("pageSize", 10)));
    }
}
