// Stand-in for XUpdate 1.x (com.xuexiang.xupdate): only the members this app calls; the check and the download go through the app's IUpdateHttpService.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * One update check: ask the server through the global IUpdateHttpService, let the parser decide,
 * prompt when there is a newer version, then download through the service and hand the APK to
 * the system installer. Every failure goes to the global OnUpdateFailureListener.
 */
public class UpdateManager {

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private Boolean wifiOnly; // null: the global setting
        private IUpdateParser parser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            this.updateUrl = url;
            return this;
        }

        public Builder isWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public void update() {
            new UpdateManager(this).check();
        }
    }

    private final XUpdate config = XUpdate.get();
    private final Context context;
    private final String url;
    private final boolean wifiOnly;
    private final IUpdateParser parser;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    private UpdateManager(Builder b) {
        this.context = b.context != null ? b.context : config.context;
        this.url = b.updateUrl;
        this.wifiOnly = b.wifiOnly != null ? b.wifiOnly : config.wifiOnly;
        this.parser = b.parser;
    }

    private void check() {
        if (TextUtils.isEmpty(url)) {
            fail(new UpdateError(UpdateError.CHECK_NO_URL, "no update url"));
            return;
        }
        final IUpdateHttpService service = config.httpService;
        if (service == null || parser == null || context == null) {
            fail(new UpdateError(UpdateError.CHECK_NO_HTTP_SERVICE, "http service, parser or context missing"));
            return;
        }
        if (wifiOnly && !onWifi()) {
            fail(new UpdateError(UpdateError.CHECK_NO_WIFI, "not on wifi"));
            return;
        }
        // The check is sent with an empty parameter map, so this stub sends no global request
        // parameters, unlike XUpdate, which adds the parameters set on its global config to every
        // check request.
        Map<String, Object> params = new TreeMap<>();
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                config.log("check answer: " + result);
                onCheckAnswer(result);
            }

            @Override
            public void onError(Throwable error) {
                fail(new UpdateError(UpdateError.CHECK_NET_REQUEST, "check request failed", error));
            }
        };
        config.log("checking " + url + (config.isGet ? " (GET)" : " (POST)"));
        if (config.isGet) {
            service.asyncGet(url, params, callback);
        } else {
            service.asyncPost(url, params, callback);
        }
    }

    private boolean onWifi() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (SecurityException e) {
            return true; // cannot tell without ACCESS_NETWORK_STATE: do not block the check
        }
    }

    private void onCheckAnswer(String json) {
        final UpdateEntity entity;
        try {
            entity = parser.parseJson(json);
        } catch (Exception e) {
            fail(new UpdateError(UpdateError.CHECK_PARSE, "cannot parse the check answer", e));
            return;
        }
        if (entity == null || !entity.isHasUpdate()) {
            fail(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no newer version"));
            return;
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                showPrompt(entity);
            }
        });
    }

    private void showPrompt(final UpdateEntity entity) {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            fail(new UpdateError(UpdateError.PROMPT_ACTIVITY_DESTROY, "the activity is gone"));
            return;
        }
        // The prompt is a plain AlertDialog with fixed English text and only Update and Cancel
        // buttons, unlike XUpdate, whose default prompter shows its own themed update dialog.
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setTitle("New version " + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setCancelable(!entity.isForce())
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(entity);
                    }
                });
        if (!entity.isForce()) {
            b.setNegativeButton("Cancel", null);
        }
        b.show();
    }

    private void download(final UpdateEntity entity) {
        final String downloadUrl = entity.getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "no download url"));
            return;
        }
        File dir = new File(context.getCacheDir(), "xupdate");
        dir.mkdirs();
        String fileName = Uri.parse(downloadUrl).getLastPathSegment();
        if (fileName == null || !fileName.endsWith(".apk")) {
            fileName = "update_" + (TextUtils.isEmpty(entity.getVersionName()) ? String.valueOf(entity.getVersionCode()) : entity.getVersionName()) + ".apk";
        }
        config.log("downloading " + downloadUrl + " to " + dir + "/" + fileName);
        // The download runs straight through the global http service and shows progress in a
        // ProgressDialog, unlike XUpdate, which downloads in its own download service with a
        // notification.
        config.httpService.download(downloadUrl, dir.getPath(), fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(entity);
                    }
                });
            }

            @Override
            public void onProgress(final float progress, long total) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) progressDialog.setProgress(Math.round(progress * 100));
                    }
                });
            }

            @Override
            public void onSuccess(final File file) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        install(entity, file);
                    }
                });
            }

            @Override
            public void onError(final Throwable throwable) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "download failed", throwable));
                    }
                });
            }
        });
    }

    private void showProgress(UpdateEntity entity) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Downloading " + entity.getVersionName());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = null;
    }

    private void install(UpdateEntity entity, File apk) {
        if (!TextUtils.isEmpty(entity.getMd5())) {
            String actual = md5(apk);
            if (!entity.getMd5().equalsIgnoreCase(actual)) {
                fail(new UpdateError(UpdateError.DOWNLOAD_MD5_MISMATCH, "md5 " + actual + " != " + entity.getMd5()));
                return;
            }
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The installer gets a plain file Uri, unlike XUpdate, which passes the APK through a
            // FileProvider on newer Android versions.
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            fail(new UpdateError(UpdateError.INSTALL_FAILED, "cannot start the installer", e));
        }
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte x : md.digest()) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private void fail(final UpdateError error) {
        onMain(new Runnable() {
            @Override
            public void run() {
                config.fail(error);
            }
        });
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }
}
