package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Shows a {@link DialogServiceProvider.DialogInfo} with the first registered
 * {@link DialogServiceProvider.DialogFactory}, on a FragmentActivity.
 */
public final class DialogFactory {

    private static final String TAG = "DialogFactory";
    private static final DialogFactory INSTANCE = new DialogFactory();

    private DialogFactory() {
    }

    public static DialogFactory getInstance() {
        return INSTANCE;
    }

    /** The shown dialog, or null when no factory is registered or the context can't show one. */
    public DialogFragment showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        // Looked up again on each call; only the first registered factory is used.
        DialogServiceProvider.DialogFactory factory = ServiceLoader.load(DialogServiceProvider.DialogFactory.class).get();
        // Showing needs a FragmentActivity's fragment manager; an Application or plain Activity
        // context gets null back.
        if (factory == null || !(context instanceof FragmentActivity)) {
            ApiLogger.getInstance().warn(TAG, "cannot show dialog: factory=" + factory + ", context=" + context);
            return null;
        }
        Fragment fragment = factory.create(info);
        // A factory that returns null or a plain Fragment is dropped without a log line, unlike
        // the case above.
        if (!(fragment instanceof DialogFragment)) {
            return null;
        }
        DialogFragment dialog = (DialogFragment) fragment;
        // TAG is also the fragment tag, so every dialog shown here carries the same tag.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), TAG);
        return dialog;
    }
}
