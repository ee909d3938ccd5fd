/*
 * Declares what a title bar offers, so screens can set the title, colours, back button and
 * right-hand text or image without depending on a concrete view.
 */
package com.talveno.doctor.ui.view.titleBar;

import android.view.View;

public interface MyTitleBarView {

    void setBackgroundColor(int backgroundColor);

    void setTitleColor(int textColor);

    void setTittle(String title);

    void isVisiableBack(boolean visiable);

    void setBackClickListener(View.OnClickListener backListener);

    void setLeftImage(int leftImage);

    /*
     * 右边添加文本
     */
    void setRightText(String msg, int color, float size, View.OnClickListener listener);

    /*
     * 右边添加图像
     */
    void setRightImg(int img, View.OnClickListener listener);

    View getBottomLine();

    void enabledBack(boolean isEnable);

    /**
     * The signature matches View.setVisibility, so a View subclass satisfies it without extra
     * code.
     */
    void setVisibility(int visibilty);

    void setTextStyleBold(boolean isStyleBold);

    View getRightImg();
}
