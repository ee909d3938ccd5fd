/*
 * Shows a conversation list whose row taps open a patient screen instead of the default chat. Each
 * time the view is created, it registers a behaviour listener through the static IMCenter call.
 * Only a plain tap is handled; portrait taps and long presses fall through to the library.
 */
package com.talveno.doctor.chat.imagetext;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;

/**
 * 自定义ConversationListFragment界面
 */
public class ImageTextFragment extends ConversationListFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		//设置条目点击监听器
		IMCenter.setConversationListBehaviorListener(new ConversationListBehaviorListener() {

			@Override
			public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
				// Returning false leaves portrait and long-press events to the library's default
				// handling.
				return false;
			}

			@Override
			public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
				return false;
			}

			@Override
			public boolean onConversationLongClick(Context context, View view, BaseUiConversation conversation) {
				return false;
			}

			@Override
			public boolean onConversationClick(Context context, View view, BaseUiConversation conversation) {
				//type 1 来自图文咨询单聊
				Bundle bundle = new Bundle();
				// type 1 makes PatientDataActivity open on its second page, the consultation chat,
				// because it passes this value to ViewPager.setCurrentItem.
				bundle.putInt("type", 1);
				Intent intent = new Intent(context, PatientDataActivity.class);
				intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE
						.getName().toLowerCase());
				// The peer's id becomes the targetId that PatientDataActivity uses to load the
				// patient, the chat and the unread count.
				intent.putExtra("targetId", conversation.mCore.getTargetId());
				intent.putExtras(bundle);
				context.startActivity(intent);

				// Returning true marks the tap as handled, so the library does not open its own
				// chat screen.
				return true;
			}
		});
	}
}
