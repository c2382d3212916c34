/*
 * One instance, shared across the whole process, holds the state of a single address session: its
 * text, input and list views, a place and a city listener. Access is keyed. setKey claims the
 * session only while no key is held. Each getter returns its value only for the matching key and
 * returns null for any other key. reset with the owning key clears that state and frees the key.
 * The setters take no key, so any caller can overwrite the state. goToSelectPoi opens the picker
 * with the theme last passed to getInstance.
 */
package com.sdk.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sdk.address.address.AddressException;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.address.address.PoiSelectActivity;
import com.sdk.poibase.PoiSelectParam;

import com.sdk.poibase.PoiData;

import java.lang.ref.WeakReference;

public class AddressManager {
    /**
     * A value of -1 means no caller owns the session; only setKey and reset change it.
     */
    private int key = -1;
    private String addressText = null;
    private View inputView = null;
    private View listView = null;
    private PoiData poi = null;
    private CitySelectListener cityListener = null;
    private WeakReference<View> viewRef = null;
    private DidiAddressTheme theme = null;

    public static AddressManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** The manager, with the look the pages it opens next take. */
    public static AddressManager getInstance(Activity activity, DidiAddressTheme theme) {
        // The theme is kept on the shared instance, so every later caller uses it until another
        // call replaces it, even with null.
        SingletonHolder.INSTANCE.theme = theme;
        return SingletonHolder.INSTANCE;
    }

    /**
     * Opens the place picker for the param's address type; its result comes back to the activity
     * under the request code. With anim, the theme's enter animation is played.
     */
    public void goToSelectPoi(Activity activity, PoiSelectParam param, int requestCode, boolean anim) throws AddressException {
        // A finishing activity can't start the picker, so it is rejected together with a null
        // activity or param.
        if (activity == null || activity.isFinishing() || param == null) {
            throw new AddressException("no activity or param to select a place with");
        }
        Intent intent = new Intent(activity, PoiSelectActivity.class)
                .putExtra(PoiSelectParam.EXTRA_ADDRESS_PARAM, param)
                .putExtra(PoiSelectActivity.EXTRA_THEME, theme);
        activity.startActivityForResult(intent, requestCode);
        // An enterPageAnim of 0 means there is no resource, so the default transition is kept; the
        // exit animation passed is 0.
        if (anim && theme != null && theme.enterPageAnim != 0) {
            activity.overridePendingTransition(theme.enterPageAnim, 0);
        }
    }

    public void setKey(int key) {
        // The first caller wins. After setKey(5) then setKey(7) the key stays 5, and getText(7)
        // returns null until reset(5).
        if (this.key == -1) {
            this.key = key;
        }
    }

    public String getText(int key) {
        if (this.key == key) {
            return addressText;
        }
        return null;
    }

    public void setText(String addressText) {
        this.addressText = addressText;
    }

    public View getListView(int key) {
        if (this.key == key) {
            return listView;
        }
        return null;
    }

    public void setListView(View listView) {
        this.listView = listView;
    }

    public View getInputView(int key) {
        if (this.key == key) {
            return inputView;
        }
        return null;
    }

    public void setInputView(View inputView) {
        this.inputView = inputView;
    }

    public PoiData getPoi(int key) {
        if (this.key == key) {
            return poi;
        }
        return null;
    }

    public void setPoi(PoiData poi) {
        this.poi = poi;
    }

    public CitySelectListener getCityListener(int key) {
        if (this.key == key) {
            return cityListener;
        }
        return null;
    }

    public void setCityListener(CitySelectListener cityListener) {
        this.cityListener = cityListener;
    }

    /**
     * A wrong key does nothing; viewRef and theme are left as they are.
     */
    public void reset(int key) {
        if (this.key == key) {
            addressText = null;
            inputView = null;
            poi = null;
            cityListener = null;
            listView = null;
            this.key = -1;
        }
    }

    public void setViewRef(WeakReference<View> viewRef) {
        this.viewRef = viewRef;
    }

    /**
     * Returns null when no reference was set or the view has been collected.
     */
    public View getView() {
        if(viewRef != null) {
            return viewRef.get();
        }
        return null;
    }

    /**
     * The holder class is loaded on the first getInstance call, which makes creation lazy and safe
     * across threads.
     */
    private static final class SingletonHolder{
        private static final AddressManager INSTANCE=new AddressManager();
    }
}
