package app.installations;

import com.google.firebase.installations.f_2;

import tasks.PendingTask;

/**
 * Both methods return pending tasks rather than values, so results arrive only on completion.
 */
public interface FirebaseInstallationsApi {
    PendingTask<String> getId();

    PendingTask<f_2> getToken(boolean refresh);
}
