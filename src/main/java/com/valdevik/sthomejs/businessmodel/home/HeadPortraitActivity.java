/*
 * Compares a gallery photo with a camera photo and submits both photos with their similarity
 * score. The user first picks one image with Matisse (file1), then takes a camera photo (file2).
 * Once both paths exist, the presenter's face check runs and onFaceJianceSuccess shows the score.
 * Confirming uploads both files; onUploadImageSuccess passes the first two returned strings and
 * the stored score to onSubmit, and onSubmitSuccess closes the screen. The camera and confirm
 * buttons both refuse to act until file1 is set, which enforces this order.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.businessmodel.contract.HeadPortraitContract;
import com.valdevik.sthomejs.businessmodel.presenter.HeadPortraitPresenter;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.GlideEngine;
import com.valdevik.sthomejs.utils.ImageManager;
import com.valdevik.sthomejs.utils.MyToast;
import com.valdevik.sthomejs.utils.PhotographUtils;
import com.valdevik.sthomejs.view.CircleImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class HeadPortraitActivity extends BaseActivity<HeadPortraitPresenter> implements HeadPortraitContract.headPortraitView {

    @BindView(R.id.phot01_img)
    CircleImageView phot01Img;
    @BindView(R.id.head_portrait_tv)
    TextView headPortraitTv;
    @BindView(R.id.phot02_img)
    CircleImageView phot02Img;
    @BindView(R.id.photograph_tv)
    TextView photographTv;
    @BindView(R.id.similar_tv)
    TextView similarTv;
    @BindView(R.id.update_progress)
    ProgressBar progressBar;

    /**
     * Request code for the Matisse picker, matched in onActivityResult; it must differ from
     * CAMERA_REQUEST_CODE (2) so the two results can be told apart.
     */
    int REQUEST_CODE_CHOOSE = 1;
    String file1;
    String file2;
    /**
     * Last similarity score truncated to an int and sent with onSubmit; it stays 0 if no face
     * check has succeeded.
     */
    int similar;
    private Uri mCameraUri;
    private String mCameraImagePath;
    /**
     * Chooses between two branches in openCamera and onActivityResult: when true, the photo is
     * handled as a content URI; when false, it is written to a file whose path is kept in
     * mCameraImagePath.
     */
    private boolean isAndroidQ = false;
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 18;
    int CAMERA_REQUEST_CODE = 2;
    /**
     * Loading dialog created when the upload starts; onSubmitSuccess and onFail both check it for
     * null before dismissing.
     */
    ZLoadingDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_head_portrait;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.home_person_text30));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected HeadPortraitPresenter onCreatePresenter() {
        return new HeadPortraitPresenter(mContext);
    }

    @Override
    public void afterRequestPermission(int code, boolean isGranted) {

    }

    @OnClick({R.id.head_portrait_tv, R.id.photograph_tv, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_portrait_tv:
                pickImage();
                break;
            case R.id.photograph_tv:
                // The camera opens only after a gallery image exists, because each camera result
                // is compared against file1.
                if (file1 != null) {
                    checkPermissionAndCamera();
                } else {
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text31));
                }
                break;
            case R.id.sure_btn:
                if (file1 == null) {
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text31));
                    return;
                }
                if (file2 == null) {
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text40));
                    return;
                }
                // The dialog is stored before the upload starts so that the success or failure
                // callback can dismiss it.
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.home_person_text32));
                mPresenter.onUploadImage(file1, file2);
                break;

        }
    }


    void pickImage() {
        Matisse.from(this)
                .choose(MimeType.ofImage(),false)
                .countable(true)
                .maxSelectable(1)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.valdevik.sthomejs.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // maxSelectable(1) is set in pickImage, so the path result is read only at index 0.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> result = Matisse.obtainPathResult(data);
            ImageManager.getInstance().loadImage(mContext, result.get(0), phot01Img);
            file1 = result.get(0);
            // Picking a new gallery image after a photo has been taken reruns the comparison with
            // the new file1.
            if (file2 != null) {
                mPresenter.onFaceJiance(file1, file2);
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            if (isAndroidQ) {
                //Android 10 使用图片uri加载
                phot02Img.setImageURI(mCameraUri);
                // The content URI is resolved to a file path so that the presenter receives paths
                // in both branches.
                file2 = PhotographUtils.getRealFilePath(mContext, mCameraUri);
                // file1 is non-null here, because the camera can be opened only after file1 is
                // set.
                mPresenter.onFaceJiance(file1, file2);
            } else {
                //使用图片路径加载
                ImageManager.getInstance().loadImage(mContext, mCameraImagePath, phot02Img);
                file2 = mCameraImagePath;
                mPresenter.onFaceJiance(file1, file2);
            }
        }
    }

    private void checkPermissionAndCamera() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            // An empty grantResults array, as when the request is interrupted, is treated the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    public void onFaceJianceSuccess(double similar) {
        progressBar.setVisibility(View.VISIBLE);
        // The cast truncates the score, so 87.9 becomes 87; this value drives the progress bar and
        // the text, and is also sent on submit.
        this.similar = (int) similar;
        progressBar.setProgress(this.similar);
        similarTv.setText("相似度 " + this.similar + "%");
    }

    @Override
    public void onUploadImageSuccess(List<String> list) {
        // The first two entries of the upload result are passed to onSubmit together with the
        // stored score.
        if (list != null && list.size() > 0) {
            mPresenter.onSubmit(list.get(0), list.get(1), similar);
        }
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

    /*
     * 调出相机拍照
     * */
    private void openCamera() {
        // If no app can handle the capture intent, resolveActivity returns null and the tap has no
        // effect.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File imageFile = null;
            Uri imageUri = null;
            if (isAndroidQ) {
                // 适配android 10
                imageUri = PhotographUtils.createImageUri(mContext);
            } else {
                try {
                    // If the file cannot be created, imageFile stays null, imageUri stays null,
                    // and the camera is not started.
                    imageFile = PhotographUtils.createImageFile(mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (imageFile != null) {
                    mCameraImagePath = imageFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 适配安卓7.0
                        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".PictureProvider", imageFile);
                    } else {
                        imageUri = Uri.fromFile(imageFile);
                    }
                }
            }
            // Stored so that onActivityResult can load the photo in the URI branch after the
            // camera returns.
            mCameraUri = imageUri;
            if (imageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Grants the camera app permission to write the photo into the supplied URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }
        }
    }
}
