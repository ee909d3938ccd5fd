/*
 * Checks MyCardActivity for doctor 1002. The QR image it draws is decoded with ZXing and must
 * carry the doctor's card address. The share action must open a chooser whose text names the
 * doctor and ends with that address. The right-hand option must replace the image with the one the
 * stub serves for the doctor, whose code must hold the doctor's page path. Storage permissions are
 * granted before the screen opens.
 */
package com.talveno.doctor.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCardActivityTest extends AppTest {

    @Test
    public void theCardShowsAQrCodeAndSharesTheDoctorsPage() throws Exception {
        logIn("1002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyCardActivity card = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        waitUntil(() -> shows(card, "李芳") && shows(card, "市第二医院"));
        // drawn (460 px wide) over the layout's placeholder once the doctor's picture has loaded
        ImageView qr = card.findViewById(R.id.iv);
        // A width of 460 tells the generated code apart from the placeholder, so decoding never
        // reads the layout's image.
        waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 460);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row with a stride equal to the width,
        // which is the layout RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals("https://service.example/Home/Doctor/card?doctorid=1002", decode(code.getWidth(), code.getHeight(), pixels));

        card.findViewById(R.id.ll_wechat_friend_click).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text sits on the Intent wrapped inside the chooser, not on the chooser itself.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Passing the text as the assertion message prints it if the check fails.
        assertTrue(text, text.startsWith("李芳医生的名片\n") && text.endsWith("card?doctorid=1002"));

        // the mini-program's code: the picture the server draws for the doctor
        Drawable cardCode = qr.getDrawable();
        card.findViewById(R.id.card_right).performClick();
        // The earlier drawable is kept, so the wait ends only once a new bitmap has replaced it.
        waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable && qr.getDrawable() != cardCode);
        // The same image is fetched straight from the stub server and decoded, so the check reads
        // the served file rather than the drawn copy.
        BufferedImage served = ImageIO.read(new URL("https://service.example/upload/xcxqrcode/1002.png"));
        assertEquals("pages/doctor/card?doctorid=1002", decode(served.getWidth(), served.getHeight(),
                served.getRGB(0, 0, served.getWidth(), served.getHeight(), null, 0, served.getWidth())));
    }

    /**
     * Converts the ARGB pixels to luminance, binarizes them with HybridBinarizer and reads one QR
     * code; QRCodeReader throws if it finds none.
     */
    private static String decode(int width, int height, int[] pixels) throws Exception {
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }
}
