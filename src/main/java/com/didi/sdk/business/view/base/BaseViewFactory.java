package com.didi.sdk.business.view.base;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes a page component's view and its presenter, and binds them; one pair per business id, kept
 * until {@link #release}.
 */
public abstract class BaseViewFactory<V extends IView, P extends IPresenter<? super V>> {

    private final Map<String, V> views = new HashMap<>();
    private final Map<String, P> presenters = new HashMap<>();

    /** The view of the business id, made, bound and added to the parent on the first call. */
    public V getView(Context context, ViewGroup parentV, String bizId) {
        V view = views.get(bizId);
        // Only the first call per bizId makes anything. Later calls ignore context and parentV and
        // return the same view.
        if (view == null) {
            view = createView(context, parentV, bizId);
            P presenter = createPresenter(context, bizId);
            bindPresenter(view, presenter);
            views.put(bizId, view);
            presenters.put(bizId, presenter);
        }
        return view;
    }

    /**
     * Null until getView has run for this bizId, and again after release.
     */
    public P getPresenter(String bizId) {
        return presenters.get(bizId);
    }

    /** Lets go of every view and presenter made. */
    public void release() {
        // Presenters detach before the maps clear. Views are only forgotten and stay wherever
        // createView put them.
        for (P presenter : presenters.values()) {
            presenter.detachView();
        }
        presenters.clear();
        views.clear();
    }

    protected abstract V createView(Context context, ViewGroup parentV, String bizId);

    protected abstract void bindPresenter(V view, P presenter);

    protected abstract P createPresenter(Context context, String bizId);
}
