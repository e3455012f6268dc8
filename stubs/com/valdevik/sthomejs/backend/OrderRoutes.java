// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

/** Order endpoints (/api/order/...): list, detail, go, get, start, delete; blacklist (/api/blacklist). */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(BackendServer s) {
    }
}
