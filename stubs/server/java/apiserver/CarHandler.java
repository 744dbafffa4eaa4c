package apiserver;

/** The member's cars, the car tab's dashboard, mileage, the car check and the car's worth. */
public class CarHandler extends BaseHandler {

    public CarHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
    }
}
