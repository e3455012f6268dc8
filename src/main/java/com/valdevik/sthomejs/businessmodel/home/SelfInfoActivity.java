/*
 * Lets the user edit a profile introduction. The current text arrives in the "content" extra and
 * is shown in an editable box. A confirm tap sends non-empty text to the presenter while a loading
 * dialog is shown. The view callback onSuccess returns the edited text under "content" with
 * RESULT_OK and closes the screen. onFail only dismisses the dialog.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.content.Intent;
import android.widget.EditText;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.businessmodel.contract.UpdateIntroductionContract;
import com.valdevik.sthomejs.businessmodel.presenter.UpdateIntroductionPresenter;
import com.valdevik.sthomejs.utils.CheckUtils;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.MyToast;
import com.zyao89.view.zloading.ZLoadingDialog;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @describe：个人简介，当前简介由"content"传入，提交成功后以"content"返回
 */
public class SelfInfoActivity extends BaseActivity<UpdateIntroductionPresenter> implements UpdateIntroductionContract.updateIntroductionView {

    @BindView(R.id.info_et)
    EditText infoEt;
    /**
     * Loading dialog for the pending request. It stays null until the first submission, which is
     * why both callbacks check it before dismissing.
     */
    ZLoadingDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_self_info;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.profile_intro));
        infoEt.setText(getIntent().getStringExtra("content"));
        // Puts the cursor after the existing text, so typing continues the current introduction
        // instead of starting at its beginning.
        infoEt.setSelection(infoEt.getText().length());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected UpdateIntroductionPresenter onCreatePresenter() {
        return new UpdateIntroductionPresenter(mContext);
    }

    @OnClick(R.id.sure_btn)
    public void onViewClicked() {
        String introduction = infoEt.getText().toString();
        // Only emptiness is checked, so text made only of spaces still goes to the presenter.
        if (CheckUtils.checkStringNoNull(introduction)) {
            dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.home_person_text32));
            mPresenter.onUpdateIntroduction(introduction);
        } else {
            MyToast.s(mContext.getResources().getString(R.string.profile_intro_empty));
        }
    }

    @Override
    public void onSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent();
        // Reads the box again at success time rather than keeping a copy from submission, so the
        // caller receives whatever the box holds now.
        intent.putExtra("content", infoEt.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Leaves the screen open with the text intact, so the user can tap confirm again.
     */
    @Override
    public void onFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }
}
