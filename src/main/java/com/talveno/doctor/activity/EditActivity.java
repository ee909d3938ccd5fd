/*
 * Edits one line of text, with the title, hint and result tag chosen by the "key" extra from "0"
 * to "4". The field starts with the "str" extra and the cursor at its end. Pressing the right
 * button rejects empty text, otherwise it posts an EventBusUtil with message
 * "edit_save_patient_comments" and an object of "tag@text", then closes. With key "4" the tag is
 * "adr", which DownPlanActivity reads as a new address.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;

/**
 * key为0，修改姓名
 * key为1，修改所在医院
 * key为2，修改个人简介
 * key为3，备注模块
 * key为4，沟通地址
 */
public class EditActivity extends BaseActivity {

	private EditText text;
	private String strs;
	private String key;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRightBtnVisible(true);
		setRtTitle("确定");
		setBottomLineVisible(true);
	}

	@Override
	protected void onClickRight() {
		super.onClickRight();
		
		// Empty input only shows a toast and the screen stays open.
		if(TextUtils.isEmpty(text.getText())){
			showToast("内容为空，请填写相关信息");
		}else{
			// The tag before "@" tells receivers which value was edited; key "1" with "City
			// Hospital" posts "hospital@City Hospital".
			if (key.equals("0")) {
				strs = "name@" + text.getText();
			} else if (key.equals("1")) {
				strs = "hospital@" + text.getText();
			} else if (key.equals("2")) {
				strs = "jj@" + text.getText();
			} else if (key.equals("3")){
				strs = "com@" + text.getText();
			} else if (key.equals("4")) {
				strs = "adr@" + text.getText();
			}
			// A key outside "0" to "4" matches no branch, so strs keeps its previous value, which
			// is null on the first press.
			EventBus.getDefault().post(new EventBusUtil("edit_save_patient_comments", strs));
			remove(EditActivity.this);
		}
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_edit;
	}

	@Override
	protected void initView() {
		LinearLayout linearLayout = findViewById(R.id.get_focus);
		Intent intent = getIntent();
		key = intent.getStringExtra("key");
		String strA = intent.getStringExtra("str");
		text = findView(R.id.edit_text);
		text.setText(strA);
		// Puts the cursor after the preset text so typing appends to it.
		text.setSelection(text.getText().length());
		if (key.equals("0")) {
			setTitle("姓名");
			text.setHint("请输入您的姓名");
		} else if (key.equals("1")) {
			setTitle("所在医院");
			text.setHint("请输入您所在的医院");
		} else if (key.equals("2")) {
			setTitle("个人简介");
			text.setHint("描述您的个人简历、个人专长等信息");
		} else if (key.equals("3")){
			setTitle("患者备注");
			text.setHint("沟通或咨询后填写与患者相关的备忘记录");
		} else if (key.equals("4")) {
			setTitle("沟通地址");
			text.setHint("请输入具体沟通地址");
		}

		// Tapping the get_focus container makes the field focusable and moves the cursor back to
		// the end.
		linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				text.setFocusable(true);
				text.setSelection(text.getText().length());
			}
		});
	}
}
