package app.coroutine;

/** A context whose elements are looked up by key. */
public interface Context2
{
    <E extends SubContext> E get(Key<E> key);

    /**
     * The key's type parameter lets get return the element type without a cast.
     */
    interface Key<E extends SubContext> {
    }
    
    interface SubContext extends Context2
    {
    }
}
