/*
 * Shows a drop-down list popup for switching technician-center types and flips a caller-supplied
 * arrow icon to track whether it is open. The constructor's type picks the arrow: 0 uses
 * leftImage, 1 uses rightImage, and any other value leaves both untouched. The arrow is set to
 * pull_down on creation. It goes back to pull_up when a row is tapped, when the in_detaile_popup
 * area is tapped, or when the popup is dismissed any other way. The list holds five blank rows,
 * and tapping a row toasts its position before closing.
 */
package com.valdevik.sthomejs.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.adapter.TechnicianPopupItemAdapter;
import com.valdevik.sthomejs.utils.MyToast;
import com.valdevik.sthomejs.weiget.popupwindow.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 技师中心类型切换弹框
 */

public class TechnicianLeftPopup extends BasePopup {
    private View mMenuView;
    private RecyclerView recyclerView;
    private TextView mineTv, zixunTv, c2cTv;
    Activity context;
    private final RelativeLayout detailePopup;
    TechnicianPopupItemAdapter technicianPopupItemAdapter;
    /**
     * A copy of the constructor's type that the listeners read to decide which arrow to reset.
     */
    int typeFlag;
    ImageView leftImage;
    ImageView rightImage;

    public TechnicianLeftPopup(Activity context, final int type, ImageView leftImage, ImageView rightImage) {
        this.context = context;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.typeFlag = type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_technicianleft, null);
        recyclerView = mMenuView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The rows come from getList, so the adapter shows five items.
        technicianPopupItemAdapter = new TechnicianPopupItemAdapter(getList());
        recyclerView.setAdapter(technicianPopupItemAdapter);
        technicianPopupItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions start at zero, so tapping the third row toasts "2***".
                MyToast.s(position+"***");
                // 0 左侧箭头 1 右侧箭头
                if (type ==0) {
                    TechnicianLeftPopup.this.leftImage.setImageResource(R.mipmap.pull_up);
                } else if (type == 1) {
                    TechnicianLeftPopup.this.rightImage.setImageResource(R.mipmap.pull_up);
                }
                // dismiss also runs the dismiss listener set below, which sets the same arrow to
                // pull_up again, so the arrow ends up pointing up either way.
                dismiss();
            }
        });
        detailePopup = mMenuView.findViewById(R.id.in_detaile_popup);
        if (type == 0) {
            leftImage.setImageResource(R.mipmap.pull_down);
        } else if (type == 1) {
            rightImage.setImageResource(R.mipmap.pull_down);
        }
        detailePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typeFlag ==0) {
                    TechnicianLeftPopup.this.leftImage.setImageResource(R.mipmap.pull_up);
                } else if (typeFlag == 1) {
                    TechnicianLeftPopup.this.rightImage.setImageResource(R.mipmap.pull_up);
                }
                dismiss();
                // clearAnimation runs after dismiss and stops any animation still attached to the
                // tapped area.
                detailePopup.clearAnimation();
            }
        });

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets outside taps and the back key close the
        // popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // An outside tap or the back key dismisses without the listeners above, so the arrow is
        // also turned back up here.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (typeFlag == 0) {
                    TechnicianLeftPopup.this.leftImage.setImageResource(R.mipmap.pull_up);
                } else if (typeFlag == 1) {
                    TechnicianLeftPopup.this.rightImage.setImageResource(R.mipmap.pull_up);
                }
            }
        });
        this.setContentView(mMenuView);
    }

    /**
     * Builds a new list of five empty strings on each call, and the popup's row count follows its
     * size.
     */
    public List<String> getList(){
        List<String> list=new ArrayList<>();
        for (int i=0;i<5;i++){
            list.add("");
        }
        return list;
    }

    /**
     * Changes the host activity's window alpha. A value of exactly 1 clears FLAG_DIM_BEHIND and
     * any other value adds it; for example, 0.5f dims the window to half.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    @Override
    protected void initAttributes() {

    }

    @Override
    protected void initViews(View view, BasePopup basePopup) {

    }

    /**
     * Restores full window opacity when the popup it is registered on closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 关闭的时候背景变为1f
            setBackgroundAlpha(1f);
        }

    }

}
