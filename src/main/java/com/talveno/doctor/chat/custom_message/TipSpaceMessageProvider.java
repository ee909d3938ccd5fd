/*
 * Renders a tip chat message as a centered text line without portrait or bubble. On each bind the
 * container is hidden for an empty or null content and shown otherwise, then the text is set, so a
 * recycled holder reflects only the current message. The layout is shared with
 * TipGiveMessageProvider. Taps are not handled here.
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

public class TipSpaceMessageProvider extends BaseMessageItemProvider<TipSpaceMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Matches only TipSpaceMessage content.
        return messageContent instanceof TipSpaceMessage;
    }

    /**
     * No portrait, no bubble, centered horizontally; the tip layout supplies its own styling.
     */
    public TipSpaceMessageProvider() {
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
        mConfig.centerInHorizontal = true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, TipSpaceMessage tipSpaceMessage) {
        // The summary uses the tip content unchanged.
        return new SpannableString(tipSpaceMessage.getContent());
    }

    @Override
    protected TipSpaceMessageViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        // Inflates chat_item_tip and stores contentTv and container on the holder so binding does
        // no lookups.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_tip, null);
        TipSpaceMessageViewHolder tipSpaceViewHolder = new TipSpaceMessageViewHolder(viewGroup.getContext(),view);
        tipSpaceViewHolder.contentTv = view.findViewById(R.id.contentTv);
        tipSpaceViewHolder.container = view.findViewById(R.id.container);
        view.setTag(tipSpaceViewHolder);
        return tipSpaceViewHolder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, TipSpaceMessage tipSpaceMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        TipSpaceMessageViewHolder tipSpaceViewHolder = (TipSpaceMessageViewHolder) viewHolder;
        String content = tipSpaceMessage.getContent();
        // An empty content hides the whole container rather than showing a blank line. The text is
        // still set, and a null content leaves contentTv empty.
        tipSpaceViewHolder.container.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tipSpaceViewHolder.contentTv.setText(tipSpaceMessage.getContent());
    }

    private static class TipSpaceMessageViewHolder extends ViewHolder {

        TextView contentTv;
        LinearLayout container;

        public TipSpaceMessageViewHolder(Context context, View itemView) {
            super(context, itemView);
        }


    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, TipSpaceMessage tipSpaceMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        return false;
    }
}
