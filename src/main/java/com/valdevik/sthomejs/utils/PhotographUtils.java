/*
 * Creates places to save captured photos and turns a photo Uri back into a file path. A place is
 * either a new MediaStore image entry or a timestamped empty .jpg in the app's external pictures
 * folder. A path is read from the provider's DATA column for content Uris, or taken from the Uri
 * itself for any other scheme.
 */
package com.valdevik.sthomejs.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照：照片保存位置（PictureProvider 的 file_paths 中声明的目录）
 */
public class PhotographUtils {

    /**
     * Android 10：在相册中新建一张图片，返回其Uri
     */
    public static Uri createImageUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Only the MIME type is set; insert returns the new row's content Uri, or null if the
        // resolver cannot create the row.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 在应用的图片目录中新建一个空的jpg文件
     */
    public static File createImageFile(Context context) throws IOException {
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // createTempFile adds random digits after the IMG_<yyyyMMdd_HHmmss>_ prefix, so two photos
        // taken in the same second still get different files; if dir is null, Java puts the file
        // in the system temp folder.
        return File.createTempFile("IMG_" + name + "_", ".jpg", dir);
    }

    /**
     * Uri -> 文件路径（file:// 直接取路径，content:// 查询 DATA 列）
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("content".equals(uri.getScheme())) {
            String path = null;
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Stays null when the query matches no row or the column holds no value.
                    path = cursor.getString(0);
                }
                cursor.close();
            }
            return path;
        }
        // Any scheme other than content, including file, yields the path part of the Uri.
        return uri.getPath();
    }
}
