package com.valdevik.sthomejs.provider;

import android.support.v4.content.FileProvider;

public class RcFileProvider extends FileProvider {
}
