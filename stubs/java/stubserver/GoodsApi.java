// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

/** Area of issue 6: goods catalogue, cart, order submit and payment. Its seed data is /seed/goods.json. */
final class GoodsApi implements Area {
    @Override
    public void register(Router r, Store s) {
        s.loadSection("/seed/goods.json");
    }
}
