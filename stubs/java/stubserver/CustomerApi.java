// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

/** Area of issue 9: customers, city warehouses, recharge, feedback. Its seed data is /seed/customer.json. */
final class CustomerApi implements Area {
    @Override
    public void register(Router r, Store s) {
        s.loadSection("/seed/customer.json");
    }
}
