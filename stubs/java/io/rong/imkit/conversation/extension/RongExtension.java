// Stands in for RongCloud IMKit's RongExtension: a conversation's input bar (a text field and a send button).
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Sends the typed text as a TextMessage through the kit once bound to a conversation, or hands it to the screen's
 * click listener, which sends it itself; plugins (pickers) are devices here.
 */
public class RongExtension extends LinearLayout {
    private final EditText input;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private IExtensionClickListener extensionClickListener;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(this::send);
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindToConversation(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        extensionClickListener = listener;
    }

    public String getTargetId() {
        return targetId;
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
    }

    private void send(View v) {
        String text = input.getText().toString();
        if (targetId == null && extensionClickListener == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        input.setText("");
        if (extensionClickListener != null) {
            extensionClickListener.onSendToggleClick(v, text);
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
    }
}
