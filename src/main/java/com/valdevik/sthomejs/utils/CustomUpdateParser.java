/*
 * Turns the update-check reply into an UpdateEntity for the XUpdate library by comparing the
 * server versionCode with the installed one.
 */
package com.valdevik.sthomejs.utils;

import com.valdevik.sthomejs.base.BaseApplication;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import org.json.JSONObject;

/**
 * 版本更新解析：后台返回 {code, message, data:{versionCode, versionName, content, url, force}}，
 * versionCode大于本应用的才提示更新
 */
public class CustomUpdateParser implements IUpdateParser {
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        JSONObject data = new JSONObject(json).optJSONObject("data");
        // With no data object no entity is returned. Missing fields inside data default to 0,
        // false or "" through the opt getters.
        if (data == null) {
            return null;
        }
        BaseApplication app = BaseApplication.getInstance();
        // The installed versionCode is read from the package manager on every parse.
        int appVersionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // Strictly greater: equal codes, such as 12 on the server and 12 installed, mean no update
        // is offered.
        return new UpdateEntity()
                .setHasUpdate(data.optInt("versionCode") > appVersionCode)
                .setIsForce(data.optBoolean("force"))
                .setVersionCode(data.optInt("versionCode"))
                .setVersionName(data.optString("versionName"))
                .setUpdateContent(data.optString("content"))
                .setDownloadUrl(data.optString("url"));
    }
}
