/*
 * Lets the user pick a stop date and a note for the medication given by the "mid" extra, then
 * sends both to the server. The date in stopTime starts as today and is replaced when the user
 * picks one from the date picker, which appears on a tap on stopClTime and hides after a choice.
 * stopMe reads stopTime and the trimmed note at send time.
 */
package com.talveno.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;

public class StopActivity extends BaseActivity {
	private String mid;
	@BindView(R.id.textView4)
    TextView textView4;
	@BindView(R.id.stop_time)
    TextView stopTime;
	@BindView(R.id.stop_cl_time)
    ConstraintLayout stopClTime;
	@BindView(R.id.stop_dp)
    DatePicker stopDp;
	@BindView(R.id.stop_et)
    EditText stopEt;
	@BindView(R.id.stop_ok)
    TextView stopOk;
	@BindView(R.id.view2)
    View view2;

	@Override
	protected void initView() {
		setTitle("停药设置");
		// mid identifies the record passed to stopPatientMedicine.
		mid = getIntent().getStringExtra("mid");
		//默认停药时间为当前时间
		Date now = new Date();
		// Same yyyy-MM-dd form that the picker listener builds, so the server receives one format
		// either way.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String format = sdf.format(now);
		stopTime.setText(format);
		stopDp.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// DatePicker months are zero-based. After the increment, month and day are
				// zero-padded: month index 2 and day 5 give "03" and "05".
				monthOfYear++;
				String month = "";
				String day = "";
				if (monthOfYear < 10){
					month = month + "0" + monthOfYear;
				} else{
					month = month + monthOfYear;
				}
				
				if (dayOfMonth < 10){
					day = day + "0" + dayOfMonth;
				} else {
					day = day + dayOfMonth;
				}
				stopTime.setText(year + "-" + month + "-" + day);
				// Hides the picker once a date is chosen; tapping stopClTime shows it again.
				stopDp.setVisibility(View.GONE);
			}
		});
		stopClTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//弹出日期栏
				stopDp.setVisibility(View.VISIBLE);
			}
		});
		stopOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopMe();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @BindView fields from the activity's window views through
		// StopActivity_ViewBinding.
		ButterKnife.bind(this); }

	@Override
	protected int getContentView() {
		return R.layout.activity_stop;
	}

    private void stopMe(){
		HsmCallBack<String> callBack = new HsmCallBack<String>() {
			@Override
			protected void onSuccess(Call<String> call, String response) {
				// Listeners for "change_advice_success" are notified before this screen closes; on
				// failure the screen stays open and HsmCallBack's default handling runs.
				EventBus.getDefault().post(new EventBusUtil("change_advice_success"));
				finish();
			}
			
			@Override
			protected void onFailed(Call<String> call, Throwable t) {
				super.onFailed(call, t);
			}
			
		};
		// The date is sent exactly as displayed, so stopTime must keep the yyyy-MM-dd form.
		RetrofitSingleton.get().stopPatientMedicine(mid, stopTime.getText().toString(),stopEt.getText().toString().trim()).enqueue(callBack);
	}
}
