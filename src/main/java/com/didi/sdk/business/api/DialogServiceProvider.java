/*
 * Describes a dialog as plain data and declares the hooks around it. A DialogInfo comes either
 * from server JSON through Gson, keyed by the SerializedName fields, or from a Builder in code. A
 * registered DialogFactory turns it into a fragment. The click and close callbacks ride on the
 * DialogInfo itself as transient fields, so they never come from JSON. Defaults other than zero
 * (enabled, cancelable, the circular main icon) hold for JSON that omits them, because Gson fills
 * fields after the no-argument constructor has set them.
 */
package com.didi.sdk.business.api;

import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialog service's contracts: what a dialog shows ({@link DialogInfo}, as servers send it in
 * JSON or as the app builds it), the factories that turn it into a fragment and the callbacks.
 */
public interface DialogServiceProvider {

    /** Makes the fragment that shows a dialog. */
    interface DialogFactory {
        /**
         * DialogFactory.showDialog shows the result only when it is a DialogFragment. Any other
         * Fragment, or null, is dropped, and that call returns null.
         */
        Fragment create(DialogInfo info);
    }

    /** Told which button was clicked: its type, scheme type and key. */
    interface ButtonClickCallback {
        void onClick(int type, int schemeType, String key);
    }

    /** Told which button was clicked: its type, its id and its text. */
    interface ButtonClickListener {
        void onClick(int which, int id, String title);
    }

    /** A loading indicator. */
    interface ILoadingDialog {
        void show();

        void dismiss();
    }

    /**
     * Java serialization of a DialogInfo succeeds only if the values inside its event and notice
     * maps are serializable themselves, because those maps hold plain Object values.
     */
    class DialogInfo implements Serializable {

        /** Told when the close icon is clicked. */
        public interface CloseClickCallBack {
            void closeIconClick();
        }

        /** An analytics event: its id and params. */
        public static class TrackEvent implements Serializable {
            @SerializedName("id")
            public String id;
            @SerializedName("params")
            public Map<String, Object> params;

            /**
             * Returns the params map itself, not a copy, so changes to the result change the
             * event. With no params it returns a fresh empty LinkedHashMap that is never stored,
             * so anything written to it is lost.
             */
            public Map<String, Object> toParamMap() {
                return params == null ? new LinkedHashMap<>() : params;
            }
        }

        /** A view of a type the dialog knows (1: intercept card), with its JSON data. */
        public static class CustomView implements Serializable {
            @SerializedName("view_type")
            public int viewType;
            @SerializedName("view_data")
            public String customViewData;
        }

        public static class DialogButtonInfo implements Serializable {
            @SerializedName("text")
            public String text;
            /** 1 confirm, 2 cancel, 3 close only. */
            @SerializedName("type")
            public int type;
            /** 0: the app handles the click; otherwise the scheme of the button is run. */
            @SerializedName("scheme_type")
            public int scheme_type;
            @SerializedName("url")
            public String url;
            @SerializedName("key")
            public String key;
            @SerializedName("is_highlight")
            public boolean is_highlight;
            @SerializedName("style")
            public int style;
            /**
             * Starts as true, so a button built in code, or from JSON without the enabled key, is
             * enabled. Only an explicit false disables it.
             */
            @SerializedName("enabled")
            public boolean enabled = true;
            /** Seconds until the button clicks itself; 0 for none. */
            @SerializedName("btn_count_down")
            public int btnCountDown;
            @SerializedName("only_close_for_count_down_finish")
            public boolean onlyCloseForCountDownFinish;
            @SerializedName("click_event")
            public TrackEvent clickEvent;
            @SerializedName("has_notice")
            public int hasNotice;
            @SerializedName("notice_param")
            public Map<String, Object> noticeParam;

            /** What a dialog's preload (dispatch) button carries on: event type 1 goes online. */
            @SerializedName("extra_params")
            public ExtraParams extraParams;
            /** The request a button's click sends. */
            @SerializedName("callback_url")
            public String callbackUrl;

            public static class ExtraParams implements Serializable {
                @SerializedName("event_type")
                public int eventType;
            }

            /**
             * Only the value 1 counts: 0, 2 or any other number means no notice.
             */
            public boolean hasNotice() {
                return hasNotice == 1;
            }

            /**
             * Writes straight into one DialogButtonInfo. build returns that same object, not a
             * copy, so setters called afterwards still change it. The Builder covers only some
             * fields: url, key, the countdown, events and the callback URL keep their defaults.
             */
            public static class Builder {
                private final DialogButtonInfo info = new DialogButtonInfo();

                public Builder setText(String text) {
                    info.text = text;
                    return this;
                }

                public Builder setType(int type) {
                    info.type = type;
                    return this;
                }

                public Builder setSchemeType(int schemeType) {
                    info.scheme_type = schemeType;
                    return this;
                }

                public Builder setHighlight(boolean highlight) {
                    info.is_highlight = highlight;
                    return this;
                }

                public Builder setStyle(int style) {
                    info.style = style;
                    return this;
                }

                public Builder setEnabled(boolean enabled) {
                    info.enabled = enabled;
                    return this;
                }

                public Builder setOnlyCloseForCountDownFinish(boolean only) {
                    info.onlyCloseForCountDownFinish = only;
                    return this;
                }

                public DialogButtonInfo build() {
                    return info;
                }
            }
        }

        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("high_color")
        public String highColor;
        @SerializedName("title_gravity")
        public int titleGravity;
        @SerializedName("content_gravity")
        public int contentGravity;
        @SerializedName("content_max_line_count")
        public int contentMaxLineCount;
        @SerializedName("has_content_underline")
        public boolean hasContentUnderline;
        @SerializedName("icon")
        public String icon;
        public int holderIcon;
        @SerializedName("main_icon")
        public String mainIcon;
        public int holderMainIcon;
        @SerializedName("main_icon_crop_to_circle")
        public boolean isMainIconCropToCircle = true;
        @SerializedName("header_bg")
        public String headerBg;
        /** 1: a header with the close button. */
        @SerializedName("show_header")
        public int showHeader;
        @SerializedName("show_gradient")
        public int showGradient;
        public boolean showGradientHeader;
        @SerializedName("cancelable")
        public boolean cancelable = true;
        @SerializedName("page_show_tts")
        public String pageShowTts;
        @SerializedName("page_show_event")
        public TrackEvent pageShowEvent;
        @SerializedName("page_close_event")
        public TrackEvent pageCloseEvent;
        @SerializedName("custom_view")
        public CustomView customView;
        /**
         * Stays null until the JSON carries buttons or addButton adds the first one, so readers
         * must treat null as no buttons.
         */
        @SerializedName("button")
        public List<DialogButtonInfo> button;
        /**
         * After deserialization these callbacks are null. They must be attached again on the new
         * object before it is shown.
         */
        public transient CloseClickCallBack closeClickCallBack;
        public transient ButtonClickCallback btnClickCallback;
        public transient ButtonClickListener confirmListener;

        /**
         * Fills one shared DialogInfo, and build returns that same object. Reusing a Builder after
         * build therefore changes dialogs that were already built.
         */
        public static class Builder {
            private final DialogInfo info = new DialogInfo();

            public Builder setTitle(String title) {
                info.title = title;
                return this;
            }

            public Builder setContent(String content) {
                info.content = content;
                return this;
            }

            /**
             * Writes the same field as setContent, so whichever of the two is called last wins.
             */
            public Builder setMessage(String message) {
                return setContent(message);
            }

            public Builder setCancelable(boolean cancelable) {
                info.cancelable = cancelable;
                return this;
            }

            /**
             * Keeps insertion order and accepts duplicates and nulls as given. For example, adding
             * confirm and then cancel gives button[0] confirm and button[1] cancel.
             */
            public Builder addButton(DialogButtonInfo button) {
                if (info.button == null) {
                    info.button = new ArrayList<>();
                }
                info.button.add(button);
                return this;
            }

            /**
             * DialogManager.showDialog replaces this field with the listener passed to it, so a
             * listener set here is lost on that path.
             */
            public Builder setOnConfirmListener(ButtonClickListener listener) {
                info.confirmListener = listener;
                return this;
            }

            public DialogInfo build() {
                return info;
            }
        }
    }
}
