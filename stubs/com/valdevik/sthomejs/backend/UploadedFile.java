// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

/** A file part of a multipart request: form field name, client file name, content type, bytes. */
public record UploadedFile(String name, String filename, String contentType, byte[] bytes) {
}
