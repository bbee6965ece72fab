/*
 * Supplies the gauge TransportClient from a PerfModule. get() defers to provideGaugeTransport,
 * which throws NullPointerException when the module holds null. The module keeps a separate log
 * transport, which LogTransportFactory serves.
 */
package perf.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import transport.TransportClient;

@SuppressWarnings("nullness")
public final class GaugeTransportFactory implements Provider {

  private final PerfModule module;

  public GaugeTransportFactory(PerfModule module) {
    this.module = module;
  }

  public static GaugeTransportFactory create(PerfModule module) {
    return new GaugeTransportFactory(module);
  }

  public static TransportClient provideGaugeTransport(PerfModule instance) {
    return Preconditions.checkNotNull(
        instance.getGaugeTransport(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransportClient get() {
    return provideGaugeTransport(module);
  }
}
