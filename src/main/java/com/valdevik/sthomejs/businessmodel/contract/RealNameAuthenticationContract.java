/*
 * Declares a view–presenter pair. onUploadImage uploads the local front and back ID photos and
 * returns their URL strings. onSubmit sends those two URLs, the name and the ID number.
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

        void onSubmit(String idcard1, String idcard2, String name, String no);

        void onUploadImage(String frontPath, String backPath);
    }

}
