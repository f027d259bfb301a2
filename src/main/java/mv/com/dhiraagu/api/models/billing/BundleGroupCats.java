/*
 * Pairs a bundle group name with its int category type.
 */
package mv.com.dhiraagu.api.models.billing;

public class BundleGroupCats {
    public String bundleGroupName;
    public int categoryType;

    public BundleGroupCats(String cat, int cType) {
        this.bundleGroupName = cat;
        this.categoryType = cType;
    }
}
