/*
 * Captures openSession's arguments for later replay: dispatch takes the provider's value, casts it
 * to NativeSession and calls openSession with the stored fields unchanged.
 */
package app.session;

import settings.SessionSettings;
import inject.Deferred;
import inject.Provider;

public final class DeferredOpenSession implements Deferred.Handler {
   public final String sessionId;
   public final String relativeTime;
   public final long timestampUs;
   public final SessionSettings sessionSettings;

   public DeferredOpenSession(String sessionId, String relativeTime, long timestampUs, SessionSettings sessionSettings) {
      this.sessionId = sessionId;
      this.relativeTime = relativeTime;
      this.timestampUs = timestampUs;
      this.sessionSettings = sessionSettings;
   }

   /**
    * Throws ClassCastException if the provider yields anything but a NativeSession.
    */
   @Override
   public final void dispatch(Provider provider) {
      ((NativeSession)provider.get()).openSession(this.sessionId, this.relativeTime, this.timestampUs, this.sessionSettings);
   }
}
