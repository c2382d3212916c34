/*
 * Base RecyclerView holder for message cards. Subclasses must bind a HomeMsg at its position, and
 * may override bindExtras.
 */
package com.didi.sdk.business.core.msg.api.config;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import java.util.HashMap;

public abstract class BaseCardHolder extends RecyclerView.ViewHolder {

    public BaseCardHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(HomeMsg msg, int index);

    /**
     * The default does nothing, so subclasses override it only when they use extra data.
     */
    public void bindExtras(HashMap<String, Object> extras) {

    }
}
