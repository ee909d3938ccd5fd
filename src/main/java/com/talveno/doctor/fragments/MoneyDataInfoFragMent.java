/*
 * Shows, for one order type, a month's order count, amount and order list, and lets the user page
 * between months. The status argument picks the order type and count label in initView.
 * onCreateView then starts at the current month and calls getHttpData, which posts the user token,
 * a month string from getDate and orderType, decrypts the reply and fills the views. The arrow
 * rows call selectLeft or selectRight, which shift year and month and request again. The server's
 * haveBeforeMonth and haveAfterMonth flags decide whether each arrow stays enabled.
 */
package com.talveno.doctor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.MoneyDataInfoAdapter;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.MoneyDataInfoModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoneyDataInfoFragMent extends Fragment {

    /**
     * Key given to SafeUtils.DESdecrypt for every orderDetail response body.
     */
    private static final String ENCRYPT_KEY = "DES_KEY_PLACEHOLDER";

    /**
     * Backing list for the adapter, which was built with this object. It is cleared and refilled
     * in place on each successful response, never replaced.
     */
    List<MoneyDataInfoModel> datas = new ArrayList<MoneyDataInfoModel>();

    private View view;
    private ListView list;
    private MoneyDataInfoAdapter adapter;

    private LinearLayout show;
    private LinearLayout show1;
    private LinearLayout left_l;
    private LinearLayout right_l;
    private ImageView left;
    private ImageView right;
    private TextView thisDate;
    private TextView number;
    private TextView money;
    private TextView change;

    /**
     * year and month track the month last requested, with month kept in 1–12 by selectLeft and
     * selectRight. They change before the response arrives.
     */
    private int year;
    private int month;
    /**
     * Selects among cases 0–7 of initView's switch. onCreateView reads it from the arguments, not
     * from the constructor's field assignment.
     */
    int status;

    /**
     * The public no-argument form lets the framework recreate the fragment; status then comes back
     * from the saved arguments Bundle.
     */
    public MoneyDataInfoFragMent() {
    }

    /**
     * Also stores status in the arguments so it survives recreation. onCreateView expects those
     * arguments to be present.
     */
    public MoneyDataInfoFragMent(int status) {
        this.status = status;
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_money_data_info, null);
        // status must be read before initView, whose switch on it sets orderType and the label
        // text.
        status = getArguments().getInt("status");

        initView();

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to keep month in 1–12; the fourth month
        // reads as 3 and is stored as 4.
        month = c.get(Calendar.MONTH) + 1;

        // initView has already run, which matters because getHttpData puts orderType into the
        // request and the response handler needs the views and adapter.
        String date = getDate(year, month);
        getHttpData(date);

        return view;
    }

    private String getDate(int year, int month) {
        // Pads the month to two digits, so year Y with month 3 gives "Y年03月" and month 11 gives
        // "Y年11月". The same string is sent as month and later shown in thisDate.
        String month1 = month < 10 ? "0" + month : "" + month;
        String date = year + "年" + month1 + "月";

        return date;
    }

    private void getHttpData(final String date) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Request body: the token stored under "utoken" in SPUtils, the formatted month and the
        // order type from initView.
        map.put("utoken", SPUtils.getString(getContext(), "utoken"));
        map.put("month", date);
        map.put("orderType", orderType);
        String json = JsonUtils.mapToJson(map);

        RequestObject object = new RequestObject("https://service.example/Doctor_API_2_0//User/Account/orderDetail", json, RequestMethod.POST.toString());
        HttpUtils.request(object, getContext(), new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String json = null;

                try {
                    // If decryption throws, the stack trace is printed and json stays null.
                    json = SafeUtils.DESdecrypt(response.get(), ENCRYPT_KEY);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                System.out.println("--Revisitjson:" + json);
                String operate = JsonUtils.getSinglePara(json, "operate");
                // Views update only when operate is "successed"; any other reply leaves them as
                // they were.
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(json, "data");
                    String haveBeforeMonth = JsonUtils.getSinglePara(data, "haveBeforeMonth");
                    // "0" disables the left arrow row and greys its icon, and any other value
                    // enables it. haveAfterMonth below drives the right arrow the same way, so the
                    // server decides how far the user can page.
                    if (haveBeforeMonth.equals("0")) {
                        left.setImageResource(R.drawable.left_gray);
                        left_l.setEnabled(false);
                    } else {
                        left.setImageResource(R.drawable.left_green);
                        left_l.setEnabled(true);
                    }
                    String haveAfterMonth = JsonUtils.getSinglePara(data, "haveAfterMonth");
                    if (haveAfterMonth.equals("0")) {
                        right.setImageResource(R.drawable.right_gray);
                        right_l.setEnabled(false);
                    } else {
                        right.setImageResource(R.drawable.right_green);
                        right_l.setEnabled(true);
                    }
                    String thisMonthNum = JsonUtils.getSinglePara(data, "thisMonthNum");
                    number.setText(thisMonthNum);
                    String thisMonthMoney = JsonUtils.getSinglePara(data, "thisMonthMoney");
                    money.setText(thisMonthMoney);
                    // thisDate is set from the month this request was made for, so the label
                    // changes only once that month's data has arrived.
                    thisDate.setText(date);
                    String thisMonthOrderList = JsonUtils.getSinglePara(data, "thisMonthOrderList");

                    // Old entries are removed before the parsed thisMonthOrderList is added, so
                    // lists from two months never mix.
                    datas.clear();
                    List<MoneyDataInfoModel> moneyDataInfoModels = JSON.parseArray(thisMonthOrderList, MoneyDataInfoModel.class);
                    datas.addAll(moneyDataInfoModels);
                    adapter.notifyDataSetChanged();

                    // An empty month makes show visible and hides show1; a month with orders does
                    // the reverse.
                    if (datas.size() == 0) {
                        show.setVisibility(View.VISIBLE);
                        show1.setVisibility(View.GONE);
                    } else {
                        show.setVisibility(View.GONE);
                        show1.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private void initView() {
        show1 = view.findViewById(R.id.money_data_info_show1);
        show = view.findViewById(R.id.money_data_info_show);
        left_l = view.findViewById(R.id.money_data_info_left_l);
        left = view.findViewById(R.id.money_data_info_left);
        // A click anywhere on the row pages the months. The enabled state that getHttpData sets on
        // the row decides whether clicks take effect.
        left_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectLeft();
            }
        });
        right_l = view.findViewById(R.id.money_data_info_right_l);
        right = view.findViewById(R.id.money_data_info_right);
        right_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRight();
            }
        });
        thisDate = view.findViewById(R.id.money_data_info_date);
        number = view.findViewById(R.id.money_data_info_number);
        money = view.findViewById(R.id.money_data_info_money);
        list = view.findViewById(R.id.money_data_info_list);
        adapter = new MoneyDataInfoAdapter(datas, getContext());
        list.setAdapter(adapter);

        change = view.findViewById(R.id.money_data_info_change_text);
        // Each status from 0 to 7 picks one orderType and one count label. Any other status leaves
        // orderType null and the label as the layout set it.
        switch (status) {
            case 0:
                change.setText("购买会员数：");
                orderType = "KFBOrder";
                break;
            case 1:
                orderType = "RTCallOrder";
                change.setText("电话咨询数：");
                break;
            case 2:
                orderType = "TelReserveOrder";
                change.setText("电话预约数：");
                break;
            case 3:
                orderType = "OfflineAdvisoryOrder";
                change.setText("线下名医数：");
                break;
            case 4:
                orderType = "ImgTextOrder";
                change.setText("图文咨询数：");
                break;
            case 5:
                orderType = "RevisitOrder";
                change.setText("安心取药数：");
                break;
            case 6:
                orderType = "CfOrder";
                change.setText("药物咨询数：");
                break;
            case 7:
                orderType = "MentalOrder";
                change.setText("心理健康数：");
                break;
        }
    }

    /**
     * Moves one month forward and requests it, rolling past December; year Y month 12 becomes Y+1
     * month 1, requested as "(Y+1)年01月".
     */
    private void selectRight() {
        if (month == 12) {
            month = 1;
            year++;
        } else {
            month++;
        }
        String date = getDate(year, month);
        getHttpData(date);
    }

    /**
     * Moves one month back and requests it, rolling from month 1 to month 12 of the previous year.
     */
    private void selectLeft() {
        if (month == 1) {
            month = 12;
            year--;
        } else {
            month--;
        }
        String date = getDate(year, month);
        getHttpData(date);
    }

    /**
     * Set only in initView's switch and read by getHttpData, so it is null until initView has run.
     */
    private String orderType;
}
