// Stand-in for the MoEngage SDK (not served): install or update, as the app reports it.
package com.moengage.core.model;

public enum AppStatus {
    INSTALL, UPDATE
}
