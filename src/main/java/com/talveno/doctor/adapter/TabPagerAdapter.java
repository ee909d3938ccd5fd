/*
 * Backs a fragment pager from caller-supplied parallel lists: fragments for pages, strings for
 * titles and SleepChartMenuModel entries for tab icons, all read at the same position. getTabView
 * builds a custom tab view with the title and a Glide-loaded icon; the first tab prefers sicon and
 * falls back to oicon, while the others use oicon only.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.model.SleepChartMenuModel;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

	/**
	 * getCount follows this list alone, so titleList and menuModels need at least as many entries
	 * or getPageTitle and getTabView index past their end.
	 */
	private List<Fragment> fragmentList;
	private Context context;
	private List<String> titleList;
	private List<SleepChartMenuModel> menuModels;

	public TabPagerAdapter(FragmentManager fm, Context context,
                           List<Fragment> fragmentList, List<String> titleList,List<SleepChartMenuModel> menuModels) {
		super(fm);
		this.context = context;
		this.fragmentList = fragmentList;
		this.titleList = titleList;
		this.menuModels=menuModels;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		// When CommentUtil.isEmpty reports the list empty the pager shows zero pages, so getItem
		// is never asked for one.
		return CommentUtil.isEmpty(fragmentList) ? 0 : fragmentList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titleList.get(position);
	}
	
	/**
	 * 获得指定位置的Tab实体，用户自己定义显示
	 */
	public View getTabView(int position) {
		System.out.println("getTabView");
		// Inflating with a null parent means layout params on the XML root are not applied to the
		// returned tab view.
		View tab = LayoutInflater.from(context).inflate(R.layout.sleep_chart_menu_item, null);
		TextView tv = tab.findViewById(R.id.pager_title_tv);
		tv.setText(titleList.get(position));
		ImageView iconImageView = tab.findViewById(R.id.pager_title_icon);
		SleepChartMenuModel curModel = this.menuModels.get(position);
        // If neither icon string is set for a position, the ImageView keeps whatever image the
        // layout gives it.
        if (position==0){
            if (!TextUtils.isEmpty(curModel.sicon)) {
                Glide.with(context).load(curModel.sicon).into(iconImageView);
            } else if (!TextUtils.isEmpty(curModel.oicon)) {
                Glide.with(context).load(curModel.oicon).into(iconImageView);
            }
        }else {
            if (!TextUtils.isEmpty(curModel.oicon)) {
                Glide.with(context).load(curModel.oicon).into(iconImageView);
            }
        }
		return tab;
	}
}
