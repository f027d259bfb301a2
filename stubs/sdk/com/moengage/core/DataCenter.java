// Stand-in for the MoEngage SDK (not served): the data centre an app is hosted in.
package com.moengage.core;

public enum DataCenter {
    DATA_CENTER_3
}
