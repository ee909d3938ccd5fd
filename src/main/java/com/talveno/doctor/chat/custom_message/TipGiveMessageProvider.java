/*
 * Renders a tip chat message as a centered line of text with no portrait or bubble. Each bind
 * hides the container when the content is empty or null and shows it otherwise, then sets the
 * text, so a reused holder takes both its visibility and its text from the new message. Taps are
 * not handled here.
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

public class TipGiveMessageProvider extends BaseMessageItemProvider<TipGiveMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Accepts only TipGiveMessage content.
        return messageContent instanceof TipGiveMessage;
    }

    /**
     * Centered, with no portrait and no bubble, so only the tip text is drawn.
     */
    public TipGiveMessageProvider() {
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
        mConfig.centerInHorizontal = true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, TipGiveMessage tipGiveMessage) {
        // The summary is the tip content as plain text.
        return new SpannableString(tipGiveMessage.getContent());
    }

    @Override
    protected TipGiveMessageViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        // Uses the chat_item_tip layout, as TipSpaceMessageProvider does; contentTv and container
        // are found once.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_tip, null);
        TipGiveMessageViewHolder tipGiveViewHolder = new TipGiveMessageViewHolder(viewGroup.getContext(),view);
        tipGiveViewHolder.contentTv = view.findViewById(R.id.contentTv);
        tipGiveViewHolder.container = view.findViewById(R.id.container);
        view.setTag(tipGiveViewHolder);
        return tipGiveViewHolder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, TipGiveMessage tipGiveMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        TipGiveMessageViewHolder tipGiveViewHolder = (TipGiveMessageViewHolder) viewHolder;
        String content = tipGiveMessage.getContent();
        // Hiding container, not only contentTv, removes the whole tip area for an empty message.
        // The text is set either way, and a null content leaves contentTv empty.
        tipGiveViewHolder.container.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tipGiveViewHolder.contentTv.setText(tipGiveMessage.getContent());
    }

    private static class TipGiveMessageViewHolder extends ViewHolder {

        TextView contentTv;
        LinearLayout container;

        public TipGiveMessageViewHolder(Context context, View itemView) {
            super(context, itemView);
        }


    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, TipGiveMessage tipGiveMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        return false;
    }
}
