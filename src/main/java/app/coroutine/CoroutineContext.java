package app.coroutine;

/** A context whose elements are looked up by key. */
public interface CoroutineContext
{
    <E extends Element> E get(Key<E> key);

    /**
     * The key's type parameter lets get return the element type without a cast.
     */
    interface Key<E extends Element> {
    }
    
    interface Element extends CoroutineContext
    {
    }
}
