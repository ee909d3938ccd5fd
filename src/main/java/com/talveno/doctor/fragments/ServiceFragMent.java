/*
 * Shows one patient's service details. onCreate reads the patient id from the arguments, and
 * onCreateView inflates the layout; initView then looks up the views and starts a POST request.
 * The response is DES-decrypted, checked, parsed into a PatientServiceModel and written into the
 * views by setData. A new request is sent each time the view is created.
 */
package com.talveno.doctor.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.talveno.doctor.R;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.PatientServiceModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.squareup.picasso.Picasso;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class ServiceFragMent extends Fragment {
	private View view;
	private CircleImageView imageView;
	private ImageView sex;
	private TextView name,time;
	private LinearLayout show;
	private TextView myservice;
	private TextView servicetime;
	private PatientServiceModel model;
	private String id;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set before the fragment is created. The "id" string is sent as tokenid
		// and stays null if the key is absent.
		id = getArguments().getString("id");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout parameters from XML are not applied.
		view = inflater.inflate(R.layout.fragment_service, null);
		initView();
		return view;
	}
	private void initView() {
		imageView = view.findViewById(R.id.patient_service_img);
		sex = view.findViewById(R.id.patient_service_sex);
		name = view.findViewById(R.id.patient_service_name);
		time = view.findViewById(R.id.patient_service_time);
		show = view.findViewById(R.id.patient_service_show);
		servicetime = view.findViewById(R.id.patient_service_service_time);
		myservice = view.findViewById(R.id.my_service);
		// Runs after every view field is assigned, because setData writes to those fields when the
		// response arrives.
		getHttpData();
	}

	private void getHttpData() {
		Map<String, String> map = new HashMap<>();
		map.put("utoken", SPUtils.getString(getContext(), "utoken"));
		map.put("tokenid", id);
		String data = JsonUtils.mapToJson(map);

		RequestObject requestObject = new RequestObject(
				"https://api.example/Doctor_API_2_0//Util/PatientInfo/patientService", data,
				RequestMethod.POST.toString());
		HttpUtils.request(requestObject, getContext(), new HttpListener() {
			@Override
			public void onStart(int what) {
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				String all = null;
				try {
					// If decryption throws, the stack trace is printed and all stays null.
					all = SafeUtils.DESdecrypt(response.get(),"CHANGEME");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String opreate = JsonUtils.getSinglePara(all,"operate");
				// Only an operate value of "successed" updates the views; any other response
				// leaves them as inflated.
				if(opreate.equals("successed")){
					String data = JsonUtils.getSinglePara(all,"data");
					model = JSON.parseObject(data,PatientServiceModel.class);
					setData();
				}
			}

			@Override
			public void onFinish(int what) {

			}

			// Network failures are ignored, so the views keep their layout defaults.
			@Override
			public void onFailed(int what, String url, Object tag,
								 Exception exception, int responseCode, long networkMillis) {

			}
		});
	}

	private void setData() {
		// The picture path from the model is appended to the upload base URL. With no picture, the
		// image view is left unchanged.
		if(!TextUtils.isEmpty(model.pic)){
		Picasso.with(getContext()).load("https://api.example/upload/"+model.pic).into(imageView);}
		// A null or empty srys hides the show section; otherwise its text goes into myservice.
		if(!TextUtils.isEmpty(model.srys)){
			show.setVisibility(View.VISIBLE);
			myservice.setText(model.srys);
		}else{
			show.setVisibility(View.GONE);
		}
		time.setText(model.regist);
		servicetime.setText(model.service);
		name.setText(model.name);
	}
}
