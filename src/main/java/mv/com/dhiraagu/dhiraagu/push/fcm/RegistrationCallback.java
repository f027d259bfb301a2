package mv.com.dhiraagu.dhiraagu.push.fcm;

import com.evdedex.infra.f_2;

class RegistrationCallback implements f_2<Void, Exception> {

    @Override
    public void onSuccess(Void aVoid) {
        // Nothing to do once registration succeeds
    }

    @Override
    public void onError(Exception e) {
        // Registration failures are only printed; nothing is retried.
        e.printStackTrace();
    }
}
