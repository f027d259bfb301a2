/*
 * Supplies three execution targets: a main-thread executor that posts to a Handler on the main
 * Looper, a serial executor wrapping the given delegate, and a coroutine dispatcher built over
 * that serial executor. All three are created in the constructor, and the same instances are
 * returned on every call.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class DefaultDispatcherProvider implements DispatcherProvider {
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final SerialExecutorImpl serialExecutor;
    private final Executor mainExecutor;
    private final CoroutineDispatcher serialDispatcher;

    public DefaultDispatcherProvider(Executor serialDelegate) {
        Executor mainExec = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                mainHandler.post(runnable);
            }
        };
        this.mainExecutor = mainExec;
        this.serialExecutor = new SerialExecutorImpl(serialDelegate);
        // Built once here, so unlike the interface default, every getSerialDispatcher call returns
        // this same dispatcher.
        this.serialDispatcher = ExecutorsKt.from(this.serialExecutor);
    }

    @Override
    public CoroutineDispatcher getSerialDispatcher() {
        return this.serialDispatcher;
    }

    @Override
    public Executor getMainExecutor() {
        return this.mainExecutor;
    }

    @Override
    public SerialExecutorImpl getSerialExecutor() {
        return this.serialExecutor;
    }
}
