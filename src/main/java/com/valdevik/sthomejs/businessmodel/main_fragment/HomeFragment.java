/*
 * Home profile screen. On start it asks for storage and location permissions, loads the user
 * profile through the presenter using the id stored in shared preferences, and schedules a
 * repeating position report. onSuccess renders the profile into status texts and keeps it in
 * userBean2. The click handlers and the report runnable read that field, so they do nothing until
 * the first successful load. The report runs 100 ms after initViews and then every 60 seconds on
 * mHandler until onDestroy removes it. gengxingPosition marks a position report that the user
 * started by tapping, so that only its success shows a toast.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.base.BaseFragment;
import com.valdevik.sthomejs.bean.CityBean;
import com.valdevik.sthomejs.bean.DictListByTypeBean;
import com.valdevik.sthomejs.bean.UserBean;
import com.valdevik.sthomejs.businessmodel.MainActivity;
import com.valdevik.sthomejs.businessmodel.contract.PersonInfoContract;
import com.valdevik.sthomejs.businessmodel.home.PersonInfoActivity;
import com.valdevik.sthomejs.businessmodel.presenter.PersonInfoPresenter;
import com.valdevik.sthomejs.config.Constants;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.popupwindow.DialogPopwindow;
import com.valdevik.sthomejs.popupwindow.NotAddShopPopupwindow;
import com.valdevik.sthomejs.utils.CheckUtils;
import com.valdevik.sthomejs.utils.ImageManager;
import com.valdevik.sthomejs.utils.MyToast;
import com.valdevik.sthomejs.view.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment<PersonInfoPresenter> implements PersonInfoContract.personInfoView{


    @BindView(R.id.person_info_tv)
    TextView personInfoTv;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.real_name_identify_tv)
    TextView realNameIdentifyTv;
    @BindView(R.id.avator_identify_tv)
    TextView avatorIdentifyTv;
    @BindView(R.id.add_shanghu_tv)
    TextView addShanghuTv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.update_location_tv)
    TextView updateLocationTv;
    @BindView(R.id.avator_img)
    CircleImageView avatorImg;
    @BindView(R.id.job_title_tv)
    TextView jobTitleTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    DialogPopwindow dialogPopwindow;
    /**
     * Last profile from onSuccess; it stays null until the first load succeeds, and a failed load
     * keeps the previous value.
     */
    UserBean userBean2;
    NotAddShopPopupwindow notOpenPopupwindow;
    /**
     * Set by the update-location tap and cleared by the next onPositionSuccess, which uses it to
     * decide whether to show a toast.
     */
    public boolean gengxingPosition=false;
    /**
     * Created on the fragment's creating thread and used only to schedule positionReportRunnable.
     */
    Handler mHandler=new Handler();
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected PersonInfoPresenter onCreatePresenter() {
        return new PersonInfoPresenter(mContext);
    }

    @Override
    protected void initViews() {
        // Order: the permission request starts first, then the profile fetch, then the first
        // report, delayed 100 ms.
        rxPermissionTest();
        // Defaults to an empty string when nothing is stored under this key, and that empty id is
        // still passed to the presenter.
        String id= BaseApplication.mSharedPrefConfigUtil.getString("id ","");

        mPresenter.onGetData(id);
        mHandler.postDelayed(positionReportRunnable,100);
    }
    /**
     * Repeats the profile fetch of initViews without asking for permissions again or rescheduling
     * the report, so a caller can reload the screen.
     */
    public void setRefreshData(){
        String id= BaseApplication.mSharedPrefConfigUtil.getString("id ","");
        mPresenter.onGetData(id);
    }
    @Override
    protected void updateViews() {

    }
    /**
     * Sends a report only if a profile is loaded, it has a merchant id, its newStatus is 1 and the
     * LOGINFLAG preference is true. If any check fails, that round is skipped.
     */
    Runnable positionReportRunnable=new Runnable() {
        @Override
        public void run() {
            if (userBean2!=null){
                if (CheckUtils.checkStringNoNull(userBean2.getMerchantId())){
                    if (userBean2.getNewStatus() ==1){
                        // Longitude comes first, then latitude, joined by a comma; e.g. 116.4 and
                        // 39.9 give "116.4,39.9".
                        String position=Constants.LNG+","+Constants.LAT;
                        if (BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG",false)){
                            mPresenter.onPosition(position,Constants.POSITIONNAME);
                        }
                    }
                }
            }
            // Reposts itself whether or not a report was sent, so the checks repeat every 60000 ms
            // for as long as the fragment is alive.
            mHandler.postDelayed(this,60000);

        }
    };
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the handler would keep running the report after destruction and keep this
        // fragment referenced.
        mHandler.removeCallbacks(positionReportRunnable);
    }

    private void rxPermissionTest() {
        RxPermissions rxPermission = new RxPermissions(this);

        // RxPermissions request emits one Boolean that is true only when all three permissions are
        // granted, so denying any one of them opens the dialog.
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted){
                            // A new dialog is built on each denial; its confirm button goes to
                            // onClickListener.
                            dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_perssion_text), "", mContext.getResources().getString(R.string.home_perssion_text02));
                            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER,0,0);
                        }
                    }
                });
    }


    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the confirm id is handled; a click on any other id does nothing and leaves the
            // dialog open.
            if (v.getId()==R.id.sure_tv){
                // Asks again before dismissing, so a second denial opens a fresh dialog.
                rxPermissionTest();
                dialogPopwindow.dismiss();
            }
        }
    };

    @Override
    public void onSuccess(UserBean userBean) {
        // Stored before rendering so the click handlers and the report runnable see the newest
        // profile.
        userBean2=userBean;
        // With a merchant id, status 0 shows order_text43, 1 shows the literal text, and other
        // values leave statusTv unchanged. Without one, -1 shows order_text44 and any other value
        // shows the second literal.
        if (CheckUtils.checkStringNoNull(userBean.getMerchantId())){
            if (userBean.getNewStatus() ==0){
                statusTv.setText(mContext.getResources().getString(R.string.order_text43));
            }else if (userBean.getNewStatus()==1){
                statusTv.setText("已加入");
            }
        }else {
            if (userBean.getNewStatus()==-1){
                statusTv.setText(mContext.getResources().getString(R.string.order_text44));
            }else {
                statusTv.setText("未加入");
            }
        }
        // The avatar loads from UrlAddress.URL joined to the avatar path; the label turns
        // text_color2 when there is one and text_color10 when there isn't.
        if (CheckUtils.checkStringNoNull(userBean.getPhoto())){
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+userBean.getAvatar(),avatorImg);
            avatorIdentifyTv.setText(mContext.getResources().getString(R.string.home_person_text37));
            avatorIdentifyTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
        }else {
            avatorIdentifyTv.setText(mContext.getResources().getString(R.string.home_person_text49));
            avatorIdentifyTv.setTextColor(mContext.getResources().getColor(R.color.text_color10));
        }
        // Real-name status 0 to 3 maps to home_person_text35 to 38, and only 2 uses text_color2.
        // Any other value leaves the view as it was.
        if (userBean.getRealnameStatus()==0){
            realNameIdentifyTv.setText(mContext.getResources().getString(R.string.home_person_text35));
            realNameIdentifyTv.setTextColor(mContext.getResources().getColor(R.color.text_color10));
        }else if (userBean.getRealnameStatus()==1){
            realNameIdentifyTv.setText(mContext.getResources().getString(R.string.home_person_text36));
            realNameIdentifyTv.setTextColor(mContext.getResources().getColor(R.color.text_color10));
        }else if (userBean.getRealnameStatus()==2){
            realNameIdentifyTv.setText(mContext.getResources().getString(R.string.home_person_text37));
            realNameIdentifyTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
        }else if (userBean.getRealnameStatus()==3){
            realNameIdentifyTv.setText(mContext.getResources().getString(R.string.home_person_text38));
            realNameIdentifyTv.setTextColor(mContext.getResources().getColor(R.color.text_color10));
        }

        // Shows the merchant name when there is a merchant id, otherwise the home_person_text50
        // prompt.
        if (CheckUtils.checkStringNoNull(userBean.getMerchantId())){
            addShanghuTv.setText(userBean.getMerchantName());
            addShanghuTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
        }else {
            addShanghuTv.setText(mContext.getResources().getString(R.string.home_person_text50));
            addShanghuTv.setTextColor(mContext.getResources().getColor(R.color.text_color10));
        }
        // Set only when non-empty, so an empty introduction leaves the earlier text in place; the
        // job title below works the same way.
        if (CheckUtils.checkStringNoNull(userBean.getIntroduction())){
            infoTv.setText(userBean.getIntroduction());
        }

        if (CheckUtils.checkStringNoNull(userBean.getJobTitle())){
            jobTitleTv.setText(userBean.getJobTitle());
            jobTitleTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
        }
    }

    /**
     * The contract's list, city, job-title and dictionary callbacks have no work on this screen.
     */
    @Override
    public void onListSuccess(CityBean.DataBean dataBean) {

    }

    @Override
    public void onSetCitySuccess() {

    }

    @Override
    public void onSetJobTitleSuccess() {

    }

    @Override
    public void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictListByTypeBeans) {

    }

    /**
     * A failed fetch changes nothing, so the views and userBean2 keep their last values.
     */
    @Override
    public void onFail() {

    }

    /**
     * The toast shows only for a report started from the update-location tap; the periodic report
     * succeeds silently.
     */
    @Override
    public void onPositionSuccess() {
        if (gengxingPosition){
            MyToast.s(mContext.getResources().getString(R.string.mine_join_merchants_text04));
        }
        gengxingPosition=false;
    }

    /**
     * Reached through the debounced listeners set up in HomeFragment_ViewBinding.
     */
    @OnClick({R.id.avator_img, R.id.person_info_tv,R.id.baojing_tv,R.id.update_location_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avator_img:
            case R.id.person_info_tv:
                // Both ids do nothing until a profile has loaded.
                if (userBean2!=null){
                    if (CheckUtils.checkStringNoNull(userBean2.getMerchantId())){
                        // A merchant member with status 1 or -1 opens the detail screen, status 0
                        // gets a toast, and any other status does nothing. A user without a
                        // merchant id always opens it.
                        if (userBean2.getNewStatus() ==1||userBean2.getNewStatus() ==-1){
                            Intent intent=new Intent(mContext, PersonInfoActivity.class);
                            Bundle bundle=new Bundle();
                            // The profile goes to the detail screen as a Parcelable under the key
                            // "userBean".
                            bundle.putParcelable("userBean",userBean2);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else if (userBean2.getNewStatus() == 0){
                            MyToast.s(mContext.getResources().getString(R.string.order_text43));
                        }
                    }else {

                        Intent intent=new Intent(mContext, PersonInfoActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("userBean",userBean2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
                break;

            case R.id.baojing_tv:
                //报警
                ((MainActivity)getActivity()).onBaojing();
                break;
            case R.id.update_location_tv:
                //更新定位
                if (userBean2!=null){
                    if (CheckUtils.checkStringNoNull(userBean2.getMerchantId())){
                        if (userBean2.getNewStatus() ==1){
                            String position=Constants.LNG+","+Constants.LAT;
                            gengxingPosition=true;
                            mPresenter.onPosition(position,Constants.POSITIONNAME);
                        }else if (userBean2.getNewStatus() == 0){
                            MyToast.s(mContext.getResources().getString(R.string.order_text43));
                        }else if (userBean2.getNewStatus() == -1){
                            MyToast.s(mContext.getResources().getString(R.string.order_text44));
                        }
                    }else {
                        MyToast.s("请先加入商户");
                    }

                }
                break;
        }
    }
    /**
     * Builds a new popup on each call with the current profile, and its close listener dismisses
     * that popup.
     */
    private void setPopShow() {
        notOpenPopupwindow = new NotAddShopPopupwindow(getActivity(), userBean2,new NotAddShopPopupwindow.CloseListener() {
            @Override
            public void onClickClose() {
                if (notOpenPopupwindow!=null){
                    notOpenPopupwindow.dismiss();
                }
            }
        });
        // The animation style is set before showAtLocation so the popup opens with it.
        notOpenPopupwindow.setAnimationStyle(R.style.caozuo_popuwindow);
        notOpenPopupwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
    }
}
