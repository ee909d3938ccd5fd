// Stands in for RongCloud IMKit's ConversationFragment: one conversation's messages and its input bar.
package io.rong.imkit.conversation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * The conversation is named by "targetId" and "ConversationType" (lower-case type name, default private) in the
 * arguments, else in the activity's intent. Contents a registered provider claims are drawn by it, the rest as
 * plain rows: sender name and a line of text.
 */
public class ConversationFragment extends Fragment implements RongIMClient.OnReceiveMessageListener {
    protected RongExtension mRongExtension;
    private final List<UiMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RecyclerView messageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // With no "ConversationType" given, the type defaults to private; given names are
        // upper-cased before the enum lookup.
        targetId = argument("targetId");
        String type = argument("ConversationType");
        conversationType = type == null ? Conversation.ConversationType.PRIVATE
                : Conversation.ConversationType.valueOf(type.toUpperCase(Locale.ROOT));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new RecyclerView(context);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mRongExtension = new RongExtension(context);
        mRongExtension.bindToConversation(conversationType, targetId);
        root.addView(mRongExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IMCenter.getInstance().addOnReceiveMessageListener(this);
        // History is fetched once with no paging, unlike IMKit, which loads a page and more as the
        // user scrolls up.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> result) {
                for (Message message : result) {
                    add(message);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeOnReceiveMessageListener(this);
        super.onDestroyView();
    }

    @Override
    public boolean onReceived(Message message, int left) {
        if (message.getConversationType() == conversationType && TextUtils.equals(message.getTargetId(), targetId)) {
            add(message);
        }
        return false;
    }

    private String argument(String key) {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getString(key) != null) {
            return arguments.getString(key);
        }
        return requireActivity().getIntent().getStringExtra(key);
    }

    /** Keeps the rows in message order, once each, whether they came from history or live. */
    private void add(Message message) {
        if (getView() == null) {
            return;
        }
        for (UiMessage shown : messages) {
            if (shown.getMessage().getMessageId() == message.getMessageId()) {
                return;
            }
        }
        messages.add(new UiMessage(message));
        Collections.sort(messages, (a, b) -> Long.compare(a.getMessage().getMessageId(), b.getMessage().getMessageId()));
        adapter.notifyDataSetChanged();
        messageList.scrollToPosition(messages.size() - 1);
    }

    private class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<BaseMessageItemProvider<?>> providers() {
            return RongConfigCenter.conversationConfig().getMessageProviders();
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /** 0 = plain row, n = the n-th registered provider. */
        @Override
        public int getItemViewType(int position) {
            List<BaseMessageItemProvider<?>> providers = providers();
            for (int i = 0; i < providers.size(); i++) {
                if (providers.get(i).isItemViewType(messages.get(position).getMessage().getContent())) {
                    return i + 1;
                }
            }
            return 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Content that no registered provider claims becomes a plain name-and-text row in this
            // stub, while IMKit registers built-in providers for its own message types, including
            // a fallback for unknown ones.
            if (viewType > 0) {
                return providers().get(viewType - 1).createViewHolder(parent, viewType);
            }
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(new TextView(parent.getContext()));
            row.addView(new TextView(parent.getContext()));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(parent.getContext(), row);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            UiMessage uiMessage = messages.get(position);
            Message message = uiMessage.getMessage();
            int viewType = getItemViewType(position);
            Context context = holder.itemView.getContext();
            ConversationClickListener listener = IMCenter.getConversationClickListener();
            if (viewType > 0) {
                providers().get(viewType - 1).bindViewHolder(holder, uiMessage, position, messages, null);
            } else {
                LinearLayout row = (LinearLayout) holder.itemView;
                boolean mine = TextUtils.equals(message.getSenderUserId(), RongIMClient.getInstance().getCurrentUserId());
                row.setGravity(mine ? Gravity.END : Gravity.START);
                UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
                TextView name = (TextView) row.getChildAt(0);
                name.setText(sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId());
                // The sender's name stands in for the portrait here, so portrait clicks come from
                // a tap on the name, unlike IMKit, which shows a portrait image.
                name.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onUserPortraitClick(context, conversationType, sender, targetId);
                    }
                });
                name.setOnLongClickListener(v -> listener != null
                        && listener.onUserPortraitLongClick(context, conversationType, sender, targetId));
                ((TextView) row.getChildAt(1)).setText(uiMessage.getSummary(context));
            }
            // Of the click listener's methods, onMessageLinkClick and onReadReceiptStateClick are
            // never called in this stub, unlike IMKit, which calls them when a link or a
            // read-receipt state is tapped.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null && listener.onMessageClick(context, v, message)) {
                    return;
                }
                if (viewType > 0) {
                    providers().get(viewType - 1).itemClick(holder, uiMessage, holder.getAdapterPosition(), messages, null);
                }
            });
            holder.itemView.setOnLongClickListener(v -> listener != null && listener.onMessageLongClick(context, v, message));
        }
    }
}
