package registry;

import inject.Deferred;

/** A deferred value that queues handlers until the value is available. */
public interface DeferredRegistry<T> extends Deferred<T> {

    void addHandler(Deferred.Handler<T> handler);
}
