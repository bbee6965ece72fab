/*
 * Supplies a ConfigResolver through a PerfModule, whose getter calls ConfigResolver.getInstance()
 * on every request. get() delegates to provideConfigResolver, which throws NullPointerException
 * with the message shown if that returns null.
 */
package perf.di;

import com.google.firebase.perf.config.ConfigResolver;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class ConfigResolverFactory implements Provider {

  private final PerfModule module;

  public ConfigResolverFactory(PerfModule module) {
    this.module = module;
  }

  public static ConfigResolverFactory create(PerfModule module) {
    return new ConfigResolverFactory(module);
  }

  public static ConfigResolver provideConfigResolver(PerfModule instance) {
    return Preconditions.checkNotNull(
        instance.getConfigResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConfigResolver get() {
    return provideConfigResolver(module);
  }
}
