/*
 * Builds a title bar by inflating a fixed layout into a vertical LinearLayout, then styles it from
 * the MyTitleBarViewWithLine XML attributes. The constructor looks up the child views and installs
 * a default back action. It then reads the attributes and passes them through the same public
 * setters that callers use later. Those setters treat 0 as leaving the layout's own value in
 * place. The right side shows either text or an image, and choosing one hides the other.
 */
package com.talveno.doctor.ui.view.titleBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talveno.doctor.R;

public class BlackTextTitleBarView extends LinearLayout implements MyTitleBarView {

        private View rl_base_titlebar;

        private TextView view_line;
        private TextView tv_center_title;
        private TextView tv_right_text;
        private ImageView iv_right_image;
        private ImageView iv_left;

        private String titleBar_title;
        private int backgroundColor;
        private int titleColor;
        private boolean isVisiableBack;
        private int leftImage;

        public BlackTextTitleBarView(Context context) {
            this(context, null);
        }

        /**
         * Layout inflation uses this form; the one-argument form passes null attributes, so every
         * attribute falls back to its default.
         */
        public BlackTextTitleBarView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(VERTICAL);
            LayoutInflater inflate = LayoutInflater.from(context);
            inflate.inflate(R.layout.view_black_text_title_bar, this, true);

            //获取控件
            rl_base_titlebar = findViewById(R.id.rl_base_titlebar_white);
            tv_center_title = findViewById(R.id.tv_center_title_white);
            tv_right_text = findViewById(R.id.tv_right_text_white);
            iv_right_image = findViewById(R.id.iv_right_image_white);
            iv_left = findViewById(R.id.iv_left_white);
            view_line = findViewById(R.id.view_line_white);
            // This must run after the lookups above, because it attaches to the left icon found
            // there.
            setback();

            TypedArray a = context
                    .obtainStyledAttributes(attrs, R.styleable.MyTitleBarViewWithLine);

            //获取attrs的属性
            titleBar_title = a.getString(R.styleable.MyTitleBarViewWithLine_titleBar_title);
            // Unset attributes default to this light background, a title colour of 0, a visible
            // back icon and a left image of 0; the setters ignore the 0 values.
            backgroundColor = a.getColor(R.styleable.MyTitleBarViewWithLine_titleBar_backgroundColor, Color.parseColor("#FFF7FAFA"));
            titleColor = a.getColor(R.styleable.MyTitleBarViewWithLine_titleBar_titleColor, 0);
            isVisiableBack = a.getBoolean(R.styleable.MyTitleBarViewWithLine_titleBar_isVisiableBack, true);
            leftImage = a.getResourceId(R.styleable.MyTitleBarViewWithLine_titleBar_leftImage, 0);
            // All values are read before this point, because the TypedArray must not be used after
            // it is recycled.
            a.recycle();

            //设置属性
            initAttras();

        }


        /**
         * Stored attribute values go through the public setters, so values from XML and from code
         * follow the same rules.
         */
        private void initAttras() {
            setTittle(titleBar_title);
            setTitleColor(titleColor);
            setBackgroundColor(backgroundColor);
            isVisiableBack(isVisiableBack);
            setLeftImage(leftImage);
        }

        /**
         * The default back action finishes the activity reached by casting this view's context;
         * setBackClickListener replaces it.
         */
        private void setback() {
            iv_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AppCompatActivity) getContext()).finish();

                }
            });
        }

        @Override
        public void setBackClickListener(OnClickListener backListener) {
            iv_left.setOnClickListener(backListener);
        }

        @Override
        public void setLeftImage(int leftImage) {
            if (leftImage != 0)
                iv_left.setImageResource(leftImage);
        }

        /**
         * This overrides the LinearLayout method to colour the inner bar view rather than this
         * root layout.
         */
        @Override
        public void setBackgroundColor(int backgroundColor) {
            rl_base_titlebar.setBackgroundColor(backgroundColor);
        }

        @Override
        public void setTitleColor(int titleColor) {
            if (titleColor != 0)
                tv_center_title.setTextColor(titleColor);
        }

        @Override
        public void setTittle(String title) {
            tv_center_title.setText(title);
        }


        /**
         * This shows the text slot and hides the image slot. An empty message, a colour or size of
         * 0, or a null listener leaves that property as it was, so calling it with ("", 0, 0,
         * null) only switches the slot back to text.
         */
        @Override
        public void setRightText(String msg, int color, float size, OnClickListener listener) {
            iv_right_image.setVisibility(GONE);
            tv_right_text.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(msg))
                tv_right_text.setText(msg);
            if (color != 0)
                tv_right_text.setTextColor(color);
            if (size != 0)
                tv_right_text.setTextSize(size);
            if (listener != null)
                tv_right_text.setOnClickListener(listener);
        }

        /**
         * This shows the image slot and hides the text slot; unlike the text variant, the image is
         * always set, and a null listener keeps any earlier one.
         */
        @Override
        public void setRightImg(int img, OnClickListener listener) {
            tv_right_text.setVisibility(GONE);
            iv_right_image.setVisibility(VISIBLE);
            iv_right_image.setImageResource(img);
            if (listener != null)
                iv_right_image.setOnClickListener(listener);
        }


        @Override
        public void isVisiableBack(boolean visiable) {
            iv_left.setVisibility(visiable == true ? View.VISIBLE : View.GONE);
        }

        /**
         * Callers get the divider view itself, so they can hide or restyle it.
         */
        @Override
        public View getBottomLine() {
            return view_line;
        }

        /**
         * A disabled left icon delivers no clicks, whichever listener is installed.
         */
        @Override
        public void enabledBack(boolean isEnable) {
            if (isEnable) {
                iv_left.setEnabled(true);
            } else {
                iv_left.setEnabled(false);
            }
        }

        @Override
        public void setTextStyleBold(boolean isStyleBold){
            if(isStyleBold){
                tv_center_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                tv_center_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        @Override
        public View getRightImg() {
           return iv_right_image;
        }
    }
