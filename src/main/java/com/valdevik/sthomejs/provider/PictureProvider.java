package com.valdevik.sthomejs.provider;

import android.support.v4.content.FileProvider;

//图片相关
public class PictureProvider extends FileProvider {
}
