/*
 * Fills a user profile screen from a UserBean and sends edits back through PersonInfoPresenter.
 * The bean from the launch intent fills the rows first; the presenter later supplies the city
 * tree, the job_title dictionary and, on each return to the foreground, a fresh UserBean that goes
 * through the same setData path. Row clicks open editor screens or local pickers. The city and
 * job-title pickers send the choice to the presenter, hold it in cityStr or jobTitle, and set the
 * label only in the matching success callback. A Handler shows a delayed prompt when the nickname
 * is empty.
 */
package com.valdevik.sthomejs.businessmodel.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.bean.CityBean;
import com.valdevik.sthomejs.bean.DictListByTypeBean;
import com.valdevik.sthomejs.bean.UserBean;
import com.valdevik.sthomejs.businessmodel.contract.PersonInfoContract;
import com.valdevik.sthomejs.businessmodel.presenter.PersonInfoPresenter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.popupwindow.DialogPopwindow;
import com.valdevik.sthomejs.utils.ActionSheetDialogUtils;
import com.valdevik.sthomejs.utils.CheckUtils;
import com.valdevik.sthomejs.utils.ImageManager;
import com.valdevik.sthomejs.utils.MyToast;
import com.valdevik.sthomejs.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class PersonInfoActivity extends BaseActivity<PersonInfoPresenter> implements PersonInfoContract.personInfoView {
    @BindView(R.id.photo_img)
    CircleImageView photoImg;
    @BindView(R.id.touxiang_renzheng_tv)
    TextView touxiangRenzhengTv;
    @BindView(R.id.touxiang_renzheng_lv)
    RelativeLayout touxiangRenzhengLv;
    @BindView(R.id.nike_name_tv)
    TextView nikeNameTv;
    @BindView(R.id.nike_tv)
    TextView nikeTv;
    @BindView(R.id.nike_lv)
    RelativeLayout nikeLv;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.mobile_lv)
    RelativeLayout mobileLv;
    @BindView(R.id.technical_title_tv)
    TextView technicalTitleTv;
    @BindView(R.id.technical_title_lv)
    RelativeLayout technicalTitleLv;
    @BindView(R.id.shiming_renzheng_tv)
    TextView shimingRenzhengTv;
    @BindView(R.id.shiming_renzheng_lv)
    RelativeLayout shimingRenzhengLv;
    @BindView(R.id.album_tv)
    TextView albumTv;
    @BindView(R.id.album_lv)
    RelativeLayout albumLv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.info_lv)
    RelativeLayout infoLv;
    @BindView(R.id.biaoqian_iv)
    ImageView biaoqianTv;
    @BindView(R.id.bianqian_con_tv1)
    TextView bianqianConTv1;
    @BindView(R.id.bianqian_con_tv2)
    TextView bianqianConTv2;
    @BindView(R.id.biaoqian_lv)
    RelativeLayout biaoqianLv;

    @BindView(R.id.zizhi_renzheng_tv)
    TextView zizhiRenzhengTv;
    @BindView(R.id.jiangkang_renzheng_tv)
    TextView jiangKangRenzhengTv;
    /**
     * Null until the intent extra or onSuccess supplies it; every click branch except the city row
     * checks it before acting.
     */
    UserBean userBean;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * False for the first onResume, so the intent's bean is shown without a reload; onPause sets
     * it, so each later resume fetches fresh data.
     */
    private boolean dataFlag = false;
    @BindView(R.id.ruhu_rl)
    LinearLayout rootLv;
    /**
     * Rebuilt each time the handler gets message 0; onClickListener dismisses whichever instance
     * was created last.
     */
    DialogPopwindow dialogPopwindow;
    @BindView(R.id.city_tv)
    TextView cityTv;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initViews() {
        // The city and dictionary requests are sent before the intent data is drawn; their results
        // arrive later through onListSuccess and onGetDictListByTypeSuccess.
        initTitle(true, true, mContext.getResources().getString(R.string.home_person_text10));
        userBean = getIntent().getParcelableExtra("userBean");
        mPresenter.onGetCity();
        mPresenter.onGetDictList("job_title");
        if (userBean != null) {
            // A missing extra leaves every row at its layout default until onSuccess delivers a
            // bean.
            setData(userBean);
        }

    }
    /**
     * Also called from onSuccess, so it must work on a screen that has already been filled;
     * branches that match no case keep the previous text.
     */
    public void setData(UserBean data) {
        // The avatar path is relative and is joined to UrlAddress.URL; with no avatar the old
        // image stays.
        if (CheckUtils.checkStringNoNull(data.getAvatar())) {
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + data.getAvatar(), photoImg);
            touxiangRenzhengTv.setText(mContext.getResources().getString(R.string.home_person_text37));
        } else {
            touxiangRenzhengTv.setText(mContext.getResources().getString(R.string.home_person_text35));//未完善
        }
        nikeNameTv.setText(data.getNickname());
        nikeTv.setText(data.getNickname());
        mobileTv.setText(data.getMobile());
        technicalTitleTv.setText(data.getJobTitle());
        // Only statuses 0 to 3 change the label; any other value leaves the text already shown.
        if (data.getRealnameStatus() == 0) {
            shimingRenzhengTv.setText(mContext.getResources().getString(R.string.home_person_text35));//未完善
        } else if (data.getRealnameStatus() == 1) {
            shimingRenzhengTv.setText(mContext.getResources().getString(R.string.home_person_text36));//审核中
        } else if (data.getRealnameStatus() == 2) {
            shimingRenzhengTv.setText(mContext.getResources().getString(R.string.home_person_text37));//通过
        } else if (data.getRealnameStatus() == 3) {
            shimingRenzhengTv.setText(mContext.getResources().getString(R.string.home_person_text38));//未通过
        }
        // A null album list counts as 0; a list of 5 shows "5".
        if (data.getAlbumList() != null) {
            albumTv.setText(data.getAlbumList().size() + "");
        } else {
            albumTv.setText("0");
        }
        infoTv.setText(data.getIntroduction());
        // Only the first two tags are shown: a list of 3 tags fills both views with items 0 and 1,
        // and an empty list changes neither view's visibility or text.
        if (data.getTagList() != null) {
            if (data.getTagList().size() == 1) {
                bianqianConTv1.setVisibility(View.VISIBLE);
                bianqianConTv2.setVisibility(View.GONE);
                bianqianConTv1.setText(data.getTagList().get(0));

            } else if (data.getTagList().size() >= 2) {
                bianqianConTv2.setVisibility(View.VISIBLE);
                bianqianConTv1.setVisibility(View.VISIBLE);
                bianqianConTv1.setText(data.getTagList().get(0));
                bianqianConTv2.setText(data.getTagList().get(1));
            }
        }
        cityTv.setText(data.getAreaName());
        // An empty nickname queues message 0 after 1000 ms, which opens the prompt in
        // popupHandler; onDestroy removes it if the screen closes first.
        if (!CheckUtils.checkStringNoNull(data.getNickname())) {
            popupHandler.sendEmptyMessageDelayed(0, 1000);
        }
        // Statuses 0 to 3 map to four labels; values outside that range keep the previous label,
        // as with the health status below.
        if (data.getWorkingCardStatus() == 1) {
            zizhiRenzhengTv.setText("审核中");
        } else if (data.getWorkingCardStatus() == 3) {
            zizhiRenzhengTv.setText("未通过");
        } else if (data.getWorkingCardStatus() == 2) {
            zizhiRenzhengTv.setText("已认证");
        } else if (data.getWorkingCardStatus() == 0) {
            zizhiRenzhengTv.setText("未认证");
        }

        if (data.getHealthCardStatus() == 1) {
            jiangKangRenzhengTv.setText("审核中");
        } else if (data.getHealthCardStatus() == 3) {
            jiangKangRenzhengTv.setText("未通过");
        } else if (data.getHealthCardStatus() == 2) {
            jiangKangRenzhengTv.setText("已认证");
        } else if (data.getHealthCardStatus() == 0) {
            jiangKangRenzhengTv.setText("未认证");
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting any editor from this screen triggers onPause, so returning from it re-requests
        // the user and refreshes the rows through onSuccess.
        if (dataFlag) {
            String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
            mPresenter.onGetData(id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        dataFlag = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A prompt still queued must not show on the closed screen.
        popupHandler.removeMessages(0);
    }

    @Override
    protected PersonInfoPresenter onCreatePresenter() {
        return new PersonInfoPresenter(mContext);
    }

    /**
     * Ten rows share this handler; each branch either starts a screen or opens a picker. The
     * request codes 1 to 4 tell apart the nickname, album, introduction and tag editors.
     */
    @OnClick({R.id.touxiang_renzheng_lv, R.id.nike_lv, R.id.technical_title_lv, R.id.album_lv, R.id.info_lv, R.id.biaoqian_lv, R.id.city_rl, R.id.jiankang_renzheng_lv, R.id.zizhi_renzheng_lv, R.id.shiming_renzheng_lv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.touxiang_renzheng_lv:
                if (userBean != null) {
                    startActivity(new Intent(mContext, HeadPortraitActivity.class));
                }

                break;
            case R.id.nike_lv:
                if (userBean != null) {
                    // The current label is passed rather than userBean's nickname, so the editor
                    // starts from what is on screen.
                    String nikeName = nikeNameTv.getText().toString();
                    Intent intentNike = new Intent(mContext, SetNikeActivity.class);
                    intentNike.putExtra("nike", nikeName);
                    startActivityForResult(intentNike, 1);
                }

                break;
                /** 职称
                 */
            case R.id.technical_title_lv:
                // The title picker stays unavailable until the job_title dictionary request has
                // succeeded, and, like the other rows, without a user.
                if (listByTypeBeanList != null && userBean != null) {
                    showJobTitleSheet(listByTypeBeanList);
                }

                break;
            case R.id.album_lv:
                if (userBean != null) {
                    Intent intentAlbum = new Intent(mContext, MyAlbumActivity.class);
                    Bundle albumLIst = new Bundle();
                    // The album list is put into the Bundle as an ArrayList of strings under
                    // "albumList".
                    albumLIst.putStringArrayList("albumList", (ArrayList<String>) userBean.getAlbumList());
                    intentAlbum.putExtras(albumLIst);
                    startActivityForResult(intentAlbum, 2);
                }

                break;
            case R.id.info_lv:
                if (userBean != null) {
                    Intent intentSelfinfo = new Intent(mContext, SelfInfoActivity.class);
                    intentSelfinfo.putExtra("content", userBean.getIntroduction());

                    startActivityForResult(intentSelfinfo, 3);
                }

                break;
            case R.id.biaoqian_lv:

                if (userBean != null) {
                    Intent intentBiaoQian = new Intent(mContext, MyBiaoQianActivity.class);
                    Bundle biaoqianList = new Bundle();
                    // Tags go under the key "bianqian", and the tag editor opens with request code
                    // 4.
                    biaoqianList.putStringArrayList("bianqian", (ArrayList<String>) userBean.getTagList());
                    intentBiaoQian.putExtras(biaoqianList);
                    startActivityForResult(intentBiaoQian, 4);
                }

                break;
            case R.id.city_rl:
                // The picker opens even before onListSuccess; both columns are empty then and the
                // selection listener returns early.
                if (options1Items != null) {
                    selectCity();
                }
                break;
            case R.id.shiming_renzheng_lv:
                if (userBean != null) {
                    // Only statuses 0 and 3 open RealNameAuthenticationActivity; 1 and 2 do
                    // nothing on click.
                    if (userBean.getRealnameStatus() == 0 || userBean.getRealnameStatus() == 3) {
                        startActivity(new Intent(mContext, RealNameAuthenticationActivity.class));
                    }
                }
                break;
            case R.id.zizhi_renzheng_lv:
                if (userBean != null) {
                    String path = userBean.getWorkingCard();
                    // Status 1 shows a toast and stops; 2 and 3 show a toast and still open the
                    // screen; 0 opens it with no toast.
                    if (userBean.getWorkingCardStatus() == 1) {
                        MyToast.s("审核中");
                        return;
                    } else if (userBean.getWorkingCardStatus() == 3) {
                        MyToast.s("未通过，请重新上传");
                    } else if (userBean.getWorkingCardStatus() == 2) {
                        MyToast.s("审核通过");
                    }
                    // The stored card path goes along under "zizhiPath", and the health branch
                    // below uses the same key.
                    Intent intent = new Intent(mContext, ZiZhiRenzhengActivity.class);
                    intent.putExtra("zizhiPath", path);
                    startActivity(intent);
                }
                break;
            case R.id.jiankang_renzheng_lv:
                if (userBean != null) {
                    String path = userBean.getHealthCard();
                    // Same flow as the branch above, using the health card status and path.
                    if (userBean.getHealthCardStatus() == 1) {
                        MyToast.s("审核中");
                        return;
                    } else if (userBean.getHealthCardStatus() == 3) {
                        MyToast.s("未通过，请重新上传");
                    } else if (userBean.getHealthCardStatus() == 2) {
                        MyToast.s("审核通过");
                    }
                    Intent intent = new Intent(mContext, JianKangRenzhengActivity.class);
                    intent.putExtra("zizhiPath", path);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Message 0 is the only one handled; it is posted from setData when the nickname is empty.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                        mContext.getResources().getString(R.string.home_person_text58),//请确认是否已经完善了个人信息
                        mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.sure));
                // Anchored to the root layout and centred, so it covers the profile screen.
                dialogPopwindow.showAtLocation(PersonInfoActivity.this.rootLv, Gravity.CENTER, 0, 0);
            }
        }
    };
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Declining the prompt closes the whole profile screen, not just the popup.
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    PersonInfoActivity.this.finish();
                    break;
                // Confirming goes straight to the nickname editor with request code 1, the same as
                // tapping the nickname row.
                case R.id.sure_tv:
                    dialogPopwindow.dismiss();
                    if (userBean != null) {
                        String nikeName = nikeNameTv.getText().toString();
                        Intent intentNike = new Intent(mContext, SetNikeActivity.class);
                        intentNike.putExtra("nike", nikeName);
                        startActivityForResult(intentNike, 1);
                    }
                    break;

            }
        }
    };

    @Override
    public void onSuccess(UserBean data) {
        // Replacing userBean before setData makes later clicks act on the refreshed data too.
        this.userBean = data;
        setData(userBean);
    }

    @Override
    public void onFail() {

    }

    List<CityBean.DataBean.ChildrenBeanX> options1Items = new ArrayList<>();
    List<DictListByTypeBean> listByTypeBeanList;
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    CityBean.DataBean cityDataBean;
   String cityStr ="";
   String jobTitle ="";
    /**
     * Builds a two-column picker over options1Items and options2Items; the chosen city's id goes
     * to the presenter, and cityTv changes only in onSetCitySuccess.
     */
    private void selectCity() {
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // A province without cities has no city to set.
                if (options2Items.size() == 0 || options2Items.get(options1).size() == 0) {
                    return;
                }
                // Both columns share indices with cityDataBean: options1 = 2 and options2 = 1
                // picks the second name in the third province's list and the child bean at the
                // same place.
                String tx = options2Items.get(options1).get(options2);
                CityBean.DataBean.ChildrenBeanX.ChildrenBean childrenBean

                        = cityDataBean.getChildren().get(options1).getChildren().get(options2);

                cityStr=tx;
                // cityStr is held until the server confirms; a failed request leaves the label
                // unchanged.
                mPresenter.onSetCity(childrenBean.getId());


            }
        })

                .setTitleText("")

                .setDividerColor(mContext.getResources().getColor(R.color.line_color))

                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color))

                .setContentTextSize(18)

                .build();

        pvCustomOptions.setPicker(options1Items);//一级选择器

        // 二级联动效果
        pvCustomOptions.setPicker(options1Items, options2Items);
        pvCustomOptions.show();

    }


    @Override
    public void onListSuccess(CityBean.DataBean dataBean) {
        cityDataBean = dataBean;
        // Clearing first keeps the lists from doubling if the city data arrives more than once.
        options1Items.clear();
        options2Items.clear();
        options1Items.addAll(cityDataBean.getChildren());
        for (CityBean.DataBean.ChildrenBeanX childrenBeanXES: cityDataBean.getChildren()) {
            ArrayList<String> options2Items01 = new ArrayList<String>();
            // A province with null children still gets an empty list, so options2Items keeps one
            // entry per province and indices match options1Items.
            if (childrenBeanXES.getChildren()!=null){
                for (CityBean.DataBean.ChildrenBeanX.ChildrenBean city: childrenBeanXES.getChildren()) {
                    options2Items01.add(city.getName());
                }
            }
            options2Items.add(options2Items01);
        }
    }

    @Override
    public void onSetCitySuccess() {
        // Shows the name held by the picker's last selection.
        cityTv.setText(cityStr);

    }

    @Override
    public void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> data) {
        // Only its non-null state is checked; the sheet shows fixed titles, not this list's
        // contents.
        this.listByTypeBeanList=data;
    }

    @Override
    public void onSetJobTitleSuccess() {
        // Shows the title held by the sheet's last click.
        technicalTitleTv.setText(jobTitle);
    }

    private void showJobTitleSheet(List<DictListByTypeBean> data) {
        // The sheet lists these twelve fixed titles, and the chosen position indexes the same
        // array for both the request and the label.
        final String[] jobTitles = {"美容师", "按摩师", "足浴师", "理疗师", "采耳师", "纹绣师", "美甲美睫师"
                , "保健按摩师", "康复理疗师", "保健理疗师", "中医按摩师", "中医理疗师"
        };

        // Passes false and the titles to the helper, which returns the dialog that the click
        // listener below is attached to.
        final ActionSheetDialog actionSheetDialog = ActionSheetDialogUtils.getActionSheetDialog(mContext, false, jobTitles);
        actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // jobTitle is stored just for onSetJobTitleSuccess to display, so the label
                // changes only after the server confirms. The row opens this only with a userBean.
                mPresenter.onSetjobTitle(jobTitles[position],userBean.getId());
                jobTitle = jobTitles[position];
                actionSheetDialog.dismiss();
            }
        });
    }

    @Override
    public void onPositionSuccess() {

    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }
}
