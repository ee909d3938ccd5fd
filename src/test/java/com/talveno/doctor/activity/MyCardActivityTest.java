package com.talveno.doctor.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCardActivityTest extends AppTest {

    @Test
    public void theCardShowsAQrCodeAndSharesTheDoctorsPage() throws Exception {
        logIn("1002");
        StubServer.db().doctor("1002").put("pic", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyCardActivity card = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        waitUntil(() -> shows(card, "李芳") && shows(card, "市第二医院"));
        waitUntil(() -> ((ImageView) card.findViewById(R.id.iv)).getDrawable() != null);

        card.findViewById(R.id.ll_wechat_friend_click).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("李芳医生的名片\n") && text.endsWith("card?doctorid=1002"));
        StubServer.db().doctor("1002").put("pic", "doctor/1002.png");
    }
}
