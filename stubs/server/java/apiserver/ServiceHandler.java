package apiserver;

/** Reservations and paid orders kept per member, their states moving as the app acts. */
public class ServiceHandler extends BaseHandler {

    public ServiceHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
    }
}
