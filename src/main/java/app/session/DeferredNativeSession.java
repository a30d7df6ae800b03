/*
 * Stands in for a native session component that may not exist yet. Queries read whatever session
 * current holds and, while it is null, answer with the shared NoOpSession or false. Opening a
 * session never touches current; it queues a DeferredOpenSession on the provider instead, and the
 * constructor registers a DeferredSetSession for this instance the same way.
 */
package app.session;

import android.util.Log;
import settings.SessionSettings;
import java.util.concurrent.atomic.AtomicReference;
import inject.Deferred;
import registry.DeferredRegistry;

public final class DeferredNativeSession implements NativeSession {
   public static final Session NO_OP_SESSION = new DeferredNativeSession.NoOpSession();
   public final Deferred<NativeSession> deferredProvider;
   /**
    * Starts null and is read fresh on every call, so a session stored later from another thread is
    * seen by every method.
    */
   public final AtomicReference<NativeSession> current = new AtomicReference<>(null);

   public DeferredNativeSession(Deferred<NativeSession> deferredProvider) {
      // The provider must be a DeferredRegistry, or the cast below throws ClassCastException.
      this.deferredProvider = deferredProvider;
      ((DeferredRegistry)deferredProvider).addHandler(new DeferredSetSession(this));
   }

   @Override
   public Session getSession(String name) {
      NativeSession nativeSession = this.current.get();
      Session session;
      if (nativeSession == null) {
         session = NO_OP_SESSION;
      } else {
         session = nativeSession.getSession(name);
      }

      return session;
   }

   @Override
   public boolean hasSession(String name) {
      NativeSession nativeSession = this.current.get();
      boolean result;
      if (nativeSession != null && nativeSession.hasSession(name)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public boolean isReady() {
      NativeSession nativeSession = this.current.get();
      boolean result;
      if (nativeSession != null && nativeSession.isReady()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public void openSession(String sessionId, String relativeTime, long timestampUs, SessionSettings sessionSettings) {
      String message = "Deferring native open session: " + sessionId;
      // The message is always built, but it is only written when verbose logging is enabled for
      // this tag.
      if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
         Log.v("FirebaseCrashlytics", message, null);
      }
      // The open call is replayed once the native component becomes available.
      ((DeferredRegistry)this.deferredProvider).addHandler(new DeferredOpenSession(sessionId, relativeTime, timestampUs, sessionSettings));
   }

   public static final class NoOpSession implements Session {
      public NoOpSession() {
      }
   }
}
