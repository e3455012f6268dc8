// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

/** Profile endpoints (/api/user/...): detail, nickname, introduction, job title, area, tags, photo, album, cards, real name, position, alarm. */
final class UserRoutes {
    private UserRoutes() {
    }

    static void register(BackendServer s) {
    }
}
