/*
 * Fetches an invitation address for this install's channel and draws it as a QR code. loadData
 * passes the channel from CommonUtils.getChannel to the presenter. onGetAddressSuccess encodes the
 * returned text with ZXing into a square bitmap 220 dp wide and shows it. onFail shows a toast
 * only for code 0.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valdevik.sthomejs.R;
import com.valdevik.sthomejs.base.BaseActivity;
import com.valdevik.sthomejs.businessmodel.contract.QRCodeContract;
import com.valdevik.sthomejs.businessmodel.presenter.QRCodePresenter;
import com.valdevik.sthomejs.utils.CommonUtils;
import com.valdevik.sthomejs.utils.MyToast;

/**
 * 邀请有奖：按安装渠道获取邀请地址，显示为二维码
 */
public class QRCodeActivity extends BaseActivity<QRCodePresenter> implements QRCodeContract.mainView {
    ImageView qrImg;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected QRCodePresenter onCreatePresenter() {
        return new QRCodePresenter(mContext);
    }

    @Override
    protected void initViews() {
        initTitle(true, true, getString(R.string.mine_qrcode_title));
        qrImg = findViewById(R.id.qr_img);
    }

    @Override
    protected void loadData() {
        mPresenter.onGetChannel(CommonUtils.getChannel(mContext));
    }

    @Override
    public void onGetAddressSuccess(String data) {
        // Converts 220 dp to pixels for the device density. At density 3.0 this gives 660.5,
        // truncated to 660, so the matrix and the bitmap are 660 by 660.
        int size = CommonUtils.dp2px(220, mContext);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size);
            // Row-major buffer where pixel (x, y) sits at index y*size+x. Each set matrix bit
            // becomes black and every other pixel white.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
            qrImg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // An encoding failure is only logged, and the image view keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(int code) {
        // 1：服务器已提示原因；0：网络错误
        if (code == 0) {
            MyToast.s(getString(R.string.mine_qrcode_fail));
        }
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }
}
