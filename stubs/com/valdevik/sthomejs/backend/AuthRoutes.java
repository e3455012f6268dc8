// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

/** Sign-in endpoints: SMS code (/api/common/sendValidCode), code login (/api/user/validCodeLogin), channel (/api/channel), captcha. */
final class AuthRoutes {
    private AuthRoutes() {
    }

    static void register(BackendServer s) {
    }
}
