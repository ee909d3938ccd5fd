/*
 * Forwards lifecycle events to SearchMedicinePresenterImpl: only ON_DESTROY reaches the presenter,
 * by calling onDestroy, and the onAny pass returns at once. When a MethodCallsLogger is passed,
 * the call goes ahead only if the logger's approveCall returns true.
 */
package com.talveno.doctor.mvp.presenter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SearchMedicinePresenterImpl_LifecycleAdapter implements GeneratedAdapter {
  final SearchMedicinePresenterImpl mReceiver;

  SearchMedicinePresenterImpl_LifecycleAdapter(SearchMedicinePresenterImpl receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
    }
  }
}
