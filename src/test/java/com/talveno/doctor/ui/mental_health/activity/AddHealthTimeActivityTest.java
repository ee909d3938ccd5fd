/*
 * Checks two input rules of the service-time screens. AddHealthTimeActivity refuses to save a rule
 * that has an amount and a weekday but no start time. SetServiceAmountActivity keeps only the
 * digits that are typed. The first test compares StubServer request counts to show that the
 * refused save sent nothing.
 */
package com.talveno.doctor.ui.mental_health.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AddHealthTimeActivityTest extends AppTest {

    @Test
    public void aRuleWithoutAStartTimeIsRefusedBeforeAnythingIsSent() throws Exception {
        logIn("1001");
        AddHealthTimeActivity add = Robolectric.buildActivity(AddHealthTimeActivity.class).setup().get();
        click(add.getWindow().getDecorView(), "服务金额");
        Intent openAmount = shadowOf(add).getNextStartedActivity();
        // The amount screen is never built; its result, 80 under SERVICE_AMOUNT, is handed back
        // directly through receiveResult.
        shadowOf(add).receiveResult(openAmount, android.app.Activity.RESULT_OK,
                new Intent().putExtra(SetServiceAmountActivity.SERVICE_AMOUNT, "80"));
        ((ListView) add.findViewById(R.id.week_list)).performItemClick(null, 2, 2);
        settle();
        // The count is taken after setup has settled, so only the save click can change it.
        int sent = StubServer.requests();

        click(add.getWindow().getDecorView(), "保存");
        settle();
        assertEquals("请选择服务开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, StubServer.requests());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aPriceIsTypedInWholeYuan() throws Exception {
        SetServiceAmountActivity amount = Robolectric.buildActivity(SetServiceAmountActivity.class).setup().get();
        EditText price = amount.findViewById(R.id.et_num);
        price.requestFocus();
        // The keys 1, 2, '.', 5 give "125" because the period key adds nothing to the field.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            price.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            price.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("125", price.getText().toString());
        click(amount.getWindow().getDecorView(), "确定");
        assertEquals("125", shadowOf(amount).getResultIntent().getStringExtra(SetServiceAmountActivity.SERVICE_AMOUNT));
    }
}
