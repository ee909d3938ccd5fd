/*
 * Loads one medicine's description and drives the detail screen. initView hides the section
 * toggle, and in full mode also the more-details button, then fetches either the short info or the
 * full detail for medId. Once the answer arrives, the toggle is shown only in full mode when the
 * medicine has sections. The drawer's callbacks, selectSection and toggleMenu, ask the view for
 * its menu state and change it.
 */
package com.talveno.doctor.mvp.presenter;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.model.medicineQueryModel.MedicineQueryDetail;
import com.talveno.doctor.mvp.view.MedicineDetailsView;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The simple view loads medicineInfo and offers the full instructions; the full view loads
 * medicineDetail and offers the section drawer instead.
 */
public class MedicineDetailsPresenterImpl implements MedicineDetailsPresenter {

    private MedicineDetailsView view;
    private String medId;
    private boolean isSimple;

    public MedicineDetailsPresenterImpl(MedicineDetailsView view, String medId, boolean isSimple) {
        this.view = view;
        this.medId = medId;
        this.isSimple = isSimple;
    }

    @Override
    public void initView() {
        // The toggle stays hidden until a loaded answer shows there are sections to jump to.
        view.showMenuToggle(false);
        if (!isSimple) {
            view.hideMoreDetailButton();
        }
        loadMedicine();
    }

    private void loadMedicine() {
        view.showLoadingUi();
        // Both endpoints answer with MedicineQueryDetail, so a single callback serves both modes.
        Call<MedicineQueryDetail> call = isSimple
                ? RetrofitSingleton.get().medicineInfo(SPUtils.getUtoken(), medId)
                : RetrofitSingleton.get().medicineDetail(SPUtils.getUtoken(), medId);
        call.enqueue(new Callback<MedicineQueryDetail>() {
            @Override
            public void onResponse(Call<MedicineQueryDetail> call, Response<MedicineQueryDetail> response) {
                // The loading UI is hidden on both paths, so it never stays up after a reply.
                view.hideLoadingUi();
                MedicineQueryDetail medicine = response.body();
                // An HTTP error and an empty body lead to the same toast; transport failures go to
                // handleFailure instead.
                if (response.isSuccessful() && medicine != null) {
                    view.showMedicine(medicine);
                    // Simple mode always passes false; full mode passes true only when the section
                    // list is not empty.
                    view.showMenuToggle(!isSimple && !CommentUtil.isEmpty(medicine.list));
                } else {
                    view.showToast("加载数据失败");
                }
            }

            @Override
            public void onFailure(Call<MedicineQueryDetail> call, Throwable t) {
                view.hideLoadingUi();
                view.handleFailure(t);
            }
        });
    }

    @Override
    public void selectSection(int position) {
        // The drawer and the detail list both have a title row first, so positions match.
        if (position <= 0) {
            // Position 0 (the title row) and any negative value scroll to the top; other positions
            // go straight to the matching row.
            view.jumpToTop();
        } else {
            view.jumpToPosition(position);
        }
        // The drawer closes after every pick, including the jump to the top.
        view.hideMenu();
    }

    @Override
    public void showMoreDetails() {
        view.showMoreDetails(medId);
    }

    @Override
    public void toggleMenu() {
        // The open state is read from the view and not kept here, so the toggle matches the menu
        // however it was last opened or closed.
        if (view.isMenuShown()) {
            view.hideMenu();
        } else {
            view.showMenu();
        }
    }
}
