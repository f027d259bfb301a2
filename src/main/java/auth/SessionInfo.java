package auth;

import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils;

/**
 * The scratch-card settings a purchase receipt reads, kept like the app's other remote settings in
 * the "remote_updates" preferences. Each getter reads the current value; a missing one gives "".
 */
public class SessionInfo {

    private String value(String key) {
        Object value = PreferenceUtils.INSTANCE.getHashedPref("remote_updates").get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public String getTitle() {
        return value("scratch_title");
    }

    public String getDescription() {
        return value("scratch_description");
    }

    public String getButtonText() {
        return value("scratch_button_text");
    }

    public boolean isEnabled() {
        return Boolean.parseBoolean(value("scratch_enabled"));
    }

    public String getUrl() {
        return value("scratch_url");
    }

    public String getSecretKey() {
        return value("scratch_secret");
    }
}
