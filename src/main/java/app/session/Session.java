package app.session;

/** The files of one native session. */
public interface Session {
}
