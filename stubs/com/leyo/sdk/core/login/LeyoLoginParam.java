/*
 * Stand-in for the Leyo SDK's login parameters: only the builder calls that the project makes.
 */
package com.leyo.sdk.core.login;

public class LeyoLoginParam {
    private boolean accountLogin;
    private String uid;
    private int realNameType;
    private String cid;
    private boolean union;
    private String privacyUrl;
    private String userUrl;

    public boolean isAccountLogin() {
        return accountLogin;
    }

    public int getRealNameType() {
        return realNameType;
    }

    public String getCid() {
        return cid;
    }

    public static class Builder {
        private final LeyoLoginParam param = new LeyoLoginParam();

        public Builder isAccountLogin(boolean accountLogin) {
            param.accountLogin = accountLogin;
            return this;
        }

        public Builder setUid(String uid) {
            param.uid = uid;
            return this;
        }

        public Builder setRealNameType(int realNameType) {
            param.realNameType = realNameType;
            return this;
        }

        public Builder setCid(String cid) {
            param.cid = cid;
            return this;
        }

        public Builder isUnion(boolean union) {
            param.union = union;
            return this;
        }

        public Builder setPrivacyUrl(String privacyUrl) {
            param.privacyUrl = privacyUrl;
            return this;
        }

        public Builder setUserUrl(String userUrl) {
            param.userUrl = userUrl;
            return this;
        }

        public LeyoLoginParam build() {
            return param;
        }
    }
}
