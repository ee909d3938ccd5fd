/*
 * Renders a consultation-closed chat message as a centered item in two parts: the content text,
 * with semicolons turned into line breaks, and a status row whose text comes from
 * customData.content in the JSON extra. Each bind sets the visibility of both parts on every path,
 * so a recycled holder shows a part only when the new message has it. Taps are left unhandled.
 */
package com.talveno.doctor.chat.custom_message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talveno.doctor.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultCloseMessageProvider extends BaseMessageItemProvider<ConsultCloseMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Matches only ConsultCloseMessage content.
        return messageContent instanceof ConsultCloseMessage;
    }

    /**
     * No portrait or bubble, centered; the item layout draws its own look.
     */
    public ConsultCloseMessageProvider() {
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
        mConfig.centerInHorizontal = true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ConsultCloseMessage consultCloseMessage) {
        // The summary is the raw content, before binding turns semicolons into line breaks.
        return new SpannableString(consultCloseMessage.getContent());
    }

    @Override
    protected ConsultCloseViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        // Uses the chat_item_consult layout, as the open-message provider does; the three views
        // are found once here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_consult, null);
        ConsultCloseViewHolder consultCloseViewHolder = new ConsultCloseViewHolder(viewGroup.getContext(), view);
        consultCloseViewHolder.statusLayout = view.findViewById(R.id.statusLayout);
        consultCloseViewHolder.contentTv = view.findViewById(R.id.contentTv);
        consultCloseViewHolder.statusTv = view.findViewById(R.id.statusTv);
        view.setTag(consultCloseViewHolder);
        return consultCloseViewHolder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, ConsultCloseMessage consultCloseMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ConsultCloseViewHolder consultCloseViewHolder = (ConsultCloseViewHolder) viewHolder;
        String content = consultCloseMessage.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Semicolons split lines: "Closed;Fee refunded" shows as two lines. replaceAll takes a
            // regex, and ';' has no special meaning in it.
            if (content.contains(";")) {
                content = content.replaceAll(";", "\n");
            }
            consultCloseViewHolder.contentTv.setText(content);
            consultCloseViewHolder.contentTv.setVisibility(View.VISIBLE);
        }else{
            consultCloseViewHolder.contentTv.setVisibility(View.GONE);
        }

        // The status text sits in a nested object, as in {"customData":{"content":"..."}}.
        String extra = consultCloseMessage.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // extra must contain customData.content. A missing key throws before statusLayout
                // is shown, and the status row is then hidden.
                String content2 = jsonObject.getJSONObject("customData").getString("content");
                consultCloseViewHolder.statusLayout.setVisibility(View.VISIBLE);
                consultCloseViewHolder.statusTv.setText(content2);
            } catch (JSONException e) {
                e.printStackTrace();
                consultCloseViewHolder.statusLayout.setVisibility(View.GONE);
            }
        }else{
            // The status row is also hidden when extra is empty.
            consultCloseViewHolder.statusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Public, unlike the other consult holders; its fields are set only by
     * onCreateMessageContentViewHolder.
     */
    public static class ConsultCloseViewHolder extends ViewHolder {

        LinearLayout statusLayout;

        TextView contentTv;
        TextView statusTv;

        public ConsultCloseViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, ConsultCloseMessage consultCloseMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        return false;
    }
}
