/*
 * Renders a consult list chat message as a centered item with no portrait or bubble. Binding shows
 * the content with semicolons turned into line breaks, and a status row filled from
 * customData.content in the JSON extra. Every branch of binding sets the visibility of both parts,
 * so a recycled holder never shows a stale row. Taps are left unhandled.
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

public class ConsultPlistMessageProvider extends BaseMessageItemProvider<ConsultPlistMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Handles only ConsultPlistMessage content.
        return messageContent instanceof ConsultPlistMessage;
    }

    /**
     * No sender portrait, no bubble, centered; the card look comes from the layout.
     */
    public ConsultPlistMessageProvider() {
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
        mConfig.centerInHorizontal = true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ConsultPlistMessage consultPlistMessage) {
        // The summary is the unmodified content, before semicolons become line breaks.
        return new SpannableString(consultPlistMessage.getContent());
    }

    @Override
    protected ConsultPlistViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        // Uses its own chat_item_consult_plist layout, but needs the same three ids as the other
        // consult providers.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_consult_plist, null);
        ConsultPlistViewHolder consultPlistViewHolder = new ConsultPlistViewHolder(viewGroup.getContext(),view);
        consultPlistViewHolder.statusLayout = view.findViewById(R.id.statusLayout);
        consultPlistViewHolder.contentTv = view.findViewById(R.id.contentTv);
        consultPlistViewHolder.statusTv = view.findViewById(R.id.statusTv);
        view.setTag(consultPlistViewHolder);
        return consultPlistViewHolder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, ConsultPlistMessage consultPlistMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ConsultPlistViewHolder consultPlistViewHolder = (ConsultPlistViewHolder) viewHolder;
        String content = consultPlistMessage.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Each ';' ends a line: "Item A;Item B;Item C" shows as three lines. The pattern
            // passed to replaceAll holds no regex metacharacters.
            if (content.contains(";")) {
                content = content.replaceAll(";", "\n");
            }
            consultPlistViewHolder.contentTv.setText(content);
            consultPlistViewHolder.contentTv.setVisibility(View.VISIBLE);
        }else{
            consultPlistViewHolder.contentTv.setVisibility(View.GONE);
        }

        // Status text is read from {"customData":{"content":"..."}} inside extra.
        String extra = consultPlistMessage.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // extra must contain customData.content. If it does not, the exception skips
                // showing statusLayout, which is then hidden.
                String content2 = jsonObject.getJSONObject("customData").getString("content");
                consultPlistViewHolder.statusLayout.setVisibility(View.VISIBLE);
                consultPlistViewHolder.statusTv.setText(content2);
            } catch (JSONException e) {
                e.printStackTrace();
                consultPlistViewHolder.statusLayout.setVisibility(View.GONE);
            }
        }else{
            // The status row is hidden for an empty extra.
            consultPlistViewHolder.statusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Private holder for the three looked-up views.
     */
    private static class ConsultPlistViewHolder extends ViewHolder {

        LinearLayout statusLayout;

        TextView contentTv;
        TextView statusTv;

        public ConsultPlistViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, ConsultPlistMessage consultPlistMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        return false;
    }
}
