/*
 * Lets the user edit an album of up to three images and submit it. Server paths from the
 * "albumList" extra become full URLs in listImg, the adapter's model, followed by an "add" tile
 * that opens the image picker once permissions are granted. Picked local paths are appended, and
 * deletes restore the "add" tile. On submit, entries are split into local files and server URLs,
 * which are cut back to relative paths. Local files are uploaded through the presenter first, and
 * onUploadImageSuccess merges the returned paths after the kept server paths before calling
 * onSubmit. Success dismisses the loading dialog and closes the screen.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.MyAlbumImageAdapter;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.businessmodel.contract.MyAlbumContract;
import com.valdevik.sthomejs.businessmodel.presenter.MyAlbumPresenter;
import com.valdevik.sthomejs.img_browse.ImagePagerActivity;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.GlideEngine;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zyao89.view.zloading.ZLoadingDialog;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumActivity extends BaseActivity<MyAlbumPresenter> implements MyAlbumContract.myAlbumView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.sub_btn)
    Button subBtn;
    /**
     * Backing list of the adapter, shared by every handler: full URLs for server images, local
     * paths for picked ones, and at most one "add" sentinel, always kept last.
     */
    List<String> listImg = new ArrayList<>();
    MyAlbumImageAdapter albumImageAdapter;
    /**
     * Request code passed to Matisse and matched in onActivityResult to recognise the picker's
     * result.
     */
    int REQUEST_CODE_CHOOSE = 1;
    int maxSize = 3; //最大图片数
    ArrayList<String> list = new ArrayList<>();
    ZLoadingDialog dialog;
    /**
     * Server images kept on submit, as relative paths; filled in onViewClicked and read again in
     * onUploadImageSuccess to be merged with the newly uploaded paths.
     */
    List<String> httpImageList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_album;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.home_person_text06));

        // A missing extra yields null, which is treated as an empty album, so only the "add" tile
        // is shown.
        list = getIntent().getStringArrayListExtra("albumList");
        // A full album (maxSize existing images) fills every slot, so no "add" tile is appended in
        // that case.
        if (list != null && list.size() == maxSize) {
            for (String s : list) {
                listImg.add(UrlAddress.URL+s);
            }
        } else {

            if (list != null) {
                for (String s : list) {
                    listImg.add(UrlAddress.URL+s);
                }
            }
            listImg.add("add");
        }

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        albumImageAdapter = new MyAlbumImageAdapter(listImg, mContext);
        recyclerView.setAdapter(albumImageAdapter);
        albumImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_img:
                        // Two images plus "add" also gives size three, so the sentinel check tells
                        // that case apart from three real images; only the full grid gets a new
                        // "add" tile after a delete.
                        if (listImg.size() == maxSize) {
                            boolean hasAdd = false;
                            for (String s : listImg) {
                                if (s.equals("add")) {
                                    hasAdd = true;
                                }
                            }
                            if (!hasAdd) {
                                listImg.remove(position);
                                listImg.add("add");
                            } else {
                                listImg.remove(position);
                            }
                        } else {
                            listImg.remove(position);
                        }


                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        albumImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the sentinel starts the permission check that leads to the picker; any
                // other tile opens the full-screen viewer.
                if (listImg.get(position).equals("add")) {
                    getPermission();
                } else {
                    // The viewer gets only real images; because "add" is always the last entry,
                    // the tapped position is still the right index into urls.
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i <listImg.size() ; i++) {
                        if(!listImg.get(i).equals("add")){
                            urls.add(listImg.get(i));
                        }
                    }
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });
    }

    private void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions emits true only when all three permissions are granted, so
                        // one denial keeps the picker closed.
                        if (aBoolean) {
                            pickImage();
                        } else {
                            Toast.makeText(MyAlbumActivity.this, "请打开相机权限", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    void pickImage() {
        // The picker is only reached from the "add" tile, so listImg holds the images plus one
        // sentinel: with one image the size is 2 and (3 + 1) - 2 = 2 more can be chosen.
        int maxSelect = (maxSize + 1) - listImg.size();
        // Images only, with camera capture saved through the app's file provider authority; the
        // chosen paths come back in onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(maxSelect)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.valdevik.sthomejs.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isOk) {

    }

    @Override
    protected MyAlbumPresenter onCreatePresenter() {
        return new MyAlbumPresenter(mContext);
    }


    @OnClick(R.id.sub_btn)
    public void onViewClicked() {
        List<String> localImagePath = new ArrayList<>();
        // Cleared on every press so a repeated submit does not carry server paths over from an
        // earlier attempt.
        httpImageList.clear();
        for (String imgPath : listImg) {  //分别存储httpurl和localurl
            // A non-sentinel entry without "http" in it is a local file that still needs
            // uploading; entries containing "http" are already on the server.
            if (!imgPath.equals("add") && imgPath.indexOf("http") == -1) {
                localImagePath.add(imgPath);
            } else {
                if (imgPath.indexOf("http") != -1) {
                    for (int i = 0; i < 3; i++) {
                        imgPath = imgPath.substring(imgPath.indexOf("/") + 1);
                    }
                    httpImageList.add(imgPath);
                }

            }
        }
        // Local images are uploaded first and the submit continues in onUploadImageSuccess; the
        // loading dialog is created only on this path, which is why the later callbacks check it
        // for null.
        if (localImagePath.size() > 0) {
            dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
            mPresenter.onUploadImage(localImagePath);
        } else {
            mPresenter.onSubmit(httpImageList);
        }


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            // The sentinel is removed before appending the picks so that it can end up last again.
            for (int i = 0; i < listImg.size(); i++) {
                if (listImg.get(i).equals("add")) {
                    listImg.remove(i);
                }
            }
            listImg.addAll(mSelected);
            // The sentinel comes back only while slots remain: one existing image plus two picks
            // makes three, so no "add" tile.
            if (listImg.size() < maxSize) {
                listImg.add("add");
            }
            albumImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUploadImageSuccess(List<String> data) {
        // This local list shadows the field of the same name; kept server paths go first, then the
        // newly uploaded ones.
        List<String> list = new ArrayList<>();
        if (httpImageList.size() > 0) {
            for (String s : httpImageList) {
                list.add(s);
            }
            list.addAll(data);
            mPresenter.onSubmit(list);
        } else {
            mPresenter.onSubmit(data);
        }
    }

    @Override
    public void onSubmitSuccess() {
        if(dialog!=null) {
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public void onFail(int code) {
        // The screen stays open after a failure, so the user can submit again.
        if(dialog!=null) {
            dialog.dismiss();
        }
    }
}
