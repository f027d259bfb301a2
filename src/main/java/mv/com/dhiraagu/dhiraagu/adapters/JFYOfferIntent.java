/*
 * Declares an enum whose sole constant is ACCEPT.
 */
package mv.com.dhiraagu.dhiraagu.adapters;

public enum JFYOfferIntent {
    ACCEPT
}
