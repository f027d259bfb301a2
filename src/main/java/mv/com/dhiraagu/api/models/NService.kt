/*
 * Serializable service record with five non-null string fields that can convert itself into an
 * org.json JSONObject.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable
import org.json.JSONObject

data class NService(
    val cisAccountNo: String,
    val serviceNo: String,
    val serviceNoStatus: String,
    val serviceNoType : String,
    val serviceTypeDescription: String
) : Serializable {
    /**
     * Builds a new JSONObject whose keys match the property names exactly, so all five values
     * appear as strings.
     */
    fun toJSONObject(): JSONObject {
        val obj = JSONObject()
        obj.put("cisAccountNo", this.cisAccountNo);
        obj.put("serviceNo", this.serviceNo);
        obj.put("serviceNoStatus", this.serviceNoStatus);
        obj.put("serviceNoType", this.serviceNoType);
        obj.put("serviceTypeDescription", this.serviceTypeDescription);
        return obj;

    }
}
