// Stand-in for the chat SDK that push/fcm calls (not served): its result callback.
package com.evdedex.infra;

public interface ICallback<T, E> {
    void onSuccess(T value);

    void onError(E error);
}
