/*
 * Edits one medicine's dose for each of five fixed time slots, held in a map of DoctorAdvTimeModel
 * keyed by "早饭后", "中饭后", "晚饭后", "睡前" and "必要时". initView loads that map, the unit and the day
 * count from the fragment arguments, paints each slot as filled or placeholder, then builds one
 * options picker whose choices depend on the unit. Clicking a slot row stores which slot is active
 * in the time field and opens the picker; the picker's listener writes the chosen dose into the
 * map and the row, while clicking a slot's image removes it. setDaysAndUnit rebuilds the choices
 * and wipes every slot, and getTaking reads the result out in slot order.
 */
package com.talveno.doctor.mvp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talveno.doctor.R;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.mvp.model.DoctorAdvTimeModel;

import java.util.ArrayList;
import java.util.HashMap;

public class AddMedicineAddFragment extends BaseFragment {
    @BindView(R.id.doctor_adv_medicine_zao)
    TextView doctorAdvMedicineZao;
    @BindView(R.id.doctor_adv_medicine_zao_img)
    ImageView doctorAdvMedicineZaoImg;
    @BindView(R.id.doctor_adv_medicine_zhong)
    TextView doctorAdvMedicineZhong;
    @BindView(R.id.doctor_adv_medicine_zhong_img)
    ImageView doctorAdvMedicineZhongImg;
    @BindView(R.id.doctor_adv_medicine_wan)
    TextView doctorAdvMedicineWan;
    @BindView(R.id.doctor_adv_medicine_wan_img)
    ImageView doctorAdvMedicineWanImg;
    @BindView(R.id.doctor_adv_medicine_shui)
    TextView doctorAdvMedicineShui;
    @BindView(R.id.doctor_adv_medicine_shui_img)
    ImageView doctorAdvMedicineShuiImg;
    @BindView(R.id.doctor_adv_medicine_bi)
    TextView doctorAdvMedicineBi;
    @BindView(R.id.doctor_adv_medicine_bi_img)
    ImageView doctorAdvMedicineBiImg;
    @BindView(R.id.doctor_adv_medicine_day)
    EditText doctorAdvMedicineDay;

    /**
     * Selected dose per slot: a present key means the slot is filled, an absent key means
     * placeholder. Every method except setDaysAndUnit dereferences it directly, so initView must
     * have set it before any click or getTaking call.
     */
    private HashMap<String, DoctorAdvTimeModel> map;

    /**
     * Choices shown by the picker for the current unit. The same list instance is handed to the
     * picker and indexed by options1 in the listener, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<String> units = new ArrayList<>();
    /**
     * Created lazily once and then reused; setDaysAndUnit uses it without a null check, so
     * initView must run first.
     */
    private OptionsPickerView unitPickerView;
    /**
     * Appended to every displayed dose and used to choose which choice list is built; defaults to
     * "片".
     */
    private String unit;
    /**
     * A non-empty value is required before onViewClicked reacts to any click.
     */
    private String daysStr;
    /**
     * Which slot the open picker edits: "zao", "zhong", "wan", "shui" or "bi". The matching click
     * case sets it just before show(), and the listener switches on it.
     */
    private String time;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_add_medicine_way;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        // The cast is unchecked, so the serializable stored under "timeMap" must really be a
        // HashMap of these models.
        map = (HashMap<String, DoctorAdvTimeModel>) args.getSerializable("timeMap");
        unit = args.getString("unit");
        daysStr = args.getString("days");
        // An empty day count leaves the EditText as the layout defines it.
        if (!TextUtils.isEmpty(daysStr)) {
            doctorAdvMedicineDay.setText(daysStr);
        }
        // An empty or missing unit falls back to "片", which also selects the fractional choice
        // list in initPickerView.
        if (TextUtils.isEmpty(unit)) {
            unit = "片";
        }

        // Every slot follows the same rule: absent gives the placeholder "剂量" in #B3B3B3 with the
        // unselected icon; present gives dose plus unit in #333333 with the selected icon, e.g.
        // dose "1/2" and unit "片" show "1/2片".
        DoctorAdvTimeModel zao = map.get("早饭后");
        if (zao == null) {
            doctorAdvMedicineZao.setTextColor(Color.parseColor("#B3B3B3"));
            doctorAdvMedicineZao.setText("剂量");
            doctorAdvMedicineZaoImg.setImageResource(R.drawable.add_medicine_unselect);
        } else {
            doctorAdvMedicineZao.setTextColor(Color.parseColor("#333333"));
            doctorAdvMedicineZao.setText(zao.dose + unit);
            doctorAdvMedicineZaoImg.setImageResource(R.drawable.add_medicine_select);
        }

        DoctorAdvTimeModel zhong = map.get("中饭后");
        if (zhong == null) {
            doctorAdvMedicineZhong.setTextColor(Color.parseColor("#B3B3B3"));
            doctorAdvMedicineZhong.setText("剂量");
            doctorAdvMedicineZhongImg.setImageResource(R.drawable.add_medicine_unselect);
        } else {
            doctorAdvMedicineZhong.setTextColor(Color.parseColor("#333333"));
            doctorAdvMedicineZhong.setText(zhong.dose + unit);
            doctorAdvMedicineZhongImg.setImageResource(R.drawable.add_medicine_select);
        }

        DoctorAdvTimeModel wan = map.get("晚饭后");
        if (wan == null) {
            doctorAdvMedicineWan.setTextColor(Color.parseColor("#B3B3B3"));
            doctorAdvMedicineWan.setText("剂量");
            doctorAdvMedicineWanImg.setImageResource(R.drawable.add_medicine_unselect);
        } else {
            doctorAdvMedicineWan.setTextColor(Color.parseColor("#333333"));
            doctorAdvMedicineWan.setText(wan.dose + unit);
            doctorAdvMedicineWanImg.setImageResource(R.drawable.add_medicine_select);
        }

        DoctorAdvTimeModel shui = map.get("睡前");
        if (shui == null) {
            doctorAdvMedicineShui.setTextColor(Color.parseColor("#B3B3B3"));
            doctorAdvMedicineShui.setText("剂量");
            doctorAdvMedicineShuiImg.setImageResource(R.drawable.add_medicine_unselect);
        } else {
            doctorAdvMedicineShui.setTextColor(Color.parseColor("#333333"));
            doctorAdvMedicineShui.setText(shui.dose + unit);
            doctorAdvMedicineShuiImg.setImageResource(R.drawable.add_medicine_select);
        }

        DoctorAdvTimeModel bi = map.get("必要时");
        if (bi == null) {
            doctorAdvMedicineBi.setTextColor(Color.parseColor("#B3B3B3"));
            doctorAdvMedicineBi.setText("剂量");
            doctorAdvMedicineBiImg.setImageResource(R.drawable.add_medicine_unselect);
        } else {
            doctorAdvMedicineBi.setTextColor(Color.parseColor("#333333"));
            doctorAdvMedicineBi.setText(bi.dose + unit);
            doctorAdvMedicineBiImg.setImageResource(R.drawable.add_medicine_select);
        }

        // Runs last because the choice list and the picker label both depend on the final unit.
        initPickerView();
    }

    private void initPickerView() {
        // Cleared first so a repeated call does not append a second copy of the choices.
        units.clear();
        // "片" gets 25 entries from "1/16" to "6"; the eight fractions come first, so "1" sits at
        // index 8. Any other unit gets "1" to "10", with "1" at index 0. onViewClicked's default
        // selection depends on these positions.
        if ("片".equals(unit)) {
            units.add("1/16");
            units.add("1/8");
            units.add("1/6");
            units.add("1/4");
            units.add("1/3");
            units.add("1/2");
            units.add("2/3");
            units.add("3/4");
            units.add("1");
            units.add("1.25");
            units.add("1.5");
            units.add("1.75");
            units.add("2");
            units.add("2.25");
            units.add("2.5");
            units.add("2.75");
            units.add("3");
            units.add("3.25");
            units.add("3.5");
            units.add("3.75");
            units.add("4");
            units.add("4.5");
            units.add("5");
            units.add("5.5");
            units.add("6");
        } else {
            // i runs 1 through 10 inclusive and i + "" turns each into its string form.
            for (int i = 1; i < 11; i++) {
                units.add(i + "");
            }
        }
        // Only the first call constructs the picker; later calls reconfigure the existing one.
        if (unitPickerView == null) {
            unitPickerView = new OptionsPickerView(getActivity());
        }
        unitPickerView.setPicker(units);
        unitPickerView.setLabels(unit);
        unitPickerView.setCyclic(false);
        unitPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only options1 is read because the picker holds a single list. The stored dose is
                // the list string itself, so indexOf in onViewClicked can find it again.
                switch (time) {
                    case "zao":
                        doctorAdvMedicineZao.setTextColor(Color.parseColor("#333333"));
                        // A new model replaces any earlier entry under the key, e.g. picking index
                        // 5 in the "片" list stores "1/2" and shows "1/2片".
                        map.put("早饭后", new DoctorAdvTimeModel("早饭后", units.get(options1)));
                        doctorAdvMedicineZao.setText(units.get(options1) + unit);
                        doctorAdvMedicineZaoImg.setImageResource(R.drawable.add_medicine_select);
                        break;
                    case "zhong":
                        doctorAdvMedicineZhong.setTextColor(Color.parseColor("#333333"));
                        map.put("中饭后", new DoctorAdvTimeModel("中饭后", units.get(options1)));
                        doctorAdvMedicineZhong.setText(units.get(options1) + unit);
                        doctorAdvMedicineZhongImg.setImageResource(R.drawable.add_medicine_select);
                        break;
                    case "wan":
                        doctorAdvMedicineWan.setTextColor(Color.parseColor("#333333"));
                        map.put("晚饭后", new DoctorAdvTimeModel("晚饭后", units.get(options1)));
                        doctorAdvMedicineWan.setText(units.get(options1) + unit);
                        doctorAdvMedicineWanImg.setImageResource(R.drawable.add_medicine_select);
                        break;
                    case "shui":
                        doctorAdvMedicineShui.setTextColor(Color.parseColor("#333333"));
                        map.put("睡前", new DoctorAdvTimeModel("睡前", units.get(options1)));
                        doctorAdvMedicineShui.setText(units.get(options1) + unit);
                        doctorAdvMedicineShuiImg.setImageResource(R.drawable.add_medicine_select);
                        break;
                    case "bi":
                        doctorAdvMedicineBi.setTextColor(Color.parseColor("#333333"));
                        map.put("必要时", new DoctorAdvTimeModel("必要时", units.get(options1)));
                        doctorAdvMedicineBi.setText(units.get(options1) + unit);
                        doctorAdvMedicineBiImg.setImageResource(R.drawable.add_medicine_select);
                        break;
                }
            }
        });
    }

    /**
     * Switches to a new unit and day count. Doses picked under the old unit may not appear in the
     * new list, so every slot is reset to placeholder and the map is emptied. doctorAdvMedicineDay
     * and unitPickerView are used unchecked, so the views must be bound and initView must have
     * run.
     */
    public void setDaysAndUnit(String daysStr, String unit) {
        this.daysStr = daysStr;
        this.unit = unit;
        doctorAdvMedicineDay.setText(daysStr);
        // Builds the same contents as initPickerView. Both copies must change together, or the
        // default index 8 in onViewClicked stops pointing at "1".
        this.units.clear();
        if ("片".equals(unit)) {
            this.units.add("1/16");
            this.units.add("1/8");
            this.units.add("1/6");
            this.units.add("1/4");
            this.units.add("1/3");
            this.units.add("1/2");
            this.units.add("2/3");
            this.units.add("3/4");
            this.units.add("1");
            this.units.add("1.25");
            this.units.add("1.5");
            this.units.add("1.75");
            this.units.add("2");
            this.units.add("2.25");
            this.units.add("2.5");
            this.units.add("2.75");
            this.units.add("3");
            this.units.add("3.25");
            this.units.add("3.5");
            this.units.add("3.75");
            this.units.add("4");
            this.units.add("4.5");
            this.units.add("5");
            this.units.add("5.5");
            this.units.add("6");
        } else {
            for (int i = 1; i < 11; i++) {
                this.units.add(i + "");
            }
        }
        // The refilled list is handed to the picker again. The listener is not reinstalled and
        // keeps reading this.units, so its indexes match the new list.
        unitPickerView.setPicker(this.units);
        unitPickerView.setLabels(unit);

        // All five slots return to placeholder text, colour and icon, matching the cleared map
        // below.
        doctorAdvMedicineZao.setTextColor(Color.parseColor("#B3B3B3"));
        doctorAdvMedicineZao.setText("剂量");
        doctorAdvMedicineZaoImg.setImageResource(R.drawable.add_medicine_unselect);

        doctorAdvMedicineZhong.setTextColor(Color.parseColor("#B3B3B3"));
        doctorAdvMedicineZhong.setText("剂量");
        doctorAdvMedicineZhongImg.setImageResource(R.drawable.add_medicine_unselect);

        doctorAdvMedicineWan.setTextColor(Color.parseColor("#B3B3B3"));
        doctorAdvMedicineWan.setText("剂量");
        doctorAdvMedicineWanImg.setImageResource(R.drawable.add_medicine_unselect);

        doctorAdvMedicineShui.setTextColor(Color.parseColor("#B3B3B3"));
        doctorAdvMedicineShui.setText("剂量");
        doctorAdvMedicineShuiImg.setImageResource(R.drawable.add_medicine_unselect);

        doctorAdvMedicineBi.setTextColor(Color.parseColor("#B3B3B3"));
        doctorAdvMedicineBi.setText("剂量");
        doctorAdvMedicineBiImg.setImageResource(R.drawable.add_medicine_unselect);
        // Without a map the reset stops after the views.
        if (map == null) {
            return;
        }
        // Cleared in place, so getTaking and the listener keep working on the same map object.
        map.clear();
    }

    public String getDays() {
        // Returns the field set from the arguments or setDaysAndUnit; text typed into
        // doctorAdvMedicineDay is not read here.
        return daysStr;
    }

    public ArrayList<DoctorAdvTimeModel> getTaking() {
        // Fills a new list in fixed slot order, skipping absent slots, so an empty map gives an
        // empty list. The models added are the map's own entries.
        ArrayList<DoctorAdvTimeModel> taking = new ArrayList<>();
        if (map.get("早饭后") != null)
            taking.add(map.get("早饭后"));
        if (map.get("中饭后") != null)
            taking.add(map.get("中饭后"));
        if (map.get("晚饭后") != null)
            taking.add(map.get("晚饭后"));
        if (map.get("睡前") != null)
            taking.add(map.get("睡前"));
        if (map.get("必要时") != null)
            taking.add(map.get("必要时"));
        return taking;
    }

    /**
     * The switch below dispatches on the clicked view's id; an id with no matching case falls
     * through without effect.
     */
    @OnClick({2131296706, 2131296709, 2131296703, 2131296698, 2131296690, 2131296693, 2131296692, 2131296707,
            2131296710, 2131296704, 2131296699, 2131296691})
    public void onViewClicked(View view) {
        // Until a day count is present, every click is refused with a toast, removals included.
        if (TextUtils.isEmpty(daysStr)) {
            showToast("请选择药物");
            return;
        }
        // default picker position points at the "1" entry of the current list
        int select = 0;
        if ("片".equals(unit)) {
            select = 8;
        }
        switch (view.getId()) {
            // An image click clears its slot by removing the key and restoring the placeholder; on
            // an already empty slot nothing changes.
            case R.id.doctor_adv_medicine_zao_img:
                if (map.get("早饭后") != null) {
                    map.remove("早饭后");
                    doctorAdvMedicineZaoImg.setImageResource(R.drawable.add_medicine_unselect);
                    doctorAdvMedicineZao.setTextColor(Color.parseColor("#B3B3B3"));
                    doctorAdvMedicineZao.setText("剂量");

                }
                break;
            // A row click records "zao" so the listener writes this slot. It then preselects the
            // stored dose's position, or the default when the slot is empty, and shows the picker.
            case R.id.doctor_adv_medicine_zao_click:
                time = "zao";
                DoctorAdvTimeModel zao = map.get("早饭后");
                if (zao == null) {
                    unitPickerView.setSelectOptions(select);
                } else {
                    // Matching uses string equality, e.g. dose "1/2" under "片" gives index 5.
                    int index = units.indexOf(zao.dose);
                    unitPickerView.setSelectOptions(index);
                }
                unitPickerView.show();
                break;
            // Same removal as the "zao" image case, for the "中饭后" key.
            case R.id.doctor_adv_medicine_zhong_img:
                if (map.get("中饭后") != null) {
                    map.remove("中饭后");
                    doctorAdvMedicineZhongImg.setImageResource(R.drawable.add_medicine_unselect);
                    doctorAdvMedicineZhong.setTextColor(Color.parseColor("#B3B3B3"));
                    doctorAdvMedicineZhong.setText("剂量");
                }
                break;
            // Same flow as the "zao" row case: time becomes "zhong" and the "中饭后" dose drives the
            // preselection.
            case R.id.doctor_adv_medicine_zhong_click:
                time = "zhong";
                DoctorAdvTimeModel zhong = map.get("中饭后");
                if (zhong == null) {
                    unitPickerView.setSelectOptions(select);
                } else {
                    int index = units.indexOf(zhong.dose);
                    unitPickerView.setSelectOptions(index);
                }
                unitPickerView.show();
                break;
            // Same removal as the "zao" image case, for the "晚饭后" key.
            case R.id.doctor_adv_medicine_wan_img:
                if (map.get("晚饭后") != null) {
                    map.remove("晚饭后");
                    doctorAdvMedicineWanImg.setImageResource(R.drawable.add_medicine_unselect);
                    doctorAdvMedicineWan.setTextColor(Color.parseColor("#B3B3B3"));
                    doctorAdvMedicineWan.setText("剂量");

                }
                break;
            // time becomes "wan" so the listener writes "晚饭后"; the preselection follows the same
            // rule.
            case R.id.doctor_adv_medicine_wan_click:
                time = "wan";
                DoctorAdvTimeModel wan = map.get("晚饭后");
                if (wan == null) {
                    unitPickerView.setSelectOptions(select);
                } else {
                    int index = units.indexOf(wan.dose);
                    unitPickerView.setSelectOptions(index);
                }
                unitPickerView.show();
                break;
            // Same removal as the "zao" image case, for the "睡前" key.
            case R.id.doctor_adv_medicine_shui_img:
                if (map.get("睡前") != null) {
                    map.remove("睡前");
                    doctorAdvMedicineShuiImg.setImageResource(R.drawable.add_medicine_unselect);
                    doctorAdvMedicineShui.setTextColor(Color.parseColor("#B3B3B3"));
                    doctorAdvMedicineShui.setText("剂量");

                }
                break;
            // time becomes "shui" so the listener writes "睡前"; the preselection follows the same
            // rule.
            case R.id.doctor_adv_medicine_shui_click:
                time = "shui";
                DoctorAdvTimeModel shui = map.get("睡前");
                if (shui == null) {
                    unitPickerView.setSelectOptions(select);
                } else {
                    int index = units.indexOf(shui.dose);
                    unitPickerView.setSelectOptions(index);
                }
                unitPickerView.show();
                break;
            // Same removal as the "zao" image case, for the "必要时" key.
            case R.id.doctor_adv_medicine_bi_img:
                if (map.get("必要时") != null) {
                    map.remove("必要时");
                    doctorAdvMedicineBiImg.setImageResource(R.drawable.add_medicine_unselect);
                    doctorAdvMedicineBi.setTextColor(Color.parseColor("#B3B3B3"));
                    doctorAdvMedicineBi.setText("剂量");
                }
                break;
            // time becomes "bi" so the listener writes "必要时"; the preselection follows the same
            // rule.
            case R.id.doctor_adv_medicine_bi_click:
                time = "bi";
                DoctorAdvTimeModel bi = map.get("必要时");
                if (bi == null) {
                    unitPickerView.setSelectOptions(select);
                } else {
                    int index = units.indexOf(bi.dose);
                    unitPickerView.setSelectOptions(index);
                }
                unitPickerView.show();
                break;
        }
    }
}
