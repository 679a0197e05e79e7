// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

/** Area of issue 3: the Home tab: dashboard, rankings, notices. Its seed data is /seed/home.json. */
final class HomeApi implements Area {
    @Override
    public void register(Router r, Store s) {
        s.loadSection("/seed/home.json");
    }
}
