package com.valdevik.sthomejs.provider;

import android.support.v4.content.FileProvider;

//腾讯bugly bug上传相关类
public class BuglyFileProvider extends FileProvider {
}
