// Stand-in for MoEngage's event Properties (the MoEngage SDK is not served by any registry):
// keeps the attributes it is given.
package com.moengage.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Properties {
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    public Properties addAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }
}
