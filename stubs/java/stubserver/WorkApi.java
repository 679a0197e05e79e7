// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

/** Area of issue 4: the Work and Mine tabs: menu, messages, wallet, settings. Its seed data is /seed/work.json. */
final class WorkApi implements Area {
    @Override
    public void register(Router r, Store s) {
        s.loadSection("/seed/work.json");
    }
}
