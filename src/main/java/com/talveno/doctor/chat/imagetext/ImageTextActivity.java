/*
 * Shows the image-and-text consultation screen: a conversation-list fragment inside
 * R.id.container, a search button and a time-setting row. onCreate installs the list data
 * processor and commits the fragment. initView wires the search button, and taps on the setting
 * row reach onViewClicked through the view binding. setEmptyView is a static helper that places an
 * empty-state view beside a list.
 */
package com.talveno.doctor.chat.imagetext;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.activity.ConListSettingActivity;
import com.talveno.doctor.activity.SearchActivity;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.chat.util.MyDataProcessor;

import io.rong.imkit.config.RongConfigCenter;

public class ImageTextActivity extends BaseActivity {
	@BindView(R.id.ll_tuwen_time_setting)
	LinearLayout timeSettingLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//添加会话列表数据处理
		RongConfigCenter.conversationListConfig().setDataProcessor(new MyDataProcessor());

		// 添加会话列表界面
		Fragment conversationList = new ImageTextFragment();
		// This runs after the data processor above is set, so the list fragment is created with it
		// in place. replace() swaps out anything already in R.id.container, and commit() applies
		// the change asynchronously.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.container, conversationList);
		transaction.commit();

		setTitle("图文咨询");
	}

	@Override
	protected void initView() {
		findViewById(R.id.conversation_list_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ImageTextActivity.this, SearchActivity.class);
				startActivity(intent);
			}
		});
	}
	@Override
	protected int getContentView() {
		return R.layout.activity_conversation_list;
	}

	  /*
	   * 设置会话列表没有数据时的空视图
	   *
	   * @param listView 会话列表view。
	   * @param view 空视图。
	   */

	public static void setEmptyView(ListView listView, View view) {
		// The first call wraps the view in a full-size FrameLayout, adds that frame to the group
		// holding the list's parent, and registers it as the list's empty view. Later calls find
		// that frame and only swap its content.
		if (listView.getEmptyView() == null) {

			FrameLayout parent = new FrameLayout(listView.getContext());
			parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			parent.addView(view);
			view.setVisibility(View.VISIBLE);

			// root is the ViewGroup that holds the list's parent, or the parent itself when
			// nothing holds it.
			ViewGroup root = getParentView((ViewGroup) listView.getParent());
			root.addView(parent);

			listView.setEmptyView(parent);
		} else {
			// This cast holds only while the empty view is the FrameLayout made in the branch
			// above.
			FrameLayout parent = (FrameLayout) listView.getEmptyView();
			parent.removeAllViews();
			parent.setVisibility(View.VISIBLE);
			parent.addView(view);
		}
	}

	// 返回给定布局的上一级 ViewGroup（没有则返回自身）
	private static ViewGroup getParentView(ViewGroup view) {

		ViewGroup root = view;

		if (root.getParent() != null && root.getParent() instanceof ViewGroup) {
			root = (ViewGroup) root.getParent();
			getParentView(root);
		}
		return root;
	}

	/**
	 * Only the time-setting row is bound here, and a tap on it opens the conversation-list
	 * settings screen.
	 */
	@OnClick({R.id.ll_tuwen_time_setting})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_tuwen_time_setting:
				startActivity(new Intent(this, ConListSettingActivity.class));
				break;
		}
	}
}
