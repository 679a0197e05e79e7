// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

/** Area of issue 5: declare orders. Its seed data is /seed/declareorder.json. */
final class DeclareOrderApi implements Area {
    @Override
    public void register(Router r, Store s) {
        s.loadSection("/seed/declareorder.json");
    }
}
