// Stand-in for XUpdate 1.x (com.xuexiang.xupdate): only the members this app calls; the check and the download go through the app's IUpdateHttpService.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

/** The network layer the app supplies: the version check and the APK download. */
public interface IUpdateHttpService {

    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    void download(String url, String path, String fileName, DownloadCallback callback);

    void cancelDownload(String url);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }

    interface DownloadCallback {
        void onStart();

        /** progress is 0..1, total the byte count. */
        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
