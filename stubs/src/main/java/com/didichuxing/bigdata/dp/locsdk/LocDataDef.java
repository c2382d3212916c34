// Stand-in for the location SDK's data definitions: one scanned Wi-Fi access point.
package com.didichuxing.bigdata.dp.locsdk;

public class LocDataDef {

    public static class LocWifiInfo {
        public String mac;
        public String ssid;
        public int level;

        public LocWifiInfo(String mac, String ssid, int level) {
            this.mac = mac;
            this.ssid = ssid;
            this.level = level;
        }
    }
}
