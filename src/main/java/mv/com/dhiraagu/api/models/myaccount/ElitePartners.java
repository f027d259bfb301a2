/*
 * Groups a partner record and a query body carrying a tier code. The partner's banner and logo
 * URLs are built by appending stored file names to a fixed base path.
 */
package mv.com.dhiraagu.api.models.myaccount;

import java.io.Serializable;

public class ElitePartners {
    public static class ElitePartner implements Serializable {
        public String bannerFileName;
        public String bannerPicture;
        public String logo;
        public String logoFileName;
        public String name;
        public String[] partnerOffers;
        public String termsAndCondition;

        public String getBannerURL() {
            return "https://app-cdn.carrier.example/elitepartners/" + bannerFileName;
        }

        public String getLogoURL() {
            return "https://app-cdn.carrier.example/elitepartners/" + logoFileName;
        }
    }

    /**
     * Wraps a tier code as the body of a partner query.
     */
    public static class EliteQuery {
        public int tierCode;

        public EliteQuery(int tierCode) {
            this.tierCode = tierCode;
        }
    }
}
