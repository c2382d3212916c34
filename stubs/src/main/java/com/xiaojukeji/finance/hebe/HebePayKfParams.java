/* Stand-in for the month-pay (finance) SDK's pay request: what the cashier is opened with. */
package com.xiaojukeji.finance.hebe;

public class HebePayKfParams {
    public final String token;
    public final String orderId;
    public final String bizInfo;
    public final long amount;
    public final String utmSource;
    public final String utmMedium;
    public final String utmCampaign;
    public final String utmContent;
    public final String channelId;
    public final String contractInfo;

    private HebePayKfParams(Builder b) {
        token = b.token;
        orderId = b.orderId;
        bizInfo = b.bizInfo;
        amount = b.amount;
        utmSource = b.utmSource;
        utmMedium = b.utmMedium;
        utmCampaign = b.utmCampaign;
        utmContent = b.utmContent;
        channelId = b.channelId;
        contractInfo = b.contractInfo;
    }

    public static class Builder {
        private final String token;
        private final String orderId;
        private final String bizInfo;
        private final long amount;
        private String utmSource;
        private String utmMedium;
        private String utmCampaign;
        private String utmContent;
        private String channelId;
        private String contractInfo;

        public Builder(String token, String orderId, String bizInfo, long amount) {
            this.token = token;
            this.orderId = orderId;
            this.bizInfo = bizInfo;
            this.amount = amount;
        }

        public Builder setUtmSource(String v) { utmSource = v; return this; }

        public Builder setUtmMedium(String v) { utmMedium = v; return this; }

        public Builder setUtmCampaign(String v) { utmCampaign = v; return this; }

        public Builder setUtmContent(String v) { utmContent = v; return this; }

        public Builder setChannelId(String v) { channelId = v; return this; }

        public Builder setContractInfo(String v) { contractInfo = v; return this; }

        public HebePayKfParams build() {
            return new HebePayKfParams(this);
        }
    }
}
