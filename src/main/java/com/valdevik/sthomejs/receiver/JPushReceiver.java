package com.valdevik.sthomejs.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.valdevik.sthomejs.businessmodel.MainActivity;
import com.valdevik.sthomejs.utils.MyLog;
import com.valdevik.sthomejs.utils.SystemUtil;

//极光推送回调
public class JPushReceiver extends BroadcastReceiver {
  
  private static final String TAG = "TalkReceiver";
  private NotificationManager nm;
  
  @Override
  public void onReceive(final Context context, Intent intent) {
    
    if (nm == null) {
      nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    
    Bundle bundle = intent.getExtras();
    MyLog.d(TAG, "onReceive - " + intent.getAction() + ", extras: ");
    
    if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
      MyLog.d(TAG, "JPush 用户注册成功");
    } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
      MyLog.d(TAG, "接受到推送下来的自定义消息");
      
    } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
      MyLog.d(TAG, "接受到推送下来的通知");
      
    } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
      MyLog.d(TAG, "用户点击打开了通知");
      openNotification(context,bundle);
    
    } else {
      MyLog.d(TAG, "Unhandled intent - " + intent.getAction());
    }
 
  }
  
  //手机系统消息通知点击事件
  private void openNotification(Context context, Bundle bundle) {
    String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
    MyLog.d(TAG,extra);
    if (SystemUtil.isAppAlive(context, "com.valdevik.sthomejs")) {
      if (!SystemUtil.isForeground(context, MainActivity.class.getName())) {
        Intent launchIntent = new Intent(context, MainActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivities(new Intent[]{launchIntent});
      }
    } else {
      Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.valdevik.sthomejs");
      launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      context.startActivity(launchIntent);
    }
  }
  

  
}
