package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's presenter, built with the page's context and launch arguments; the presenters of the
 * page's parts added to it are let go of with it.
 */
public abstract class PresenterGroup<V> implements IPresenter<V> {

    protected final Context mContext;
    protected final Bundle mArguments;
    /** The page, null before {@link #attachView} and after {@link #detachView}. */
    protected V mView;
    private final List<IPresenter<?>> children = new ArrayList<>();

    public PresenterGroup(Context context, Bundle arguments) {
        mContext = context;
        mArguments = arguments;
    }

    /**
     * Children are not attached here; the group only detaches them.
     */
    public void add(IPresenter<?> child) {
        children.add(child);
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Children detach first, while mView is still set. The list then empties, so a second
        // detach skips them.
        for (IPresenter<?> child : children) {
            child.detachView();
        }
        children.clear();
        mView = null;
    }
}
