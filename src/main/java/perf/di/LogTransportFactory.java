/*
 * Supplies the log TransportClient from a PerfModule. get() defers to provideLogTransport, which
 * throws NullPointerException when the module holds null. The gauge transport is a separate field,
 * which GaugeTransportFactory serves.
 */
package perf.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import transport.TransportClient;

@SuppressWarnings("nullness")
public final class LogTransportFactory implements Provider {

  private final PerfModule module;

  public LogTransportFactory(PerfModule module) {
    this.module = module;
  }

  public static LogTransportFactory create(PerfModule module) {
    return new LogTransportFactory(module);
  }

  public static TransportClient provideLogTransport(PerfModule instance) {
    return Preconditions.checkNotNull(
        instance.getLogTransport(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransportClient get() {
    return provideLogTransport(module);
  }
}
