/*
 * Shows one order's details and moves it through its next step. initViews reads the order id from
 * the launching intent and asks the presenter for details. onSuccess stores the returned bean,
 * fills the views and sets the single action button for the order's status. The button opens a
 * confirm popup and records an operateFlag; confirming runs the matching presenter call, or for
 * flag 1 goes through camera permission, capture and image upload before starting the service.
 * Each presenter success dismisses the shared loading dialog, posts an OrderSucessEventBus and
 * finishes the activity.
 */
package com.valdevik.sthomejs.businessmodel.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.OrderDetailsInfoItemAdapter;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.bean.OrderDetailsBean;
import com.valdevik.sthomejs.bean.eventbus.OrderSucessEventBus;
import com.valdevik.sthomejs.businessmodel.contract.OrderDetailsContract;
import com.valdevik.sthomejs.businessmodel.presenter.OrderDetailsPresenter;
import com.valdevik.sthomejs.config.Constants;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.popupwindow.DialogPopwindow;
import com.valdevik.sthomejs.utils.ActionSheetDialogUtils;
import com.valdevik.sthomejs.utils.CheckUtils;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.DateUtils;
import com.valdevik.sthomejs.utils.ImageManager;
import com.valdevik.sthomejs.utils.MyToast;
import com.valdevik.sthomejs.utils.PhotographUtils;
import com.valdevik.sthomejs.view.CircleImageView;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import butterknife.BindView;
import org.greenrobot.eventbus.EventBus;

/**
 * Description: 订单详情页面
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsContract.orderDetailsView {

    /**
     * Status label text, set in onSuccess from the order status.
     */
    @BindView(R.id.status_tv)
    TextView statusTv;
    /**
     * The single action button. Its label, its visibility and what its click does all depend on
     * the order status, so onSuccess and the click handler must agree on the status values.
     */
    @BindView(R.id.orderbtn02)
    TextView orderbtn02;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.technician_photo_img)
    CircleImageView technicianPhotoImg;
    @BindView(R.id.technician_name_tv)
    TextView technicianNameTv;
    @BindView(R.id.project_img)
    ImageView projectImg;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.project_length_tv)
    TextView projectLengthTv;
    @BindView(R.id.project_num_tv)
    TextView projectNumTv;
    @BindView(R.id.project_money_tv)
    TextView projectMoneyTv;
    @BindView(R.id.service_money_tv)
    TextView serviceMoneyTv;

    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.revert_time_tv)
    TextView reverTimeTv;
    @BindView(R.id.other_con_tv)
    TextView otherConTv;
    @BindView(R.id.address_name_tv)
    TextView addressNameTv;
    @BindView(R.id.address_details_tv)
    TextView addressDetailsTv;
    @BindView(R.id.shop_mobile_tv)
    TextView shopMobileTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Root layout; it is used as the anchor when the confirm popups are shown centred.
     */
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    /**
     * Hidden by default as far as this class shows; countDown makes it visible, and the timer
     * hides it again when it finishes.
     */
    @BindView(R.id.countDown_tv)
    TextView countDownTv;
    /**
     * Blacklist button; onSuccess shows it only when the order's party is not already blacklisted.
     */
    @BindView(R.id.add_lahei_tv)
    TextView addLaheiTv;

    /**
     * Order id from the launching intent's "id" extra. It is null if the extra is absent, and it
     * is passed to the presenter as is.
     */
    String id;
    OrderDetailsInfoItemAdapter adapter;

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.order_text07));
        id = getIntent().getStringExtra("id");
        // The request is asynchronous. orderDetails and lnglat stay at their initial values until
        // onSuccess runs, and the click handlers below assume that has happened.
        mPresenter.onGetDetailsData(id);
        orderbtn02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps status to operateFlag, which onClickListener reads when the user confirms:
                // 2 gives 3 (set out), 2.5 gives 4 (arrive), -2 or 4 gives 2 (delete) and 2.6
                // gives 1 (camera, then start service). Any other status does nothing. The popup
                // is shown before the flag is set, but the flag is only read on a later click, so
                // the order does not matter.
                if (orderDetails.getStatus() == 2) {
                    dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                            mContext.getResources().getString(R.string.order_text45),
                            mContext.getResources().getString(R.string.cancel),
                            mContext.getResources().getString(R.string.sure));
                    dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                    operateFlag = 3;
                } else if (orderDetails.getStatus() == 2.5) {
                    dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                            mContext.getResources().getString(R.string.order_text46),
                            mContext.getResources().getString(R.string.cancel),
                            mContext.getResources().getString(R.string.sure));
                    dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                    operateFlag = 4;
                } else if (orderDetails.getStatus()==-2||orderDetails.getStatus() == 4) {
                    operateFlag = 2;
                    dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                            mContext.getResources().getString(R.string.order_text40),
                            mContext.getResources().getString(R.string.cancel),
                            mContext.getResources().getString(R.string.sure));
                    dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                } else if (orderDetails.getStatus() == 2.6) {
                    dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                            mContext.getResources().getString(R.string.order_text36),
                            mContext.getResources().getString(R.string.cancel),
                            mContext.getResources().getString(R.string.sure));
                    dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                    operateFlag = 1;
                }


            }
        });
        // Navigation needs the coordinates from onSuccess. With an empty or null lnglat only a
        // toast is shown.
        addressDetailsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtils.checkStringNoNull(lnglat)) {
                    ActionSheetDialogNoTitle();
                } else {
                    MyToast.s("暂未获取到位置信息");
                }
            }
        });
        shopMobileTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Opens the dialer prefilled with the order's mobile number. ACTION_DIAL does not
                // need the call permission because the user still presses call.
                intent.setData(Uri.parse("tel:" + orderDetails.getMobile()));
                startActivity(intent);
            }
        });
        addLaheiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the merchant id and the mechanic id. The button is hidden only when
                // onHeimingdanSuccess reports success.
                mPresenter.onAddHeimingdan(orderDetails.getMerchant().getId(),orderDetails.getMechanic().getId());
            }
        });
    }

    /**
     * Offers two map apps and hands the order's coordinates and address name to the chosen one.
     * lnglat is split on a comma, and the first part is used as longitude and the second as
     * latitude. So "120.1,30.2" passes 30.2 as latitude and 120.1 as longitude. A value without a
     * comma makes lnglats[1] out of range.
     */
    private void ActionSheetDialogNoTitle() {
        final String[] lnglats = lnglat.split(",");
        String [] stringItems = {"高德地图", "百度地图"};
        final ActionSheetDialog dialog = ActionSheetDialogUtils.getActionSheetDialog(mContext, false, stringItems);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position==0){
                    // The app is found through the package manager. A missing app shows a
                    // toast and does not fire an intent that could not be handled.
                    if (isInstallByread("com.autonavi.minimap")) {
                        goToGaode(lnglats[1], lnglats[0], address);
                    } else {
                        MyToast.s( "您没有安装高德地图客户端");
                    }
                }else if (position==1){
                    if (isInstallByread("com.baidu.BaiduMap")) {
                        openBaiDuMap(lnglats[1], lnglats[0], address, "driving");
                    } else {
                        MyToast.s("您没有安装百度地图客户端");
                    }
                }

            }
        });
    }

    //打开百度地图
    protected void openBaiDuMap( String startlat, String startlng, String endlocationName, String mode) {
        // Converts the given point by going to polar form: the radius and the angle each get a
        // small sine or cosine term, and the result is shifted by fixed offsets before going back
        // to cartesian. The converted point becomes the route origin.
        double lng = Double.parseDouble(startlng);
        double lat = Double.parseDouble(startlat);
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // The origin is written latitude first, while the destination is the address name text
        // rather than coordinates.
        String start = bd_lat+","+bd_lng;
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?" +
                "&origin=" + start +
                "&destination=" + endlocationName +
                "&mode=" + mode));
        // mode取值如下，driving(驾车)、walking(步行)、transit(公交)、riding(骑行)
        startActivity(intent);
    }

    //跳转高德
    private void goToGaode(String dlat, String dlon, final String dname) {
        // Builds the route URI with the destination latitude, longitude and name. setPackage below
        // sends the intent only to that app, and the caller has already checked that it is
        // installed.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append("amap");
        stringBuffer.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(dname).append("&dev=").append(0).append("&t=").append(0);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so the
     * catch is the "not installed" answer.
     */
    private boolean isInstallByread(String packageName) {
        try {
            return getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Coordinates string from the order's user position, "lng,lat" as read by
     * ActionSheetDialogNoTitle. It is empty until onSuccess.
     */
    String lnglat = "";
    /**
     * First part of the position name. onSuccess sets it, and it becomes the destination name
     * passed to both map apps.
     */
    String address = "";
    OrderDetailsBean orderDetails;
    /**
     * Loading dialog shared by all presenter calls. It is replaced before each call and dismissed
     * by the success or failure callbacks.
     */
    ZLoadingDialog dialog;
    DialogPopwindow dialogPopwindow;
    /**
     * Listener handed to every DialogPopwindow. It tells the two buttons apart by view id and acts
     * on the operateFlag of the popup that was last opened.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv:
                    if (operateFlag == 1) {
                        // Flag 1 does not call the presenter directly. The chain goes permission,
                        // camera, onActivityResult, upload, and finally onStartService.
                        checkPermissionAndCamera();
                    } else if (operateFlag == 2) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
                        mPresenter.onDelOrder(orderDetails.getId());
                    }else if (operateFlag == 3) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
                        mPresenter.onStartSetOut(orderDetails.getId());
                    } else if (operateFlag == 4) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
                        mPresenter.onArrive(orderDetails.getId());
                    }
                    // The popup is dismissed after the request starts, whichever flag was handled.
                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onSuccess(OrderDetailsBean msg) {
        orderDetails = msg;
        // Stored for the map chooser. A null position makes the address click show the toast
        // instead of navigating.
        lnglat = msg.getUserPosition();
        if (!msg.isInBlacklist()) {
            addLaheiTv.setVisibility(View.VISIBLE);
        } else {
            addLaheiTv.setVisibility(View.GONE);
        }
        // Status sets the label and the action button; the button text matches the action chosen
        // in the click handler. Statuses 0, 1 and 3 hide the button, and an unmatched status
        // leaves both views as they were.
        if (msg.getStatus() == 0) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text32));
            orderbtn02.setVisibility(View.GONE);
        } else if (msg.getStatus() == 1) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text33));
            orderbtn02.setVisibility(View.GONE);
        } else if (msg.getStatus() == 4) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text34));
            orderbtn02.setVisibility(View.VISIBLE);
            orderbtn02.setText(mContext.getResources().getString(R.string.order_text05));
        } else if (msg.getStatus() == -2) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text31));
            orderbtn02.setVisibility(View.VISIBLE);
            orderbtn02.setText(mContext.getResources().getString(R.string.order_text05));
        } else if (msg.getStatus() == 2) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text38));
            orderbtn02.setText(mContext.getResources().getText(R.string.order_text48));
            orderbtn02.setVisibility(View.VISIBLE);
        } else if (msg.getStatus() == 2.5) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text51));
            orderbtn02.setText(mContext.getResources().getText(R.string.order_text50));
            orderbtn02.setVisibility(View.VISIBLE);
        } else if (msg.getStatus() == 2.6) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text52));
            orderbtn02.setText(mContext.getResources().getText(R.string.order_text23));
            orderbtn02.setVisibility(View.VISIBLE);
        } else if (msg.getStatus() == 3) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text35));
            orderbtn02.setVisibility(View.GONE);
        }
        orderNumberTv.setText(msg.getNo());
        // Image paths from the bean are relative and are prefixed with the server base URL.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + msg.getMechanic().getAvatar(), technicianPhotoImg);
        technicianNameTv.setText(msg.getMechanic().getNickname());
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + msg.getMassageItem().getPhoto(), projectImg);
        projectNameTv.setText(msg.getMassageItem().getName());
        projectLengthTv.setText("时长:" + msg.getMassageItem().getLength());

        projectMoneyTv.setText("¥" + msg.getItemPrice());
        projectNumTv.setText("x" + msg.getItemNumber());
        // The service line shows unit price times quantity, for example 98 and 2 give 196. The
        // total shows the paid amount, which is not derived from these.
        serviceMoneyTv.setText("¥" + msg.getItemPrice() * msg.getItemNumber());
        totalMoneyTv.setText("¥" + msg.getPaidAmount());
        userNameTv.setText(msg.getName());
        reverTimeTv.setText(msg.getResvDate() + " " + msg.getResvTime());
        otherConTv.setText(msg.getRemarks());
        shopMobileTv.setText(msg.getMobile());

        if (CheckUtils.checkStringNoNull(msg.getUserPositionName())) {
            // split takes a regex, so the pipe is escaped; unescaped it would match the empty
            // string. For example "Plaza|Room 5" gives the name "Plaza" and the details "Room 5".
            // Without a pipe, only the name is set and the details keep their previous text.
            String [] stringItems = msg.getUserPositionName().split("\\|");
            addressNameTv.setText(stringItems[0]);
            address = stringItems[0];
            if (stringItems.length > 1) {
                addressDetailsTv.setText(stringItems[1]);
            }
        }
        // The countdown is started only for status 3 with time remaining.
        if (msg.getStatus() == 3 && msg.getCountdown() > 0) {
            countDown(msg.getCountdown());
        }
        // The order log list goes into a vertical list. A new adapter is created on every
        // onSuccess.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderDetailsInfoItemAdapter(msg.getOrderLogList(), mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFail(int code) {
        // The dialog is null if the failure came from the initial detail load, before any action
        // created it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Chooses between a MediaStore URI and a file path for the capture output. It starts false and
     * nothing in this class changes it.
     */
    public boolean isAndroidQ = false;
    /**
     * Set only on the file-based capture path. onActivityResult uploads only when it is non-empty.
     */
    private String mCameraImagePath;
    private Uri mCameraUri;
    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    public int CAMERA_REQUEST_CODE = 2;
    private int operateFlag = 1;

    /**
     * Sent after the image upload succeeds and the service has started.
     */
    @Override
    public void onStartServiceSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);
        finish();

    }

    //倒计时

    CountDownTimer countDownTimer;

    /**
     * countDown is in seconds and is turned into milliseconds, with one tick per second. For
     * example 90 runs for 90000 ms and updates the text 90 times.
     */
    public void countDown(long countDown) {
        countDownTv.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(1000 * countDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer is cancelled at destroy; every view access is still null-checked.
                if (countDownTv != null) {
                    // The remaining milliseconds are formatted by DateUtils.getMinuteString.
                    countDownTv.setText(DateUtils.getMinuteString(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (countDownTv != null) {
                    countDownTv.setText("");
                    countDownTv.setVisibility(View.GONE);
                }
            }
        };
        countDownTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDelSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);
        finish();
    }

    @Override
    public void onUploadImageSuccess(List<String> lists) {
        // The service start sends the current location, longitude first, from Constants and the
        // first uploaded image path. The list must have at least one entry. The loading dialog
        // from onActivityResult stays up until onStartServiceSuccess or onFail.
        String latlng = Constants.LNG + "," + Constants.LAT;
        mPresenter.onStartService(orderDetails.getId(), latlng, lists.get(0));
    }

    @Override
    public void onStartSetOutSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);
        finish();
    }

    @Override
    public void onArriveSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);
        finish();
    }

    @Override
    public void onHeimingdanSuccess() {
        // Hides the button so the same pair is not blacklisted twice from this screen.
        addLaheiTv.setVisibility(View.GONE);
        MyToast.s("加入黑名单成功");
    }

    /**
     * If the camera permission is already granted, the camera opens directly. Otherwise the system
     * prompt is shown, and onRequestPermissionsResult resumes the flow.
     */
    private void checkPermissionAndCamera() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            //有调起相机拍照。
            openCamera();
        } else {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,},
                    PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Matched in onRequestPermissionsResult to pick out this request's answer.
     */
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0x00000012;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            // An empty grantResults array means the request was interrupted, and it is treated as
            // a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //调起相机拍照
                openCamera();
            } else {
                Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void openCamera() {

        // resolveActivity returns null when no app can capture images; in that case the method
        // does nothing and gives the user no message.
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断是否有相机
        if (intentCamera.resolveActivity(getPackageManager()) != null) {
            Uri photoUri = null;
            if (isAndroidQ) {
                // 适配android 10
                photoUri = PhotographUtils.createImageUri(mContext);
            } else {
                File photoFile = null;
                try {
                    // If the file cannot be created, photoFile stays null. No intent is launched
                    // and the user gets no feedback.
                    photoFile = PhotographUtils.createImageFile(mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(this,
                                getPackageName() + ".PictureProvider",
                                photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                }
            }

            mCameraUri = photoUri;
            if (photoUri != null) {
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Lets the camera app write the photo into the content URI it receives.
                intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intentCamera, CAMERA_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns a code other than RESULT_OK and is ignored, which leaves the
        // order unchanged.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            if (CheckUtils.checkStringNoNull(mCameraImagePath)) {
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
                // The upload result arrives in onUploadImageSuccess, which then starts the
                // service.
                mPresenter.onUploadImage(mCameraImagePath);
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    @Override
    protected OrderDetailsPresenter onCreatePresenter() {
        return new OrderDetailsPresenter(mContext);
    }
}
