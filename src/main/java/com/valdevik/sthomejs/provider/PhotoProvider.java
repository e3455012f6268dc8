package com.valdevik.sthomejs.provider;

import android.support.v4.content.FileProvider;

public class PhotoProvider extends FileProvider {

}
