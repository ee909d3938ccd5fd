// Stands in for RongCloud IMKit's ConversationListFragment: the connected user's conversations with their latest message.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.DataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Rows show portrait, name (from user info, else the target id) and the latest message. The list reloads on
 * resume and whenever a message is received or sent. A click the app's behaviour listener leaves unhandled opens
 * the registered conversation screen.
 */
public class ConversationListFragment extends Fragment implements RongIMClient.OnReceiveMessageListener {
    private final List<BaseUiConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            BaseUiConversation conversation = conversations.get(position);
            ConversationListBehaviorListener listener = IMCenter.getConversationListBehaviorListener();
            if (listener == null || !listener.onConversationClick(view.getContext(), view, conversation)) {
                // A gathered row opens the single conversation kept for it, unlike IMKit, which
                // opens the list of that type's conversations.
                RouteUtils.routeToConversationActivity(view.getContext(), conversation.mCore.getConversationType(),
                        conversation.mCore.getTargetId(), null);
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            ConversationListBehaviorListener listener = IMCenter.getConversationListBehaviorListener();
            return listener != null && listener.onConversationLongClick(view.getContext(), view, conversations.get(position));
        });
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IMCenter.getInstance().addOnReceiveMessageListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeOnReceiveMessageListener(this);
        super.onDestroyView();
    }

    @Override
    public boolean onReceived(Message message, int left) {
        load();
        return false;
    }

    private void load() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> result) {
                if (getView() == null) {
                    return;
                }
                conversations.clear();
                for (Conversation conversation : process(result)) {
                    conversations.add(new BaseUiConversation(conversation));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /** The app's data processor keeps its supported types, one row per gathered type, then filters. */
    private List<Conversation> process(List<Conversation> list) {
        DataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
        if (processor == null) {
            return list;
        }
        List<Conversation.ConversationType> types = Arrays.asList(processor.supportedTypes());
        Set<Conversation.ConversationType> gathered = new HashSet<>();
        List<Conversation> kept = new ArrayList<>();
        for (Conversation conversation : list) {
            Conversation.ConversationType type = conversation.getConversationType();
            // A gathered type keeps only its first conversation in the fetched order, rather than
            // IMKit's combined row for the type.
            if (types.contains(type) && (!processor.isGathered(type) || gathered.add(type))) {
                kept.add(conversation);
            }
        }
        return processor.filtered(kept);
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows here show no time or unread count, unlike IMKit's rows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Conversation conversation = conversations.get(position).mCore;
            Conversation.ConversationType type = conversation.getConversationType();
            String targetId = conversation.getTargetId();
            // Every type, groups included, is named from user info looked up by target id, while
            // IMKit names group rows from group info.
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);

            LinearLayout row = new LinearLayout(context);
            ImageView portrait = new ImageView(context);
            row.addView(portrait, new LinearLayout.LayoutParams(96, 96));
            if (user != null && user.getPortraitUri() != null) {
                RongConfigCenter.featureConfig().getKitImageEngine().loadConversationPortrait(context,
                        user.getPortraitUri().toString(), portrait, conversation.getLatestMessage());
            }
            ConversationListBehaviorListener listener = IMCenter.getConversationListBehaviorListener();
            portrait.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onConversationPortraitClick(context, type, targetId);
                }
            });
            portrait.setOnLongClickListener(v -> listener != null && listener.onConversationPortraitLongClick(context, type, targetId));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(context);
            name.setText(user != null && user.getName() != null ? user.getName() : targetId);
            texts.addView(name);
            TextView latest = new TextView(context);
            latest.setText(new UiMessage(conversation.getLatestMessage()).getSummary(context));
            texts.addView(latest);
            row.addView(texts);
            return row;
        }
    }
}
