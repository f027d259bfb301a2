/*
 * Data holder carrying an id, app version, target service name and JSON tags.
 */
package mv.com.dhiraagu.api.models.myaccount;

import com.google.gson.JsonObject;

public class AccountTags {
    public String id;
    public int appversion;
    public String service = "onesignal";
    public JsonObject tags;
}
