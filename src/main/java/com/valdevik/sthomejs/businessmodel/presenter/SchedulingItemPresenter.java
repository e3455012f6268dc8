/*
 * Saves the busy-hour setting for one date and one id. onSetTime builds a map of four fields and
 * sends it to the BUSYHOUR address through post2. The view gets onSuccess when FailMsg.showMsg
 * accepts the reply. A rejected reply or a request error gives onFail instead.
 */
package com.valdevik.sthomejs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.businessmodel.contract.SchedulingItemContract;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchedulingItemPresenter extends BasePresenter<SchedulingItemContract.schedulingView> implements SchedulingItemContract.schedulingPresenter {
    Context mContext;

    public SchedulingItemPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSetTime(boolean busyHour, String date, String id, List<String> startTime) {
        // The map is built fresh, not from Netparameter. Its values are Object because startTime
        // stays a list, while the other three become text: false becomes "false", and a null date
        // or id becomes "null".
        Map<String, Object> params = new HashMap<>();
        params.put("busyHour", "" + busyHour);
        params.put("date", "" + date);
        params.put("id", "" + id);
        params.put("startTime", startTime);
        // post2 is called with the Object map, while post is called with string maps elsewhere.
        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.BUSYHOUR, params, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String object = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                // Only a true result from showMsg counts as success; a rejected code goes to
                // onFail just like a network error.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    if (mView != null) {
                        mView.onSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail();
                    }
                }
            }
        });
    }
}
