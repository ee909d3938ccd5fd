package com.talveno.doctor.mvp.presenter;

/**
 * Presenter for the medicine detail screen and its drawer of section links.
 */
public interface MedicineDetailsPresenter {

    void initView();

    /**
     * 跳转到某一节, position as in the drawer: 0 is the title row
     */
    void selectSection(int position);

    //查看完整说明
    void showMoreDetails();

    //打开/关闭目录
    void toggleMenu();
}
