// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

/** Scheduling endpoints: busy hours (/api/user/busyhour, GET and POST). */
final class ScheduleRoutes {
    private ScheduleRoutes() {
    }

    static void register(BackendServer s) {
    }
}
