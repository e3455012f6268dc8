/*
 * Lets the user pick or capture one image, then upload and submit it through
 * ZizhiRenzhengPresenter. If an image path came in the "zizhiPath" extra, that image loads from
 * the server and choosing a new one uploads it at once; otherwise the choice is only previewed,
 * and the upload starts when upload_tv is tapped. Upload runs in two steps: onUploadImage sends
 * the file, and onFileSuccess passes the first stored path to onJishiSubmit, whose onJishiSuccess
 * closes the dialog and the screen. Storage and camera permission is requested before every pick.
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @describe：资质认证
 */
public class ZiZhiRenzhengActivity extends BaseActivity<ZizhiRenzhengPresenter> implements ZizhiRenzhengContract.zizhirenzhengView {

    @BindView(R.id.upload_img)
    ImageView uploadImg;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.upload_tv)
    TextView upladaTv;

    /**
     * Path from the caller; when set, the screen is in replace mode and the path is appended to
     * UrlAddress.URL to load the current image.
     */
    private String zizhiPath;

    /**
     * Request code shared by pickImage and onActivityResult to match the picker's result.
     */
    int REQUEST_CODE_CHOOSE = 1;
    ZLoadingDialog dialog;
    /**
     * Paths returned by the picker; null until an image is chosen, which the upload_tv branch
     * checks. Only entry 0 is used, since at most one can be picked.
     */
    List<String> updateList;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zizhi_renzheng;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "资质认证");
        zizhiPath = getIntent().getStringExtra("zizhiPath");
        // With a stored path the image replaces the upload placeholder and the button text
        // changes; with none, only the placeholder shows.
        if (CheckUtils.checkStringNoNull(zizhiPath)) {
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

    @OnClick({R.id.upload_img, R.id.upload_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_img:
                getPermission();
                break;
            case R.id.upload_tv:
                // In replace mode this tap picks a new image, and the upload follows in
                // onActivityResult; otherwise it uploads the image already chosen, or does nothing
                // if none has been chosen.
                if (CheckUtils.checkStringNoNull(zizhiPath)) {
                    getPermission();
                } else {
                    if (updateList != null) {
                        // The dialog is kept in a field so onJishiSuccess can dismiss it at the
                        // end of the two-step upload.
                        dialog = CommonUtils.getDialog(mContext, "正在上传");
                        mPresenter.onUploadImage(new File(updateList.get(0)));
                    }
                }
                break;
        }
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }


    //获取相机权限
    private void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // request emits one combined result that is true only if all three permissions are
        // granted, so denying any one shows the toast and skips the picker.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            pickImage();
                        } else {
                            Toast.makeText(ZiZhiRenzhengActivity.this, "请打开相机权限", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    void pickImage() {
        // Opens the picker for images only, with at most one selectable and a camera option;
        // captured photos are saved through the app's file provider so the picker has a path to
        // return.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(1)
                .capture(true)//使用相机
                .captureStrategy(new CaptureStrategy(true, "com.valdevik.sthomejs.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes and cancelled picks are ignored, so the earlier state
        // stays.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            updateList = Matisse.obtainPathResult(data);
            uploadImg.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            // The local file shows at once as a preview, before any upload.
            ImageManager.getInstance().loadImage(mContext, updateList.get(0), image);
            // In replace mode the upload starts now; otherwise it waits for the upload_tv tap.
            if (CheckUtils.checkStringNoNull(zizhiPath)) {
                dialog = CommonUtils.getDialog(mContext, "正在上传");
                mPresenter.onUploadImage(new File(updateList.get(0)));

            }
        }
    }


    @Override
    public void onFileSuccess(List<String> file) {
        Log.e("zizhiimage", file.get(0));
        // Only the first returned path is submitted, matching the single image that was uploaded.
        mPresenter.onJishiSubmit(file.get(0));
    }

    @Override
    public void onJishiSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        MyToast.s("上传成功");
        finish();
    }

    @Override
    public void onFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onJiangKangSuccess() {

    }
}
