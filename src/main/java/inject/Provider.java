package inject;

/** Gives a value of type T. */
public interface Provider<T> {

    T get();
}
