/*
 * Presenter base contract: attach and detach a view of type V, and expose the RxJava disposable
 * container, the scheduler source and the attached view.
 */
package com.valvatec.safariar.valvatec.base;

import com.valvatec.safariar.valvatec.base.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public interface IBasePresenter<V extends IBaseView> {

    void onAttach(V mView);

    void onDettach();

    CompositeDisposable getCompositeDisposable();

    SchedulerProvider getSchedulerProvider();

    V getIBaseView();

}
