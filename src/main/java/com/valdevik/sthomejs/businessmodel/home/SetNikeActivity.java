/*
 * Lets the user edit a nickname: the current value arrives in the "nike" intent extra and fills
 * the edit box, and the confirm button sends a non-empty value to UpdateNikePresenter while a
 * loading dialog shows. The presenter then calls back onSuccess or onFail. On success the box text
 * goes back to the caller as the "nike" result extra with RESULT_OK and the screen closes, so a
 * caller must start this screen for a result to read the new name.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.businessmodel.contract.UpdateNikeContract;
import com.valdevik.sthomejs.businessmodel.presenter.UpdateNikePresenter;
import com.valdevik.sthomejs.utils.CheckUtils;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.MyToast;
import com.zyao89.view.zloading.ZLoadingDialog;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @describe:修改昵称
 */
public class SetNikeActivity extends BaseActivity<UpdateNikePresenter> implements UpdateNikeContract.updateNikeView {


    @BindView(R.id.nike_et)
    EditText nikeEt;

    /**
     * Nickname received from the caller; it is only used to prefill the box.
     */
    String nikeStr;
    ZLoadingDialog dialog;
    @BindView(R.id.right_text)
    TextView rightText;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_set_nike;
    }


    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.home_person_text12));
        nikeStr = getIntent().getStringExtra("nike");
        nikeEt.setText(nikeStr);
        // Puts the cursor after the last character, so typing appends to the prefilled name
        // instead of inserting at the start.
        nikeEt.setSelection(nikeEt.getText().length());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected UpdateNikePresenter onCreatePresenter() {
        return new UpdateNikePresenter(mContext);
    }


    @OnClick(R.id.sure_btn)
    public void onViewClicked() {
        String nikename=nikeEt.getText().toString();
        // Only text that CheckUtils.checkStringNoNull accepts is sent; otherwise a toast shows and
        // no dialog or request is started.
        if(CheckUtils.checkStringNoNull(nikename)){
            // The dialog is kept in a field so the later onSuccess or onFail callback can dismiss
            // it.
            dialog= CommonUtils.getDialog(mContext,getResources().getString(R.string.home_person_text32));
            mPresenter.onUpdateNike(nikename);
        }else{
            MyToast.s(mContext.getResources().getString(R.string.home_person_text14));
        }



    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public void onSuccess() {
        if(dialog!=null){
            dialog.dismiss();
        }
        // The box is read again here rather than keeping the sent value, so the result is whatever
        // the box holds when the callback runs.
        String nikename=nikeEt.getText().toString();
        Intent intent=new Intent();
        intent.putExtra("nike",nikename);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onFail() {
        // Only the dialog is closed; the screen stays open with the typed text so the user can try
        // again.
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
