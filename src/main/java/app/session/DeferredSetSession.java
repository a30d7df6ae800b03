package app.session;

import inject.Deferred;
import inject.Provider;

/**
 * Sets the delivered native component as the deferred session's current one.
 */
public final class DeferredSetSession implements Deferred.Handler<NativeSession> {
   public final DeferredNativeSession session;

   public DeferredSetSession(DeferredNativeSession session) {
      this.session = session;
   }

   @Override
   public void dispatch(Provider<NativeSession> provider) {
      this.session.current.set(provider.get());
   }
}
