package com.didi.sdk.foundation.map.xmaprouter.hundredfiftyeightagbrxjr;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.sdk.foundation.map.xmaprouter.util.ViewBitmapUtil;

/**
 * Each manager holds one builder, and addMarker and addClickableMarker change its clickable flag,
 * and each marker keeps the flag value from the add call that created it.
 */
public class ViewMarkerManager {

    private final ViewMarkerBuilder builder;

    public ViewMarkerManager(ViewMarkerBuilder builder) {
        this.builder = builder;
    }

    /**
     * Builder to create view marker
     */
    public static class ViewMarkerBuilder {

        public Context context;
        public DidiMap map;
        public int zIndex;
        public LatLng position;
        /**
         * Starts as false because Java zero-initialises the field. It is passed to the marker
         * options at creation time and does not change markers that already exist.
         */
        public boolean topmost;     // 是否在最上层，默认false
        public boolean clickable;
        public DidiMap.OnMarkerClickListener clickListener;

        public ViewMarkerBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ViewMarkerBuilder setMap(DidiMap map) {
            this.map = map;
            return this;
        }

        public ViewMarkerBuilder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public ViewMarkerBuilder setTopmost(boolean topmost) {
            this.topmost = topmost;
            return this;
        }

        public ViewMarkerBuilder setZIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public ViewMarkerBuilder setClickListener(DidiMap.OnMarkerClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public ViewMarkerManager build() {
            return new ViewMarkerManager(this);
        }
    }

    /**
     * Add marker with the clickable flag cleared
     */
    public Marker addMarker(View view) {
        if (builder == null || builder.map == null || view == null) {
            return null;
        }
        // 将view转为bitmap
        Bitmap bitmap = ViewBitmapUtil.getBitmapFromView(view);
        // The flag is kept on the shared builder and copied for each marker in createMarker, so
        // markers added earlier keep their own click behaviour.
        builder.clickable = false;
        return createMarker(bitmap);
    }

    /**
     * Add marker with the clickable flag set
     */
    public Marker addClickableMarker(View view) {
        if (builder == null || builder.map == null || view == null) {
            return null;
        }
        // 将view转为bitmap
        Bitmap bitmap = ViewBitmapUtil.getBitmapFromView(view);
        // Setting the flag to true lets clickListener fire for this marker; markers added
        // earlier keep their own click behaviour.
        builder.clickable = true;
        return createMarker(bitmap);
    }

    private Marker createMarker(Bitmap bitmap) {
        if (builder == null || builder.map == null) {
            return null;
        }

        MarkerOptions options = new MarkerOptions(builder.position)
                .hundredfiftyeightkjmgek(builder.topmost)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .hundredfiftyeightagbrxjr(builder.zIndex)
                .hundredfiftyeightvtnngm(false);
        // The anchor is fixed at the centre, so the middle of the view bitmap sits on position.
        options.anchor(0.5f, 0.5f);

        // addMarker's result is used without a null check. The guard above covers only a missing
        // builder or map.
        final boolean clickable = builder.clickable;
        Marker marker = builder.map.addMarker(options);
        marker.hundredfiftyeightyxzssxg(new DidiMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(DMarker marker) {
                return hundredfiftyeightyxzssxg((Marker) marker);
            }

            @Override
            public boolean hundredfiftyeightyxzssxg(Marker marker) {
                // 仅在clickable为true时回调
                if (clickable && builder.clickListener != null) {
                    builder.clickListener.hundredfiftyeightyxzssxg(marker);
                }
                // Returning false means this callback does not claim the click as handled.
                return false;
            }
        });
        marker.hideInfoWindow();
        return marker;
    }
}
