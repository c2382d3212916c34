// Stand-in for the location SDK's listener: fixes, errors and status events.
package com.didichuxing.bigdata.dp.locsdk;

public interface DIDILocationListener {

    void onLocationChanged(DIDILocation location);

    void onLocationError(int mode, ErrInfo error);

    void onStatusUpdate(String name, int status, String desc);
}
