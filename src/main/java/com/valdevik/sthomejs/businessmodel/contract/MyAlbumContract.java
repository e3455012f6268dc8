/*
 * Declares a view–presenter pair. onUploadImage takes local file paths, compresses them and
 * returns URL strings through onUploadImageSuccess. onSubmit accepts a list of URL strings of that
 * same shape.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;

import java.util.List;

public interface MyAlbumContract {

    interface myAlbumView extends BaseContract.BaseView{

        void onSubmitSuccess();

        void onUploadImageSuccess(List<String> urlStrList);

        void onFail(int code);
    }

    interface myAlbumPresenter extends BaseContract.BasePresenter<myAlbumView> {

        void onSubmit(List<String> urls);

        void onUploadImage(List<String> localPathList);
    }

}
