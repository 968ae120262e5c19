/*
 * Carries a single purchase token, which is built through a nested builder that refuses to produce
 * an instance until the token has been set.
 */
package app.billing;

public final class PurchaseParams {

    private String token;

    private PurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getToken() {
        return token;
    }

    public static final class Builder {
        private String token;

        private Builder() {
        }

        /**
         * Only a null token is rejected, with IllegalArgumentException; any non-null value is
         * copied into a fresh instance.
         */
        public PurchaseParams build() {
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            PurchaseParams purchaseParams = new PurchaseParams();
            purchaseParams.token = token;
            return purchaseParams;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }
    }
}
