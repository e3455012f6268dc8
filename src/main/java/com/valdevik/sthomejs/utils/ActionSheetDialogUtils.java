package com.valdevik.sthomejs.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.valdevik.sthomejs.R;

/**
 * 底部弹出提示
 */
public class ActionSheetDialogUtils {


  /**
   * 底部弹出选择框
   */
  public static void showSheetDialog(Context context, final String[] stringsArray, boolean isTitleShow , int itemTextColor, int dividerColor,int lvBgColor,
                              final TextView textView) {

    final ActionSheetDialog dialog = new ActionSheetDialog(context, stringsArray, null);
    dialog.isTitleShow(isTitleShow)
      .itemTextColor(itemTextColor)
      .dividerColor(dividerColor)
      .lvBgColor(lvBgColor)
      .show();
    dialog.setOnOperItemClickL(new OnOperItemClickL() {
      @Override
      public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        //get position parse to textView
        textView.setText(stringsArray[position]);
        dialog.dismiss();
      }
    });

  }


  //选择提示框
  public static ActionSheetDialog getActionSheetDialog(Context context,String[] stringsArray, boolean itemTitleShow,int itemTextColor, int itemPressColor, int dividerColor, int lvBgColor ) {

    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context, stringsArray, null);
    actionSheetDialog.isTitleShow(itemTitleShow)
         .itemTextColor(itemTextColor)
         .itemPressColor(itemPressColor)
         .dividerColor(dividerColor)
         .lvBgColor(lvBgColor)
         .show();
    return actionSheetDialog;
  }

  public static ActionSheetDialog getActionSheetDialog(Context context, boolean ifTitle, String[] names ) {

    final ActionSheetDialog dialog = new ActionSheetDialog(context,names, null);
    dialog.isTitleShow(ifTitle)
      .itemTextColor(context.getResources().getColor(R.color.text_color2))
      .dividerColor(context.getResources().getColor(R.color.line_color))
      .itemPressColor(context.getResources().getColor(R.color.text_color))
      .lvBgColor(context.getResources().getColor(R.color.white))
      .show();
    return dialog;
  }



  public ActionSheetDialogUtils() {
  }
  
}
