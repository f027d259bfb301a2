/*
 * Contract for main and serial executors; the defaults derive a coroutine dispatcher from the
 * serial executor, making a new one per call, and route executeSerial to it.
 */
package app.dispatch;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public interface DispatcherProvider {
    default CoroutineDispatcher getSerialDispatcher() {
        return ExecutorsKt.from(getSerialExecutor());
    }

    Executor getMainExecutor();

    SerialExecutor getSerialExecutor();

    default void executeSerial(Runnable runnable) {
        getSerialExecutor().execute(runnable);
    }
}
