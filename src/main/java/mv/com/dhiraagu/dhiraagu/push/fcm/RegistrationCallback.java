/*
 * Receives push registration results, printing any error's stack trace and ignoring success.
 */
package mv.com.dhiraagu.dhiraagu.push.fcm;

import com.evdedex.infra.ICallback;

class RegistrationCallback implements ICallback<Void, Exception> {

    @Override
    public void onSuccess(Void aVoid) {
        // Nothing to do once registration succeeds
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
