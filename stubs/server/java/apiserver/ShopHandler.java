package apiserver;

/** Stores, their masters, reviews, activities, part prices, free times and coupons (data files). */
public class ShopHandler extends BaseHandler {

    public ShopHandler(ApiServer server) {
        super(server);
    }

    @Override
    protected void register() {
    }
}
