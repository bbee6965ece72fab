/*
 * Supplies a RemoteConfigManager through a PerfModule, whose getter returns
 * RemoteConfigManager.getInstance() on every call rather than a stored field. get() delegates to
 * provideRemoteConfigManager, which throws NullPointerException with the message shown if that
 * returns null.
 */
package perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class RemoteConfigManagerFactory implements Provider {

  private final PerfModule module;

  public RemoteConfigManagerFactory(PerfModule module) {
    this.module = module;
  }

  public static RemoteConfigManagerFactory create(PerfModule module) {
    return new RemoteConfigManagerFactory(module);
  }

  public static RemoteConfigManager provideRemoteConfigManager(PerfModule instance) {
    return Preconditions.checkNotNull(
        instance.getRemoteConfigManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(module);
  }
}
