/*
 * Shows the signed-in user's profile page and routes its taps to other screens. initViews and
 * setRefreshData both read the stored user id and ask PersonInfoPresenter to load the profile. The
 * presenter answers through onSuccess, which caches the result in userBean2 and fills the header
 * views. onViewClicked, wired up by MineFragment_ViewBinding, reads that cached bean to decide
 * whether shop-only screens may open. The logout dialog's buttons go through onClickListener,
 * which clears local preferences and stops push before returning to login.
 */
package com.valdevik.sthomejs.businessmodel.main_fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.base.BaseFragment;
import com.valdevik.sthomejs.bean.CityBean;
import com.valdevik.sthomejs.bean.DictListByTypeBean;
import com.valdevik.sthomejs.bean.UserBean;
import com.valdevik.sthomejs.businessmodel.MainActivity;
import com.valdevik.sthomejs.businessmodel.contract.PersonInfoContract;
import com.valdevik.sthomejs.businessmodel.mine.AboutMeActivity;
import com.valdevik.sthomejs.businessmodel.mine.JishiShouCeActivity;
import com.valdevik.sthomejs.businessmodel.mine.JoinMerchantsActivity;
import com.valdevik.sthomejs.businessmodel.mine.QRCodeActivity;
import com.valdevik.sthomejs.businessmodel.mine.ServiceProjectActivity;
import com.valdevik.sthomejs.businessmodel.mine.ServiceRegionGaoDeActivity;
import com.valdevik.sthomejs.businessmodel.presenter.PersonInfoPresenter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.popupwindow.DialogPopwindow;
import com.valdevik.sthomejs.popupwindow.NotAddShopPopupwindow;
import com.valdevik.sthomejs.utils.CheckUtils;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.ImageManager;
import com.valdevik.sthomejs.utils.MyToast;
import com.valdevik.sthomejs.view.CircleImageView;

import java.util.ArrayList;

/**
 * 我的页面
 */
public class MineFragment extends BaseFragment<PersonInfoPresenter> implements PersonInfoContract.personInfoView {

    ImageView newsImg;
    CircleImageView photoImg;
    TextView mobileTv;
    TextView renzhengTv;
    TextView statusTv;
    TextView addShopTv;
    TextView orderNumTv;
    LinearLayout editLv;
    RelativeLayout infoRl;
    TextView serviceProjectTv;
    TextView serviceTimeImg;
    TextView jsscTv;
    TextView locationPermissionTv;
    TextView joinMerchantsTv; //加入商家
    TextView aboutMeTv;
    LinearLayout rootLv;

    /**
     * Last profile returned by onSuccess; null until the first load succeeds, and onFail leaves it
     * unchanged. The service project, service region and join merchants taps do nothing while it
     * is null.
     */
    UserBean userBean2;

    /**
     * Logout confirmation dialog; a new one is built on each tap of quit_login_tv, and the field
     * keeps the latest so onClickListener can dismiss it.
     */
    DialogPopwindow dialogPopwindow;

    //弹出未开通店铺页面
    NotAddShopPopupwindow notOpenPopupwindow;

    @Override
    protected PersonInfoPresenter onCreatePresenter() {
        // The presenter gets the fragment's context; its results come back through the
        // personInfoView callbacks below.
        return new PersonInfoPresenter(mContext);
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // The id is read under the key exactly as written, including its trailing space, and falls
        // back to "" when absent; that value goes to the presenter unchecked.
        String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        mPresenter.onGetData(id);
    }

    /**
     * Reloads the profile the same way as initViews, so callers outside the fragment can refresh
     * the header and userBean2.
     */
    public void setRefreshData() {
        String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        mPresenter.onGetData(id);
    }

    /**
     * Dispatches on the id of the clicked view; the ids come from the listeners
     * MineFragment_ViewBinding attaches.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_project_tv:
                if (userBean2 != null) {
                    // A non-empty merchant id means the user has a shop; without one the
                    // not-opened popup is shown instead of the screen.
                    if (CheckUtils.checkStringNoNull(userBean2.getMerchantId())) {
                        // Only status 1 opens the screen; any status other than 1, 0 or -1 falls
                        // through with no feedback.
                        if (userBean2.getNewStatus() == 1) {
                            //店铺通过审核
                            startActivity(new Intent(mContext, ServiceProjectActivity.class));
                        } else if (userBean2.getNewStatus() == 0) {
                            //未通过审核
                            MyToast.s(mContext.getResources().getString(R.string.order_text43));
                        } else if (userBean2.getNewStatus() == -1) {
                            //被拒绝
                            MyToast.s(mContext.getResources().getString(R.string.order_text44));
                            // A rejected shop gets both the toast and the popup, so the user can
                            // act on the rejection.
                            setPopShow();
                        }
                    } else {
                        //弹出未开通店铺页面
                        setPopShow();
                    }
                }

                break;
            case R.id.service_time_img:
                ((MainActivity) getActivity()).setSelect(1);
                break;
            case R.id.service_region_tv:
                if (userBean2 != null) {
                    // Same gate as service_project_tv: needs a loaded profile, a merchant id and
                    // status 1 before ServiceRegionGaoDeActivity opens.
                    if (CheckUtils.checkStringNoNull(userBean2.getMerchantId())) {
                        if (userBean2.getNewStatus() == 1) {
                            //店铺通过审核
                            startActivity(new Intent(mContext, ServiceRegionGaoDeActivity.class));
                        } else if (userBean2.getNewStatus() == 0) {
                            //未通过审核
                            MyToast.s(mContext.getResources().getString(R.string.order_text43));
                        } else if (userBean2.getNewStatus() == -1) {
                            //被拒绝
                            MyToast.s(mContext.getResources().getString(R.string.order_text44));
                            setPopShow();
                        }
                    } else {
                        //弹出未开通店铺页面
                        setPopShow();
                    }
                }

                break;
            case R.id.jssc_tv:
                //技师手册
                startActivity(new Intent(mContext, JishiShouCeActivity.class));
                break;
            case R.id.location_permission_tv:
                //前往权限
                Intent intent = new Intent();
                // The flag lets the settings screen start as its own task, separate from this
                // app's back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // SDK_INT is always at least GINGERBREAD on any platform this support library runs
                // on, so the else branch only covers FROYO and below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Builds a "package:<this app's package>" URI so the details screen opens for
                    // this app.
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings",
                            "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName",
                            getActivity().getPackageName());
                }
                // Starts whichever intent was set up above.
                startActivity(intent);
                break;
            case R.id.yaoqingyoujiang_tv:
                //跳转到二维码页面
                startActivity(new Intent(mContext, QRCodeActivity.class));
                break;
            case R.id.quit_login_tv:
                //弹出退出登录弹窗
                dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.mine_servicetime_text17), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.sure));
                dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                break;
            case R.id.join_merchants_tv:
                //加入商家
                if (userBean2 != null) {
                    // The cached profile is passed as a Parcelable under the key "userBean" for
                    // JoinMerchantsActivity to read.
                    Intent intent2 = new Intent(mContext, JoinMerchantsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userBean", userBean2);
                    intent2.putExtras(bundle);
                    startActivity(intent2);
                }
                break;
            case R.id.about_me_tv:

                startActivity(new Intent(mContext, AboutMeActivity.class));

                break;
        }
    }

    /**
     * Handles the two buttons of the logout dialog; cancel only closes it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv:
                    //退出登录
                    CommonUtils.startLogin(getActivity(), "");
                    // clear() must run before the flag is written, otherwise it would erase
                    // XIEYIFLAG as well; the flag is the only value put back after logout.
                    BaseApplication.mSharedPrefConfigUtil.clear();
                    BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true);
                    // Nothing is persisted until commit, so both the clear and the flag take
                    // effect here.
                    BaseApplication.mSharedPrefConfigUtil.commit();
                    // Stops JPush delivery so the logged-out device no longer receives push
                    // messages.
                    JPushInterface.stopPush(mContext);
                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onFail() {

    }

    @Override
    public void onSuccess(UserBean userBean) {
        // Cached first so the click handlers can see the merchant id and status even if a view
        // update below fails.
        userBean2 = userBean;
        // Hands the profile to CommonUtils.setUserData so code outside this fragment has it too.
        CommonUtils.setUserData(userBean);
        if (CheckUtils.checkStringNoNull(userBean.getAvatar())) {
            // The avatar field holds a path that is appended to UrlAddress.URL; the default photo
            // is used while loading and on error.
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + userBean.getAvatar(), photoImg, R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
        }
        // Realname status 0 to 3 each selects its own label; any other value leaves renzhengTv
        // showing its previous text.
        if (userBean.getRealnameStatus() == 0) {
            renzhengTv.setText(mContext.getResources().getString(R.string.home_person_text35));
        } else if (userBean.getRealnameStatus() == 1) {
            renzhengTv.setText(mContext.getResources().getString(R.string.home_person_text36));
        } else if (userBean.getRealnameStatus() == 2) {
            renzhengTv.setText(mContext.getResources().getString(R.string.home_person_text37));
        } else if (userBean.getRealnameStatus() == 3) {
            renzhengTv.setText(mContext.getResources().getString(R.string.home_person_text38));
        }
        // With a merchant id the shop's name is shown; without one a fixed prompt string is shown
        // instead.
        if (CheckUtils.checkStringNoNull(userBean.getMerchantId())) {
            addShopTv.setText(userBean.getMerchantName());
        } else {
            addShopTv.setText(mContext.getResources().getString(R.string.mine_servicetime_text10));
        }
        // The order count is wrapped in fixed Chinese text, so 5 orders shows as "已接单：5单".
        orderNumTv.setText("已接单：" + userBean.getOrderNumber() + "单");
        mobileTv.setText(userBean.getMobile());
    }

    private void setPopShow() {
        // A new popup is built on every call, with the current profile; the close callback
        // dismisses whatever popup the field holds at that moment, which is the one just created.
        notOpenPopupwindow = new NotAddShopPopupwindow(getActivity(), userBean2, new NotAddShopPopupwindow.CloseListener() {
            @Override
            public void onClickClose() {
                if (notOpenPopupwindow != null) {
                    notOpenPopupwindow.dismiss();
                }
            }
        });
        notOpenPopupwindow.setAnimationStyle(R.style.caozuo_popuwindow);
        // Centered on the root layout, so rootLv must already be bound.
        notOpenPopupwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onPositionSuccess() {

    }

    @Override
    public void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> mDictList) {

    }

    @Override
    public void onListSuccess(CityBean.DataBean mDataBean) {

    }

    @Override
    public void onSetCitySuccess() {

    }

    @Override
    public void onSetJobTitleSuccess() {

    }
}
