package apiserver;

/** The member's profile, messages, vouchers, promotions and wallet. */
public class MemberHandler extends BaseHandler {

    public MemberHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
    }
}
