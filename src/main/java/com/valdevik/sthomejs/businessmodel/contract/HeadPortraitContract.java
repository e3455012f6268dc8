/*
 * Declares a view–presenter pair for three separate requests. The presenter compares two local
 * photos with onFaceJiance, uploads the same two photos, and submits the uploaded avatar and photo
 * with an int similarity percentage. Each request reports to its own success callback, and all
 * share onFail with an int code.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;

import java.util.List;

public interface HeadPortraitContract {

    interface headPortraitView extends BaseContract.BaseView{

        void onSubmitSuccess();

        void onUploadImageSuccess(List<String> urlStrList);

        /**
         * The result is a double score, not a pass or fail flag.
         */
        void onFaceJianceSuccess(double score);

        void onFail(int code);
    }

    interface headPortraitPresenter extends BaseContract.BasePresenter<headPortraitView> {

        void onSubmit(String avatar, String photo, int realPercent);

        void onUploadImage(String path1, String path2);

        void onFaceJiance(String path1, String path2);
    }

}
