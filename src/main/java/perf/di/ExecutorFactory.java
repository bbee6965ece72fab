/*
 * Supplies the Executor stored in a PerfModule. Each get() goes through provideExecutor, which
 * reads the module's field and throws NullPointerException if it is null, so a module built with a
 * null executor fails here.
 */
package perf.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import java.util.concurrent.Executor;

@SuppressWarnings("nullness")
public final class ExecutorFactory implements Provider {

  private final PerfModule module;

  public ExecutorFactory(PerfModule module) {
    this.module = module;
  }

  public static ExecutorFactory create(PerfModule module) {
    return new ExecutorFactory(module);
  }

  public static Executor provideExecutor(PerfModule instance) {
    return Preconditions.checkNotNull(
        instance.getExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Executor get() {
    return provideExecutor(module);
  }
}
