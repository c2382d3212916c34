/*
 * Base for bridge modules: each instance keeps the container it was built for, for subclasses to
 * reach.
 */
package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;

/**
 * 桥模块的基类：每个容器一个实例，持有它所在的容器
 */
public abstract class BaseHybridModule {

    protected final HybridableContainer mHybridContainer;

    public BaseHybridModule(HybridableContainer hybridContainer) {
        mHybridContainer = hybridContainer;
    }
}
