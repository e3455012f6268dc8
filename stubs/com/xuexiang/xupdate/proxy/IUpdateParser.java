// Stand-in for XUpdate 1.x (com.xuexiang.xupdate): only the members this app calls; the check and the download go through the app's IUpdateHttpService.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

/** Turns the version-check answer into an UpdateEntity; it alone decides whether there is an update. */
public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;
}
