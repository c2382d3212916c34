/*
 * Holds the two flags a business delegate hands back after it processes a load result. A fresh
 * instance starts with downgrade off and container-closing on, so returning a bare new instance
 * still asks for the container to be closed. Each setter returns this, so both flags can be set in
 * one chained expression.
 */
package com.didi.drn.business.delegate;

/**
 * 处理业务逻辑时的结果
 *
 */
public final class BizProcessResponse {

    /**
     * 业务是否有自己的降级方案，如果有的话可以接入 DRN 的业务降级
     */
    private boolean isBizDownGrade = false;

    /**
     * 是否关闭当前的 DRN 容器
     */
    private boolean isFinishCurrentDRNContainer = true;

    public boolean isBizDownGrade() {
        return isBizDownGrade;
    }

    public BizProcessResponse setBizDownGrade(boolean bizDownGrade) {
        isBizDownGrade = bizDownGrade;
        return this;
    }

    public boolean isFinishCurrentDRNContainer() {
        return isFinishCurrentDRNContainer;
    }

    public BizProcessResponse setFinishCurrentDRNContainer(boolean finishCurrentDRNContainer) {
        isFinishCurrentDRNContainer = finishCurrentDRNContainer;
        return this;
    }

    @Override
    public String toString() {
        return "BizProcessResponse{" +
                "isBizDownGrade=" + isBizDownGrade +
                ", isFinishCurrentDRNContainer=" + isFinishCurrentDRNContainer +
                '}';
    }
}
