package app.session;

import settings.SessionSettings;

/** The native crash component: sessions by name, and opening a new one. */
public interface NativeSession {

   Session getSession(String name);

   boolean hasSession(String name);

   boolean isReady();

   void openSession(String sessionId, String relativeTime, long timestampUs, SessionSettings sessionSettings);
}
