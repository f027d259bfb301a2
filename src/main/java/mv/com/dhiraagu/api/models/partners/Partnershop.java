/*
 * Represents a partner shop with a nested address, location and type, plus a distance value. The
 * constructor builds the whole nested structure from flat strings, as PartnershopDB.search
 * supplies them, and cleans the coordinates. The @category key mapping lets Gson fill the same
 * classes from JSON. getDistanceFrom computes a real distance in metres, separate from the stored
 * distance field.
 */
package mv.com.dhiraagu.api.models.partners;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Partnershop implements Serializable {
    public PartnerAddress address;
    /**
     * Set by the constructor. PartnershopDB passes a rough degree-based score here, not metres.
     */
    public double distance = 0;

    public Partnershop(String name,
                       String atoll,
                       String island,
                       String fullAddress,
                       String lat,
                       String lng,
                       String type,
                       String aCategory,
                       double aDistance) {

        address = new PartnerAddress(name,
                atoll,
                island,
                fullAddress,
                new PartnerLocation(lat, lng),
                new PartnerTypes(type),
                aCategory);

        distance = aDistance;
    }

    /**
     * Parses the stored coordinate strings, treating empty ones as 0, and returns
     * Location.distanceTo in metres. A non-numeric string throws NumberFormatException.
     */
    public double getDistanceFrom(double otherLat, double otherLng) {
        double myLat = 0, myLng = 0;
        if (!TextUtils.isEmpty(address.Location.Lat))
            myLat = Double.parseDouble(address.Location.Lat);
        if (!TextUtils.isEmpty(address.Location.Long))
            myLng = Double.parseDouble(address.Location.Long);

        Location targetLocation = new Location("");//provider name is unnecessary

        targetLocation.setLatitude(myLat);
        targetLocation.setLongitude(myLng);

        Location userLocation = new Location("");
        userLocation.setLatitude(otherLat);
        userLocation.setLongitude(otherLng);

        return userLocation.distanceTo(targetLocation);
    }

    public static class PartnerLocation implements Serializable {
        public String Lat;
        public String Long;

        public PartnerLocation(String lat, String lng) {
            // Strips commas and surrounding spaces so a value like "4.17, " parses as 4.17. Null
            // inputs throw NullPointerException.
            Lat = lat.replace(",", "").trim();
            Long = lng.replace(",", "").trim();
        }
    }

    public static class PartnerAddress implements Serializable {
        public String Name;
        public String Atoll;
        public String Island;
        public String FullAddress;
        public PartnerLocation Location;
        public PartnerTypes Types;

        @SerializedName("@category")
        public String Category;

        public PartnerAddress(String name, String atoll, String island, String fullAddress, PartnerLocation aLocation, PartnerTypes types, String aCategory) {
            Name = name;
            Atoll = atoll;
            Island = island;
            FullAddress = fullAddress;
            Location = aLocation;
            Types = types;
            Category = aCategory;
        }

        /**
         * Gives the name, then the full address, e.g. "Shop A, Street 1".
         */
        @Override
        public String toString() {
            return Name + ", " + FullAddress;
        }
    }

    public static class PartnerTypes implements Serializable {
        public String Type;

        public PartnerTypes(String aType) {
            Type = aType;
        }
    }
}
