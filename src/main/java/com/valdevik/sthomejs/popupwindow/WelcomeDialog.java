/*
 * Shows a consent dialog for the service agreement and privacy policy, which the user accepts or
 * declines. The message combines plain strings with two clickable, colored titles, each opening
 * ServiceAgreementActivity with its own title and URL. Declining dismisses the dialog and calls
 * BaseApplication.removeActivity. Agreeing calls the OnClick callback and then dismisses, so
 * setOnClick must be called before the agree button can be tapped. setSumitListener replaces that
 * agree handler entirely.
 */
package com.valdevik.sthomejs.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.businessmodel.mine.ServiceAgreementActivity;
import com.valdevik.sthomejs.net.UrlAddress;

/**
 * 服务协议与隐私政策提示弹框
 */
public class WelcomeDialog extends Dialog {
    private Context context;
    private TextView cancelTv, sureTv, contentTv;
    private OnClick onClick;

    /**
     * Views are built in the constructor, so setters such as setSumitListener can be used right
     * after construction.
     */
    public WelcomeDialog(Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        initDialog();
    }


    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    protected void initDialog() {
        //加载自定义布局
        setContentView(R.layout.welcome_popup_dialog);
        // These lookups only work after setContentView above has attached the layout.
        cancelTv = findViewById(R.id.cancel_tv);
        sureTv = findViewById(R.id.sure_tv);
        contentTv = findViewById(R.id.content_tv);
        //服务协议
        SpannableStringBuilder fuwuSsb = new SpannableStringBuilder("《服务协议》");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right next to the link from extending it.
        fuwuSsb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //跳到服务协议
                Intent intent = new Intent(context, ServiceAgreementActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", UrlAddress.FUWUXIEYI);
                context.startActivity(intent);
            }

            @Override

            public void updateDrawState(TextPaint ds) {
                // super is not called, so the span does not apply the default link color. The
                // ForegroundColorSpan added next supplies the color, and the underline is turned
                // off here.
                ds.setUnderlineText(false);

            }
        }, 0, fuwuSsb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //服务协议设置颜色
        fuwuSsb.setSpan(new ForegroundColorSpan(0xFF1888FB), 0, fuwuSsb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私政策
        SpannableString yinsiSs = new SpannableString("《隐私政策》");
        yinsiSs.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ServiceAgreementActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", UrlAddress.YINSIZHENGCE);
                context.startActivity(intent);
            }

            @Override

            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);

            }
        }, 0, yinsiSs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私政策设置颜色
        yinsiSs.setSpan(new ForegroundColorSpan(0xFF1888FB), 0, yinsiSs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //统一字符串
        String readPrompt = "请你务必审慎阅读、充分理解“";
        String titleJoiner = "”和“";
        String termsSummary = "”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务 ，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。";
        String readMorePrompt = "你可阅读";
        String linkJoiner = "和";
        String agreePrompt = "了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";

        // The two titles appear here as plain text. The clickable copies are appended below, and
        // append keeps their spans, so the link part reads "《服务协议》和《隐私政策》".
        contentTv.setText(readPrompt + "服务协议" + titleJoiner + "隐私政策" + termsSummary + "\n" + readMorePrompt);
        contentTv.append(fuwuSsb);
        contentTv.append(linkJoiner);
        contentTv.append(yinsiSs);
        contentTv.append(agreePrompt);

        // A transparent highlight keeps a tapped link from flashing a colored background.
        contentTv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod, the ClickableSpans receive no taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Declining closes the dialog and finishes every tracked activity.
                BaseApplication.removeActivity();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's callback runs first, and then the dialog closes.
                onClick.onClickListener();
                dismiss();
            }
        });


    }

    /**
     * 显示dialog
     */
    public void onStartDiglog() {
        this.show();
    }

    /**
     * 关闭dialog
     */
    public void onCloseDiglog() {
        this.dismiss();
    }

    /**
     * 设置按钮监听
     */

    public void setSumitListener(View.OnClickListener listener) {
        if (sureTv != null && listener != null) {
            // The new listener replaces the built-in one, so the OnClick callback is no longer
            // called and the dialog stays open unless the new listener dismisses it.
            sureTv.setOnClickListener(listener);
        }
    }

    public interface OnClick {
        public void onClickListener();
    }
}
