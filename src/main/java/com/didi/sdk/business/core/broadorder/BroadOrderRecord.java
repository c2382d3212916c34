/*
 * Remembers when the last strive success, broad success and PK failure happened, keeping each time
 * both in a field and in the key-value store named BroadOrderConfig. Getters read the store
 * lazily, only while the cached field is negative, and reset clears the broad and PK times in both
 * places. It also keeps a silent period in seconds, fed by a remote config switch that is observed
 * from construction onward.
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.ApolloConfigManager;
import com.didi.sdk.business.api.CacheFactory;
import com.didi.sdk.business.api.KVStorage;
import com.didichuxing.apollo.sdk.ApolloToggle;

public class BroadOrderRecord {

    private final static String striveTimeKey = "last_strive_order_success_time";
    private final static String broadTimeKey = "last_broad_order_success_time";
    private final static String pkFailTimeKey = "last_pk_fail_time";
    private final static String silentTimeKey = "kfdriver_listen_order_card_silent_time";

    private final static int DEFAULT_SILENT_SECONDS = 1;

    private final KVStorage config;

    private long striveTime = -1;
    public long broadTime = -1;
    public long pkFailTime = -1;

    private int silentSeconds = DEFAULT_SILENT_SECONDS;


    public BroadOrderRecord(){
        config = CacheFactory.getInstance().getStorage("BroadOrderConfig");

        // The callback replaces silentSeconds each time the observed switch reports; until then
        // the 1-second default applies.
        ApolloConfigManager.getInstance().observeSwitch(silentTimeKey, false, apolloConfig -> onSilentConfigChanged(apolloConfig));
    }

    private void onSilentConfigChanged(ApolloToggle apolloConfig) {
        silentSeconds = apolloConfig.getExperiment().getParam("silent_time", DEFAULT_SILENT_SECONDS);
    }

    public long getSilentMillis(){
        // Multiplying by 1000L makes the product a long, e.g. 1 second gives 1000 ms.
        return silentSeconds*1000L;
    }

    void recordStriveSuccess(){
        striveTime = System.currentTimeMillis();
        config.putLong(striveTimeKey, striveTime);
    }

    long getStriveTime(){
        if(striveTime < 0){
            // The stored default 0 is not negative, so after one read with nothing stored the
            // field stays 0 and the store is not read again.
            striveTime = config.getLong(striveTimeKey, 0L);
        }
        return striveTime;
    }

    public void recordBroadSuccess(){
        broadTime = System.currentTimeMillis();
        config.putLong(broadTimeKey, broadTime);
    }

    public long getBroadTime(){
        if(broadTime < 0){
            // The default -1 keeps the field negative, so each call reads the store again until a
            // time is recorded.
            broadTime = config.getLong(broadTimeKey, -1L);
        }
        return broadTime;
    }

    public void recordPkFail(){
        pkFailTime = System.currentTimeMillis();
        config.putLong(pkFailTimeKey, pkFailTime);
    }

    public long getPkFailTime(){
        if(pkFailTime < 0){
            pkFailTime = config.getLong(pkFailTimeKey, -1L);
        }
        return pkFailTime;
    }

    public void reset(){
        broadTime = -1;
        config.putLong(broadTimeKey, -1L);
        pkFailTime = -1;
        config.putLong(pkFailTimeKey, -1L);
    }
}
