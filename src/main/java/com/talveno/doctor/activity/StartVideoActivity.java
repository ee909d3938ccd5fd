/*
 * Plays a demonstration video whose id arrives in the "videoid" extra. The activity posts the
 * stored utoken and that id, decrypts the reply, and on success hands the returned file path to
 * the player. The flag field records that playback was started, so onDestroy releases the players
 * only in that case.
 */
package com.talveno.doctor.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.MyVideoInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频演示的播放
 */
public class StartVideoActivity extends AppCompatActivity {
	private JCVideoPlayerStandard sleep_training_player;
	private boolean flag = false; //视频开始播放后变成true，页面销毁时会释放播放器
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_video);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
		initView();
	}
	
	protected void initView() {
		//接受视频的id号
		String videoid = getIntent().getStringExtra("videoid");
		sleep_training_player = findViewById(R.id.sleep_training_player);
		startVideo(videoid);
		
	}
	
	/**
	 * 从后台获取视频
	 */
	private void startVideo(String videoid) {
		// The request body is a JSON object of utoken and videoid, sent by POST.
		Map<String, String> map = new HashMap<>();
		map.put("utoken", SPUtils.getString(this, "utoken"));
		map.put("videoid", videoid);
		String pvideo = JsonUtils.mapToJson(map);
		HttpUtils.request(new RequestObject("https://api.clinic-service.example/Doctor_API_2_0//User/Video/pVideo", pvideo, RequestMethod.POST.toString()), this, new HttpListener() {
			@Override
			public void onStart(int what) {
			}
			
			@Override
			public void onSucceed(int what, Response<String> response) {
				String result = null;
				try {
					// The reply body is DES-encrypted; if decryption throws, result stays null and
					// is still passed to the parsing below.
					result = SafeUtils.DESdecrypt(response.get(), "PLACEHOLDER_DES_KEY");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String operate = JsonUtils.getSinglePara(result, "operate");
				// Only an operate value of "successed" starts playback; any other reply leaves the
				// player idle with no message to the user.
				if (operate.equals("successed")) {
					String data = JsonUtils.getSinglePara(result, "data");
					String fpath = JsonUtils.getSinglePara(data, "fpath");// 视频路径
					// Set before playback starts, so onDestroy releases the player even if the
					// activity closes while the video is preparing.
					flag = true;
					//开始播放视频
					CommentUtil.autoPlayVideo(sleep_training_player, fpath, "", new MyVideoInterface() {
						@Override
						public void onPlayPrepared() {
							
						}
						
						@Override
						public void onPlayCompleted() {

						}
					});
				}
			}
			
			@Override
			public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
			}
			
			@Override
			public void onFinish(int what) {
			
			}
		});
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (flag) {
			JCVideoPlayerStandard.releaseAllVideos(); //释放所有播放器
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截返回键
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// finish() is called, and the event still goes on to super, which also receives the
			// same key press.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
