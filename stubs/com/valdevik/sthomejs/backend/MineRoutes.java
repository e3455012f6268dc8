// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

/** Mine-screen endpoints: joining/leaving a merchant, service items (/api/massageItem/...), service distance, service hours. */
final class MineRoutes {
    private MineRoutes() {
    }

    static void register(BackendServer s) {
    }
}
