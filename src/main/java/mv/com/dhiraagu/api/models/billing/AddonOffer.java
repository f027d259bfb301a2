/*
 * Models an add-on offer response: offer and subscriber details plus groups of purchasable
 * bundles, with each group tagged by a category name and an int type. The OFFERGROUP values are
 * fixed int codes. They are static, so they are never part of serialized state whether or not they
 * are marked transient. filterFreePerks replaces bundleGroup in place, so the other groups are
 * gone once it has run.
 */
package mv.com.dhiraagu.api.models.billing;

import java.io.Serializable;
import java.util.ArrayList;

public class AddonOffer implements Serializable {

    public static final transient int OFFERGROUP_SMS = 2;
    public static final transient int OFFERGROUP_VOICE = 3;
    public static final transient int OFFERGROUP_DATA = 8;

    public static final transient int OFFERGROUP_COMBO = 18;

    public static final transient int OFFERGROUP_FREE_PERKS = 28;

    public static final transient int OFFERGROUP_JUST_FOR_YOU = 59;
    public static final transient int OFFERGROUP_JUST_FOR_YOU_SMS = 62;
    public static final transient int OFFERGROUP_JUST_FOR_DATA = 68;
    public static final transient int OFFERGROUP_JUST_FOR_VOICE = 63;
    public static final transient int OFFERGROUP_LOYALTY_REDEEM = 58;

    public static final transient int OFFERGROUP_ADDONS = -1;

    public String message;
    public int billingFormat;

    public String primaryOfferName;
    public String subscriberStatus;
    public ArrayList<AddonBundleGroup> bundleGroup;

    /**
     * Inner (non-static) classes, so each group and bundle belongs to an enclosing AddonOffer
     * instance.
     */
    public class AddonBundleGroup implements Serializable {
        public String categoryName;
        public int categoryType;

        public ArrayList<AddonBundle> bundles;

    }

    public class AddonBundle implements Serializable {
        public int bundleType;
        public long grantAmount;
        public float bundlePrice;
        public String bundleId;
        public String bundleSystemName;
        public String bundleName;

        public boolean fundAvailable;
        public float purchasePrice;
        public String subscriptionDate;
        public String subscriptionEndDate;

        public int expiresIn;
        public boolean isProrated;
        public boolean isRecurring;

        /**
         * fundAvailable starts false, so a bundle counts as unfunded until something sets the
         * field.
         */
        public AddonBundle() {
            fundAvailable = false;
        }

        /**
         * Appends ".jpg" to the system name, e.g. "abc" becomes "abc.jpg"; String.format renders a
         * null name as "null.jpg".
         */
        public String getImageName() {
            return String.format("%s.jpg", bundleSystemName);
        }

    }

    /**
     * Builds a new list and assigns it to bundleGroup. bundleGroup and each group's categoryName
     * must be non-null. Because of the toLowerCase comparison, "Free Perks" and "FREE PERKS" both
     * match.
     */
    public void filterFreePerks(boolean remove) {
        ArrayList<AddonBundleGroup> filteredAddons = new ArrayList<>();

        // only groups in the "free perks" category are kept
        for (AddonBundleGroup g : bundleGroup) {
            if (g.categoryName.toLowerCase().equals("free perks")) {
                if (remove) {
                    filteredAddons.add(g);
                } else {
                    filteredAddons.add(g);
                }
            }
        }

        this.bundleGroup = filteredAddons;
    }

}
