/*
 * Callbacks for saving and restoring state through a Bundle and for integer status changes.
 */
package app.callbacks;

import android.os.Bundle;

public interface SessionStateListener {
    void restoreState(Bundle bundle);
    void saveState(Bundle bundle);
    void onStatusChanged(int status);
}
