/*
 * Lets the user choose up to three tags from the dictionary entries of type "mechanic_tag". The
 * presenter loads the entries, and onGetDictListByTypeSuccess marks those whose label appears in
 * the "bianqian" extra before appending them to list, which the grid adapter shows. Taps toggle
 * each entry's select flag within the limit. The submit button sends the selected labels through
 * onSetDict and closes the screen once that succeeds.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.MyBianQianItemAdapter;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.bean.DictListByTypeBean;
import com.valdevik.sthomejs.businessmodel.contract.BiaoQianContract;
import com.valdevik.sthomejs.businessmodel.presenter.BiaoqianPresenter;
import com.valdevik.sthomejs.utils.MyToast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MyBiaoQianActivity extends BaseActivity<BiaoqianPresenter> implements BiaoQianContract.biaoqianView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.sub_btn)
    Button subBtn;
    List<DictListByTypeBean> list = new ArrayList<>();
    MyBianQianItemAdapter adapter;
    /**
     * Upper limit on selected tags, enforced in the item click handler.
     */
    int maxBianQian = 3;
    private List<String> bianqianSelectStr;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_biaoqian;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.home_person_text18));
        bianqianSelectStr = getIntent().getStringArrayListExtra("bianqian");

        // The entries come back in onGetDictListByTypeSuccess, which appends to list; the adapter
        // wraps that same list object, so no new adapter is needed.
        mPresenter.onGetDictList("mechanic_tag");
        adapter = new MyBianQianItemAdapter(list, mContext);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The count is recomputed on each tap rather than tracked, so it also covers
                // entries that arrived preselected.
                int selectedCount = 0;
                for (DictListByTypeBean b : list) {
                    if (b.isSelectFlag()) {
                        selectedCount++;
                    }
                }
                DictListByTypeBean bean = list.get(position);
                // Below the limit a tap toggles freely; at the limit only deselecting is allowed
                // and a new selection shows a warning. A count above three, reachable only if more
                // than three entries arrive preselected, matches neither branch and the tap is
                // ignored.
                if (selectedCount < maxBianQian) {
                    if (bean.isSelectFlag()) {
                        bean.setSelectFlag(false);
                    } else {
                        bean.setSelectFlag(true);
                    }
                    adapter.notifyDataSetChanged();
                } else if (selectedCount == maxBianQian) {
                    if (bean.isSelectFlag()) {
                        bean.setSelectFlag(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        MyToast.s(mContext.getResources().getString(R.string.home_person_text19));
                    }

                }


            }
        });
    }

    @Override
    protected BiaoqianPresenter onCreatePresenter() {
        return new BiaoqianPresenter(mContext);
    }


    @Override
    public void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> bean) {
        // An entry is preselected on an exact label match with a previously chosen tag; the inner
        // loop stops at the first hit.
        for (DictListByTypeBean listBean : bean) {
            boolean hasBiaoqian = false;
            for (String bq : bianqianSelectStr) {
                if (listBean.getLabel().equals(bq)) {
                    hasBiaoqian = true;
                    break;
                }
            }
            if(hasBiaoqian){
                listBean.setSelectFlag(true);
            }
        }

        list.addAll(bean);
        adapter.notifyDataSetChanged();

    }

    @OnClick(R.id.sub_btn)
    public void onViewClicked() {
        List<String> selectList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DictListByTypeBean bean = list.get(i);
            if (bean.isSelectFlag()) {
                selectList.add(bean.getLabel());
            }
        }
        // With nothing selected the button does nothing, so an empty tag set is never sent.
        if (selectList.size() > 0) {
            mPresenter.onSetDict(selectList);
        }
    }

    @Override
    public void onSetDictSuccess() {
        finish();
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isOk) {

    }

    /**
     * On failure the screen stays open with the current selection.
     */
    @Override
    public void onFail(int code) {

    }
}
