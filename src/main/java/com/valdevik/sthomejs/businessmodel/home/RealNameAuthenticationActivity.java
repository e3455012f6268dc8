/*
 * Real-name verification screen. Tapping either ID photo opens a single-image picker, and the
 * chosen path is kept and shown for that side. The confirm button checks that both paths, the name
 * and the ID number are present, then shows a loading dialog and asks the presenter to upload both
 * images. On upload success, the returned paths and the two text fields go to onSubmit. On submit
 * success, the dialog closes and the screen finishes; onFail only closes the dialog, so the user
 * can retry.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.businessmodel.contract.RealNameAuthenticationContract;
import com.valdevik.sthomejs.businessmodel.presenter.RealNameAuthenticationPresenter;
import com.valdevik.sthomejs.utils.CheckUtils;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.GlideEngine;
import com.valdevik.sthomejs.utils.ImageManager;
import com.valdevik.sthomejs.utils.MyToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @describe：实名认证：身份证正反面上传后，连同姓名、身份证号提交
 */
public class RealNameAuthenticationActivity extends BaseActivity<RealNameAuthenticationPresenter> implements RealNameAuthenticationContract.realnameView {

    /**
     * Assigned by RealNameAuthenticationActivity_ViewBinding and set to null again by its unbind.
     */
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.no_et)
    EditText noEt;
    @BindView(R.id.front_img)
    ImageView frontImg;
    @BindView(R.id.back_img)
    ImageView backImg;

    /**
     * Tells onActivityResult which side a picker result belongs to, so the two codes must differ.
     */
    int REQUEST_CODE_FRONT = 1;
    int REQUEST_CODE_BACK = 2;
    /**
     * Null until a picker result arrives for that side; both must be non-null before submitting.
     */
    String frontPath;
    String backPath;
    /**
     * A new dialog is created on each confirm that passes validation; it is dismissed on submit
     * success or on failure.
     */
    ZLoadingDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.profile_realname));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected RealNameAuthenticationPresenter onCreatePresenter() {
        return new RealNameAuthenticationPresenter(mContext);
    }

    @OnClick({R.id.front_img, R.id.back_img, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.front_img:
                pickImage(REQUEST_CODE_FRONT);
                break;
            case R.id.back_img:
                pickImage(REQUEST_CODE_BACK);
                break;
            case R.id.sure_btn:
                // Any missing item stops here with a single toast; for example, with both photos
                // chosen but an empty ID number, nothing is uploaded.
                if (frontPath == null || backPath == null || !CheckUtils.checkStringNoNull(nameEt.getText().toString())
                        || !CheckUtils.checkStringNoNull(noEt.getText().toString())) {
                    MyToast.s(mContext.getResources().getString(R.string.profile_realname_empty));
                    return;
                }
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.home_person_text32));
                // Only the local paths are sent at this step. The name and ID number are read
                // later in onUploadImageSuccess, so any edits made during the upload are what gets
                // submitted.
                mPresenter.onUploadImage(frontPath, backPath);
                break;
        }
    }

    void pickImage(int requestCode) {
        // Images only, one selection at most, with orientation left to the system. Glide loads the
        // previews, and the result comes back to onActivityResult with requestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode test comes first, so a cancelled pick, which may carry null data, never
        // reaches obtainPathResult. A cancelled or empty pick leaves the previous path and image
        // unchanged.
        if (resultCode != RESULT_OK || Matisse.obtainPathResult(data).isEmpty()) {
            return;
        }
        // maxSelectable(1) means only index 0 can be present.
        String path = Matisse.obtainPathResult(data).get(0);
        // Results with any other request code are ignored.
        if (requestCode == REQUEST_CODE_FRONT) {
            frontPath = path;
            ImageManager.getInstance().loadImage(mContext, path, frontImg);
        } else if (requestCode == REQUEST_CODE_BACK) {
            backPath = path;
            ImageManager.getInstance().loadImage(mContext, path, backImg);
        }
    }

    @Override
    public void onUploadImageSuccess(List<String> list) {
        // Index 0 and index 1 of the returned list become the first two onSubmit arguments, in
        // that order; a list with fewer than two entries throws IndexOutOfBoundsException.
        mPresenter.onSubmit(list.get(0), list.get(1), nameEt.getText().toString(), noEt.getText().toString());
    }

    @Override
    public void onSubmitSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public void onFail(int code) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }
}
