/*
 * Shows a grid of city names for the user to pick from and broadcasts the choice. initViews
 * requests permissions, asks the presenter for cities, shows BaseApplication.CITY as the current
 * city, and fills a three-column grid from getList. Tapping a cell posts a
 * CitySelectSucessEventBus with the tapped name on the default EventBus and closes the screen. The
 * presenter callbacks are empty, so the grid's contents come only from getList.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.Manifest;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.CitySelectItemAdapter;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.bean.CityBean;
import com.valdevik.sthomejs.bean.eventbus.CitySelectSucessEventBus;
import com.valdevik.sthomejs.businessmodel.contract.CitySelectContract;
import com.valdevik.sthomejs.businessmodel.presenter.CitySelectPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitySelectActivity extends BaseActivity<CitySelectPresenter> implements CitySelectContract.citySelectView {
    @BindView(R.id.current_city_tv)
    TextView currentCityTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Backing list shared by the adapter and the click handler; list.get(position) is correct only
     * because both use this same instance.
     */
    List<String> list = new ArrayList<>();
    CitySelectItemAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initViews() {
        getPermission();
        initTitle(true, true, mContext.getResources().getString(R.string.home_text03));
        // The presenter's reply arrives in onListSuccess, which does nothing, so this request
        // never changes what the grid shows.
        mPresenter.onGetCity();
        currentCityTv.setText(BaseApplication.CITY);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        // getList appends to the field each time it is called, so a second call here would double
        // the grid from 10 to 20 cells.
        adapter = new CitySelectItemAdapter(getList(), mContext);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CitySelectSucessEventBus citySelectSucessEventBus = new CitySelectSucessEventBus();
                // The position comes from the adapter, and the adapter was given this same list,
                // so the index always refers to the tapped name.
                citySelectSucessEventBus.setCity(list.get(position));
                citySelectSucessEventBus.setSucess(true);
                EventBus.getDefault().post(citySelectSucessEventBus);
                // The event is posted before finish, so subscribers receive the chosen city as
                // this screen closes.
                finish();
            }
        });
    }

    private void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The request's result is not used: the consumer is empty, so the screen continues the
        // same way whether permissions are granted or denied.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                });
    }

    /**
     * Appends ten copies of one fixed name to the field and returns the field itself, not a copy;
     * each call adds ten more entries.
     */
    public List<String> getList() {
        for (int i = 0; i < 10; i++) {
            list.add("上海");
        }
        return list;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected CitySelectPresenter onCreatePresenter() {
        return new CitySelectPresenter(mContext);
    }

    @Override
    public void onListSuccess(CityBean.DataBean dataBean) {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void afterRequestPermission(int code, boolean isGranted) {

    }
}
