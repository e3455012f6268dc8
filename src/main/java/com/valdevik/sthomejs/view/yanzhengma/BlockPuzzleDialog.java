/*
 * Runs a slider-puzzle check inside a dialog. Showing the dialog requests a puzzle from the
 * backend, which returns a token and two base64 images, a background and a piece. Dragging the
 * SeekBar slides the piece across the background. Releasing it sends the slider position and the
 * token to the check endpoint. When FailMsg.showMsg accepts the reply, the dialog closes and the
 * listener receives the captchaVerification string; otherwise a new puzzle is loaded.
 */
package com.valdevik.sthomejs.view.yanzhengma;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.gson.Gson;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.bean.CaptchaverificationBean;
import com.valdevik.sthomejs.net.Netparameter;
import com.valdevik.sthomejs.net.UrlAddress;
import com.valdevik.sthomejs.net.util.BaseResponse;
import com.valdevik.sthomejs.net.util.BaseSubscriber;
import com.valdevik.sthomejs.net.util.ExceptionHandle;
import com.valdevik.sthomejs.net.util.FailMsg;
import com.valdevik.sthomejs.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 滑动拼图验证：从后台取背景图和拼图块，拖动滑块把拼图块移到缺口处，松手后校验；
 * 通过则把captchaVerification交给监听，失败提示后换一张
 */
public class BlockPuzzleDialog extends Dialog {
    private final ImageView bgImg;
    private final ImageView pieceImg;
    private final SeekBar seekBar;
    /**
     * The decoded background. Its pixel width is the SeekBar maximum, so progress is a position in
     * image pixels. It is null until the first puzzle arrives.
     */
    private Bitmap bgBitmap;
    /**
     * Identifies the current puzzle to the backend; it is replaced on each load and sent with
     * every check.
     */
    private String token;
    private OnResultsListener onResultsListener;

    public interface OnResultsListener {
        void onResultsClick(String captchaVerification);
    }

    public BlockPuzzleDialog(Context context) {
        super(context, R.style.TransparentDialog);
        setContentView(R.layout.dialog_block_puzzle);
        bgImg = findViewById(R.id.puzzle_bg_img);
        pieceImg = findViewById(R.id.puzzle_piece_img);
        seekBar = findViewById(R.id.puzzle_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (bgBitmap != null) {
                    // Converts image pixels to view pixels: for a 310 px image shown 620 px wide,
                    // progress 100 moves the piece 200 px.
                    pieceImg.setTranslationX(progress * bgImg.getWidth() / (float) bgBitmap.getWidth());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The check runs once each time the user lets go, not on every progress change.
                check(seekBar.getProgress());
            }
        });
    }

    public void setOnResultsListener(OnResultsListener onResultsListener) {
        this.onResultsListener = onResultsListener;
    }

    @Override
    public void show() {
        super.show();
        // A new puzzle is fetched on every show, after the dialog is already visible.
        loadPuzzle();
    }

    private void loadPuzzle() {
        Map<String, Object> map = Netparameter.initParameter(getContext());
        map.put("captchaType", "blockPuzzle");
        RetrofitClient.getInstance(getContext()).createBaseApi().post2(UrlAddress.getAsync, map, new BaseSubscriber<BaseResponse>(getContext()) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse response) {
                // The token and images are replaced only when FailMsg.showMsg returns true;
                // otherwise the previous puzzle stays.
                if (FailMsg.showMsg(getContext(), response.getCode(), response.getMessage())) {
                    Map data = (Map) response.getData();
                    token = (String) data.get("token");
                    // The background is decoded first because its width sets the SeekBar range
                    // below.
                    bgBitmap = decode((String) data.get("originalImageBase64"));
                    bgImg.setImageBitmap(bgBitmap);
                    pieceImg.setImageBitmap(decode((String) data.get("jigsawImageBase64")));
                    seekBar.setMax(bgBitmap.getWidth());
                    // Puts the slider back at the left edge; if the progress actually changes,
                    // onProgressChanged moves the piece back as well.
                    seekBar.setProgress(0);
                }
            }
        });
    }

    /**
     * x：拼图块左边缘在背景图中的像素位置
     */
    private void check(int x) {
        Map<String, Object> point = new HashMap<>();
        // x is in image pixels, the SeekBar's scale, not in view pixels.
        point.put("x", x);
        Map<String, Object> map = Netparameter.initParameter(getContext());
        map.put("captchaType", "blockPuzzle");
        map.put("token", token);
        // The point is sent as a JSON string such as {"x":120}, not as a nested object.
        map.put("pointJson", new Gson().toJson(point));
        RetrofitClient.getInstance(getContext()).createBaseApi().post2(UrlAddress.checkAsync, map, new BaseSubscriber<BaseResponse>(getContext()) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse response) {
                if (FailMsg.showMsg(getContext(), response.getCode(), response.getMessage())) {
                    // Turns the untyped response data into JSON and back to get a
                    // CaptchaverificationBean.
                    CaptchaverificationBean bean = new Gson().fromJson(new Gson().toJson(response.getData()), CaptchaverificationBean.class);
                    // The dialog closes before the listener runs, so whatever the listener starts
                    // comes after the dialog is gone.
                    dismiss();
                    if (onResultsListener != null) {
                        onResultsListener.onResultsClick(bean.getCaptchaVerification());
                    }
                } else {
                    // A rejected answer gets a new puzzle with a new token.
                    loadPuzzle();
                }
            }
        });
    }

    /**
     * Turns base64 text into a Bitmap; decodeByteArray returns null when the bytes are not an
     * image.
     */
    private static Bitmap decode(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
