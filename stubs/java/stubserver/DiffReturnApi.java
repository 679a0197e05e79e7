// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

/** Area of issue 8: difference orders, returns, browsing records. Its seed data is /seed/diffreturn.json. */
final class DiffReturnApi implements Area {
    @Override
    public void register(Router r, Store s) {
        s.loadSection("/seed/diffreturn.json");
    }
}
