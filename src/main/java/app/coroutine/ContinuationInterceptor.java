package app.coroutine;

/**
 * Context element that intercepts continuations.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {
    /**
     * Computed once when the interface is initialised; always 0.
     */
    int DEFAULT_VALUE = initialValue();

    static int initialValue() {
        return 0;
    }

    /** Intercepts the given continuation. */
    <T> Continuation<T> intercept(Continuation<? super T> continuation);

    /** Called when a continuation is released. */
    void releaseContinuation(Continuation<?> continuation);

    /**
     * This shared instance is the key used to look up the interceptor in a context.
     */
    final class Companion implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Companion INSTANCE = new Companion();
    }
}
