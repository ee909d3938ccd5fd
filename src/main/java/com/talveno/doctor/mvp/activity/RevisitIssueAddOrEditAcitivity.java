/*
 * Runs the screen for adding a medicine to a revisit prescription or editing one already on it,
 * with all entered values gathered in the shared revisitIssueAddModel. A non-empty "prescribed"
 * extra selects edit mode: the presenter loads the entry and hands it back through showHaveData,
 * which fills the widgets through setData. Otherwise the screen is in add mode: typing a name is
 * debounced into presenter searches, the results appear in a list, and picking a row copies that
 * medicine's package data into the model through showAfterSelectName. Choosing a frequency or
 * dose, or changing the days, re-runs getLastNumber, which derives the quantity and caps it at
 * maxnum. Save passes the model to the presenter, and saveSuccess closes the screen.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.docAdviceAdapter.MedicineSelectAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.RevisitIssueAddModel;
import com.talveno.doctor.mvp.model.RevisitIssueQueryMedicineModel;
import com.talveno.doctor.mvp.presenter.RevisitIssueAddOrEditPresenter;
import com.talveno.doctor.mvp.presenter.RevisitIssueAddOrEditPresenterImpl;
import com.talveno.doctor.mvp.view.RevisitIssueAddOrEditView;
import com.talveno.doctor.mvp.viewmodel.RevisitIssueAddOrEditViewModel;
import com.talveno.doctor.ui.dialog.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 回访开药添加、编辑药品界面
 */

public class RevisitIssueAddOrEditAcitivity extends BaseActivity implements RevisitIssueAddOrEditView {

    /**
     * Container of the medicine search list. Typing in add mode shows it; picking a row, the inner
     * close icon, the back key or setData hides it.
     */
    @BindView(R.id.include_layout)
    LinearLayout llMedicineLayout;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.img_close_inner)
    ImageView imgCloseInner;
    @BindView(R.id.medicine_listview)
    ListView medicineListview;
    @BindView(R.id.revisit_issue_aoe_edit)
    EditText revisitIssueAoeEdit;
    @BindView(R.id.revisit_issue_aoe_pc_click)
    LinearLayout revisitIssueAoePcClick;
    @BindView(R.id.revisit_issue_aoe_pc_text)
    TextView revisitIssueAoePcText;
    @BindView(R.id.revisit_issue_aoe_jl_click)
    LinearLayout revisitIssueAoeJlClick;
    @BindView(R.id.revisit_issue_aoe_jl_text)
    TextView revisitIssueAoeJlText;
    @BindView(R.id.revisit_issue_aoe_fs_click)
    LinearLayout revisitIssueAoeFsClick;
    @BindView(R.id.revisit_issue_aoe_fs_text)
    TextView revisitIssueAoeFsText;
    @BindView(R.id.revisit_issue_aoe_day_left_click)
    ImageView revisitIssueAoeDayLeftClick;
    @BindView(R.id.revisit_issue_aoe_day_edit)
    EditText revisitIssueAoeDayEdit;
    @BindView(R.id.revisit_issue_aoe_day_right_click)
    ImageView revisitIssueAoeDayRightClick;
    @BindView(R.id.revisit_issue_aoe_day_unit)
    TextView revisitIssueAoeDayUnit;
    @BindView(R.id.revisit_issue_aoe_num_left_click)
    ImageView revisitIssueAoeNumLeftClick;
    @BindView(R.id.revisit_issue_aoe_num_edit)
    EditText revisitIssueAoeNumEdit;
    @BindView(R.id.revisit_issue_aoe_num_right_click)
    ImageView revisitIssueAoeNumRightClick;
    @BindView(R.id.revisit_issue_aoe_num_unit)
    TextView revisitIssueAoeNumUnit;
    @BindView(R.id.revisit_issue_aoe_save_click)
    TextView revisitIssueAoeSaveClick;
    @BindView(R.id.revisit_issue_aoe_close_click)
    ImageView revisitIssueAoeCloseClick;

    /**
     * Placeholder row shown when a search returns nothing. The row click handler compares against
     * this exact string so the row selects nothing.
     */
    private String noMedicine = "暂无此药物";

    private RevisitIssueAddOrEditPresenter presenter;

    /**
     * Option lists for the pickers, filled once in initData; the frequency picker's listener
     * relies on pcs keeping its insertion order.
     */
    private ArrayList<String> pcs = new ArrayList<String>();
    private ArrayList<String> jls = new ArrayList<String>();
    /**
     * Values "1" to "10", offered as doses when the medicine's unit is not "片" (tablet); jls is
     * used for tablets.
     */
    private ArrayList<String> box = new ArrayList<String>();
    private ArrayList<String> fss = new ArrayList<String>();

    /**
     * pcPV and fsPV are built in initData; jlPV is built lazily in showPv because its list depends
     * on the selected medicine's unit.
     */
    private OptionsPickerView pcPV;
    private OptionsPickerView jlPV;
    private OptionsPickerView fsPV;

    /**
     * Set only by the frequency picker; while false, getLastNumber leaves the quantity untouched,
     * so loaded or typed quantities survive until a frequency is chosen.
     */
    private boolean needCalculate = false;//是否需要计算

    /**
     * Single source of what gets saved; showHaveData replaces the whole instance with the loaded
     * one.
     */
    private RevisitIssueAddModel revisitIssueAddModel = new RevisitIssueAddModel();

    /**
     * A non-empty prescribed means edit mode; revisitid is read only in add mode and copied into
     * prescirbeid at save time.
     */
    private String prescribed;//编辑（修改）
    private String revisitid;//增加

    /**
     * rateNum is doses per day derived from the chosen frequency; maxnum is the quantity cap taken
     * from the selected or loaded medicine.
     */
    private float rateNum = 0;//频次计算
    private int maxnum = 0;//最大开药量

    /**
     * Keeps getLastNumber from stacking cap dialogs while one is open; the dialog's button resets
     * it.
     */
    private boolean flag = false;
    private String maxtips;

    /**
     * Lets the debounced name listener skip exactly one emission, the one caused by writing the
     * chosen name into the field.
     */
    private boolean selectMedicineFlag = false;//如果是选择了某一个药，那么就不走输入框的输入了
    private boolean isModify = false;// 是否是修改状态

    /**
     * Order matters: initData must build pcPV and fsPV before edit mode's getHttpData leads to
     * setData, which calls setSelectOptions on them.
     */
    @Override
    protected void initView() {
        goneTitle(true);
        isDispatchTouchEvent = false;
        presenter = new RevisitIssueAddOrEditPresenterImpl(this,
                ViewModelProviders.of(this).get(RevisitIssueAddOrEditViewModel.class));

        Intent intent = getIntent();
        prescribed = intent.getStringExtra("prescribed");

        presenter.initView();
        initData();

        initEdittext();
        if (!TextUtils.isEmpty(prescribed)) {
            isModify = true;
            presenter.getHttpData(prescribed);
        } else {
            revisitid = intent.getStringExtra("revisitid");
            revisitIssueAoePcText.setText("请选择");
            revisitIssueAoeJlText.setText("请选择");
            revisitIssueAoeFsText.setText("请选择");
        }

        // Loads an initial search with an empty query so the list has content before anything is
        // typed.
        presenter.getSearchList("");


        // Second watcher on the quantity field, added after the one in initEdittext; this one
        // enforces maxnum on typed values.
        revisitIssueAoeNumEdit.addTextChangedListener(textWatcher);
    }

    private void initData() {
        //频次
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
        pcPV.setPicker(pcs);
        pcPV.setCyclic(false);
        pcPV.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                revisitIssueAoePcText.setText(pcs.get(options1));
                revisitIssueAddModel.rate = pcs.get(options1);


                // Index-to-rate table tied to the order of pcs: 0, 4, 14 and 15 count once per
                // day; 1 is twice; 2 is three times; 3 (every other day) is 0.5; 16 and 17
                // (weekly) are 1/7 and 2/7; 5 and 6 (as needed) use 0.01; the hourly entries 7 to
                // 13 turn auto calculation off.
                if (options1 == 0 || options1 == 14 || options1 == 15 || options1 == 4) {
                    rateNum = 1;
                    needCalculate = true;//需要数量自动变化
                } else if (options1 == 1) {
                    rateNum = 2;
                    needCalculate = true;
                } else if (options1 == 2) {
                    rateNum = 3;
                    needCalculate = true;
                } else if (options1 == 3) {
                    rateNum = 0.5f;
                    needCalculate = true;
                } else if (options1 == 16) {
                    rateNum = 1f / 7f;
                    needCalculate = true;
                } else if (options1 == 17) {
                    rateNum = 2f / 7f;
                    needCalculate = true;
                } else if (options1 == 5 || options1 == 6) {
                    // A tiny rate makes as-needed drugs round up to a single package in most
                    // cases, e.g. 0.01 × 1 × 7 / 1 = 0.07, which getLastNumber raises to 1.
                    rateNum = 0.01f;
                    needCalculate = true;
                } else {
                    rateNum = 0;
                    needCalculate = false;//不需要数量自动变化
                }
                getLastNumber();
            }
        });

        //剂量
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

        for (int i = 1; i < 11; i++) {
            box.add(i + "");
        }

        //服用方式:口服、冲服、肌注、静滴
        fss.add("口服");
        fss.add("冲服");
        fss.add("肌注");
        fss.add("静滴");

        // Usage picker; it only records the choice and does not affect the quantity calculation.
        fsPV = new OptionsPickerView(this);
        fsPV.setPicker(fss);
        fsPV.setCyclic(false);
        fsPV.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                revisitIssueAoeFsText.setText(fss.get(options1));
                revisitIssueAddModel.usage = fss.get(options1);
            }
        });
    }

    /**
     * While the search list is visible, the first back press only hides it instead of leaving the
     * screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (llMedicineLayout.getVisibility() == View.VISIBLE) {
                    llMedicineLayout.setVisibility(View.GONE);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_revisit_issue_addoredit;
    }


    /**
     * Quantity = rateNum × dose × days / number, rounded up and capped at maxnum. Example: twice
     * daily (2), dose 1, 30 days, 24 per package gives 60 / 24 = 2.5, so 3. It runs only once a
     * frequency and dose are set and the frequency allows auto calculation.
     */
    private void getLastNumber() {
        /**
         *
         * 药品数量变化逻辑
         *    药剂量*给药次数*时间 / 包装量 = 数量 =====> frequency*dose*days/number = num
         *    超过最大开药量时取最大开药量
         *
         */
        if (!TextUtils.isEmpty(revisitIssueAddModel.rate) && !TextUtils.isEmpty(revisitIssueAddModel.dose) && needCalculate) {
            // Empty days count as 0, which makes the computed quantity 0.
            int days = TextUtils.isEmpty(revisitIssueAddModel.days) ? 0 : Integer.parseInt(revisitIssueAddModel.days);
            float dose = 0;
            String doseStr = revisitIssueAddModel.dose;
            // Fraction labels are mapped by hand; every other jls value and all box values are
            // plain numbers that parseFloat accepts.
            switch (doseStr) {
                case "1/16":
                    dose = 1 / 16f;
                    break;
                case "1/8":
                    dose = 1 / 8f;
                    break;
                case "1/4":
                    dose = 1 / 4f;
                    break;
                case "1/2":
                    dose = 1 / 2f;
                    break;
                default:
                    dose = Float.parseFloat(revisitIssueAddModel.dose);
                    break;
            }

            // number is the per-package count copied from the selected medicine in
            // showAfterSelectName.
            int number = TextUtils.isEmpty(revisitIssueAddModel.number) ? 0 : Integer.parseInt(revisitIssueAddModel.number);
            float num = rateNum * dose * days / number;
            int numInt = (int) num;
            // num - 0 is just num; if truncation lost a fraction, the value is rounded up, e.g.
            // 0.875 truncates to 0 and becomes 1.
            if (numInt != num - 0) {
                numInt = numInt + 1;//不是整数，就向上去，例如4.33 -------> 5
            }

            // Over the cap, the quantity is clamped to maxnum and the medicine's maxtips message
            // is shown, at most one dialog at a time.
            if (numInt > maxnum) {
                numInt = maxnum;
                if (!TextUtils.isEmpty(maxtips) && !flag){
                    flag = true;
                    AlertDialog alertDialog = new AlertDialog(this).builder().setMsg(maxtips).
                            setNegativeButton("知道啦", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    flag = false;
                                }
                            });
                    alertDialog.show();
                }
            }
            // setText also fires both quantity watchers; the clamped value never exceeds maxnum,
            // so the cap watcher stays quiet.
            revisitIssueAoeNumEdit.setText(numInt + "");
            revisitIssueAddModel.num = numInt + "";

        }


    }


    /**
     * Edit-mode callback. It takes over the loaded model, clears brandid, and locks the name
     * field, which has no search listener in edit mode. maxnum must be a numeric string here,
     * since Integer.parseInt throws otherwise.
     */
    @Override
    public void showHaveData(RevisitIssueAddModel revisitIssueAddModel) {
        this.revisitIssueAddModel = revisitIssueAddModel;
        this.revisitIssueAddModel.brandid = "";//先把brandid 置空
        revisitIssueAoeEdit.setEnabled(false);//当有药物名的时候，（不可以进行修改名字操作）
        ivClose.setVisibility(View.GONE);
        revisitIssueAoeEdit.setText(this.revisitIssueAddModel.name);

        maxnum = Integer.parseInt(revisitIssueAddModel.maxnum);
        maxtips = revisitIssueAddModel.maxtips;

        // needCalculate is still false here, so the days text written by setData does not
        // overwrite the loaded quantity.
        setData();


    }

    @OnClick({R.id.img_close_inner, R.id.revisit_issue_aoe_day_left_click, R.id.revisit_issue_aoe_fs_click, R.id.revisit_issue_aoe_jl_click, R.id.revisit_issue_aoe_num_left_click, R.id.revisit_issue_aoe_num_right_click, R.id.revisit_issue_aoe_pc_click, R.id.revisit_issue_aoe_day_right_click, R.id.revisit_issue_aoe_save_click, R.id.revisit_issue_aoe_close_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close_inner:
                llMedicineLayout.setVisibility(View.GONE);
                CommentUtil.closeInput(this);
                break;
            // Leaves the screen the same way saveSuccess does, without saving.
            case R.id.revisit_issue_aoe_close_click:
                RevisitIssueAddOrEditAcitivity.super.remove(RevisitIssueAddOrEditAcitivity.this);
                break;
            // Does nothing until days has a value, which showAfterSelectName or setData provide;
            // it stops at 0 and recomputes the quantity.
            case R.id.revisit_issue_aoe_day_left_click:
                if (TextUtils.isEmpty(revisitIssueAddModel.days)) return;

                int days = Integer.parseInt(revisitIssueAddModel.days);
                if (days > 0) {
                    days = days - 1;
                    revisitIssueAddModel.days = days + "";
                    revisitIssueAoeDayEdit.setText(days + "");
                    getLastNumber();
                }
                break;
            // Days are capped at 30; pressing plus at 30 only shows a notice dialog.
            case R.id.revisit_issue_aoe_day_right_click:
                if (TextUtils.isEmpty(revisitIssueAddModel.days)) return;

                int days1 = Integer.parseInt(revisitIssueAddModel.days);
                if (days1 < 30) {//配药天数不能比30大
                    days1 = days1 + 1;
                    revisitIssueAddModel.days = days1 + "";
                    revisitIssueAoeDayEdit.setText(days1 + "");
                    getLastNumber();
                } else {
                    AlertDialog alertDialog = new AlertDialog(this).builder().setMsg("您配药天数已超限").
                            setNegativeButton("知道啦", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    alertDialog.show();
                }
                break;
            case R.id.revisit_issue_aoe_fs_click:
                fsPV.show();
                break;
            // A medicine name is required first, because the dose list and its unit label come
            // from the selected medicine.
            case R.id.revisit_issue_aoe_jl_click:
                if (TextUtils.isEmpty(revisitIssueAoeEdit.getText())) {
                    Toast.makeText(this, "请选择药物名称", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isModify) {//如果是修改进来的数据，不执行下列操作
                    jlPV.show();

                } else {
                    showPv();
                    if ("片".equals(revisitIssueAddModel.unit)) {
                        jlPV.setSelectOptions(4);
                    } else {
                        jlPV.setSelectOptions(0);
                    }
                    jlPV.setLabels(revisitIssueAddModel.unit);
                    jlPV.show();
                }
                break;
            // Manual quantity steps do not call getLastNumber; they stop at 0 and, through plus,
            // at maxnum.
            case R.id.revisit_issue_aoe_num_left_click:
                if (TextUtils.isEmpty(revisitIssueAddModel.num)) return;

                int num = Integer.parseInt(revisitIssueAddModel.num);
                if (num > 0) {
                    num = num - 1;
                    revisitIssueAddModel.num = num + "";
                    revisitIssueAoeNumEdit.setText(num + "");
                }
                break;
            case R.id.revisit_issue_aoe_num_right_click:
                if (TextUtils.isEmpty(revisitIssueAddModel.num)) return;

                int num1 = Integer.parseInt(revisitIssueAddModel.num);
                if (num1 < maxnum) {
                    num1 = num1 + 1;
                    revisitIssueAddModel.num = num1 + "";
                    revisitIssueAoeNumEdit.setText(num1 + "");
                } else {
                    if (!TextUtils.isEmpty(maxtips)){
                        AlertDialog alertDialog = new AlertDialog(this).builder().setMsg(maxtips).
                                setNegativeButton("知道啦", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        alertDialog.show();
                    }
                }
                break;
            case R.id.revisit_issue_aoe_pc_click:
                pcPV.show();
                break;
            // Add mode attaches the revisit id and uses saveNewData; edit mode sends the loaded
            // model back through saveData.
            case R.id.revisit_issue_aoe_save_click:
                if (TextUtils.isEmpty(prescribed)) {
                    revisitIssueAddModel.prescirbeid = revisitid;
                    presenter.saveNewData(revisitIssueAddModel);
                } else {
                    presenter.saveData(revisitIssueAddModel);
                }


                break;
        }
    }

    /**
     * Builds or reuses jlPV for the current unit. isPian is captured when the listener is created,
     * so the picker must be rebuilt after the unit changes. The listener stores the bare dose
     * string in the model, shows it with the unit, and recomputes the quantity.
     */
    private void showPv() {
        boolean isPian = "片".equals(revisitIssueAddModel.unit) ? true : false;
        if (jlPV == null) {
            jlPV = new OptionsPickerView(this);
        }
        jlPV.setPicker(isPian ? jls : box);
        jlPV.setLabels(revisitIssueAddModel.unit);
        jlPV.setCyclic(false);
        jlPV.setOnoptionsSelectListener((o1, o2, o3) -> {
            String jl = !isPian ? revisitIssueAddModel.unit : "片";

            if (isPian) {
                revisitIssueAoeJlText.setText(jls.get(o1) + jl);
                revisitIssueAddModel.dose = jls.get(o1);
            } else {
                revisitIssueAoeJlText.setText(box.get(o1) + jl);
                revisitIssueAddModel.dose = box.get(o1);
            }
            getLastNumber();
        });
    }

    /**
     * Copies the model into the widgets and moves each picker's selection to the stored value by
     * indexOf, so stored strings must match the option lists exactly. Empty fields show "请选择"
     * (please select) or "0".
     */
    private void setData() {
        revisitIssueAoeEdit.setText(revisitIssueAddModel.name);
        if (!TextUtils.isEmpty(revisitIssueAddModel.rate)) {
            revisitIssueAoePcText.setText(revisitIssueAddModel.rate);
            pcPV.setSelectOptions(pcs.indexOf(revisitIssueAddModel.rate));
        } else {
            revisitIssueAoePcText.setText("请选择");
            pcPV.setSelectOptions(0);
        }

        showPv();
        if (!TextUtils.isEmpty(revisitIssueAddModel.dose)) {
            revisitIssueAoeJlText.setText(revisitIssueAddModel.dose + revisitIssueAddModel.unit);
            boolean isPian = "片".equals(revisitIssueAddModel.unit) ? true : false;
            jlPV.setSelectOptions(isPian ? jls.indexOf(revisitIssueAddModel.dose) : box.indexOf(revisitIssueAddModel.dose));
        } else {
            revisitIssueAoeJlText.setText("请选择");
            jlPV.setSelectOptions(0);
        }
        if (!TextUtils.isEmpty(revisitIssueAddModel.usage)) {
            revisitIssueAoeFsText.setText(revisitIssueAddModel.usage);
            fsPV.setSelectOptions(fss.indexOf(revisitIssueAddModel.usage));
        } else {
            revisitIssueAoeFsText.setText("请选择");
            fsPV.setSelectOptions(0);
        }
        if (!TextUtils.isEmpty(revisitIssueAddModel.days)) {
            // Writing the days text fires the days watcher, which stores the value back into the
            // model and calls getLastNumber.
            revisitIssueAoeDayEdit.setText(revisitIssueAddModel.days);
        } else {
            revisitIssueAoeDayEdit.setText("0");
        }
        if (revisitIssueAoeDayEdit.getText().toString().length() > 0) {//将光标放在末尾
            revisitIssueAoeDayEdit.setSelection(revisitIssueAoeDayEdit.getText().toString().length());
        }
        // The first quantity watcher stores this value back into the model.
        if (!TextUtils.isEmpty(revisitIssueAddModel.num)) {
            revisitIssueAoeNumEdit.setText(revisitIssueAddModel.num);
        } else {
            revisitIssueAoeNumEdit.setText("0");
        }
        revisitIssueAoeNumUnit.setText(revisitIssueAddModel.units);

        // Hides the search list in case a search response made it visible.
        llMedicineLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMedicineList(List<RevisitIssueQueryMedicineModel> models) {
        initListView(models);
    }

    /**
     * Rows without a brandid are ignored. Otherwise the medicine's package data goes into the
     * model and the cap fields. num and days default to "0" so the plus and minus buttons, which
     * return on empty values, start working.
     */
    @Override
    public void showAfterSelectName(RevisitIssueQueryMedicineModel model) {
        if (TextUtils.isEmpty(model.brandid)) return;

        revisitIssueAddModel.name = model.brandname;
        revisitIssueAddModel.brandid = model.brandid;
        revisitIssueAddModel.number = model.number;
        revisitIssueAddModel.unit = model.unit;
        revisitIssueAddModel.units = model.units;
        revisitIssueAddModel.maxtips = model.maxtips;
        revisitIssueAddModel.maxnum = model.maxnum;


        maxnum = Integer.parseInt(model.maxnum);
        maxtips = model.maxtips;

        if (TextUtils.isEmpty(revisitIssueAddModel.num)) revisitIssueAddModel.num = "0";
        if (TextUtils.isEmpty(revisitIssueAddModel.days)) revisitIssueAddModel.days = "0";
    }

    @Override
    public void saveSuccess() {
        RevisitIssueAddOrEditAcitivity.super.remove(RevisitIssueAddOrEditAcitivity.this);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }


    /**
     * Row positions in nameModels match the positions in models. The placeholder row is added only
     * when models is empty, so any non-placeholder position is a valid index into models.
     */
    private void initListView(List<RevisitIssueQueryMedicineModel> models) {
        List<String> nameModels = new ArrayList<>();
        for (RevisitIssueQueryMedicineModel model : models) {
            nameModels.add(model.brandname);
        }
        //没有药物时显示"暂无此药物"
        if (nameModels.size() == 0) {
            nameModels.add(noMedicine);
        }

        MedicineSelectAdapter adapter = new MedicineSelectAdapter(RevisitIssueAddOrEditAcitivity.this, nameModels);
        medicineListview.setDivider(null);
        medicineListview.setAdapter(adapter);
        medicineListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before setText below, so the debounced listener skips the search that this
                // text change would otherwise start.
                selectMedicineFlag = true;//选择的时候输入框不会有变化
                llMedicineLayout.setVisibility(View.GONE);

                if (!nameModels.get(position).equals(noMedicine)) {
                    revisitIssueAoeEdit.setText(nameModels.get(position));
                    revisitIssueAoeEdit.setSelection(nameModels.get(position).length());
                    try {
                        revisitIssueAddModel.unit = models.get(position).unit;
                        revisitIssueAoeNumUnit.setText(models.get(position).units);
                    } catch (Exception e) {

                    }
                    showAfterSelectName(models.get(position));
                    CommentUtil.closeInput(RevisitIssueAddOrEditAcitivity.this);
                }
            }
        });
    }

    /**
     * Wires the clear icon, the name search stream (add mode only) and the watchers that copy days
     * and quantity text into the model.
     */
    private void initEdittext() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revisitIssueAoeEdit.setText("");
            }
        });
        if (TextUtils.isEmpty(prescribed)) {//如果是修改的话，药名不变
            // Emits the name text at most once per 400 ms pause and handles it on the main thread,
            // where the views can be touched.
            addDisposable(RxTextView.textChanges(revisitIssueAoeEdit)
                    .map(CharSequence::toString)
                    .debounce(400, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(string -> {
                        String nameStr = string.trim();
                        ivClose.setVisibility(nameStr.isEmpty() ? View.GONE : View.VISIBLE);
                        // Clearing the name resets the displayed choices; the "0" texts also flow
                        // into days and num through the watchers below.
                        if (nameStr.isEmpty()){//字符为空的时候，是需要对数据初始化的
                            revisitIssueAoePcText.setText("请选择");
                            revisitIssueAoeJlText.setText("请选择");
                            revisitIssueAoeFsText.setText("请选择");
                            revisitIssueAoeDayEdit.setText("0");
                            revisitIssueAoeNumEdit.setText("0");
                        }

                        if (selectMedicineFlag) {//选择药的时候输入框不会变化，listview中数据不变化
                            selectMedicineFlag = false;
                            return;
                        }
                        // Searches with the trimmed text and shows the result list if it is
                        // hidden.
                        presenter.getSearchList(nameStr);

                        if (llMedicineLayout.getVisibility() == View.GONE) {
                            llMedicineLayout.setVisibility(View.VISIBLE);
                        }

                    }));
        }


        // Empty text is ignored, so the model keeps the last days value while the field is cleared
        // during editing.
        revisitIssueAoeDayEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    revisitIssueAddModel.days = s + "";
                    getLastNumber();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors non-empty quantity text into the model, whether typed or set by code.
        revisitIssueAoeNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    revisitIssueAddModel.num = s + "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    /**
     * Enforces the cap on any quantity above maxnum by showing maxtips and resetting the field to
     * maxnum. The reset re-enters this watcher with a value equal to maxnum, which ends the loop.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().equals("")) {
                return;
            }
            if (Integer.parseInt(s.toString()) > maxnum) {
                AlertDialog alertDialog = new AlertDialog(RevisitIssueAddOrEditAcitivity.this).builder().setMsg(maxtips).
                        setNegativeButton("知道啦", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flag = false;
                            }
                        });
                alertDialog.show();
                revisitIssueAoeNumEdit.setText(maxnum + "");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
