// Stand-in for MoEngage's event properties (the SDK is not served): only the members the app
// calls. It keeps the attributes it is given, in order.
package com.moengage.core

class Properties {
    val attributes = LinkedHashMap<String, Any?>()

    fun addAttribute(name: String, value: Any?): Properties {
        attributes[name] = value
        return this
    }
}
