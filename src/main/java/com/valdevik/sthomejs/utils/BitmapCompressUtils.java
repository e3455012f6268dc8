/*
 * Re-encodes an image file as JPEG at a given quality. It falls back to the source path when the
 * image cannot be decoded or the output cannot be opened or written.
 */
package com.valdevik.sthomejs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩（上传前）
 */
public class BitmapCompressUtils {

    /**
     * 按质量压缩为jpg写到outPath，返回写出的路径；原图无法读取时返回原路径
     */
    public static String compressImage(String srcPath, String outPath, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return srcPath;
        }
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return srcPath;
        }
        return outPath;
    }

    /**
     * 压缩到原图所在目录下的 outFileName，返回压缩后的路径
     */
    public static String getCompressAddress(String srcPath, String outFileName) {
        // Writes the output next to the source at quality 60: "/a/b/c.png" with the name "x.jpg"
        // becomes "/a/b/x.jpg". A path without a slash gives index -1+1=0, so the output is the
        // bare file name.
        return compressImage(srcPath, srcPath.substring(0, srcPath.lastIndexOf("/") + 1) + outFileName, 60);
    }
}
