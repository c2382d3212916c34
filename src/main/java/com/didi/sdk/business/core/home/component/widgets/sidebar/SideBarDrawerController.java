/*
 * Drives the sidebar drawer: it keeps swipe gestures locked until the drawer opens, shows or hides
 * a single personal center fragment inside the drawer, and tracks drawer state from DrawerLayout
 * callbacks. open shows the fragment and then opens the drawer. When the drawer reports closed,
 * close relocks gestures and hides the fragment. Fragment changes go through one transaction per
 * call and are skipped once the activity is invalid. A registered SideBarCallback hears true after
 * opening and false after closing.
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.util.FragmentUtils;
import com.didi.sdk.tools.utils.ForegroundUtils;

/**
 * 用于管理侧边栏的DrawerLayout和内部内容的加载、显示和隐藏
 */
public class SideBarDrawerController implements DrawerLayout.DrawerListener {

    /**
     * Set while the show or hide transaction is built, before commit, so it reflects the last
     * request rather than the drawer position.
     */
    public boolean sideBarShowing = false;
    private FragmentActivity activity;
    private final DrawerLayout drawerLayout;
    private final FrameLayout contentContainer;
    private final Fragment personalCenterFragment;
    private boolean drawerOpened;
    private SideBarCallback listener;

    public SideBarDrawerController(@NonNull FragmentActivity activity,
                                   @NonNull DrawerLayout drawerLayout,
                                   @NonNull FrameLayout contentContainer) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.contentContainer = contentContainer;
        // 注册监听
        drawerLayout.addDrawerListener(this);
        // 手势禁止
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // 实例化用于展示的碎片
        personalCenterFragment = HomeDrawerFragmentHolder.create();
    }

    /**
     * Returns true only while the drawer is not open. When it is open, it asks FragmentUtils to
     * hide the fragment by its tag and returns false.
     */
    public boolean handleBackPressed() {
        if (drawerOpened) {
            FragmentUtils.hideFragment(FragmentUtils.getFragmentTag(personalCenterFragment));
        }
        return !drawerOpened;
    }

    /**
     * Drops the activity reference and the drawer listener; the drawer and the fragment are left
     * as they are.
     */
    public void release() {
        activity = null;
        drawerLayout.removeDrawerListener(this);
    }

    /**
     * 打开侧边栏
     */
    public void open() {
        showSideBar(true);
        drawerLayout.openDrawer(contentContainer);
    }

    /**
     * 关闭侧边栏
     */
    public void close() {
        // 手势禁止
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Only hides the fragment and relocks gestures; the drawer itself is not moved. This runs
        // from onDrawerClosed once the drawer has shut.
        showSideBar(false);
    }

    /**
     * 显示或隐藏容器内的内容碎片
     *
     * @param canShow true为显示，false为隐藏。
     */
    private void showSideBar(boolean canShow) {
        // 页面已失效时不处理
        if (ForegroundUtils.isInvalid(activity)) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adds the fragment once under the tag personal_center. The tag lookup also skips the add
        // when the fragment manager already holds a fragment with that tag.
        if (!personalCenterFragment.isAdded()
                && fragmentManager.findFragmentByTag("personal_center") == null) {
            transaction.add(R.id.home_drawer_content, personalCenterFragment, "personal_center");
        }
        if (canShow) {
            transaction.show(personalCenterFragment);
            sideBarShowing = true;
        } else {
            transaction.hide(personalCenterFragment);
            sideBarShowing = false;
        }

        try {
            // commit can throw, for example IllegalStateException after the activity state is
            // saved; the error is logged instead of propagating.
            transaction.commit();
        } catch (Exception e) {
            ApiLogger.getInstance().error("Failed to showSideBar. " + e.getLocalizedMessage());
        }

    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        // nothing do
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        drawerOpened = true;
        // 手势开启
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if (listener != null) {
            listener.callback(true);
        }
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        drawerOpened = false;
        close();
        if (listener != null) {
            listener.callback(false);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // nothing do
    }

    public void setListener(SideBarCallback listener) {
        this.listener = listener;
    }

    public interface SideBarCallback {
        void callback(boolean isOpened);
    }
}
