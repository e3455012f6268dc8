/*
 * Declares a view–presenter pair for three separate requests. The presenter submits an id number,
 * a name and an int gender, uploads two avatar URLs, and runs onFaceJiance on an image in a
 * bucket. Each request reports to its own success callback, and all share onFail with an int code.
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

        void onSubmit(String idNumber, String name, int gender);

        void onUploadImage(String avatarUrl, String bigAvatarUrl);

        void onFaceJiance(String bucket, String imgUrl);
    }

}
