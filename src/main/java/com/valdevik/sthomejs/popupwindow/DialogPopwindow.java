/*
 * Builds a full-screen confirmation popup from a layout with a message, a confirm button and an
 * optional cancel button, and sends both button clicks to one listener the caller supplies. The
 * constructor does all the setup, so the caller only has to show the popup and dismiss it from
 * that listener.
 */
package com.valdevik.sthomejs.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.utils.CheckUtils;

public class DialogPopwindow extends PopupWindow {
    private View mMenuView;
    private RecyclerView recyclerView;
    private TextView cancelTv,sureTv,contentTv;
    Context context;
    private View rootRv,leftView;

    public DialogPopwindow(Context context, View.OnClickListener itemsOnClick, String content, String cancel, String sure) {
        super(context);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_dialog, null);
        rootRv = mMenuView.findViewById(R.id.root_lv);
        cancelTv = mMenuView.findViewById(R.id.cancel_tv);
        sureTv = mMenuView.findViewById(R.id.sure_tv);
        contentTv = mMenuView.findViewById(R.id.content_tv);
        leftView = mMenuView.findViewById(R.id.left_view);

        contentTv.setText(content);
        // 没有取消文字时隐藏取消按钮
        if (!CheckUtils.checkStringNoNull(cancel)){
            cancelTv.setVisibility(View.GONE);
            // leftView is hidden together with the cancel button, so the one-button layout drops
            // both as a pair.
            leftView.setVisibility(View.GONE);
        }else {
            cancelTv.setText(cancel);
        }
        sureTv.setText(sure);
        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        // The popup is neither focusable nor outside-touchable, so a tap outside does not close
        // it; the caller's listener must call dismiss.
        this.setFocusable(false);
        this.setOutsideTouchable(false);//点击外部是否关闭
        // 设置按钮监听
        cancelTv.setOnClickListener(itemsOnClick);
        // Both buttons share one listener, so the caller tells them apart by the clicked view's id
        // (cancel_tv or sure_tv).
        sureTv.setOnClickListener(itemsOnClick);
    }
}
