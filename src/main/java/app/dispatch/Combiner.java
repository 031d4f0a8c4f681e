package app.dispatch;

import kotlin.coroutines.Continuation;
import execution.ExecutionContext;
import execution.Executor;
import execution.Transaction;

/**
 * Combines an execution context, executor and transaction into one result, resolved through the
 * continuation.
 */
public interface Combiner {
    Object combine(ExecutionContext executionContext, Executor executor, Transaction transaction, Continuation continuation);
}
