/*
 * Declares a view–presenter pair. The presenter fetches dictionary entries of a given type and
 * submits a list of dictionary strings. Results return through the view's matching success
 * callbacks, and failures through onFail with an int code.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;
import com.valdevik.sthomejs.bean.DictListByTypeBean;

import java.util.ArrayList;
import java.util.List;

public interface BiaoQianContract {

    interface biaoqianView extends BaseContract.BaseView{

        void onSetDictSuccess();

        /**
         * Entries arrive as an ArrayList, not a plain List.
         */
        void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictListByTypeBean);

        void onFail(int code);
    }

    interface biaoqianPresenter extends BaseContract.BasePresenter<biaoqianView> {

        void onSetDict(List<String> tagList);

        void onGetDictList(String type);
    }

}
