/*
 * A single instance created when the class loads, offering a helper that sets up RecyclerViews.
 */
package com.talveno.doctor.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class UiUtils {
    private static final UiUtils instance = new UiUtils();

    private UiUtils() {
    }

    public static UiUtils getInstance() {
        return instance;
    }

    /**
     * A vertical list showing the adapter's rows.
     */
    public void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // A vertical, non-reversed linear layout, so the first row is shown at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
