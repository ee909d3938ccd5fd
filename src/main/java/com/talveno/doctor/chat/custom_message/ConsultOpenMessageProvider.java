/*
 * Renders a consultation-opened chat message as a centered item without portrait or bubble. The
 * content text is shown with each semicolon replaced by a line break. A separate status row shows
 * customData.content from the JSON extra. Both parts get their visibility set on every bind path,
 * so a reused holder keeps nothing the new message lacks. Tapping the item is not handled here.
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

public class ConsultOpenMessageProvider extends BaseMessageItemProvider<ConsultOpenMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Accepts only ConsultOpenMessage content.
        return messageContent instanceof ConsultOpenMessage;
    }

    /**
     * Centered with no portrait and no bubble, so the layout alone decides how the item looks.
     */
    public ConsultOpenMessageProvider() {
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
        mConfig.centerInHorizontal = true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ConsultOpenMessage consultOpenMessage) {
        // The summary uses the content as stored, with its semicolons kept.
        return new SpannableString(consultOpenMessage.getContent());
    }

    @Override
    protected ConsultOpenViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        // Shares chat_item_consult with the close-message provider; the views are found once and
        // kept on the holder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_consult, null);
        ConsultOpenViewHolder consultOpenViewHolder = new ConsultOpenViewHolder(viewGroup.getContext(),view);
        consultOpenViewHolder.statusLayout = view.findViewById(R.id.statusLayout);
        consultOpenViewHolder.contentTv = view.findViewById(R.id.contentTv);
        consultOpenViewHolder.statusTv = view.findViewById(R.id.statusTv);
        view.setTag(consultOpenViewHolder);
        return consultOpenViewHolder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, ConsultOpenMessage consultOpenMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ConsultOpenViewHolder consultOpenViewHolder = (ConsultOpenViewHolder) viewHolder;
        String content = consultOpenMessage.getContent();
        if (!TextUtils.isEmpty(content)) {
            // "Started;Waiting for reply" becomes two lines. The ';' passed to replaceAll is a
            // regex, but a plain one.
            if (content.contains(";")) {
                content = content.replaceAll(";", "\n");
            }
            consultOpenViewHolder.contentTv.setText(content);
            consultOpenViewHolder.contentTv.setVisibility(View.VISIBLE);
        }else{
            consultOpenViewHolder.contentTv.setVisibility(View.GONE);
        }

        // Expected shape: {"customData":{"content":"..."}}; an extra without this shape falls into
        // the catch.
        String extra = consultOpenMessage.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // Requires customData.content in extra. On a JSONException statusLayout is hidden.
                String content2 = jsonObject.getJSONObject("customData").getString("content");
                consultOpenViewHolder.statusLayout.setVisibility(View.VISIBLE);
                consultOpenViewHolder.statusTv.setText(content2);
            } catch (JSONException e) {
                e.printStackTrace();
                consultOpenViewHolder.statusLayout.setVisibility(View.GONE);
            }
        }else{
            // The status row is hidden when extra is empty.
            consultOpenViewHolder.statusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Private holder for the three views, filled only in onCreateMessageContentViewHolder.
     */
    private static class ConsultOpenViewHolder extends ViewHolder {

        LinearLayout statusLayout;

        TextView contentTv;
        TextView statusTv;

        public ConsultOpenViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, ConsultOpenMessage consultOpenMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        return false;
    }
}
