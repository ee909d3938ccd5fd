/*
 * List-screen callbacks: rows arrive as untyped Objects with a load-more flag, plus empty,
 * refresh, init and event hooks.
 */
package com.talveno.doctor.mvp.view;

import java.util.List;

public interface MedicineQueryFView {
    void setRcyData(List<Object> datas, boolean showLoadMore);

    void noData();

    void refreshSuccessed();

    void sendEvent(String tagName, String name);

    void initData();

}
