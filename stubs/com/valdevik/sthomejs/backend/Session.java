// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

/** A login session, found by the SESSION cookie. */
public record Session(String token, String userId) {
}
