/*
 * Supplies a SessionManager through a PerfModule, whose getter returns
 * SessionManager.getInstance() on every call rather than a stored field. get() delegates to
 * provideSessionManager, which throws NullPointerException with the message shown if that returns
 * null.
 */
package perf.di;

import com.google.firebase.perf.session.SessionManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class SessionManagerFactory implements Provider {

  private final PerfModule module;

  public SessionManagerFactory(PerfModule module) {
    this.module = module;
  }

  public static SessionManagerFactory create(PerfModule module) {
    return new SessionManagerFactory(module);
  }

  public static SessionManager provideSessionManager(PerfModule instance) {
    return Preconditions.checkNotNull(
        instance.getSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module);
  }
}
