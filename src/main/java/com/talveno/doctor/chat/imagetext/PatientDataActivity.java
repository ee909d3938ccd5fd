/*
 * Shows one patient in a four-page pager (basic data, consultation chat, medication records and
 * analysis), switched by swipes or by the tabbed title view. initView finds the views, clears the
 * stored unread count for the chat peer, builds the pages and requests patient info. That response
 * supplies patientid, which getNumber then uses to decide whether the footer and the tip panel may
 * appear. The isshow flag is written by getNumber, the tip request and event-bus messages, and it
 * is read whenever the chat page is selected. A separate toggle follows or unfollows the patient.
 */
package com.talveno.doctor.chat.imagetext;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.chat.MyConversationFragment;
import com.talveno.doctor.chat.ReportActivity;
import com.talveno.doctor.fragments.PatientDataFragMent;
import com.talveno.doctor.greendao.MainChartMessageDao;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.IntoChatroomModel;
import com.talveno.doctor.model.MainChartMessage;
import com.talveno.doctor.model.PatientsMainDataModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.mvp.fragment.IntelligentEvaFragment;
import com.talveno.doctor.mvp.fragment.MedicationFragment;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.ui.view.PatientThreeTitleView;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.doctor.utils.db.GreenDaoDBUtil;
import com.orhanobut.logger.Logger;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class PatientDataActivity extends BaseActivity implements View.OnClickListener {

	private TextView title;// 标题

	@BindView(R.id.patient_three_title_view)
	PatientThreeTitleView patientThreeTitleView;
	private ViewPager viewPager;
	private List<Fragment> fragments = new ArrayList<>();
	private FragmentPagerAdapter adapter;
	private ImageView rightImageView;// 右边的按钮
	/**
	 * patientid stays null until the patient info response arrives. getNumber, giveNumber and
	 * focusPatient all send it.
	 */
	private String patientid;
	/**
	 * Holds the value to send on the next follow toggle, which is the opposite of the current
	 * state: "1" while not followed and "0" while followed. It stays empty until patient info
	 * loads.
	 */
	private String isfocus;// 关注请求参数
	/**
	 * This is the page index to open, read from the intent's "type" extra. ImageTextFragment
	 * passes 1.
	 */
	private int type = 0;// 初始页面，默认是0基本资料
	private View patientFooter;// 底部布局
	private FrameLayout give;//打赏类布局
	private TextView giveOk;
	/**
	 * When true, the footer and tip panel may show, but only while page 1 is the current page.
	 */
	private boolean isshow;//是否显示打赏界面

	private MainChartMessageDao mainChartMessageDao;
	private String doctorName;
	private String doctorPic;
	private String doctorUniquid;
	private String tokenid;

	@Override
	protected int getContentView() {
		return R.layout.activity_patient_data;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPermission();
	}

	//6.0权限获取相关
	private final int REQUEST_CODE = 205;

	/**
	 * On API 23 and later, this asks for RECORD_AUDIO when it is not yet granted. The answer comes
	 * back in onRequestPermissionsResult under REQUEST_CODE.
	 */
	private void getPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_CODE:
				// An empty result array means the request was interrupted, so nothing is reported.
				if (grantResults.length == 0) return;
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					CommentUtil.showSingleToast(this, "没有授权,发送语音功能无法使用");
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * 获取医嘱数量
	 */
	private void getNumber() {
		// The server's num string decides visibility. For "0", isshow becomes true, and the footer
		// and panel show only if page 1 is current; any other number clears isshow and hides both.
		// The doctor's name, picture and id are stored as well.
		HsmCallBack<IntoChatroomModel> callBack = new HsmCallBack<IntoChatroomModel>() {
			@Override
			protected void onSuccess(Call<IntoChatroomModel> call, IntoChatroomModel intoChatroomModel) {
				String num = intoChatroomModel.getNum();
				if (Integer.parseInt(num) == 0) {
					isshow = true;
				} else {
					isshow = false;
				}
				doctorName = intoChatroomModel.getDoctorname();
				doctorPic = intoChatroomModel.getDoctorpic();
				doctorUniquid = intoChatroomModel.getDoctorunquid();
				if (Integer.parseInt(num) == 0) {
					isshow = true;
					// For example, num "0" while the user is on page 0 keeps both hidden;
					// onPageSelected shows them later when page 1 is chosen.
					int shown = viewPager.getCurrentItem() == 1 ? View.VISIBLE : View.GONE;
					patientFooter.setVisibility(shown);
					give.setVisibility(shown);
				} else {
					isshow = false;
					patientFooter.setVisibility(View.GONE);
					give.setVisibility(View.GONE);
				}
			}
		};
		// The request carries the saved user token and patientid, so callers invoke this only
		// after patientid is known.
		RetrofitSingleton.get().intoChatroom(SPUtils.getString(this, "utoken"), patientid).enqueue(callBack);
	}

	@Override
	protected void initView() {
		goneTitle(true);
		setBottomLineVisible(false);
		// The screen is expected to be started with extras. Without a "type" key, page 0 opens.
		type = getIntent().getExtras().getInt("type", 0);
		initData();
		title = findViewById(R.id.patient_title_tv);
		patientThreeTitleView.setOnViewClickListener(new PatientThreeTitleView.OnViewClickListener() {
			@Override
			public void onClickLeft() {
				viewPager.setCurrentItem(0);
			}

			@Override
			public void onClickMMid() {
				viewPager.setCurrentItem(1);
			}

			@Override
			public void onClickRight() {
				viewPager.setCurrentItem(2);
			}

			@Override
			public void onClickRightznzd() {
				viewPager.setCurrentItem(3);
			}

		});
		patientFooter = findView(R.id.patient_footer);
		rightImageView = findView(R.id.patient_back_right_img);
		findViewById(R.id.patient_back_btn).setOnClickListener(this);
		findViewById(R.id.patient_back_right_img).setOnClickListener(this);

		//打赏类视图
		give = findView(R.id.give_three);
		giveOk = findViewById(R.id.give_ok);
		giveOk.setOnClickListener(this);
		findViewById(R.id.give_no).setOnClickListener(this);

		// viewPager must be assigned here, before initFragment sets its adapter and current page.
		viewPager = findViewById(R.id.patient_data_vp);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// This keeps the title tabs in step with swipes. Only page 1 can show the footer
				// and panel, and only while isshow is true; every other page hides both.
				patientThreeTitleView.selectItem(position);
				switch (position) {
					case 0:
						give.setVisibility(View.GONE);
						patientFooter.setVisibility(View.GONE);
						break;
					case 1:
						if (isshow) {
							give.setVisibility(View.VISIBLE);
							patientFooter.setVisibility(View.VISIBLE);
						} else {
							give.setVisibility(View.GONE);
							patientFooter.setVisibility(View.GONE);
						}
						break;
					case 2:
						give.setVisibility(View.GONE);
						patientFooter.setVisibility(View.GONE);
						break;
					case 3:
						give.setVisibility(View.GONE);
						patientFooter.setVisibility(View.GONE);
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// The labels are posted to the view's message queue, so they are set after the current
		// setup pass finishes.
		patientThreeTitleView.post(new Runnable() {
			@Override
			public void run() {
				if (null != patientThreeTitleView) {
					patientThreeTitleView.setMidText("诊后咨询");
					patientThreeTitleView.setLeftText("基本资料");
					patientThreeTitleView.setRightText("用药记录");
					patientThreeTitleView.setRightTextznzd("智能分析");
				}

			}
		});
		// targetId is the chat peer's id. It keys the unread-count row, the chat page and the
		// patient info request, so it must be read before initFragment and getHttpData.
		tokenid = getIntent().getStringExtra("targetId");
		mainChartMessageDao = GreenDaoDBUtil.getDaoSession().getMainChartMessageDao();
		// unique() yields the single row for this sender, or null when there is none. Resetting
		// its unread count marks this peer's messages as read on entry.
		MainChartMessage mainChartMessage = mainChartMessageDao.queryBuilder().where(MainChartMessageDao.Properties.SenderUserId.eq(tokenid)).unique();
		if (mainChartMessage != null) {
			mainChartMessage.setNoReadNumber(0);
			mainChartMessageDao.update(mainChartMessage);
		}
		// Runs before the patient info request below, whose response fills in patientid, the title
		// and the follow state.
		initFragment();
		getHttpData();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.patient_back_btn:
				finish();
				break;
			case R.id.patient_back_right_img:
				//关注
				if (!TextUtils.isEmpty(isfocus)) {
					focusPatient();
				}
				break;

			case R.id.give_ok://打赏
				// The button stays disabled until the request finishes, which blocks repeat sends.
				giveOk.setEnabled(false);
				giveNumber();
				break;
			case R.id.give_no://不打赏
				// Hides only the panel; the footer and isshow are left as they are.
				give.setVisibility(View.GONE);
				break;
		}
	}

	@OnClick({R.id.tv_more})
	public void onClickView(View view) {
		switch (view.getId()) {
			case R.id.tv_more:
				ReportActivity.startActivity(PatientDataActivity.this);
				break;
		}
	}

	/**
	 * 打赏按钮的点击事件
	 */
	private void giveNumber() {
		// Posts the user token and patientid as JSON. The reply is decrypted and its "operate"
		// field is read.
		Map<String, String> map = new HashMap<>();
		map.put("utoken", SPUtils.getString(this, "utoken"));
		map.put("patientid", patientid);
		String json = JsonUtils.mapToJson(map);

		RequestObject requestObject = new RequestObject("https://service.example/Doctor_API_2_0//Home/Advice/addMsgNum", json, RequestMethod.POST.toString());

		HttpUtilsNoWait.request(requestObject, this, new HttpListener() {
			@Override
			public void onStart(int what) {

			}

			@Override
			public void onSucceed(int what, Response<String> response) {

				String resul = null;
				try {
					resul = SafeUtils.DESdecrypt(response.get(), "YOUR_KEY");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String result = JsonUtils.getSinglePara(resul, "operate");

				// Only "successed" clears isshow. A panel already on screen stays until an event
				// or a page change hides it.
				if (result.equals("successed")) {
					isshow = false;
					giveOk.setEnabled(true);
				}
			}

			@Override
			public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

			}

			@Override
			public void onFinish(int what) {
				// Re-enables the button once the request finishes.
				giveOk.setEnabled(true);
			}
		});

	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEventChartMessage(EventBusUtil event) {
		// Messages arrive from the event bus on the main thread. imgtext_open hides the footer and
		// panel, and imgtext_close shows them and closes the keyboard. System_tip_msg does the
		// same according to issend, but only for this chat's peer.
		String msg = event.getMsg();
		switch (msg) {
			case "imgtext_open":
				isshow = false;
				give.setVisibility(View.GONE);
				patientFooter.setVisibility(View.GONE);
				break;
			case "imgtext_close":
				isshow = true;
				hideKeyboard();
				give.setVisibility(View.VISIBLE);
				patientFooter.setVisibility(View.VISIBLE);


				break;
			case "System_tip_msg":
				String jsonStr = (String) event.getObj();
				String name = (String) event.getSecObj();
				Logger.i(jsonStr);

				String issend = JsonUtils.getSinglePara(jsonStr, "issend");
				// The sender name must equal tokenid, so tips for other chats leave this screen
				// alone. An issend value other than "Y" or "N" changes nothing.
				if (issend.equals("Y") && name.equals(tokenid)) {
					isshow = false;
					give.setVisibility(View.GONE);
					patientFooter.setVisibility(View.GONE);
				}
				if (issend.equals("N") && name.equals(tokenid)) {
					isshow = true;
					hideKeyboard();
					give.setVisibility(View.VISIBLE);
					patientFooter.setVisibility(View.VISIBLE);
				}
				break;

			case "receive_chart_message":
				// While this chat is open, each incoming message resets the peer's unread count to
				// zero.
				if (mainChartMessageDao != null) {
					MainChartMessage mainChartMessage = mainChartMessageDao.queryBuilder().where(MainChartMessageDao.Properties.SenderUserId.eq(tokenid)).unique();
					if (mainChartMessage != null) {
						mainChartMessage.setNoReadNumber(0);
						mainChartMessageDao.update(mainChartMessage);
					}
				}
				break;

			case "medical_history_focus_change":
				// An object of "0" selects the follow icon; any other value clears it.
				if (TextUtils.equals((String) event.getObj(), "0")) {
					rightImageView.setSelected(true);
				} else {
					rightImageView.setSelected(false);
				}
				break;
			default:
				break;
		}
	}

	private void initFragment() {
		// Page order matters: index 0 is data, 1 is chat, 2 is medication and 3 is analysis. This
		// matches the title view callbacks and the isshow checks made for page 1.
		PatientDataFragMent fragment1 = new PatientDataFragMent();
		Bundle bundle = new Bundle();
		bundle.putString("tokenid", tokenid);
		fragment1.setArguments(bundle);
		fragments.add(fragment1);

		//会话
		MyConversationFragment hallaFragment = MyConversationFragment.newInstance(tokenid);
		fragments.add(hallaFragment);

		MedicationFragment fragment3 = new MedicationFragment();
		Bundle bundle1 = new Bundle();
		// The medication page is read-only here, with no add button, no doctor-advice mode and no
		// swipe menu.
		bundle1.putBoolean("show_add_btn", false);
		bundle1.putBoolean("is_doctor_advice", false);
		bundle1.putBoolean("show_swipe_menu", false);// 不显示侧滑
		fragment3.setArguments(bundle1);
		fragments.add(fragment3);

		IntelligentEvaFragment intelligentEvaFragment = new IntelligentEvaFragment();
		Bundle healthBundle = new Bundle();
		healthBundle.putString("patientid", patientid);
		intelligentEvaFragment.setArguments(healthBundle);
		fragments.add(intelligentEvaFragment);


		adapter = new fragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// With a limit equal to the page count, all four pages stay alive while the user switches
		// between them.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setCurrentItem(type);
		// The tab is selected directly rather than left to the page-change listener, so it matches
		// even when setCurrentItem does not move the pager.
		patientThreeTitleView.selectItem(type);
	}

	/**
	 * Serves the fixed fragments list by index, so getCount is always the list size.
	 */
	private class fragmentAdapter extends FragmentPagerAdapter {

		public fragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as changed whenever the adapter is
			// notified.
			return POSITION_NONE;
		}
	}

	private void getHttpData() {
		HsmCallBack<PatientsMainDataModel> callBack = new HsmCallBack<PatientsMainDataModel>() {
			@Override
			protected void onSuccess(Call<PatientsMainDataModel> call, PatientsMainDataModel dataModel) {
				// patientid is first known here, so getNumber runs only after this response.
				// onResume relies on the same null check.
				patientid = dataModel.basedata.patientid;
				getNumber();
				final String nameStr = dataModel.basedata.name;
				title.setText(nameStr);
				// Refreshes the chat library's cached name and avatar for this peer, so the chat
				// page shows the patient's details.
				RongIM.getInstance().refreshUserInfoCache(new UserInfo(tokenid, dataModel.basedata.name, Uri.parse("https://service.example/upload/" + dataModel.basedata.pic)));

				// A server value of "0" means not followed, so the icon is cleared and isfocus is
				// set to "1", the value that follows.
				if (TextUtils.equals(dataModel.basedata.isfocus, "0")) {
					isfocus = "1";
					rightImageView.setSelected(false);
				} else {
					isfocus = "0";
					rightImageView.setSelected(true);
				}
			}
		};
		RetrofitSingleton.get().patientInfoData(SPUtils.getString(this, "utoken"), tokenid).enqueue(callBack);

	}

	@Override
	protected void onResume() {
		super.onResume();
		//获取信息
		if (patientid != null) {
			getNumber();
		}
	}

	/**
	 * 关注
	 */
	private void focusPatient() {
		HsmCallBack<String> callBack = new HsmCallBack<String>(false, true) {
			@Override
			protected void onSuccess(Call<String> call, String s) {
				// An empty reply counts as success: it flips both the icon and isfocus, then posts
				// focus_status_change so other subscribers learn of the change. Any other text is
				// shown as a toast.
				if (TextUtils.isEmpty(s)) {
					if (TextUtils.equals(isfocus, "0")) {
						rightImageView.setSelected(false);
						showToast("取消关注成功");
						isfocus = "1";
					} else {
						showToast("关注成功");
						rightImageView.setSelected(true);
						isfocus = "0";
					}
					EventBus.getDefault().post(new EventBusUtil("focus_status_change"));
				} else {
					showToast(s);
				}
			}

			@Override
			protected void onFailed(Call<String> call, Throwable t) {

			}
		};
		// The isfocus value sent is the target state: "0" to unfollow and "1" to follow.
		Call<String> call = RetrofitSingleton.get(true).focusPatient(patientid, isfocus);
		call.enqueue(callBack);
	}

	/**
	 * ⌨️收起
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the input method is active and a focused view still has a
		// window token.
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	private void initData() {
	}
}
