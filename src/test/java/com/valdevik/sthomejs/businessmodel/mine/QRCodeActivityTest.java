/*
 * Robolectric test that QRCodeActivity shows the invite address as a QR code. After logging in as
 * 1001, it waits until the ImageView holds a BitmapDrawable, copies the bitmap's pixels into an
 * int array and decodes them with ZXing's QRCodeReader through RGBLuminanceSource and
 * HybridBinarizer. The decoded text must be the backend's base URL plus the invite path with
 * channel official and uid 1001.
 */
package com.valdevik.sthomejs.businessmodel.mine;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valdevik.sthomejs.AppTestSupport;
import com.valdevik.sthomejs.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class QRCodeActivityTest extends AppTestSupport {

    @Test
    public void showsTheInvitationAddressOfTheInstallChannelAsAQrCode() throws Exception {
        loginAs("1001");
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        ImageView qr = activity.findViewById(R.id.qr_img);
        // The image is set asynchronously, so the drawable is polled until a bitmap is there.
        await("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(backend.baseUrl() + "invite?channel=official&uid=1001", text);
    }
}
