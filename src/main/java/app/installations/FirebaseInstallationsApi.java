/*
 * Declares Task-based, asynchronous lookups of an installation ID and an installation token
 * result.
 */
package app.installations;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstallationsApi {
    Task<String> getId();

    Task<InstallationTokenResult> getToken(boolean refresh);
}
