/*
 * Uploads one image as a health certificate and submits it. initViews reads the "zizhiPath" extra.
 * If it is non-empty, the stored image is loaded from UrlAddress.URL plus that path and the button
 * is relabelled for re-upload. If it is empty, a placeholder is shown instead. When a path already
 * exists, picking an image uploads it at once; otherwise the pick only previews it and upload_tv
 * starts the upload. A successful upload passes the first returned string to onJiangKangSubmit,
 * and onJiangKangSuccess shows a toast and closes the screen.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.businessmodel.contract.ZizhiRenzhengContract;
import com.valdevik.sthomejs.businessmodel.presenter.ZizhiRenzhengPresenter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.utils.CheckUtils;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.GlideEngine;
import com.valdevik.sthomejs.utils.ImageManager;
import com.valdevik.sthomejs.utils.MyToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zyao89.view.zloading.ZLoadingDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class JianKangRenzhengActivity extends BaseActivity<ZizhiRenzhengPresenter> implements ZizhiRenzhengContract.zizhirenzhengView {

    ZLoadingDialog dialog;

    @BindView(R.id.upload_img)
    ImageView uploadImg;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.upload_tv)
    TextView upladaTv;

    int REQUEST_CODE_CHOOSE = 1;
    /**
     * Paths from the last Matisse result; it stays null until an image is picked, which upload_tv
     * checks before it uploads.
     */
    List<String> updateList;
    /**
     * Decides the mode: non-empty means replace (upload right after the pick), empty means first
     * upload (upload on a button tap).
     */
    private String zizhiPath;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zizhi_renzheng;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "健康认证");
        zizhiPath = getIntent().getStringExtra("zizhiPath");
        if (CheckUtils.checkStringNoNull(zizhiPath)) {
            // The stored path is appended to the base URL, so it is treated as relative to the
            // server address.
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + zizhiPath, image);
            uploadImg.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            upladaTv.setText("重新上传");
        } else {
            uploadImg.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            upladaTv.setText("上传");
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected ZizhiRenzhengPresenter onCreatePresenter() {
        return new ZizhiRenzhengPresenter(mContext);
    }

    @Override
    public void afterRequestPermission(int code, boolean isGranted) {

    }

    /**
     * R.id.image is listed here but has no case in the switch, so tapping the image does nothing.
     */
    @OnClick({R.id.upload_img, R.id.image, R.id.upload_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_img:
                getPermission();
                break;
            case R.id.upload_tv:
                if (CheckUtils.checkStringNoNull(zizhiPath)) {
                    getPermission();
                } else {
                    // In first-upload mode, a tap before any image has been picked does nothing.
                    if (updateList != null) {
                        // The dialog is stored before the upload starts so that onJiangKangSuccess
                        // or onFail can dismiss it.
                        dialog = CommonUtils.getDialog(mContext, "正在上传");
                        mPresenter.onUploadImage(new File(updateList.get(0)));
                    }
                }
                break;
        }
    }

    private void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when all three permissions are granted; if any is denied,
        // the picker does not open.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            pickImage();
                        } else {
                            Toast.makeText(JianKangRenzhengActivity.this, "请打开相机权限", Toast.LENGTH_LONG)
                                    .show();
                        }

                    }
                });
    }

    /**
     * capture(true) adds a take-photo option inside the picker, which writes through the
     * fileprovider authority passed to CaptureStrategy.
     */
    void pickImage() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.valdevik.sthomejs.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            updateList = Matisse.obtainPathResult(data);
            uploadImg.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            // The preview is shown in both modes; only replace mode continues straight to the
            // upload.
            ImageManager.getInstance().loadImage(mContext, updateList.get(0), image);
            if (CheckUtils.checkStringNoNull(zizhiPath)) {
                dialog = CommonUtils.getDialog(mContext, "正在上传");
                mPresenter.onUploadImage(new File(updateList.get(0)));
            }
        }
    }

    @Override
    public void onFileSuccess(List<String> list) {
        // Only the first entry of the upload result is logged and submitted.
        Log.e("zizhiimage", list.get(0));
        mPresenter.onJiangKangSubmit(list.get(0));
    }

    @Override
    public void onJiangKangSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        MyToast.s("上传成功");
        finish();
    }

    /**
     * Part of the shared contract; this screen does not use it.
     */
    @Override
    public void onJishiSuccess() {

    }

    @Override
    public void onFail() {
        // On failure the dialog is dismissed but the screen stays open, so the user can try the
        // upload again.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
