/*
 * Bundles up to three reflected Method handles in an immutable MethodSet. It also holds a shared
 * set of three nulls in empty and a mutable static slot, current.
 */
package app.reflect;

import java.lang.reflect.Method;

public final class MethodCache {

    public static final MethodSet empty = new MethodSet(null, null, null);

    /**
     * Null until some code assigns it.
     */
    public static MethodSet current;

    public static final class MethodSet {

        public final Method firstMethod;

        public final Method secondMethod;

        public final Method thirdMethod;

        public MethodSet (Method firstMethod, Method secondMethod,
                          Method thirdMethod) {
            this.firstMethod = firstMethod;
            this.secondMethod = secondMethod;
            this.thirdMethod = thirdMethod;
        }
    }
}
