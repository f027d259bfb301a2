/*
 * Groups the fields of an authentication reply: login identity and access token, four flags that
 * start out false, and error code and message fields.
 */
package mv.com.dhiraagu.api.models.myaccount;

public class AuthData {

    public static class AuthResponse {
        public boolean authModeSingle = false;
        public String authModeSignelNumber;
        public boolean remeberPresented = false;
        public boolean profileSync = false;

        public String MobileNumber;
        public String AccessToken;
        public String MemberID;
        public String LoginID;
        public String NationalID;
        public String Name;

        public String error_code;
        public String error_message;
    }
}
