/*
 * BaseHost subclass whose only constructor passes null to the base constructor.
 */
package app.callbacks;

public final class DefaultHost extends BaseHost {
    public DefaultHost() {
        super(null);
    }
}
