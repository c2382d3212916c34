/*
 * Adds one call to the hybridable container contract that hands out the page's HybridModel.
 */
package com.didi.sdk.foundation.hybrid.view;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.sdk.foundation.hybrid.model.HybridModel;

/**
 * 网页容器对 WebView 和桥模块暴露的一面：容器本身和它打开的网页参数
 */
public interface HybridContext extends HybridableContainer {

    HybridModel getHybridModel();
}
