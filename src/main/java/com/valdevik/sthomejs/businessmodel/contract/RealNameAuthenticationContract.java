/*
 * Declares a view–presenter pair. onUploadImage sends front and reverse image URLs and returns URL
 * strings. onSubmit sends an id number, a name and two URLs named firsUrl and secondUrl.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;

import java.util.List;

public interface RealNameAuthenticationContract {

    interface realnameView extends BaseContract.BaseView{

        void onSubmitSuccess();

        void onUploadImageSuccess(List<String> urlStrList);

        void onFail(int code);
    }

    interface realnamePresenter extends BaseContract.BasePresenter<realnameView> {

        void onSubmit(String idNumber, String name, String firsUrl, String secondUrl);

        void onUploadImage(String frontUrl, String reverseUrl);
    }

}
