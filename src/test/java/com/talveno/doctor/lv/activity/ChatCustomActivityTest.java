package com.talveno.doctor.lv.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.activity.RevisitActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChatCustomActivityTest extends AppTest {

    private ChatCustomActivity chat;
    private RecyclerView messages;

    /** Doctor 1001 opens the revisit list and taps the picture-text revisit of 张伟. */
    @Before
    public void openChat() throws Exception {
        logIn("1001");
        RevisitActivity revisits = Robolectric.buildActivity(RevisitActivity.class).setup().get();
        RecyclerView list = revisits.findViewById(R.id.revisit_rcy);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View row = row(list, 0);
        assertEquals("张伟", ((TextView) row.findViewById(R.id.item_revisit_name)).getText().toString());
        row.performClick();

        Intent intent = shadowOf(revisits).getNextStartedActivity();
        assertEquals(ChatCustomActivity.class.getName(), intent.getComponent().getClassName());
        chat = Robolectric.buildActivity(ChatCustomActivity.class, intent).setup().get();
        messages = chat.findViewById(R.id.recyclerview_chat);
        waitUntil(() -> messages.getAdapter().getItemCount() == 4);
    }

    /** The row at position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theRevisitsChatIsShown() {
        assertEquals("张伟", ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
        assertEquals("医生您好，药快吃完了，想复诊开药。",
                ((TextView) row(messages, 1).findViewById(R.id.text_left_message)).getText().toString());
        assertEquals("收到，我先看一下您的病历。",
                ((TextView) row(messages, 3).findViewById(R.id.text_right_message)).getText().toString());
    }

    @Test
    public void aPictureOfTheApplicationOpensLarge() {
        View application = row(messages, 2);
        assertEquals("病情描述: 失眠三个月，服药后能睡五个小时。",
                ((TextView) application.findViewById(R.id.tv_medicine_info)).getText().toString());
        ViewGroup pictures = application.findViewById(R.id.viewGroup);
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(1).performClick();

        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(LookbigpicActivity.class.getName(), intent.getComponent().getClassName());
        LookbigpicActivity big = Robolectric.buildActivity(LookbigpicActivity.class, intent).setup().get();
        assertEquals("2/2", ((TextView) big.findViewById(R.id.bigpic_index)).getText().toString());
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) big.findViewById(R.id.bigpic_vp)).getAdapter().getCount());
    }
}
