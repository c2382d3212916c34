/*
 * Mutable record of one cell observation, with public fields set directly by callers. Several
 * fields start at -1 so an unset value can be told from a real zero, while the rest default to 0.
 * toString renders most fields as one brace-wrapped key=value string, but it leaves out rscp, ecNo
 * and auxValue.
 */
package com.telvevan.common.tracesdk.model;

import com.telvevan.common.tracesdk.LocInfoProtoBuf.CellInfo;

public class CellRecord {
    public boolean registered = false;

    public CellInfo.CellType cellType = CellInfo.CellType.UNKNOWN;

    public int mcc;
    public int mnc = -1;

    public int lac = -1;
    public int psc;
    public int rssi;
    public int rscp = -1;
    public int ecNo = -1;

    public boolean isRoaming;

    public int latitude;
    public int longitude;

    public int rsrp;
    public int rsrq;
    public int rssnr;
    public int pci;
    public int earfcn;
    public int rssiV2;

    /**
     * A long is used here, unlike the other int fields, so identifiers wider than 32 bits fit.
     */
    public long cellId = -1;

    public int auxValue = -1;

    public long timeDiff = -1;


    @Override
    public String toString(){
        return "{" + "Registered=" +  registered + ",CellType=" + cellType + ",Mcc=" + mcc + ",Mnc=" + mnc +
                ",Lac=" + lac + ",CellId=" +  cellId + ",Psc=" + psc + ",Rssi=" +  rssi +
                ",IsRoaming=" + isRoaming +  ",Longitude=" + longitude + ",Latitude=" +
                latitude + ",Rsrp=" +  rsrp + ",Rsrq=" + rsrq + ",Rssnr=" +  rssnr +
                ",Pci=" + pci + ",Earfcn=" + earfcn + ",RssiV2=" + rssiV2 + "mTimeDiff=" + timeDiff + "}";
    }
}
