/*
 * Executor that can also report whether it is idle.
 */
package app.dispatch;

import java.util.concurrent.Executor;

public interface SerialExecutor extends Executor {
    boolean isIdle();
}
