// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

/**
 * One functional area of the server (auth, goods, orders, ...). An area registers its endpoints on
 * the router and keeps its data in the store, normally in its own top-level section of the seed
 * (see {@link Store#data()}). Add a new area to {@link StubServer#AREAS}.
 */
public interface Area {
    void register(Router router, Store store);
}
