/*
 * Starts the Umeng share flow for a web link carrying a title, a description and a thumbnail. Two
 * overloads open a share board limited to four platforms and fire a separate ShareAction for
 * whichever platform is tapped; the third shares straight to one given platform. The UMWeb is
 * built once per call and captured by the click callback, so every platform tapped from one board
 * gets the same content. A null listener is allowed: the board overloads fall back to the static
 * shareListener, and the direct overload wraps the caller's listener in null checks.
 */
package com.talveno.doctor.utils;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.talveno.doctor.app.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareUtils {


    /**
     * The thumbnail is built from pic passed to UMImage as text. The board has a white background
     * (0xffffffff is opaque ARGB white) and shows no title or page indicator.
     */
    public static void shrare(final BaseActivity baseActivity, final String title, final String url, final String desL, String pic,
                              final UMShareListener umShareListener) {
        final ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(false);
        config.setIndicatorVisibility(false);
        config.setShareboardBackgroundColor(0xffffffff);
        final UMWeb web = new UMWeb(url);
        UMImage image=new UMImage(baseActivity,pic);

        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desL);//描述
        new ShareAction(baseActivity)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                        if (umShareListener!=null){
                            new ShareAction(baseActivity).withMedia(web).setPlatform(platform).setCallback(umShareListener).share();
                        }else{
                            new ShareAction(baseActivity).withMedia(web).setPlatform(platform).setCallback(shareListener).share();
                        }
                    }
                }).open(config);

    }

    /**
     * Skips the board and shares directly to share_media. The println calls echo the four
     * arguments to standard output first.
     */
    public static void shrare(SHARE_MEDIA share_media, final BaseActivity baseActivity, final String title, final String url, final String desL, String pic,
                              final UMShareListener umShareListener) {
        System.out.println("--pic:"+pic);
        System.out.println("--title"+title);
        System.out.println("--desL"+desL);
        System.out.println("--url:"+url);
        final UMWeb web = new UMWeb(url);
        UMImage image=new UMImage(baseActivity,pic);

        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desL);//描述
        new ShareAction(baseActivity)
                .setPlatform(share_media)//传入平台
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA shareMedia) {
                        if (umShareListener != null) umShareListener.onStart(shareMedia);

                    }

                    @Override
                    public void onResult(SHARE_MEDIA shareMedia) {
                        if (umShareListener != null) umShareListener.onResult(shareMedia);

                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                        if (umShareListener != null) umShareListener.onError(shareMedia, throwable);

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia) {
                        if (umShareListener != null) umShareListener.onCancel(shareMedia);

                    }
                })//回调监听器
                .share();

    }

    /**
     * Default listener for the board overloads. It logs the start, the result platform and any
     * error message, and ignores cancel. As a static field it is set when the class initializes,
     * before any shrare call can reach it.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            Log.i("test","onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("test","platform"+platform);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    /**
     * 添加自定义分享面板方式
     */
    public static void shrare(final BaseActivity baseActivity, final String title, final String url, final String desL, int resIcon,
                              final UMShareListener umShareListener) {

        // Same flow as the first board overload, except the thumbnail comes from a drawable
        // resource decoded to a Bitmap. decodeResource returns null for a resource it cannot
        // decode as a bitmap.
        final ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(false);
        config.setIndicatorVisibility(false);
        config.setShareboardBackgroundColor(0xffffffff);

        final UMWeb web = new UMWeb(url);
        UMImage image=new UMImage(baseActivity, BitmapFactory.decodeResource(baseActivity.getResources(),resIcon));

        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desL);//描述
        new ShareAction(baseActivity)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                        if (umShareListener!=null){
                            new ShareAction(baseActivity).withMedia(web).setPlatform(platform).setCallback(umShareListener).share();
                        }else{
                            new ShareAction(baseActivity).withMedia(web).setPlatform(platform).setCallback(shareListener).share();
                        }
                    }
                }).open(config);

    }

}
