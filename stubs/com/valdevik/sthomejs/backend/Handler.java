// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

/** One endpoint: returns the {@code data} of a success answer, or throws {@link ApiError}. */
@FunctionalInterface
public interface Handler {
    Object handle(Request req) throws ApiError;
}
