/*
 * Shows video categories in a gallery and the videos of the chosen category in a vertical list.
 * Once initView has found the views, a first POST fetches the categories. Its decrypted and parsed
 * reply fills the gallery, which then selects the category whose status is "current" and requests
 * that category's videos. Each later selection in the gallery sends a second POST for the chosen
 * category. That reply sets the two header texts and rebuilds the list adapter, and tapping a
 * video starts StartVideoActivity with the video's id.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.VideoListAdapter;
import com.talveno.doctor.adapter.gallery.GalleryAllVideoAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.AllVideoBean;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.VideoBean;
import com.talveno.doctor.model.VideoData;
import com.talveno.doctor.model.VideoListBean;
import com.talveno.doctor.model.VideoTypeBean;
import com.talveno.doctor.ui.recyclerview.SpaceItemDecoration;
import com.talveno.doctor.ui.recyclerview.anim.SlideInRightAnimatorAdapter;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.doctor.utils.StatusBarUtil;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViedoListActivity extends BaseActivity {

    /**
     * Base for the gallery's starting position. Gallery positions are mapped back to a category by
     * taking them modulo the category count, so a start near this value still lands on a valid
     * category.
     */
    public final int bigNum=1000000000;
    private Gallery gallery;
    private RecyclerView rcy_video_list;
    private GalleryAllVideoAdapter adapter;
    private VideoListAdapter videoListAdapter;
    private TextView tv_text1,tv_text2;

    @Override
    protected boolean shouldUseWhiteStatus(){
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goneTitle(true);
        // The base class title is hidden and the status bar gets a fixed green colour for this
        // screen.
        StatusBarUtil.setWindowStatusBarColor(this, Color.parseColor("#00A904"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView() {

        gallery = findViewById(R.id.gallery);

        rcy_video_list = findViewById(R.id.rcy_video_list);


        // The 10 dp spacing is converted to pixels so the gap between video items has the same
        // physical size at every screen density.
        SpaceItemDecoration spaceItemDecoration =
                new SpaceItemDecoration(0, (int) CommentUtil.dpToPx(ViedoListActivity.this, 10), 0, 0);
        rcy_video_list.addItemDecoration(spaceItemDecoration);

        tv_text1 = findViewById(R.id.tv_text1);
        tv_text2 = findViewById(R.id.tv_text2);

        // The back button hands this activity to the base class's remove method.
        findViewById(R.id.video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove(ViedoListActivity.this);
            }
        });

        // Categories are requested only after the views are found, because the reply handler
        // writes into the gallery.
        initVideoTypeData();
    }

    /**
     * Posts the stored user token as JSON to the category endpoint. Only a reply whose operate
     * field is "successed" reaches showVideoType, and start, failure and finish are left empty.
     */
    private void initVideoTypeData() {

        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(ViedoListActivity.this, "utoken"));
        String jsonString = JsonUtils.mapToJson(map);
        RequestObject mRequestObject = new RequestObject(
                "https://service.vendor.example/Doctor_API_2_0//User/Video/familyIndex",
                jsonString, RequestMethod.POST.toString());
        HttpUtils.request(mRequestObject, this, new HttpListener() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // If decryption throws, the error is only printed and data stays null. Gson
                // returns null for a null string, so the check below then skips the update.
                String data = null;
                try {
                    data = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                AllVideoBean allVideoBean = gson.fromJson(data, AllVideoBean.class);

                // The literal is compared first, so a reply with no operate field gives false
                // instead of throwing.
                if (allVideoBean != null && "successed".equals(allVideoBean.getOperate())) {

                    showVideoType(allVideoBean.getData());
                }

            }

            @Override
            public void onFailed(int what, String error, Object tag, Exception
                    exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Fills the gallery with the categories and ties each selection to loading that category's
     * videos. It then moves the gallery to the category marked "current" and loads its list.
     */
    private void showVideoType(final List<VideoTypeBean> list) {



        adapter = new GalleryAllVideoAdapter(ViedoListActivity.this, list);
        gallery.setAdapter(adapter);
        // Selection callbacks are held back while the gallery is flinging and sent once it
        // settles, so a fast swipe does not send a request for every category it passes.
        gallery.setCallbackDuringFling(false);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)

            {
                adapter.setSelectNum(position);
                // The position can be far larger than the list, so the modulo picks the real
                // category. For example, with 3 categories, position 1000000001 gives index 2.
                initVideoListData(list.get(position % list.size()).getCode());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        for (int i = 0; i < list.size(); i++) {
            VideoTypeBean mVideoTypeBean = list.get(i);
            if (mVideoTypeBean.getStatus().equals("current")) {
                // bigNum - bigNum % size is the largest multiple of the size that is not above
                // bigNum, so adding i gives a position that maps back to i. For example, with size
                // 3 and i = 1, 1000000000 - 1 + 1 = 1000000000, and 1000000000 % 3 = 1.
                gallery.setSelection(bigNum-bigNum%list.size()+i);
                initVideoListData(mVideoTypeBean.getCode());
                // Only the first category marked "current" is used. If none is marked, nothing is
                // selected or loaded here.
                break;
            }
        }

    }


    /**
     * Posts the token and the category code to the video list endpoint. A successful reply updates
     * the header texts and replaces the list.
     */
    private void initVideoListData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(ViedoListActivity.this, "utoken"));
        map.put("code", id);
        String jsonString = JsonUtils.mapToJson(map);
        RequestObject mRequestObject = new RequestObject(
                "https://service.vendor.example/Doctor_API_2_0//User/Video/videoList",
                jsonString, RequestMethod.POST.toString());
        HttpUtils.request(mRequestObject, this, new HttpListener() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String data = null;
                try {
                    data = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                VideoListBean mHabitVideoBean = gson.fromJson(data, VideoListBean.class);
                if (mHabitVideoBean != null && "successed".equals(mHabitVideoBean.getOperate())) {

                    VideoData videoData = mHabitVideoBean.getData();
                    // When msg and desc are both empty, a fixed prompt goes in the first text and
                    // the second is hidden. Otherwise both values are shown and the second text is
                    // made visible again, since a reply for an earlier category may have hidden
                    // it.
                    if (TextUtils.isEmpty(videoData.getMsg()) && TextUtils.isEmpty(videoData.getDesc())) {
                        tv_text1.setText("每天记录睡眠日记,您将获得更多视频");
                        tv_text2.setVisibility(View.GONE);
                    } else {
                        tv_text1.setText(videoData.getMsg());
                        tv_text2.setVisibility(View.VISIBLE);
                        tv_text2.setText(videoData.getDesc());
                    }

                    showVideoList(mHabitVideoBean.getData().getVideoes());
                }

            }

            @Override
            public void onFailed(int what, String error, Object tag, Exception
                    exception, int responseCode, long networkMillis) {


            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * A new layout manager and adapter are set on every call, so each category switch rebuilds the
     * list instead of updating it. The click handler reads from the same list that was given to
     * the adapter, so positions match.
     */
    private void showVideoList(final List<VideoBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ViedoListActivity.this, RecyclerView.VERTICAL, false);
        rcy_video_list.setLayoutManager(linearLayoutManager);
        videoListAdapter = new VideoListAdapter(ViedoListActivity.this, list);
        videoListAdapter.setOnItemClickListener(new VideoListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VideoBean mVideoBean = list.get(position);
                Intent mIntent = new Intent(ViedoListActivity.this, StartVideoActivity.class);
                mIntent.putExtra("videoid", mVideoBean.getVideoid());
                startActivity(mIntent);
            }
        });
        rcy_video_list.setAdapter(videoListAdapter);
        // The plain adapter is set first and then replaced by the slide-in wrapper, which is built
        // from that adapter and the RecyclerView. The wrapper ends up as the active adapter.
        SlideInRightAnimatorAdapter animatorAdapter = new SlideInRightAnimatorAdapter(videoListAdapter, rcy_video_list);
        rcy_video_list.setAdapter(animatorAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_viedo_list;
    }
}
