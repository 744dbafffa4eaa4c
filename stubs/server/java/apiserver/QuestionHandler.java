package apiserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Questions, answers, chat lines, collections, adoptions and tags; masters, guides and articles from data files. */
public class QuestionHandler extends BaseHandler {

    public QuestionHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
        server.route("/newapi/question/add", this::addQuestion);
        server.route("/newapi/tag/hot", r -> ok(store.dictionary("hot_tags.json")));
        server.route("/newapi/question/commendMaster", r -> ok(store.dictionary("masters.json")));
        server.route("/newapi/question/maintanceList", this::maintanceQuestions);
        server.route("/newapi/question/categoryList", this::categoryQuestions);
    }

    /** A question as entitys.Question reads it, with the asker's car; result: its id. */
    private Map<String, Object> addQuestion(Req r) {
        Member m = r.requireMember();
        String text = r.p("questionCtx");
        if (text.trim().isEmpty()) return fail("请输入问题内容");
        Map<String, Object> car = new LinkedHashMap<>();
        for (Map<String, Object> c : AccountHandler.cars(store, m)) {
            if (str(c.get("id")).equals(r.p("carId"))) car = c;
        }
        String id = store.newId();
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("id", id);
        q.put("memberId", m.id);
        q.put("questionCtx", text);
        q.put("images", r.p("images"));
        q.put("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        q.put("isClosed", 0);
        q.put("isAdoptedAnswer", 0);
        q.put("isEssence", 0);
        q.put("answerNum", "0");
        q.put("questionerImg", m.logo);
        q.put("questionerName", m.name.isEmpty() ? m.mobile : m.name);
        q.put("carId", str(car.get("id")));
        q.put("seryId", str(car.get("seryId")));
        q.put("carLogo", str(car.get("brandLogo")));
        q.put("buyTime", str(car.get("buyTime")));
        q.put("mileage", r.p("mileage").isEmpty() ? str(car.get("mileage")) : r.p("mileage"));
        q.put("distance", "");
        q.put("tags", r.p("tags"));
        q.put("inviter", r.first("inviterList", "inviter"));
        q.put("inviterName", r.p("inviterName"));
        q.put("memberCity", r.p("memberCity"));
        q.put("isHasMaintance", 0);
        store.table("questions").add(q);
        return ok(id);
    }

    /** Questions that carry a maintenance suggestion (isHasMaintance), newest first. */
    private Map<String, Object> maintanceQuestions(Req r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> q : store.table("questions")) {
            if ("1".equals(str(q.get("isHasMaintance")))) found.add(0, q);
        }
        return ok(page(found, r.intParam("pageNumber", 0), r.intParam("pageSize", 10)));
    }

    /** Questions about the series of the member's cars, newest first. */
    private Map<String, Object> categoryQuestions(Req r) {
        Member m = r.requireMember();
        Set<String> series = new HashSet<>();
        for (Map<String, Object> c : AccountHandler.cars(store, m)) series.add(str(c.get("seryId")));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> q : store.table("questions")) {
            if (!str(q.get("seryId")).isEmpty() && series.contains(str(q.get("seryId")))) found.add(0, q);
        }
        return ok(page(found, r.intParam("pageNumber", 0), r.intParam("pageSize", 10)));
    }
}
