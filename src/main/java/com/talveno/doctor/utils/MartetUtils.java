package com.talveno.doctor.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MartetUtils {
    /**
     * Upper-case brand values compared against Build.BRAND after it is upper-cased with
     * Locale.ROOT, so a device reporting a mixed-case brand still matches. Several brands share
     * one store package in getBrandName, and a brand not handled there gets no store mapping.
     */
    public static class BRAND {
        /**
         * 华为
         */
        public static final String HUAWEI_BRAND = "HUAWEI";
        /**
         * OPPO
         */
        public static final String OPPO_BRAND = "OPPO";
        /**
         * VIVO
         */
        public static final String VIVO_BRAND = "VIVO";
        /**
         * 小米
         */
        public static final String XIAOMI_BRAND = "XIAOMI";
        /**
         * 联想
         */
        public static final String LENOVO_BRAND = "LENOVO";
        /**
         * 360
         */
        public static final String QH360_BRAND = "360";
        /**
         * 魅族
         */
        public static final String MEIZU_BRAND = "MEIZU";
        /**
         * 荣耀
         */
        public static final String HONOR_BRAND = "HONOR";
        /**
         * 小辣椒
         */
        public static final String XIAOLAJIAO_BRAND = "XIAOLAJIAO";
        /**
         * HTC
         */
        public static final String HTC_BRAND = "HTC";
        /**
         * 努比亚
         */
        public static final String NIUBIA_BRAND = "NUBIA";
        /**
         * 中兴
         */
        public static final String ZTE_BRAND = "ZTE";
        /**
         * ZUK
         */
        public static final String ZUK_BRAND = "ZUK";
        /**
         * 一加
         */
        public static final String ONE_PLUS_BRAND = "ONEPLUS";
        /**
         * 美图
         */
        public static final String MEITU_BRAND = "MEITU";
        /**
         * 索尼
         */
        public static final String SONY_BRAND = "SONY";
        /**
         * 谷歌
         */
        public static final String GOOGLE_BRAND = "GOOGLE";
    }

    /**
     * Store application package names passed to Intent.setPackage and to isInstalled; each value
     * must equal the installed store's package exactly, or the link cannot resolve to that store.
     */
    public static class PACKAGE_NAME {
        /**
         * 安智市场
         */
        public static final String ANZHI_PACKAGE_NAME = "com.goapk.market";
        /**
         * 百度市场
         */
        public static final String BAIDU_PACKAGE_NAME = "com.baidu.appsearch";
        /**
         * 谷歌商店
         */
        public static final String GOOGLE_PACKAGE_NAME = "com.android.vending";
        /**
         * 华为市场
         */
        public static final String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";
        /**
         * 联想商店
         */
        public static final String LIANXIANG_PACKAGE_NAME = "com.lenovo.leos.appstore";
        /**
         * 美图市场
         */
        public static final String MEITU_PACKAGE_NAME = "com.android.mobile.appstore";
        /**
         * 魅族商店
         */
        public static final String MEIZU_PACKAGE_NAME = "com.meizu.mstore";
        /**
         * 努比亚商店
         */
        public static final String NIUBIA_PACKAGE_NAME = "cn.nubia.neostore";
        /**
         * OPPO商店
         */
        public static final String OPPO_PACKAGE_NAME = "com.heytap.market";
        /**
         * PP助手
         */
        public static final String PPZHUSHOU_PACKAGE_NAME = "com.pp.assistant";
        /**
         * 360市场
         */
        public static final String QH360_PACKAGE_NAME = "com.qihoo.appstore";
        /**
         * 应用宝市场
         */
        public static final String TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader";
        /**
         * VIVO商店
         */
        public static final String VIVO_PACKAGE_NAME = "com.bbk.appstore";
        /**
         * 豌豆荚市场
         */
        public static final String WANDOUJIA_PACKAGE_NAME = "com.wandoujia.phonenix2";
        /**
         * 小米商店
         */
        public static final String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";
        /**
         * 卓易市场
         */
        public static final String ZHUOYI_PACKAGE_NAME = "com.zhuoyi.market";
        /**
         * 中兴应用商店
         */
        public static final String ZTE_PACKAGE_NAME = "zte.com.market";
    }

    /**
     * schema，直达app详情界面
     */
    private static final String schemaUrl = "market://details?id=";
    /**
     * Single shared instance, created on the first getTools call and returned to every later
     * caller, including the routing inside jumpAppMarket.
     */
    private static MartetUtils tools;

    public static MartetUtils getTools() {
        // The null check makes creation lazy. Instances hold no fields, so the object only serves
        // as the receiver for the instance methods.
        if (tools == null)
            tools = new MartetUtils();
        return tools;
    }


    /**
     * 直接打开当前应用市场
     */
    public void startMarket(Context context) {
        // Targets the running app's own package, so the store opens this app's listing; the
        // boolean result of the two-argument overload is dropped.
        String packageName = context.getPackageName();
        startMarket(context, packageName);
    }


    /**
     * 列出已安装的应用市场供用户选择
     */
    public void jumpAppMarket(Context context) {
        // Labels are added in the fixed order of these checks, so the popup lists installed stores
        // in that order and skips any that isInstalled reports missing.
        List<String> appStoreList = new ArrayList();

        // Each label added here is matched again verbatim in the selection switch below. Changing
        // one without the other makes that choice do nothing, since the switch has no default
        // branch.
        if (getTools().isInstalled(PACKAGE_NAME.HUAWEI_PACKAGE_NAME, context)) {
            appStoreList.add("华为应用市场");
        }
        if (getTools().isInstalled(PACKAGE_NAME.OPPO_PACKAGE_NAME, context)) {
            appStoreList.add("OPPO应用市场");
        }
        if (getTools().isInstalled(PACKAGE_NAME.VIVO_PACKAGE_NAME, context)) {
            appStoreList.add("VIVO应用市场");
        }
        if (getTools().isInstalled(PACKAGE_NAME.XIAOMI_PACKAGE_NAME, context)) {
            appStoreList.add("小米应用市场");
        }
        if (getTools().isInstalled(PACKAGE_NAME.TENCENT_PACKAGE_NAME, context)) {
            appStoreList.add("应用宝");
        }
        if (getTools().isInstalled(PACKAGE_NAME.BAIDU_PACKAGE_NAME, context)) {
            appStoreList.add("百度应用市场");
        }
        // If none of the six store packages is installed, the user only gets a toast and no popup
        // is built.
        if (appStoreList.isEmpty()) {
            Toast.makeText(context, "找不到您手机上任意一个应用市场，请下载<华为、OPPO、vivo、小米、应用宝、百度任意一个应用市场>", Toast.LENGTH_SHORT).show();
            return;
        }
        // The popup takes an array, so the list is copied. isDestroyOnDismiss(true) makes XPopup
        // discard the dialog after it closes instead of keeping it for reuse.
        String[] data = appStoreList.toArray(new String[appStoreList.size()]);
        new XPopup.Builder(context).isDestroyOnDismiss(true)
                .asCenterList("请选择任意一个应用市场", data, (position, text) ->
                {
                    // The chosen label, not its position, picks the store package. Routing goes
                    // through the three-argument startMarket, so a failure is only logged and no
                    // toast appears.
                    switch (text) {
                        case "OPPO应用市场":
                            getTools().startMarket(context, context.getPackageName(), PACKAGE_NAME.OPPO_PACKAGE_NAME);
                            break;
                        case "华为应用市场":
                            getTools().startMarket(context, context.getPackageName(), PACKAGE_NAME.HUAWEI_PACKAGE_NAME);
                            break;
                        case "VIVO应用市场":
                            getTools().startMarket(context, context.getPackageName(), PACKAGE_NAME.VIVO_PACKAGE_NAME);
                            break;
                        case "小米应用市场":
                            getTools().startMarket(context, context.getPackageName(), PACKAGE_NAME.XIAOMI_PACKAGE_NAME);
                            break;
                        case "应用宝":
                            getTools().startMarket(context, context.getPackageName(), PACKAGE_NAME.TENCENT_PACKAGE_NAME);
                            break;
                        case "百度应用市场":
                            getTools().startMarket(context, context.getPackageName(), PACKAGE_NAME.BAIDU_PACKAGE_NAME);
                            break;
                    }
                })
                .show();
    }


    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     */
    public boolean startMarket(Context mContext, String appPkg) {
        try {
            // Upper-casing with Locale.ROOT keeps the match independent of the device language.
            // For example, a lower-case brand string equal to ONE_PLUS_BRAND ignoring case becomes
            // ONE_PLUS_BRAND exactly and maps to OPPO_PACKAGE_NAME.
            String type = getDeviceBrand().toUpperCase(Locale.ROOT);
            // An empty brand string stops here with the not-found toast and false, before any
            // lookup.
            if (TextUtils.isEmpty(type)) {
                Toast.makeText(mContext, "找不到您手机上任意一个应用市场，请下载<华为、OPPO、vivo、小米、应用宝、百度任意一个应用市场>", Toast.LENGTH_SHORT).show();
                return false;
            }
            // getBrandName returns "" rather than null for an unknown brand; the check below
            // treats both the same way.
            String marketPkg = getBrandName(type);
            if (marketPkg == null || "".equals(marketPkg)) {
                // Unmapped brands fall back to BAIDU_PACKAGE_NAME first and TENCENT_PACKAGE_NAME
                // second, each used only if installed. If neither is installed, the toast is shown
                // and false is returned.
                if (isCheckBaiduOrYYB(mContext, PACKAGE_NAME.BAIDU_PACKAGE_NAME)) {
                    openMarket(mContext, appPkg, PACKAGE_NAME.BAIDU_PACKAGE_NAME);
                    return true;
                }
                if (isCheckBaiduOrYYB(mContext, PACKAGE_NAME.TENCENT_PACKAGE_NAME)) {
                    openMarket(mContext, appPkg, PACKAGE_NAME.TENCENT_PACKAGE_NAME);
                    return true;
                }
                Toast.makeText(mContext, "找不到您手机上任意一个应用市场，请下载<华为、OPPO、vivo、小米、应用宝、百度任意一个应用市场>", Toast.LENGTH_SHORT).show();
                return false;
            }
            // This line is reached only with a mapped store. If no activity can handle the link,
            // the failure reaches the catch blocks below and false is returned.
            openMarket(mContext, appPkg, marketPkg);
            return true;
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(mContext, "找不到您手机上任意一个应用市场，请下载<华为、OPPO、vivo、小米、应用宝、百度任意一个应用市场>", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            //找不到任意一个应用市场
            Toast.makeText(mContext, "找不到您手机上任意一个应用市场，请下载<华为、OPPO、vivo、小米、应用宝、百度任意一个应用市场>", Toast.LENGTH_SHORT).show();
        }
        // Reached only through one of the catch branches.
        return false;
    }


    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     * @param marketPkg 应用商店包名
     */
    public void startMarket(Context context, String appPkg, String marketPkg) {
        // Unlike the two-argument overload, this one only writes failures to the log, and the
        // caller gets neither a result nor a toast.
        try {
            openMarket(context, appPkg, marketPkg);
        } catch (ActivityNotFoundException anfe) {
            //找不到任意一个应用市场
            Log.e("MarketUtils", "找不到您手机上任意一个应用市场，请下载<华为、OPPO、vivo、小米、应用宝、百度任意一个应用市场!");
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
        }
    }

    /**
     * Delegates straight to isInstalled, with the arguments swapped into that method's order.
     */
    private boolean isCheckBaiduOrYYB(Context context, String packagename) {
        return isInstalled(packagename, context);
    }

    /**
     * @param packageName 包名
     * @Description 通过包名判断应用是否存在
     */
    public boolean isInstalled(String packageName, Context context) {

        // An empty name returns false at once, before the package manager is asked.
        if ("".equals(packageName) || packageName.length() <= 0) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for basic package info. The lookup throws NameNotFoundException
            // for a package that is not installed, which becomes null and so false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }

        if (packageInfo == null) {
            // 尚未安装
            return false;
        }
        return true;
    }

    private void openMarket(Context context, String appPkg, String marketPkg) {
        try {
            Uri marketUri = Uri.parse(schemaUrl + appPkg);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // setPackage makes the system deliver the link only to that store. If the store is not
            // installed or cannot handle the link, startActivity throws ActivityNotFoundException.
            marketIntent.setPackage(marketPkg);
            // NEW_TASK lets the launch work from a non-Activity context such as the application
            // context, which Android otherwise rejects.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            Log.e("MarketUtils", "找不到您手机上任意一个应用市场，请下载<华为、OPPO、vivo、小米、应用宝、百度任意一个应用市场!");
            // Rethrown so the two-argument startMarket can report failure. Any other exception is
            // only logged here, so callers then see success.
            throw anfe;
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
        }
    }

    /**
     * Maps an upper-cased brand to a store package. HONOR_BRAND shares HUAWEI_PACKAGE_NAME,
     * ONE_PLUS_BRAND shares OPPO_PACKAGE_NAME, SONY_BRAND and GOOGLE_BRAND share
     * GOOGLE_PACKAGE_NAME, and XIAOLAJIAO_BRAND uses ZHUOYI_PACKAGE_NAME. HTC_BRAND and ZUK_BRAND
     * have no branch and get "", as does any unlisted brand.
     */
    private String getBrandName(String brand) {
        if (BRAND.HUAWEI_BRAND.equals(brand)) {
            return PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
        } else if (BRAND.OPPO_BRAND.equals(brand)) {
            return PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if (BRAND.VIVO_BRAND.equals(brand)) {
            return PACKAGE_NAME.VIVO_PACKAGE_NAME;
        } else if (BRAND.XIAOMI_BRAND.equals(brand)) {
            return PACKAGE_NAME.XIAOMI_PACKAGE_NAME;
        } else if (BRAND.LENOVO_BRAND.equals(brand)) {
            return PACKAGE_NAME.LIANXIANG_PACKAGE_NAME;
        } else if (BRAND.QH360_BRAND.equals(brand)) {
            return PACKAGE_NAME.QH360_PACKAGE_NAME;
        } else if (BRAND.MEIZU_BRAND.equals(brand)) {
            return PACKAGE_NAME.MEIZU_PACKAGE_NAME;
        } else if (BRAND.HONOR_BRAND.equals(brand)) {
            return PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
        } else if (BRAND.XIAOLAJIAO_BRAND.equals(brand)) {
            return PACKAGE_NAME.ZHUOYI_PACKAGE_NAME;
        } else if (BRAND.ZTE_BRAND.equals(brand)) {
            return PACKAGE_NAME.ZTE_PACKAGE_NAME;
        } else if (BRAND.NIUBIA_BRAND.equals(brand)) {
            return PACKAGE_NAME.NIUBIA_PACKAGE_NAME;
        } else if (BRAND.ONE_PLUS_BRAND.equals(brand)) {
            return PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if (BRAND.MEITU_BRAND.equals(brand)) {
            return PACKAGE_NAME.MEITU_PACKAGE_NAME;
        } else if (BRAND.SONY_BRAND.equals(brand)) {
            return PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
        } else if (BRAND.GOOGLE_BRAND.equals(brand)) {
            return PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
        } else {
            return "";
        }
    }

    /**
     * Raw Build.BRAND as reported by the device; the caller upper-cases it.
     */
    private String getDeviceBrand() {
        return Build.BRAND;
    }


    /**
     * 启动到某个 app 在应用市场的详情页面。
     *
     * @param context 上下文
     * @param pkgName app 包名
     * @param mktPkg  市场包名，为空时默认打开系统默认应用市场
     */
    public static void launchAppDetail(Context context, final String pkgName, String mktPkg) {
        // Static and independent of the shared instance. It does not check installation and
        // reports failures only through printStackTrace, never to the user.
        try {
            // An empty or null pkgName returns without starting anything.
            if (TextUtils.isEmpty(pkgName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(mktPkg)) {
                intent.setPackage(mktPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
