// Stand-in for Matisse 0.5 (com.zhihu.matisse): only the members this app calls; it hands on to the system image picker.
package com.zhihu.matisse.internal.entity;

/** Where a camera shot would be stored: public or private storage, and the FileProvider authority. */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
