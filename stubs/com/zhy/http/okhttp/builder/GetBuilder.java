// Stand-in for okhttputils 2.6 (com.zhy.http.okhttp): only the members this app calls; requests go out through OkHttp.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

/** Builds a GET of the given URL. */
public class GetBuilder {
    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, null);
    }
}
