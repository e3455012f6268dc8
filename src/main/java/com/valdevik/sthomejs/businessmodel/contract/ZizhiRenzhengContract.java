/*
 * Declares a view–presenter pair. onUploadImage takes a local File and returns strings through
 * onFileSuccess. onJishiSubmit and onJiangKangSubmit each take a certificateFile string and report
 * to their own success callback, and all three requests share the argument-less onFail.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;

import java.io.File;
import java.util.List;

public interface ZizhiRenzhengContract {

    interface zizhirenzhengView extends BaseContract.BaseView{

        void onJishiSuccess();

        void onJiangKangSuccess();

        void onFileSuccess(List<String> dataStrList);

        void onFail();
    }

    interface zizhirenzhengPresenter extends BaseContract.BasePresenter<zizhirenzhengView> {

        void onJishiSubmit(String certificateFile);

        void onJiangKangSubmit(String certificateFile);

        void onUploadImage(File file);
    }

}
