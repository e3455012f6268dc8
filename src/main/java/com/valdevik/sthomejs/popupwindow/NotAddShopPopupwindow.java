/*
 * Shows a prompt popup for a user who has no shop yet and dims the host activity while it is open.
 * The constructor dims the window right away, before the popup is shown. Both the dismiss override
 * and the dismiss listener restore full opacity. The close icon only reports to the caller's
 * CloseListener, while the join text dismisses the popup itself and opens JoinMerchantsActivity
 * for the given user.
 */
package com.valdevik.sthomejs.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.UserBean;
import com.valdevik.sthomejs.businessmodel.mine.JoinMerchantsActivity;

/**
 * 未添加店铺弹框
 */

public class NotAddShopPopupwindow extends PopupWindow {
    private View mMenuView;
    private ImageView not_open_bnt;
    private TextView loginTv;
    Activity context;
    /**
     * userBean is captured by the join click listener below. closeListener may be null, in which
     * case tapping the close icon does nothing.
     */
    public NotAddShopPopupwindow(Activity context, UserBean userBean, final CloseListener closeListener) {
        super(context);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_not_add_shop, null);
        not_open_bnt = mMenuView.findViewById(R.id.not_open_bnt);
        loginTv = mMenuView.findViewById(R.id.login_tv);
        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        // Because the popup is focusable and outside-touchable, an outside tap or the back key
        // dismisses it, which fires the dismiss listener that undims the window.
        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);

        // 设置背景颜色变暗
        setBackgroundAlpha(0.5f);
        // 设置PopupWindow关闭监听，当PopupWindow关闭，背景恢复1f
        setOnDismissListener(new poponDismissListener());

        not_open_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener!=null){
                    // The popup is not dismissed here, so the caller decides what closing means.
                    closeListener.onClickClose();
                }
            }
        });

        //加入商家
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Intent intent=new Intent(context, JoinMerchantsActivity.class);
                Bundle bundle=new Bundle();
                // The user travels under the key "userBean", and the receiving activity must read
                // it back with that same key.
                bundle.putParcelable("userBean",userBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    /**
     * Changes the host activity's window, not the popup. A value of exactly 1 clears
     * FLAG_DIM_BEHIND and any other value adds it; for example, 0.5f sets alpha to 0.5 and turns
     * dimming on.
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

    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            // 关闭的时候背景变为1f
            Log.v("List_noteTypeActivity:", "我是关闭事件");
            setBackgroundAlpha(1f);
        }

    }

    public interface CloseListener {
        public void onClickClose();
    }
}
