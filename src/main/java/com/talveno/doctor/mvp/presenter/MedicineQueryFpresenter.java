package com.talveno.doctor.mvp.presenter;

import com.talveno.doctor.app.BaseActivity;

/**
 * One level of the drug categories: 0 一级分类, 1 二级分类 (under a oneid), 2 药品 (under a twoid).
 */
public interface MedicineQueryFpresenter {

    void initView();

    /**
     * 第一页
     *
     * @param position level 0..2
     * @param id       the parent's id; unused on level 0
     */
    void httpData(int position, String id, BaseActivity activity);

    /**
     * 下一页, after the last loaded maxid
     */
    void nextPager(int position, String id, BaseActivity activity);
}
