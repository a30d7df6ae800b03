package app.coroutine;

/**
 * A continuation with a context that can be resumed with a result.
 */
public interface Continuation<T> {
    /** Returns the context of this continuation. */
    CoroutineContext getContext();

    /** Resumes execution with the given result. */
    void resumeWith(Object result);
}
