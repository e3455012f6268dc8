// Stand-in for JPush (cn.jpush.android.api): only the members this app calls; no push server, state kept in memory.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 means success. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
