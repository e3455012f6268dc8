// Stand-in for OkGo 3 (com.lzy.okgo): only the members this app calls; requests go out through OkHttp.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Text and file parameters of a request, in the order they were put; a key may repeat. */
public class HttpParams {
    private final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    public HttpParams put(String key, String value) {
        if (key != null && value != null) {
            List<String> list = urlParams.get(key);
            if (list == null) urlParams.put(key, list = new ArrayList<>());
            list.add(value);
        }
        return this;
    }

    public HttpParams put(String key, File file) {
        if (key != null && file != null) {
            List<File> list = fileParams.get(key);
            if (list == null) fileParams.put(key, list = new ArrayList<>());
            list.add(file);
        }
        return this;
    }

    public HttpParams put(HttpParams other) {
        if (other != null) {
            for (Map.Entry<String, List<String>> e : other.urlParams.entrySet()) {
                for (String v : e.getValue()) put(e.getKey(), v);
            }
            for (Map.Entry<String, List<File>> e : other.fileParams.entrySet()) {
                for (File f : e.getValue()) put(e.getKey(), f);
            }
        }
        return this;
    }

    public Map<String, List<String>> getUrlParams() {
        return urlParams;
    }

    public Map<String, List<File>> getFileParams() {
        return fileParams;
    }
}
