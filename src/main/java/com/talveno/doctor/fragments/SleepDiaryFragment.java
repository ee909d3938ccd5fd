/*
 * Sleep-diary statistics screen with four tabs, each pairing a clickable header with a page in a
 * ViewPager. initView runs initData first, which creates four SleepFragMent pages that differ in
 * their request url and "first" flag. It then finds the views, loads three icons with Glide and
 * attaches a pager adapter over that page list. onClick keeps headers and pager in step: it
 * re-enables every header, sets the title, unit, note, number and explain rows and the highlighted
 * background for the chosen tab, moves the pager, and disables the chosen header.
 */
package com.talveno.doctor.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class SleepDiaryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Four tab headers, where header n matches pager page n - 1.
     */
    private LinearLayout  sleep1, sleep2, sleep3, sleep4;
    /**
     * Per-tab rows. onClick shows only the row whose number matches the selected tab and hides the
     * other three.
     */
    private LinearLayout number1, number2, number3, number4;
    private LinearLayout explain1, explain2, explain3, explain4;
    private ViewPager vp;
    /**
     * Filled by initData before the adapter is set. Its order is the pager order that onClick's
     * setCurrentItem indices rely on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TextView title, noteText, unitText;
    private ImageView imageX, imageG, imageH;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_diary;
    }

    @Override
    protected void initView() {
        // Must run first, because setOffscreenPageLimit and the adapter below read
        // fragments.size(), which would still be 0.
        initData();
        sleep1 = view.findViewById(R.id.sleep1);
        sleep2 = view.findViewById(R.id.sleep2);
        sleep3 = view.findViewById(R.id.sleep3);
        sleep4 = view.findViewById(R.id.sleep4);

        title = view.findViewById(R.id.sleep_title);
        noteText = view.findViewById(R.id.sleep_sm);
        unitText = view.findViewById(R.id.sleep_dw);

        number1 = view.findViewById(R.id.sleep_number1);
        number2 = view.findViewById(R.id.sleep_number2);
        number3 = view.findViewById(R.id.sleep_number3);
        number4 = view.findViewById(R.id.sleep_number4);
        explain1 = view.findViewById(R.id.sleep_explain1);
        explain2 = view.findViewById(R.id.sleep_explain2);
        explain3 = view.findViewById(R.id.sleep_explain3);
        explain4 = view.findViewById(R.id.sleep_explain4);

        imageX = view.findViewById(R.id.x);
        imageH = view.findViewById(R.id.h);
        imageG = view.findViewById(R.id.g);

        // Three icons fetched from the server, tied to this fragment's lifecycle through
        // Glide.with(this).
        Glide.with(this).load("https://service.sleepclinic.example//Public/image/count/X.png").into(imageX);
        Glide.with(this).load("https://service.sleepclinic.example//Public/image/count/H.png").into(imageH);
        Glide.with(this).load("https://service.sleepclinic.example//Public/image/count/G.png").into(imageG);

        sleep1.setOnClickListener(this);
        sleep2.setOnClickListener(this);
        sleep3.setOnClickListener(this);
        sleep4.setOnClickListener(this);

        vp = view.findViewById(R.id.sleep_vp);
        // All three callbacks are empty, so swiping between pages leaves the header highlight,
        // title and rows on the previously clicked tab.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // The limit equals the page count (4), so once created, no page has its view destroyed and
        // rebuilt when the tabs switch.
        vp.setOffscreenPageLimit(fragments.size());
        // Pages are nested under this fragment's child manager. getItem hands back the prebuilt
        // instance at that position instead of creating one.
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Starts on page 0. The header texts stay as the layout defines them until a header is
        // clicked.
        vp.setCurrentItem(0);
    }

    /**
     * The arguments must hold "id", which is passed to every page as "patientid". All four pages
     * get height "330", each gets its own url, and only the first has "first" set to true.
     */
    private void initData() {
        Bundle arguments = getArguments();
        String id = arguments.getString("id");
        SleepFragMent s1 = new SleepFragMent();
        Bundle bundle1 = new Bundle();
        bundle1.putString("height", "330");
        bundle1.putString("patientid", id);
        bundle1.putString("url", "https://service.sleepclinic.example/Doctor_API_2_0//Util/DiaryCount/count01");
        bundle1.putBoolean("first", true);
        s1.setArguments(bundle1);

        SleepFragMent s2 = new SleepFragMent();
        Bundle bundle2 = new Bundle();
        bundle2.putString("height", "330");
        bundle2.putString("patientid", id);
        bundle2.putString("url", "https://service.sleepclinic.example/Doctor_API_2_0//Util/DiaryCount/count02");
        bundle2.putBoolean("first", false);
        s2.setArguments(bundle2);

        SleepFragMent s3 = new SleepFragMent();
        Bundle bundle3 = new Bundle();
        bundle3.putString("height", "330");
        bundle3.putString("patientid", id);
        bundle3.putString("url", "https://service.sleepclinic.example/Doctor_API_2_0//Util/DiaryCount/count03");
        bundle3.putBoolean("first", false);
        s3.setArguments(bundle3);

        SleepFragMent s4 = new SleepFragMent();
        Bundle bundle4 = new Bundle();
        bundle4.putString("height", "330");
        bundle4.putString("patientid", id);
        bundle4.putString("url", "https://service.sleepclinic.example/Doctor_API_2_0//Util/DiaryCount/count04");
        bundle4.putBoolean("first", false);
        s4.setArguments(bundle4);

        fragments.add(s1);
        fragments.add(s2);
        fragments.add(s3);
        fragments.add(s4);
    }

    @Override
    public void onClick(View v) {
        // Re-enables all four headers first so the previously chosen one can be clicked again. The
        // chosen header is disabled at the end of its case, so a disabled view ignores repeat
        // clicks.
        sleep1.setEnabled(true);
        sleep2.setEnabled(true);
        sleep3.setEnabled(true);
        sleep4.setEnabled(true);
        // Each case sets the same full group of views, so nothing from the previous tab carries
        // over. For example, clicking sleep3 shows number3 and explain3, hides the other six rows,
        // highlights sleep3 and moves to page 2.
        switch (v.getId()) {
            case R.id.sleep1:
                title.setText("睡眠效率与服药催眠药物情况");
                unitText.setText("单位:百分比");
                noteText.setVisibility(View.VISIBLE);
                noteText.setText("正常的睡眠效率:≥85%");
                number1.setVisibility(View.VISIBLE);
                number2.setVisibility(View.GONE);
                number3.setVisibility(View.GONE);
                number4.setVisibility(View.GONE);
                explain1.setVisibility(View.VISIBLE);
                explain2.setVisibility(View.GONE);
                explain3.setVisibility(View.GONE);
                explain4.setVisibility(View.GONE);
                sleep1.setBackgroundResource(R.drawable.selected_line);
                sleep2.setBackgroundResource(R.drawable.white_background);
                sleep3.setBackgroundResource(R.drawable.white_background);
                sleep4.setBackgroundResource(R.drawable.white_background);
                vp.setCurrentItem(0);
                sleep1.setEnabled(false);
                break;
            case R.id.sleep2:
                title.setText("睡眠时间与白天精力情况");
                unitText.setText("单位:小时");
                noteText.setVisibility(View.VISIBLE);
                noteText.setText("成人睡眠时长:6.5~7.5小时");
                number1.setVisibility(View.GONE);
                number2.setVisibility(View.VISIBLE);
                number3.setVisibility(View.GONE);
                number4.setVisibility(View.GONE);
                explain1.setVisibility(View.GONE);
                explain2.setVisibility(View.VISIBLE);
                explain3.setVisibility(View.GONE);
                explain4.setVisibility(View.GONE);
                sleep1.setBackgroundResource(R.drawable.white_background);
                sleep2.setBackgroundResource(R.drawable.selected_line);
                sleep3.setBackgroundResource(R.drawable.white_background);
                sleep4.setBackgroundResource(R.drawable.white_background);
                vp.setCurrentItem(1);
                sleep2.setEnabled(false);
                break;
            case R.id.sleep3:
                title.setText("入睡时间与白天午睡情况");
                unitText.setText("单位:分钟");
                noteText.setVisibility(View.VISIBLE);
                noteText.setText("正常人睡眠时长:≤30分钟");
                number1.setVisibility(View.GONE);
                number2.setVisibility(View.GONE);
                number3.setVisibility(View.VISIBLE);
                number4.setVisibility(View.GONE);
                explain1.setVisibility(View.GONE);
                explain2.setVisibility(View.GONE);
                explain3.setVisibility(View.VISIBLE);
                explain4.setVisibility(View.GONE);
                sleep1.setBackgroundResource(R.drawable.white_background);
                sleep2.setBackgroundResource(R.drawable.white_background);
                sleep3.setBackgroundResource(R.drawable.selected_line);
                sleep4.setBackgroundResource(R.drawable.white_background);
                vp.setCurrentItem(2);
                sleep3.setEnabled(false);
                break;
            case R.id.sleep4:
                title.setText("早醒时间与夜醒次数情况");
                unitText.setText("单位:分钟");
                // Only this tab hides the note line. That is why each of the other three cases
                // sets it VISIBLE again before writing its text.
                noteText.setVisibility(View.GONE);
                number1.setVisibility(View.GONE);
                number2.setVisibility(View.GONE);
                number3.setVisibility(View.GONE);
                number4.setVisibility(View.VISIBLE);
                explain1.setVisibility(View.GONE);
                explain2.setVisibility(View.GONE);
                explain3.setVisibility(View.GONE);
                explain4.setVisibility(View.VISIBLE);
                sleep1.setBackgroundResource(R.drawable.white_background);
                sleep2.setBackgroundResource(R.drawable.white_background);
                sleep3.setBackgroundResource(R.drawable.white_background);
                sleep4.setBackgroundResource(R.drawable.selected_line);
                vp.setCurrentItem(3);
                sleep4.setEnabled(false);
                break;
        }
    }
}
