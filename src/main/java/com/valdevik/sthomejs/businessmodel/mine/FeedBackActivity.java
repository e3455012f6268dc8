/*
 * Collects up to three feedback pictures in a three-column grid. The string "add" in listImg is a
 * placeholder cell, and tapping it starts a request for storage and camera permissions and then
 * the Matisse picker. The picker's reply comes back in onActivityResult, which swaps the
 * placeholder for the chosen paths. Deleting a picture removes it and restores the placeholder
 * when the grid was full. Tapping a picture opens ImagePagerActivity with all picture paths. Every
 * change to listImg is followed by a notifyDataSetChanged call on the adapter.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.FeedBackImageAdapter;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BasePresenter;
import com.valdevik.sthomejs.img_browse.ImagePagerActivity;
import com.valdevik.sthomejs.utils.GlideEngine;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    RecyclerView recyclerView;
    ImageView imageBtn;
    Button subBtn;
    FeedBackImageAdapter feedBackImageAdapter;
    /**
     * onActivityResult checks this request code to tell the picker's reply apart from other
     * results.
     */
    int REQUEST_CODE_CHOOSE = 1;
    // "add" marks the slot for adding a new picture
    List<String> listImg = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // The placeholder starts as the only item and is always kept last. Because of that, a
        // picture's position in listImg matches its index once the placeholder is dropped.
        listImg.add("add");
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        feedBackImageAdapter = new FeedBackImageAdapter(listImg,mContext);
        recyclerView.setAdapter(feedBackImageAdapter);

        feedBackImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_img:
                        // Three items means either two pictures plus the placeholder, or three
                        // pictures. With the placeholder present, the picture is simply removed.
                        // With three pictures, removing one frees a slot, so the placeholder is
                        // appended again: deleting p2 from p1, p2, p3 leaves p1, p3 and the
                        // placeholder.
                        if (listImg.size()==3){
                            boolean flag = false;
                            for (String s : listImg) {
                                if (s.equals("add")){
                                    flag = true;
                                }
                            }
                            if (flag){
                                listImg.remove(position);
                            }else {
                                listImg.remove(position);
                                listImg.add("add");
                            }
                        }else {
                          listImg.remove(position);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        feedBackImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the placeholder starts the permission request and then the picker;
                // tapping a picture opens the viewer.
                if (listImg.get(position).equals("add")){
                    getPermission();
                }else {
                    // The viewer gets only real paths. Because the placeholder is last, position
                    // still points at the tapped picture in urls.
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < listImg.size(); i++) {
                        if (!listImg.get(i).equals("add")){
                            urls.add(listImg.get(i));
                        }
                    }
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", (Serializable) urls);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    private void getPermission() {
        // RxPermissions emits a single true only when all three permissions are granted, so the
        // picker opens only in that case.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            pickImage();
                        } else {
                            Toast.makeText(FeedBackActivity.this, "请打开相机权限", Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }


    void pickImage() {
        // listImg still holds the placeholder here, so 4 minus its size is the number of free
        // slots out of three. The placeholder alone allows 3, one picture plus the placeholder
        // allows 2, and two pictures plus the placeholder allow 1.
        int maxSize = 4-listImg.size();
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(maxSize)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.cn.gotoproject.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image:
                break;
            case R.id.sub_btn:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the picker request is handled; a cancelled pick leaves the
        // list unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> mPhotos = Matisse.obtainPathResult(data);
            for (int i = 0; i < listImg.size(); i++) {
                if (listImg.get(i).equals("add")){
                    listImg.remove(i);
                }
            }
            // The placeholder has been taken out, so the new paths are appended and the
            // placeholder is put back at the end only while fewer than three items remain. For
            // example, p1 plus the placeholder, with two new picks, becomes p1, p2, p3 with no
            // placeholder.
            listImg.addAll(mPhotos);
            if (listImg.size()<3){
                listImg.add("add");
            }
            feedBackImageAdapter.notifyDataSetChanged();
        }
    }
}
