package apiserver;

/** The car cost book: each kind of expense kept per member and car, and their sums. */
public class CostHandler extends BaseHandler {

    public CostHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
    }
}
