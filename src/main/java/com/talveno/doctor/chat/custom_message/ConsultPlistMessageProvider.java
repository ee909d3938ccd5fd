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

/**
 * Shows a plist consult notice as a centered item with no portrait and no bubble, using its own
 * layout. Item clicks are not handled.
 */
public class ConsultPlistMessageProvider extends BaseMessageItemProvider<ConsultPlistMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ConsultPlistMessage;
    }

    public ConsultPlistMessageProvider() {
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
        mConfig.centerInHorizontal = true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ConsultPlistMessage consultOpenMessage) {
        return new SpannableString(consultOpenMessage.getContent() == null ? "" : consultOpenMessage.getContent());
    }

    @Override
    protected ConsultOpenViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_consult_plist, null);
        ConsultOpenViewHolder consultOpenViewHolder = new ConsultOpenViewHolder(viewGroup.getContext(),view);
        consultOpenViewHolder.statusLayout = view.findViewById(R.id.statusLayout);
        consultOpenViewHolder.contentTv = view.findViewById(R.id.contentTv);
        consultOpenViewHolder.statusTv = view.findViewById(R.id.statusTv);
        view.setTag(consultOpenViewHolder);
        return consultOpenViewHolder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, ConsultPlistMessage consultOpenMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ConsultOpenViewHolder consultOpenViewHolder = (ConsultOpenViewHolder) viewHolder;
        String content = consultOpenMessage.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Semicolons are turned into line breaks: "p;q" is shown as two lines. ";" is not a
            // special regex character, so it matches literally.
            if (content.contains(";")) {
                content = content.replaceAll(";", "\n");
            }
            consultOpenViewHolder.contentTv.setText(content);
            // Visibility is set on every bind so a reused holder does not keep the previous
            // message's state.
            consultOpenViewHolder.contentTv.setVisibility(View.VISIBLE);
        }else{
            consultOpenViewHolder.contentTv.setVisibility(View.GONE);
        }

        String extra = consultOpenMessage.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // extra must contain customData.content. If it does not, the exception skips
                // showing statusLayout, which is then hidden.
                String content2 = jsonObject.getJSONObject("customData").getString("content");
                consultOpenViewHolder.statusLayout.setVisibility(View.VISIBLE);
                consultOpenViewHolder.statusTv.setText(content2);
            } catch (JSONException e) {
                e.printStackTrace();
                consultOpenViewHolder.statusLayout.setVisibility(View.GONE);
            }
        }else{
            // The status row is hidden for an empty extra.
            consultOpenViewHolder.statusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the content text and the status row of one notice.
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
    protected boolean onItemClick(ViewHolder viewHolder, ConsultPlistMessage consultOpenMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // false leaves the click unconsumed.
        return false;
    }
}
