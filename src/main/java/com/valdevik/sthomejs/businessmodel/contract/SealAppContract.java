/*
 * Declares a view–presenter pair. requestSearchFriend searches by type and keyword and returns a
 * SearchFriendInfoBean through onSearchSuccess. requestGroup also takes a keyword, but the view
 * declares no group-specific callback.
 */
package com.valdevik.sthomejs.businessmodel.contract;

import com.valdevik.sthomejs.base.BaseContract;
import com.valdevik.sthomejs.bean.SearchFriendInfoBean;

public interface SealAppContract {
    interface SealAppView extends BaseContract.BaseView {

        void onSearchSuccess(SearchFriendInfoBean searchFriendInfoBean);

        void onSearchFail();
    }

    interface SealPresenter extends BaseContract.BasePresenter<SealAppView>{

        void requestSearchFriend(String type, String keyWord);

        void requestGroup(String keyWord);

    }
}
