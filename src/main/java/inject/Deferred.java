package inject;

/** A value of type T that may become available later. */
public interface Deferred<T> {

    /** Runs once the value is available, with a provider of it. */
    interface Handler<T> {

        void dispatch(Provider<T> provider);
    }
}
