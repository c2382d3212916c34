package com.didi.sdk.foundation.map.xmaprouter.commonmarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.nav.sdk.common.utils.hundredfiftyeightjdbox;
import com.didi.sdk.foundation.map.xmaprouter.util.ViewBitmapUtil;

/**
 * Common marker built from a view
 */
public class CommonMarkerManager {

    private static final String TAG = "CommonMarkerView";
    private final CommonMarkerBuilder builder;

    public CommonMarkerManager(CommonMarkerBuilder builder) {
        this.builder = builder;
    }

    /**
     * Builder to create common marker
     */
    public static class CommonMarkerBuilder {

        public Context context;
        public DidiMap map;
        public int zIndex;
        public LatLng position;
        public View view;
        public float anchorX;
        public float anchorY;
        public MarkerClickListener clickListener;

        /**
         * Set the context
         */
        public CommonMarkerBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Set the map
         */
        public CommonMarkerBuilder setMap(DidiMap map) {
            this.map = map;
            return this;
        }

        /**
         * Set the position
         *
         * @param position map position
         * @return The builder instance
         */
        public CommonMarkerBuilder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        /**
         * Set the Z index
         *
         * @param zIndex Z-index( top-most if the index is larger )
         * @return The builder instance
         */
        public CommonMarkerBuilder setZIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        /**
         * Set the view instance
         *
         * @param view View mapping to bitmap descriptor
         * @return The builder instance
         */
        public CommonMarkerBuilder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Set the anchor
         *
         * @return The builder instance
         */
        public CommonMarkerBuilder setAnchor(float anchorX, float anchorY) {
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            return this;
        }

        /**
         * Set the marker click listener
         *
         * @return The builder instance
         */
        public CommonMarkerBuilder setClickListener(MarkerClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public CommonMarkerManager build() {
            return new CommonMarkerManager(this);
        }
    }

    public Marker addMarker() {
        Marker marker = null;
        // Nothing is added unless context and map are set, even though context is not used below.
        // In that case the result is null.
        if (builder != null && builder.context != null && builder.map != null) {
            // 将view转为bitmap
            Bitmap bitmap = ViewBitmapUtil.getBitmapFromView(builder.view);
            if (bitmap == null) {
                // A null bitmap is only logged and the marker is still added. The width and height
                // in the log help spot a view that has not been measured or laid out yet.
                hundredfiftyeightjdbox.hundredfiftyeightyzntxpaqk(TAG, "addMarker，icon is null ,view width：" + builder.view.getWidth()
                        + " ，height：" + builder.view.getHeight());
            }
            // Unlike ViewMarkerManager, the first option is always true here, and the anchor comes
            // from the builder. With no setAnchor call it is (0, 0), because float fields default
            // to zero.
            MarkerOptions options = new MarkerOptions(builder.position)
                    .hundredfiftyeightkjmgek(true)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .hundredfiftyeightagbrxjr(builder.zIndex)
                    .hundredfiftyeightvtnngm(false)
                    .anchor(builder.anchorX, builder.anchorY);

            // Each call adds a new marker using the same builder state, so calling it twice gives
            // two markers at the same position.
            marker = builder.map.addMarker(options);
            marker.hundredfiftyeightyxzssxg(new DidiMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(DMarker marker) {
                    return hundredfiftyeightyxzssxg((Marker) marker);
                }

                @Override
                public boolean hundredfiftyeightyxzssxg(final Marker marker) {
                    // The listener is read when the click happens, so replacing it on the builder
                    // also affects markers that already exist. Returning false means the click is
                    // not claimed as handled.
                    if (builder.clickListener != null) {
                        builder.clickListener.onMarkerClicked(marker);
                    }
                    return false;
                }
            });
            marker.hideInfoWindow();
        }

        return marker;
    }


    public interface MarkerClickListener {

        /**
         * Callback when the marker was clicked
         *
         * @param marker The marker which was clicked
         */
        public void onMarkerClicked(Marker marker);
    }
}
