/*
 * Shows a patient's doctor-advice schedule in one of two modes chosen by the "ischeck" argument:
 * checks, or return visits. On setup it registers for events, builds a month calendar pager and
 * posts the stored token and patient id; the DES-decrypted reply fills the history list, the
 * next-check option list and curDate, the saved date that the calendar marks and shows. Tapping a
 * later, unmarked day marks it for the moment and asks for confirmation. Confirming posts the
 * date, and success reloads everything; cancelling or a failed post removes the mark unless it is
 * curDate's day. curDate, markData and calendarAdapter are shared by every handler, so
 * initCalendarView must run before any request is made.
 */
package com.talveno.doctor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.HistoryListActivity;
import com.talveno.doctor.activity.MultipleOptionsActivity;
import com.talveno.doctor.adapter.docAdviceAdapter.CheckItemAdapter;
import com.talveno.doctor.adapter.docAdviceAdapter.DocAdviceCheckAdapter;
import com.talveno.doctor.app.App;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.docAdviceModel.DocCheckModel;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.ui.view.CustomDayView;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//医嘱执行检查 和 复诊fragment
public class DocAdviceCheckFragment extends BaseFragment {

    @BindView(R.id.mp_fl)
    RecyclerView mpFl;

    @BindView(R.id.tv_history_name)
    TextView tvHistoryName;

    @BindView(R.id.rcy_item_check)
    RecyclerView rcyCheck;

    @BindView(R.id.ll_check_option)
    LinearLayout llCheckOption;

    @BindView(R.id.tv_next_check_date)
    TextView tvNextCheckName;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.ll_date)
    LinearLayout llDate;

    @BindView(R.id.calendarDateView)
    MonthPager calendarDateView;

    @BindView(R.id.reciclerview_history)
    RecyclerView recyclerView;

    /**
     * Read from the fragment arguments in initView and sent with every load and save request.
     */
    private String patientid;
    /**
     * Non-padded pattern used to turn curDate into markData keys; a parse and format round trip
     * turns a padded month or day such as 03 into 3.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
    /**
     * Check-mode history records, kept in the same order as the history dates so a tapped row
     * position finds its inspectId.
     */
    private List<DocCheckModel> docCheckModelList = new ArrayList<>();
    /**
     * Date strings shown by the history RecyclerView; handReceiveHistoryData replaces its contents
     * on each load.
     */
    private List<String> historyDataList = new ArrayList<>();

    private CheckItemAdapter checkItemAdapter;
    /**
     * Labels for the next check's items; holds a single fallback label when the server sends no
     * options.
     */
    private List<String> nextCheckOptions = new ArrayList<>();
    /**
     * True selects the check endpoints, labels and the inspectDate field; false selects the visit
     * ones.
     */
    private boolean isCheck = false;

    /**
     * Id of the next scheduled check, set by a load and by a successful save; taps open the
     * options screen only while it is non-empty.
     */
    private String inspectId;

    /**
     * Runs when the fragment becomes visible in a pager. It rebuilds the marks and redraws the
     * calendar on curDate, or on today when none is saved; the null check covers calls that arrive
     * before initView has built the adapter.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (calendarAdapter != null) {
                initMarkData();
                if (!TextUtils.isEmpty(curDate)) {
                    calendarAdapter.notifyDataChanged(getCalendarDate());
                } else {
                    calendarAdapter.notifyDataChanged(new CalendarDate());
                }
            }
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_advice_check;
    }

    @Override
    protected void initView() {
        // Needed so onEventDocAdviceCheckFr receives reload messages; onDestroy undoes it.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // getArguments must not be null here; a missing "ischeck" reads as false, giving visit
        // mode.
        isCheck = bundle.getBoolean("ischeck");
        if (isCheck) {
            tvHistoryName.setText("历史检查");
        } else {
            tvHistoryName.setText("历史服务");
        }
        patientid = bundle.getString("patientid");
        CalendarDate calendarDate = new CalendarDate();
        tvDate.setText(calendarDate.getYear() + "年" + CommentUtil.getDisPlayNumber(calendarDate.getMonth()) + "月");
        // Must come before initHttpData because both response handlers use calendarAdapter.
        initCalendarView();
        initHttpData();
    }

    //请求网络数据
    protected void initHttpData() {
        // Sends the token and patient id as JSON to the inspect or visit endpoint, depending on
        // isCheck, and fills the lists and calendar from the reply.
        Map<String, String> params = new HashMap<String, String>();
        params.put("utoken", SPUtils.getString(getFragmentContext(), "utoken"));
        params.put("patientid", patientid);
        String jsonStr = JsonUtils.mapToJson(params);
        RequestObject requestObject;
        if (isCheck) {
            requestObject = new RequestObject("https://api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/inspect",
                    jsonStr, String.valueOf(RequestMethod.POST));
        } else {
            requestObject = new RequestObject("https://api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/visit",
                    jsonStr, String.valueOf(RequestMethod.POST));
        }
        HttpUtils.request(requestObject, getFragmentContext(), new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String json = null;
                try {
                    // If decryption throws, json stays null.
                    json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("checkcheckcheckc", "返回数据");
                // Only an operate value of "successed" changes anything; any other reply leaves
                // the screen as it is.
                if (JsonUtils.getSinglePara(json, "operate").equals("successed")) {
                    String data = JsonUtils.getSinglePara(json, "data");
                    // An empty array means nothing is scheduled, so the options panel and the
                    // history title are hidden.
                    if (CommentUtil.isEquals(data, "[]")) {
                        llCheckOption.setVisibility(View.GONE);
                        tvHistoryName.setVisibility(View.INVISIBLE);
                    } else {
                        // In check mode data carries a "next" object for the upcoming check and a
                        // "history" array of past checks.
                        if (isCheck) {
                            // The inspectDate of each history record is collected in record order;
                            // handReceiveHistoryData copies this list into the field.
                            List<String> historyDataList = new ArrayList<>();
                            String nextStr = JsonUtils.getSinglePara(data, "next");
                            String historyStr = JsonUtils.getSinglePara(data, "history");
                            // Both lists are cleared before refilling so that repeated loads do
                            // not duplicate rows.
                            docCheckModelList.clear();
                            nextCheckOptions.clear();
                            if (!TextUtils.isEmpty(historyStr) && !CommentUtil.isEquals(historyStr, "[]")) {
                                List<DocCheckModel> list = JSONObject.parseArray(historyStr, DocCheckModel.class);
                                docCheckModelList.addAll(list);
                                for (DocCheckModel model : list) {
                                    historyDataList.add(model.inspectDate);
                                }
                            }
                            String date = null;
                            if (!TextUtils.isEmpty(nextStr) && !CommentUtil.isEquals(nextStr, "[]")) {
                                llCheckOption.setVisibility(View.VISIBLE);
                                // This date becomes curDate and the calendar's focus in
                                // handReceiveHistoryData.
                                date = JsonUtils.getSinglePara(nextStr, "date");
                                tvNextCheckName.setText(date.toString() + "检查项：");
                                String inspectId = JsonUtils.getSinglePara(nextStr, "inspectId");
                                DocAdviceCheckFragment.this.inspectId = inspectId;
                                String optionStr = JsonUtils.getSinglePara(nextStr, "option");
                                if (!TextUtils.isEmpty(optionStr) && !CommentUtil.isEquals(optionStr, "[]")) {
                                    List<String> list = JSONObject.parseArray(optionStr, String.class);
                                    nextCheckOptions.addAll(list);
                                } else {
                                    // Keeps the option list from being empty when the next check
                                    // has no items.
                                    nextCheckOptions.add("没有检查项");
                                }
                            } else {
                                llCheckOption.setVisibility(View.GONE);
                            }
                            // date stays null when there is no next check, so the calendar falls
                            // back to today.
                            handReceiveHistoryData(date,historyDataList);
                            handNextCheckOptionData();
                        } else {
                            // In visit mode data holds visit_date and the visit_list of past dates
                            // directly.
                            String date = JsonUtils.getSinglePara(data, "visit_date");
                            String optionStr = JsonUtils.getSinglePara(data, "visit_list");
                            List<String> list = JSONObject.parseArray(optionStr, String.class);
                            handReceiveHistoryData(date,list);
                        }

                    }

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // On failure the mark for the saved date is restored and the calendar is moved
                // back to it.
                if (!TextUtils.isEmpty(curDate)) {
                    markData.put(getFormatDate(sdf, curDate), "0");
                    calendarAdapter.setMarkData(markData);
                    calendarAdapter.notifyDataChanged(getCalendarDate());
                }
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * Built in initCalendarView and used by the load, save, selection and arrow handlers.
     */
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    private CustomDayView customDayView;
    /**
     * Scheduled date from the server, split on '-' into year, month and day; empty until a load
     * returns a date.
     */
    private String curDate;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    /**
     * Marked days, keyed by date string with the value "0", and handed to the calendar adapter.
     */
    private HashMap<String, String> markData = new HashMap<>();
    /**
     * Index of the visible MonthPager page; onPageSelected updates it and the arrow buttons read
     * it.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;

    /**
     * 处理接收后台的历史检测时间
     */
    private void handReceiveHistoryData(String date,List<String> list) {
        // Splitting on '-' expects exactly year, month and day in that order. An empty date keeps
        // the previous curDate and focuses today.
        int year;
        int month;
        int day;
        if (!TextUtils.isEmpty(date)) {
            curDate = date;
            String[] arr = date.split("\\-");
            year = Integer.parseInt(arr[0]);
            month = Integer.parseInt(arr[1]);
            day = Integer.parseInt(arr[2]);
        } else {
            year = Utils.getYear();
            month = Utils.getMonth();
            day = Utils.getDay();
        }
        // Runs after curDate is updated so that the new date is the one marked.
        initMarkData();
        CalendarDate calendarDate = new CalendarDate(year, month, day);
        // Moves the calendar to the page that holds this day.
        calendarAdapter.notifyDataChanged(calendarDate);
        tvDate.setText(year + "年" + CommentUtil.getDisPlayNumber(month) + "月");
        // Copies into the field list that the history adapter reads.
        historyDataList.clear();
        historyDataList.addAll(list);
        initRecyclerViewData();
    }

    /**
     * Builds a new option adapter on each load. In check mode, with a known inspectId, tapping any
     * row opens MultipleOptionsActivity with that id and a slide-up transition.
     */
    private void handNextCheckOptionData() {
        LinearLayoutManager manager2 = new LinearLayoutManager(getFragmentContext());
        rcyCheck.setLayoutManager(manager2);
        checkItemAdapter = new CheckItemAdapter(nextCheckOptions, getFragmentContext());
        checkItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isCheck && !TextUtils.isEmpty(inspectId)) {
                    Intent intent = new Intent(getFragmentContext(), MultipleOptionsActivity.class);
                    intent.putExtra("inspectId", inspectId);
                    intent.putExtra("ischeck", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.ac_up, R.anim.ac_no);
                }
            }
        });
        rcyCheck.setAdapter(checkItemAdapter);
    }

    /**
     * 初始化日历组件
     */
    private void initCalendarView() {
        // The listener must exist before the adapter is built because the constructor receives it.
        initListener();
        Map<String, String> map = new HashMap<>();
        map.put("selectColor", "#333333");
        map.put("unSelectColor", "#333333");
        map.put("otherMonthColor", "#B3B3B3");
        customDayView = new CustomDayView(App.getInstance(), R.layout.custom_day, map);
        // curDate is passed at construction and is still empty on the first call from initView.
        calendarAdapter = new CalendarViewAdapter(
                getFragmentContext(),
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                customDayView, curDate
        );
        initMarkData();
        initMonthPager();
    }

    /**
     * Clears every mark and re-adds only curDate's day, so a mark left by an unconfirmed selection
     * is dropped here.
     */
    private void initMarkData() {
        markData.clear();
        if (!TextUtils.isEmpty(curDate)) {
            markData.put(getFormatDate(sdf, curDate), "0");
        }
        calendarAdapter.setMarkData(markData);
    }

    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(final CalendarDate date) {
                // isAfterDay is strict, so today is refused along with earlier days.
                if (!isAfterDay(date)) {
                    if (isCheck) {
                        showToast("不能将过去日期设置为检查时间");
                    } else {
                        showToast("不能将过去日期设置为服务时间");
                    }
                    return;
                }
                // A day that is already marked, such as the saved date, is ignored and gets no
                // prompt.
                if (markData.containsKey(date.toString())) {
                    return;
                }
                // Marked before the dialog opens; cancel or a failed save removes it again.
                markData.put(date.toString(), "0");
                calendarAdapter.setMarkData(markData);
                String noticeText;
                if (isCheck) {
                    noticeText = "确定设置" + date.toString() + "为检查日期?";
                } else {
                    noticeText = "确定设置" + date.toString() + "为服务日期?";
                }
                new AlertDialog(getFragmentContext())
                        .builder()
                        .setMsg(noticeText)
                        .setMsgGravity(Gravity.CENTER)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendDate(date);
                            }
                        }).setNegativeButton("取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the new mark unless it equals curDate's day, then moves
                                // back to curDate, or to today and drops the mark when nothing is
                                // saved.
                                if (markData.containsKey(date.toString())) {
                                    if (!TextUtils.isEmpty(curDate)) {
                                        CalendarDate calendarDate = getCalendarDate();
                                        if (!CommentUtil.isEquals(date.toString(), calendarDate.toString())) {
                                            markData.remove(date.toString());
                                            calendarAdapter.setMarkData(markData);
                                        }
                                        calendarAdapter.notifyDataChanged(calendarDate);
                                    } else {
                                        markData.remove(date.toString());
                                        calendarAdapter.setMarkData(markData);
                                        calendarAdapter.notifyDataChanged(new CalendarDate());
                                    }
                                }
                            }
                        }).show();
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Tapping a day from a neighbouring month turns the pager by that offset.
                calendarDateView.selectOtherMonth(offset);
            }
        };
    }


    /**
     * 初始化monthPager
     */
    private void initMonthPager() {
        // Connects the adapter and opens on the page for the current day.
        calendarDateView.setAdapter(calendarAdapter);
        calendarDateView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        calendarDateView.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Alpha is sqrt(1 - |position|): 1 for the centred page, about 0.71 at half off
                // screen, 0 when fully off.
                page.setAlpha((float) Math.sqrt(1.0F - Math.abs(position)));
            }
        });
        calendarDateView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                // position % size maps the pager's large index range onto the adapter's reused
                // pages; with three pages, position 1000 maps to page 1.
                currentCalendars = calendarAdapter.getPagers();
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // The header follows the seed date of the month that has just become visible.
                    tvDate.setText(date.getYear() + "年" + CommentUtil.getDisPlayNumber(date.getMonth()) + "月");
                }
            }
        });
    }

    /**
     * The options panel opens the options screen only in check mode with a known inspectId. Each
     * arrow stores the seed date of the neighbouring page in the adapter, then moves one month.
     */
    @OnClick({R.id.left_arrow, R.id.right_arrow, R.id.ll_check_option})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_check_option:
                if (isCheck) {
                    if (!TextUtils.isEmpty(inspectId)) {
                        Intent intent = new Intent(getFragmentContext(), MultipleOptionsActivity.class);
                        intent.putExtra("inspectId", inspectId);
                        intent.putExtra("ischeck", true);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ac_up, R.anim.ac_no);
                    }
                }
                break;
            case R.id.left_arrow:
                currentCalendars = calendarAdapter.getPagers();
                if (currentCalendars.get((mCurrentPage - 1) % currentCalendars.size()) instanceof Calendar) {
                    CalendarViewAdapter.saveDate(currentCalendars.get((mCurrentPage - 1) % currentCalendars.size()).getSeedDate());
                    calendarDateView.selectOtherMonth(-1);
                }
                break;
            case R.id.right_arrow:
                currentCalendars = calendarAdapter.getPagers();
                if (currentCalendars.get((mCurrentPage + 1) % currentCalendars.size()) instanceof Calendar) {
                    CalendarViewAdapter.saveDate(currentCalendars.get((mCurrentPage + 1) % currentCalendars.size()).getSeedDate());
                    calendarDateView.selectOtherMonth(1);
                }
                break;
        }
    }

    /**
     * 发送数据到服务器
     */
    private void sendDate(final CalendarDate date) {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(getFragmentContext(), "utoken"));
        map.put("patientid", patientid);
        // This local zero-padded pattern hides the field; a lenient parse turns a date with
        // single-digit month and day such as 3 and 5 into 03 and 05 for the server.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The field name depends on mode: inspectDate for checks, visitDate for visits.
        if (isCheck) {
            map.put("inspectDate", getFormatDate(sdf, date.toString()));
        } else {
            map.put("visitDate", getFormatDate(sdf, date.toString()));
        }
        String jsonStr = JsonUtils.mapToJson(map);
        RequestObject requestObject;
        if (isCheck) {
            requestObject = new RequestObject("https://api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/setInspect",
                    jsonStr, String.valueOf(RequestMethod.POST));
        } else {
            requestObject = new RequestObject("https://api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/setVisit",
                    jsonStr, String.valueOf(RequestMethod.POST));
        }
        HttpUtils.request(requestObject, getFragmentContext(), new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String json = null;
                try {
                    json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (JsonUtils.getSinglePara(json, "operate").equals("successed")) {
                    // Reloads so that the history, the options and curDate reflect the new
                    // schedule.
                    initHttpData();
                    String data = JsonUtils.getSinglePara(json, "data");
                    // The returned data is taken as the new check's id; in check mode a non-empty
                    // id opens the options screen for it.
                    inspectId = data;
                    if (isCheck && !TextUtils.isEmpty(data)) {
                        Intent intent = new Intent(getFragmentContext(), MultipleOptionsActivity.class);
                        intent.putExtra("inspectId", data);
                        intent.putExtra("ischeck", true);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.ac_up, R.anim.ac_no);
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Reverts the new mark with the same steps as the dialog's cancel button.
                showToast("设置失败");
                if (markData.containsKey(date.toString())) {
                    if (!TextUtils.isEmpty(curDate)) {
                        CalendarDate calendarDate = getCalendarDate();
                        if (!CommentUtil.isEquals(date.toString(), calendarDate.toString())) {
                            markData.remove(date.toString());
                            calendarAdapter.setMarkData(markData);
                        }
                        calendarAdapter.notifyDataChanged(calendarDate);
                    } else {
                        markData.remove(date.toString());
                        calendarAdapter.setMarkData(markData);
                        calendarAdapter.notifyDataChanged(new CalendarDate());
                    }
                }
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * Hides the history title when there are no dates and builds a new adapter on every call.
     */
    private void initRecyclerViewData() {
        if (CommentUtil.isEmpty(historyDataList)) {
            tvHistoryName.setVisibility(View.INVISIBLE);
        } else {
            tvHistoryName.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext());
        recyclerView.setLayoutManager(manager);
        DocAdviceCheckAdapter starterAdapter = new DocAdviceCheckAdapter(historyDataList, getFragmentContext());
        starterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isCheck) {
                    Intent intent = new Intent(getFragmentContext(), HistoryListActivity.class);
                    // The row position indexes docCheckModelList, which runs parallel to
                    // historyDataList in check mode.
                    intent.putExtra("inspectId", docCheckModelList.get(position).inspectId);
                    intent.putExtra("isCheck", true);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.ac_up, R.anim.ac_no);
                }
            }
        });
        recyclerView.setAdapter(starterAdapter);
    }

    /**
     * Parses with the given pattern and formats back, returning "" if the parse fails; with
     * yyyy-M-d a padded month or day comes back without its leading zero.
     */
    private String getFormatDate(SimpleDateFormat sdf, String date) {
        String dateStr = "";
        try {
            Date date1 = sdf.parse(date);
            dateStr = sdf.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Needs a non-empty curDate in year-month-day form; its callers check isEmpty first.
     */
    private CalendarDate getCalendarDate() {
        String[] arr = curDate.split("\\-");
        int year = Integer.parseInt(arr[0]);
        int month = Integer.parseInt(arr[1]);
        int day = Integer.parseInt(arr[2]);
        CalendarDate date = new CalendarDate(year, month, day);
        return date;
    }

    /**
     * Both strings parse to midnight, so the compare works per day and returns true only for a
     * strictly later day. A parse failure returns false, which blocks the selection.
     */
    private boolean isAfterDay(CalendarDate selectDate) {
        CalendarDate curDate = new CalendarDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        try {
            Date utilDate0 = sdf.parse(selectDate.toString());
            Date utilDate1 = sdf.parse(curDate.toString());
            java.util.Calendar calendar0 = java.util.Calendar.getInstance();
            java.util.Calendar calendar1 = java.util.Calendar.getInstance();
            calendar0.setTime(utilDate0);
            calendar1.setTime(utilDate1);
            return calendar0.after(calendar1) ? true : false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Delivered on the main thread; reloads on the "changeCheckModel" message and ignores all
     * others.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventDocAdviceCheckFr(EventBusUtil eventBusUtil) {
        switch (eventBusUtil.getMsg()) {
            case "changeCheckModel":
                initHttpData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
