/*
 * Shows a paged list of orders filtered by a type passed in at creation, and lets the user step an
 * order through its stages by tapping a button in a row. Pull-to-refresh and load-more both ask
 * the presenter for a page at offset skip; the presenter answers through the view callbacks, which
 * either replace or append to the shared list behind the adapter. A row button picks an action
 * from the order's status, stores it in operateFlag with the chosen order in orderSelectBean, and
 * shows a confirm popup; on confirm the matching presenter call runs behind a loading dialog.
 * Starting service first takes a photo and uploads it, then sends the upload URL with coordinates;
 * every successful action reloads from offset zero.
 */
package com.valdevik.sthomejs.businessmodel.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.OrderListItemAdapter;
import com.valdevik.sthomejs.base.BaseFragment;
import com.valdevik.sthomejs.bean.OrderListBean;
import com.valdevik.sthomejs.businessmodel.contract.OrderContract;
import com.valdevik.sthomejs.businessmodel.presenter.OrderPresenter;
import com.valdevik.sthomejs.config.Constants;
import com.valdevik.sthomejs.popupwindow.DialogPopwindow;
import com.valdevik.sthomejs.utils.CheckUtils;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.PhotographUtils;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static android.app.Activity.RESULT_OK;

/**
 * Description:订单列表fragment<br/>
 */
public class OrderListFragment extends BaseFragment<OrderPresenter> implements OrderContract.orderView {

    RecyclerView recyclerview;
    SmartRefreshLayout refresh;
    LinearLayout nodataLv;

    OrderListItemAdapter adapter;
    OrderListBean orderSelectBean;

    /**
     * Backing list shared with the adapter by reference. Callbacks change it in place and then
     * notify the adapter, so it must not be swapped for a new list.
     */
    List<OrderListBean> list = new ArrayList<>();

    /**
     * Order filter read from the arguments. The value -1 is sent as an empty string; any other
     * value is sent as its decimal text, e.g. 3 becomes "3".
     */
    int type;

    /**
     * Loading dialog shown before each action request. It is reassigned on every action and
     * dismissed by the success and failure callbacks.
     */
    ZLoadingDialog dialog;

    /**
     * Offset of the next page. A value of 0 means the next result replaces the list; any other
     * value means the result is appended.
     */
    int skip = 0;
    DialogPopwindow dialogPopwindow;

    LinearLayout rootLv;

    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000012;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order_list;
    }

    /**
     * Stores the filter in the arguments bundle so it survives re-creation of the fragment;
     * initViews reads it back.
     */
    public static OrderListFragment newInstance(int type) {
        OrderListFragment sample = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        sample.setArguments(args);
        return sample;
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt("type");

        refresh.autoRefresh();

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderListItemAdapter(list, mContext);
        recyclerview.setAdapter(adapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at offset 0, so onGetOrderListSuccess clears the list
                // before adding the page.
                skip = 0;
                if (type == -1) {
                    mPresenter.onOrderListData(skip, "");
                } else {
                    mPresenter.onOrderListData(skip, "" + type);
                }
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Advances by one page before requesting, e.g. after two load-more pulls skip is 2
                // × Constants.SIZE.
                skip += Constants.SIZE;
                if (type == -1) {
                    mPresenter.onOrderListData(skip, "");
                } else {
                    mPresenter.onOrderListData(skip, "" + type);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the shared list directly, which matches the adapter because
                // both use the same list object.
                OrderListBean bean = list.get(position);
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so the confirm handler and the later presenter callbacks act on this
                // order.
                orderSelectBean = list.get(position);
                if (view.getId() == R.id.order_one_tv) {
                    // Status is compared as an exact double, so only the listed values pick an
                    // action. Any other status leaves operateFlag unchanged and shows no popup.
                    if (orderSelectBean.getStatus() == 2.0) {//去开工
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                                mContext.getResources().getString(R.string.order_text45),
                                mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.sure));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                        operateFlag = 3;
                    } else if (orderSelectBean.getStatus() == 2.5) {//到達現場
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                                mContext.getResources().getString(R.string.order_text46),
                                mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.sure));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                        operateFlag = 4;
                    } else if (orderSelectBean.getStatus() == -2.0 || orderSelectBean.getStatus() == 4.0) {
                        operateFlag = 2;
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                                mContext.getResources().getString(R.string.order_text40),
                                mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.sure));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                    } else if (orderSelectBean.getStatus() == 2.6) {//开始服务
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                                mContext.getResources().getString(R.string.order_text36),
                                mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.sure));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                        operateFlag = 1;
                    }
                }
            }
        });
    }

    /**
     * Chosen by the row button tap and read only when the user confirms. It defaults to 1, the
     * start-service path.
     */
    private int operateFlag = 1;//1  开始服务  2 delOrder   3去开工  4到达现场

    /**
     * 确定取消dialog
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel only closes the popup; confirm runs the action for operateFlag and then
            // closes it.
            switch (v.getId()) {
                case R.id.cancel_tv://取消
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv://确定
                    if (operateFlag == 1) {//开始服务
                        // Start service needs a photo first, so it goes through the camera
                        // permission and capture flow instead of calling the presenter directly.
                        // The loading dialog appears later, when the upload starts.
                        checkPermissionAndCamera();
                    } else if (operateFlag == 2) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
                        mPresenter.onDelOrder(orderSelectBean.getId());
                    } else if (operateFlag == 3) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
                        mPresenter.onStartSetOut(orderSelectBean.getId());//开始出发
                    } else if (operateFlag == 4) {//到达现场
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
                        mPresenter.onArrive(orderSelectBean.getId());
                    }
                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };

    public void startService(){
        if (CheckUtils.checkStringNoNull(mCameraImagePath)) {
            dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
            mPresenter.onUploadImage(mCameraImagePath);
        }
    }

    @Override
    protected OrderPresenter onCreatePresenter() {
        return new OrderPresenter(mContext);
    }

    @Override
    protected void updateViews() {

    }

    @Override
    public void onGetOrderListSuccess(List<OrderListBean> result) {
        // On the first page the empty view follows the result size, e.g. an empty first page hides
        // the list and shows nodataLv. On later pages an empty result just ends the load-more and
        // leaves the views as they are.
        if (skip == 0) {
            list.clear();
            refresh.finishRefresh();
            if (result.size() == 0) {
                nodataLv.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            } else {
                nodataLv.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
            }
        } else {
            refresh.finishLoadmore();
        }

        // Appending after the clear means a first page replaces the previous contents, while later
        // pages extend them.
        list.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int code) {
        // Any failure closes the loading dialog. Only code 0 also ends the refresh or load-more
        // animation, chosen by whether skip is still 0.
        if (dialog != null) dialog.dismiss();

        if (code == 0) {
            if (skip == 0) {
                refresh.finishRefresh();
            } else {
                refresh.finishLoadmore();
            }
        }
    }

    @Override
    public void onStartServiceSuccess() {
        if (dialog != null) dialog.dismiss();
        // Reloads from offset 0 so the list shows the order's new status. The same reload follows
        // delete, set-out and arrival.
        skip = 0;
        if (type == -1) {
            mPresenter.onOrderListData(skip, "");
        } else {
            mPresenter.onOrderListData(skip, "" + type);
        }
    }

    @Override
    public void onDelSuccess() {
        if (dialog != null) dialog.dismiss();
        skip = 0;
        if (type == -1) {
            mPresenter.onOrderListData(skip, "");
        } else {
            mPresenter.onOrderListData(skip, "" + type);
        }
    }

    @Override
    public void onStartSetOutSuccess() {
        if (dialog != null) dialog.dismiss();
        skip = 0;
        if (type == -1) {
            mPresenter.onOrderListData(skip, "");
        } else {
            mPresenter.onOrderListData(skip, "" + type);
        }
    }

    @Override
    public void onArriveSuccess() {
        if (dialog != null) dialog.dismiss();
        skip = 0;
        if (type == -1) {
            mPresenter.onOrderListData(skip, "");
        } else {
            mPresenter.onOrderListData(skip, "" + type);
        }
    }

    @Override
    public void onUploadImageSuccess(List<String> url) {
        // Joins Constants.LNG and Constants.LAT with a comma and sends only the first uploaded
        // URL. The order used is the one saved in orderSelectBean when its button was tapped.
        String location = Constants.LNG + "," + Constants.LAT;
        mPresenter.onStartService(orderSelectBean.getId(), location, url.get(0));
    }

    /**
     * Public reload entry for outside callers. The null checks let it be called before the
     * presenter exists without throwing.
     */
    public void onRefreshData(){
        skip = 0;
        if (type == -1) {
            if (mPresenter != null)mPresenter.onOrderListData(skip, "");
        } else {
            if (mPresenter != null)mPresenter.onOrderListData(skip, "" + type);
        }
    }


    private String mCameraImagePath;
    private Uri mCameraUri;
    public boolean isAndroidQ = false;
    private void checkPermissionAndCamera() {
        // Checks the camera permission against the host activity. Without it, a request is made
        // with PERMISSION_CAMERA_REQUEST_CODE, the code onRequestPermissionsResult below checks
        // for.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            //有权限，调起相机拍照。
            openCamera();
        } else {
            //没有权限，申请权限。
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            // An empty grantResults array counts as a denial, the same as an explicit refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //调起相机拍照
                openCamera();
            } else {
                Toast.makeText(getActivity(), "拍照权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void openCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only proceeds if some app can handle the capture intent; otherwise nothing happens and
        // no message is shown.
        if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            Uri photoUri = null;
            if (isAndroidQ) {
                // 适配android 10
                photoUri = PhotographUtils.createImageUri(mContext);
            } else {
                File photoFile = null;
                try {
                    photoFile = PhotographUtils.createImageFile(mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    // The file path is kept for the upload in onActivityResult, while the URI is
                    // where the camera app writes the photo.
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(getActivity(),
                                getActivity().getPackageName() + ".PictureProvider",
                                photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                }
            }

            mCameraUri = photoUri;
            if (photoUri != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Grants the camera app write access to the URI so it can save the full-size photo
                // there.
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(captureIntent, CAMERA_REQUEST_CODE);
            }
        }
    }

    public int CAMERA_REQUEST_CODE = 0x00000002;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture with a known file path starts the upload. The result Intent's
        // data is not read, because the photo was written to the EXTRA_OUTPUT location.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            if (CheckUtils.checkStringNoNull(mCameraImagePath)) {
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
                mPresenter.onUploadImage(mCameraImagePath);
            }
        }
    }
}
