package apiserver;

/** Questions, answers, chat lines, collections, adoptions and tags; masters, guides and articles from data files. */
public class QuestionHandler extends BaseHandler {

    public QuestionHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
    }
}
