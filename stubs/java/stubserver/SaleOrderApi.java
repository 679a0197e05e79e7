// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

/** Area of issue 7: sale and cloud-warehouse orders. Its seed data is /seed/saleorder.json. */
final class SaleOrderApi implements Area {
    @Override
    public void register(Router r, Store s) {
        s.loadSection("/seed/saleorder.json");
    }
}
