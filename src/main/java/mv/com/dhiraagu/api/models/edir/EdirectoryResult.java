/*
 * Plain data holder pairing a directory enquiry entry with its number.
 */
package mv.com.dhiraagu.api.models.edir;

public class EdirectoryResult {
    public String dirEnquiryEntry;
    public String dirEnquiryNumber;
}
