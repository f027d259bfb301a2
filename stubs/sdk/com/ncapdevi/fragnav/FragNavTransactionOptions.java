// Stand-in for FragNav's FragNavTransactionOptions (not served): the default options the app builds
// and hands to FragNavController (no custom animations or transitions).
package com.ncapdevi.fragnav;

public class FragNavTransactionOptions {
    private FragNavTransactionOptions() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public FragNavTransactionOptions build() {
            return new FragNavTransactionOptions();
        }
    }
}
