package perf.di;

import com.google.firebase.perf.config.a_2;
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

  /**
   * A null from the module is rejected with this message, so get() never hands out null. Each call
   * asks the module again.
   */
  public static a_2 provideConfigResolver(PerfModule instance) {
    return Preconditions.checkNotNull(
        instance.getConfigResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public a_2 get() {
    return provideConfigResolver(module);
  }
}
