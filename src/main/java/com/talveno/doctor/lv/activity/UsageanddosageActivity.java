/*
 * Collects the usage and dosage for one prescribed medicine (frequency, single dose, route, days
 * of supply and quantity) and saves it through a presenter. initView builds the tag chips and
 * three option pickers, then asks the presenter to load data for the prescribeid passed in the
 * intent. showHaveData replaces the shared RevisitIssueAddModel and setData copies it into the
 * views. Picker choices and the day buttons write string values into that model and call
 * getLastNumber, which recomputes the quantity capped at maxnum. The confirm button hands the
 * model to the presenter, and saveSuccess runs once a save succeeds.
 */
package com.talveno.doctor.lv.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.android.flexbox.FlexboxLayout;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.RevisitIssueAddModel;
import com.talveno.doctor.mvp.model.CommonMedicineModel;
import com.talveno.doctor.mvp.model.RevisitIssueQueryMedicineModel;
import com.talveno.doctor.mvp.presenter.RevisitIssueAddOrEditPresenter;
import com.talveno.doctor.mvp.presenter.RevisitIssueAddOrEditPresenterImpl;
import com.talveno.doctor.mvp.view.RevisitIssueAddOrEditView;
import com.talveno.doctor.mvp.viewmodel.RevisitIssueAddOrEditViewModel;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.StatusBarUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

//用法用量
public class UsageanddosageActivity extends BaseActivity implements RevisitIssueAddOrEditView {
    @BindView(R.id.imgbacknew)
    ImageView imgbacknew;
    @BindView(R.id.tv_titlenew)
    TextView tvTitlenew;
    @BindView(R.id.fbl)
    FlexboxLayout fbl;
    @BindView(R.id.tv_medicinename)
    TextView tvMedicinename;
    @BindView(R.id.layout_singledose)
    RelativeLayout layoutSingledose;
    @BindView(R.id.layout_methodofaking)
    RelativeLayout layoutMethodofaking;
    @BindView(R.id.layout_frequency)
    RelativeLayout layoutFrequency;
    @BindView(R.id.layoutselectmedicine)
    RelativeLayout layoutselectmedicine;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.layoutdaysjia)
    LinearLayout layoutdaysjia;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.editdays)
    EditText editdays;
    @BindView(R.id.layoutdayjian)
    LinearLayout layoutdayjian;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.editnum)
    EditText editnum;
    @BindView(R.id.layoutnumjia)
    LinearLayout layoutnumjia;
    @BindView(R.id.layoutnumjian)
    LinearLayout layoutnumjian;
    @BindView(R.id.tv_singledose)
    TextView tvSingledose;
    @BindView(R.id.tv_methodofaking)
    TextView tvMethodofaking;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;

    int num = 0, days = 0;
    /**
     * Frequency picker over pcs; its selection sets rateNum and needCalculate.
     */
    private OptionsPickerView pcPV;
    /**
     * Single-dose picker over jls; the selected string becomes revisitIssueAddModel.dose.
     */
    private OptionsPickerView jlPV;
    /**
     * Route picker over fss; it only sets revisitIssueAddModel.usage and never triggers a quantity
     * recalculation.
     */
    private OptionsPickerView fsPV;
    /**
     * Message shown when the quantity reaches maxnum; taken from the loaded model, and no dialog
     * appears while it is empty.
     */
    private String maxtips;
    private ArrayList<String> fss = new ArrayList<>();
    private ArrayList<String> jls = new ArrayList<>();
    private ArrayList<String> pcs = new ArrayList<>();
    String prescribeid = "";
    /**
     * Shared state for the whole screen: every picker, button and event writes here, and the
     * presenter saves this object. showHaveData swaps in a new instance, so anything written
     * before the data arrives is lost.
     */
    private RevisitIssueAddModel revisitIssueAddModel = new RevisitIssueAddModel();
    private RevisitIssueAddOrEditPresenter presenter;
    /**
     * Upper bound for the quantity, parsed in showHaveData. Until then it is 0, so getLastNumber
     * caps any computed quantity to 0.
     */
    private int maxnum = 0;
    /**
     * Doses per day for the chosen frequency, e.g. 3 for three times a day and 2/7 for twice a
     * week.
     */
    private float rateNum = 0;
    private boolean needCalculate = false;//是否需要计算数量
    /**
     * True while a max-quantity dialog opened by getLastNumber is showing, so repeated
     * recalculations do not stack dialogs; it is cleared only by that dialog's button.
     */
    private boolean flag = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_usageanddosage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        goneTitle(true);
        StatusBarUtil.setWindowStatusBarColor(this, Color.WHITE);
        // An empty or missing id means a new entry; the confirm button branches on this value.
        prescribeid = getIntent().getStringExtra("prescribeid");
        tvTitlenew.setText("用法用量");

        // Placeholders stay until a picker selection or setData replaces them.
        tvMethodofaking.setText("请选择");
        tvSingledose.setText("请选择");
        tvFrequency.setText("请选择");
        List<String> list = new ArrayList<String>();
        list.add("继用");
        list.add("儿童减半");
        list.add("孕妇忌用");
        list.add("睡前半小时服用");
        list.add("用后伴头晕 谨慎驾驶");
        list.add("忌酒");


        // Each chip's index in fbl matches its index in list because chips are added in order
        // after clearing.
        fbl.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final TextView tv = new TextView(this);
            tv.setText(list.get(i).toString());
            tv.setTextSize(14);
            tv.setTextColor(getResources().getColor(R.color.black_low));
            tv.setBackgroundResource(R.drawable.recommend_no_select);
            fbl.addView(tv);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
// 设置margin
            lp.setMargins(14, 10, 14, 10);
            tv.setLayoutParams(lp);
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //通过fbl的getChildAt()获取子视图
                    View childview = fbl.getChildAt(finalI);
                    // Clicking only highlights the chip; nothing resets it, and the chip text is
                    // not written into the model.
                    tv.setBackgroundResource(R.drawable.recommend_frame_select);
                    tv.setTextColor(getResources().getColor(R.color.textc));

                }
            });

        }
        // The pickers must exist before the presenter loads data, because setData calls
        // setSelectOptions on all three.
        initData();

        presenter = new RevisitIssueAddOrEditPresenterImpl(this, ViewModelProviders.of(this).get(RevisitIssueAddOrEditViewModel.class));
        presenter.initView();
        // The loaded record comes back through showHaveData.
        presenter.getHttpData(prescribeid);


    }

    /**
     * Builds the three pickers and their listeners. The frequency listener maps pcs positions to
     * rateNum by index, so reordering or inserting entries in pcs changes the calculation.
     */
    private void initData() {
        pcs.add("一日一次");
        pcs.add("每日两次");
        pcs.add("每日三次");
        pcs.add("隔日一次");
        pcs.add("睡前");
        pcs.add("需要时");
        pcs.add("必要时");
        pcs.add("半小时一次");
        pcs.add("2小时一次");
        pcs.add("3小时一次");
        pcs.add("4小时一次");
        pcs.add("6小时一次");
        pcs.add("8小时一次");
        pcs.add("12小时一次");
        pcs.add("早晨一次");
        pcs.add("晚上一次");
        pcs.add("每周一次");
        pcs.add("每周二次");
        pcPV = new OptionsPickerView(this);
        pcPV.setPicker(pcs);           //添加数据
        pcPV.setCyclic(false);         //不循环
        //监听确定选择按钮
        pcPV.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvFrequency.setText(pcs.get(options1));
                revisitIssueAddModel.rate = pcs.get(options1);
                // Positions 0, 4, 14 and 15 all count as one dose a day.
                if (options1 == 0 || options1 == 14 || options1 == 15 || options1 == 4) {
                    rateNum = 1;
                    needCalculate = true;
                } else if (options1 == 1) {
                    rateNum = 2;
                    needCalculate = true;
                } else if (options1 == 2) {
                    rateNum = 3;
                    needCalculate = true;
                } else if (options1 == 3) {
                    // Every other day counts as half a dose per day.
                    rateNum = 0.5f;
                    needCalculate = true;
                } else if (options1 == 16) {
                    // Weekly frequencies are spread over 7 days: once a week is 1/7 and twice a
                    // week is 2/7 doses per day.
                    rateNum = 1 / 7f;
                    needCalculate = true;
                } else if (options1 == 17) {
                    rateNum = 2 / 7f;
                    needCalculate = true;
                } else if (options1 == 5 || options1 == 6) {
                    // As-needed frequencies use a small nominal rate, so the quantity is still
                    // calculated and rounded up to at least 1 when dose, days and number are
                    // positive.
                    rateNum = 0.01f;
                    needCalculate = true;
                } else {
                    // Reached by the hourly frequencies (positions 7 to 13). needCalculate false
                    // makes getLastNumber leave the quantity unchanged.
                    rateNum = 0;
                    needCalculate = false;
                }

                getLastNumber();
            }
        });

        jls.add("1/16");
        jls.add("1/8");
        jls.add("1/4");
        jls.add("1/2");
        jls.add("1");
        jls.add("1.5");
        jls.add("2");
        jls.add("2.5");
        jls.add("3");
        jls.add("3.5");
        jls.add("4");
        jls.add("4.5");
        jls.add("5");
        jlPV = new OptionsPickerView(this);
        jlPV.setPicker(jls);           //添加数据
        jlPV.setLabels("片");
        jlPV.setCyclic(false);         //不循环
        //监听确定选择按钮
        jlPV.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The default unit is used only when no dose was set before; after that the loaded
                // model's unit is reused.
                String unit = "片";
                if (!TextUtils.isEmpty(revisitIssueAddModel.dose)) {
                    unit = revisitIssueAddModel.unit;
                }
                tvSingledose.setText(jls.get(options1) + unit);
                revisitIssueAddModel.dose = jls.get(options1);

                getLastNumber();
            }
        });

        // Preselects position 4, the value "1", before any data is loaded.
        jlPV.setSelectOptions(4);
        fss.add("口服");
        fss.add("冲服");
        fss.add("肌注");
        fss.add("静滴");

        fsPV = new OptionsPickerView(this);
        fsPV.setPicker(fss);           //添加数据
        fsPV.setCyclic(false);         //不循环
        //监听确定选择按钮
        fsPV.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvMethodofaking.setText(fss.get(options1));
                revisitIssueAddModel.usage = fss.get(options1);
            }
        });

    }

    /**
     * Recomputes the quantity as ceil(rateNum × dose × days / number), capped at maxnum. It runs
     * only when rate and dose are set and the frequency is one that counts. Example: three times a
     * day (3), dose "1/2" (0.5), 7 days and number 10 give 3 × 0.5 × 7 / 10 = 1.05. The cast gives
     * 1, the non-zero remainder raises it to 2, and it is then capped by maxnum.
     */
    private void getLastNumber() {
        if (!TextUtils.isEmpty(revisitIssueAddModel.rate) && !TextUtils.isEmpty(revisitIssueAddModel.dose) && needCalculate) {
            int days = 0, num = 0;
            float dose = 0;
            if (!TextUtils.isEmpty(revisitIssueAddModel.days)) {
                // Uses the model's days string, not the local field of the same name; an empty
                // value counts as 0 days, which gives a quantity of 0.
                days = Integer.parseInt(revisitIssueAddModel.days);
            }
            // Fraction labels cannot be parsed as floats, so they are mapped by hand; all other
            // jls entries are plain decimals.
            switch (revisitIssueAddModel.dose) {
                case "1/16":
                    dose = 0.0625f;
                    break;
                case "1/8":
                    dose = 0.125f;
                    break;
                case "1/4":
                    dose = 0.25f;
                    break;
                case "1/2":
                    dose = 0.5f;
                    break;
                default:
                    dose = Float.parseFloat(revisitIssueAddModel.dose);
                    break;
            }
            // The divisor comes from the model's number field, while the result is written to num.
            // These are two different fields.
            if (!TextUtils.isEmpty(revisitIssueAddModel.number)) {
                num = Integer.parseInt(revisitIssueAddModel.number);
            }
            int lastNum = (int) (rateNum * dose * days / num);

            // Rounds up: any fractional part adds one whole unit.
            if (rateNum * dose * days / num - lastNum != 0) {
                lastNum++;
            }

            // Capping happens after rounding, so the result never exceeds maxnum.
            if (lastNum > maxnum) {
                lastNum = maxnum;
                if (!TextUtils.isEmpty(maxtips)) {
                    if (!flag) {
                        flag = true;
                        new AlertDialog(this).builder().setMsg(maxtips).setNegativeButton("知道啦", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flag = false;
                            }
                        }).show();
                    }
                }

            }
            // Updates both the field and the model, because the +/- buttons read the model's num
            // and not the EditText.
            editnum.setText(lastNum + "");
            revisitIssueAddModel.num = lastNum + "";
        }
    }


    /**
     * ButterKnife routes the listed view ids here. Day changes recalculate the quantity; manual
     * quantity changes do not, so a later day or picker change overwrites them.
     */
    @OnClick({R.id.imgbacknew, R.id.layout_singledose, R.id.layout_methodofaking, R.id.layout_frequency, R.id.layoutdaysjia, R.id.layoutdayjian, R.id.layoutnumjia, R.id.layoutnumjian, R.id.tv_determine, R.id.layoutselectmedicine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbacknew:
                finish();
                break;
            case R.id.layout_singledose:
                jlPV.show();
                break;
            case R.id.layout_methodofaking:
                fsPV.show();
                break;
            case R.id.layout_frequency:
                pcPV.show();
                break;
            case R.id.layoutdaysjia: {
                // When the model has no days value the day buttons do nothing, even though setData
                // shows "0" in the field.
                if (TextUtils.isEmpty(revisitIssueAddModel.days)) {
                    return;
                }
                int days = Integer.parseInt(revisitIssueAddModel.days);
                // Days are limited to 30; past that only a dialog is shown and the model is
                // unchanged.
                if (days < 30) {
                    days++;
                    revisitIssueAddModel.days = days + "";
                    editdays.setText(days + "");
                    getLastNumber();
                } else {
                    new AlertDialog(this).builder().setMsg("您配药天数已超限").setNegativeButton("知道啦", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
                break;
            }
            case R.id.layoutdayjian: {
                if (TextUtils.isEmpty(revisitIssueAddModel.days)) {
                    return;
                }
                int days = Integer.parseInt(revisitIssueAddModel.days);
                if (days > 0) {
                    days--;
                    revisitIssueAddModel.days = days + "";
                    editdays.setText(days + "");
                    getLastNumber();
                }
                break;
            }
            case R.id.layoutnumjia: {
                if (TextUtils.isEmpty(revisitIssueAddModel.num)) {
                    return;
                }
                int num = Integer.parseInt(revisitIssueAddModel.num);
                // Manual increments stop at maxnum; the tip dialog appears only when maxtips is
                // non-empty.
                if (num < maxnum) {
                    num++;
                    revisitIssueAddModel.num = num + "";
                    editnum.setText(num + "");
                } else {
                    if (!TextUtils.isEmpty(maxtips)) {
                        new AlertDialog(this).builder().setMsg(maxtips).setNegativeButton("知道啦", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }

                }

                break;
            }
            case R.id.layoutnumjian: {
                if (TextUtils.isEmpty(revisitIssueAddModel.num)) {
                    return;
                }
                int num = Integer.parseInt(revisitIssueAddModel.num);
                // Decrements stop at 0.
                if (num > 0) {
                    num--;
                    revisitIssueAddModel.num = num + "";
                    editnum.setText(num + "");
                }
                break;
            }
            case R.id.tv_determine:
                // An empty prescribeid creates a new record, copying the id into the model first;
                // otherwise the loaded record is saved as an edit.
                if (TextUtils.isEmpty(prescribeid)) {// 新增
                    revisitIssueAddModel.prescirbeid=prescribeid;
                    presenter.saveNewData(revisitIssueAddModel);

                } else {//修改
                    presenter.saveData(revisitIssueAddModel);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventAddMedicine(EventBusUtil event) {
        // Only this message is handled. The picked medicine's name and id go into the model that
        // is saved.
        if (event.getMsg().equals("search_medicine_choose_commonnew")) {
            // The event payload is cast directly, so this message must carry a
            // CommonMedicineModel.
            CommonMedicineModel model = (CommonMedicineModel) event.getObj();
            tvMedicinename.setText(model.brandName);
            revisitIssueAddModel.name = model.brandName;
            revisitIssueAddModel.brandid = model.brandId;

        }
    }

    @Override
    public void showHaveData(RevisitIssueAddModel data) {
        // Replaces the model instead of merging into it, so earlier picker selections or a chosen
        // medicine are discarded.
        revisitIssueAddModel = data;
        // The brand id is cleared, so it is set again only when a medicine is picked through
        // onEventAddMedicine.
        revisitIssueAddModel.brandid = "";
        tvMedicinename.setText(revisitIssueAddModel.name);
        // maxnum must be an integer string; parseInt throws on null, empty or non-numeric values.
        maxnum = Integer.parseInt(revisitIssueAddModel.maxnum);
        maxtips = revisitIssueAddModel.maxtips;
        setData();

    }

    @Override
    public void showAfterSelectName(RevisitIssueQueryMedicineModel data) {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showMedicineList(List<RevisitIssueQueryMedicineModel> dataList) {

    }

    /**
     * Copies the loaded model into the labels and picker positions, using "请选择" or "0" when a
     * value is missing. Picker positions come from indexOf on the option lists, so stored values
     * must match those strings exactly.
     */
    private void setData() {

        tvMedicinename.setText(revisitIssueAddModel.name);

        if (!TextUtils.isEmpty(revisitIssueAddModel.rate)) {
            tvFrequency.setText(revisitIssueAddModel.rate);
            pcPV.setSelectOptions(pcs.indexOf(revisitIssueAddModel.rate));
        } else {
            tvFrequency.setText("请选择");
            pcPV.setSelectOptions(0);
        }
        if (!TextUtils.isEmpty(revisitIssueAddModel.dose)) {
            tvSingledose.setText(revisitIssueAddModel.dose + revisitIssueAddModel.unit);
            // The dose picker's label becomes the model's unit, replacing the "片" set in initData.
            jlPV.setLabels(revisitIssueAddModel.unit);
            jlPV.setSelectOptions(jls.indexOf(revisitIssueAddModel.dose));
        } else {
            tvSingledose.setText("请选择");
            jlPV.setLabels(revisitIssueAddModel.unit);
            jlPV.setSelectOptions(0);
        }
        if (!TextUtils.isEmpty(revisitIssueAddModel.usage)) {
            tvMethodofaking.setText(revisitIssueAddModel.usage);
            fsPV.setSelectOptions(fss.indexOf(revisitIssueAddModel.usage));
        } else {
            tvMethodofaking.setText("请选择");
            fsPV.setSelectOptions(0);
        }
        if (!TextUtils.isEmpty(revisitIssueAddModel.days)) {
            editdays.setText(revisitIssueAddModel.days);
        } else {
            editdays.setText("0");
        }
        // Puts the cursor after the existing text.
        if (editdays.getText().toString().length() > 0) {
            editdays.setSelection(editdays.getText().toString().length());
        }
        // Only the display is set here; the quantity is not recalculated on load.
        if (!TextUtils.isEmpty(revisitIssueAddModel.num)) {
            editnum.setText(revisitIssueAddModel.num);
        } else {
            editnum.setText("0");
        }
    }

    @Override
    public void saveSuccess() {
        // Runs after the presenter reports a successful save.
        remove(this);
    }
}
