package com.valdevik.sthomejs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：缩小到长边不超过MAX_SIDE，再按质量存为JPEG
 */
public class BitmapCompressUtils {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 30;

    /**
     * 压缩srcPath到outPath，返回写出的路径；无法解码的文件原样返回srcPath
     */
    public static String compressImage(String srcPath, String outPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            bitmap.recycle();
        }
        return outPath;
    }

    /**
     * 把srcPath压缩为同目录下的outFileName，返回压缩后的路径
     */
    public static String getCompressAddress(String srcPath, String outFileName) {
        String outPath = srcPath.substring(0, srcPath.lastIndexOf("/") + 1) + outFileName;
        return compressImage(srcPath, outPath, QUALITY);
    }
}
