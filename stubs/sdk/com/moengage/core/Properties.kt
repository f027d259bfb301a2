// Stand-in for MoEngage's event properties (the MoEngage SDK is not served): keeps the attributes
// it is given. Only the members the app calls.
package com.moengage.core

class Properties {
    internal val attributes = LinkedHashMap<String, Any?>()

    fun addAttribute(attrName: String, attrValue: Any?): Properties {
        attributes[attrName] = attrValue
        return this
    }
}
