/*
 * Reports whether the device has an NFC adapter and whether NFC is currently turned on.
 */
package com.didichuxing.security.eid.util;

import android.content.Context;
import android.nfc.NfcAdapter;

public class NfcUtils {
    //NFC支持
    public static boolean isNfcSupported(Context context){
       return NfcAdapter.getDefaultAdapter(context) != null;
    }

    //NFC开关
    public static boolean isNfcEnabled(Context context){
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // Returns false when no adapter exists, without calling isEnabled.
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }
}
