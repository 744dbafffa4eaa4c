package apiserver;

/** The car's records: fuel notes, maintenance records, traffic violations, roadside rescue (the cars are AccountHandler.cars' rows). */
public class CarRecordHandler extends BaseHandler {

    public CarRecordHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
    }
}
