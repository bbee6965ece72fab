package perf.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import transport.TransportClient;
import java.util.concurrent.Executor;

/** Provides dependency injection resources for firebase-perf. */
public class PerfModule {

  /**
   * These are held as given, with no null check; the provider factories reject a null when they
   * read them.
   */
  private final FirebaseApp firebaseApp;
  private final Executor executor;
  private final TransportClient logTransport;
  private final TransportClient gaugeTransport;

  /** Instantiates a {@link PerfModule} with the provided resources. */
  public PerfModule(
      FirebaseApp app,
      Executor executor,
      TransportClient logTransport,
      TransportClient gaugeTransport) {
    this.firebaseApp = app;
    this.executor = executor;
    this.logTransport = logTransport;
    this.gaugeTransport = gaugeTransport;
  }

  /**
   * This is not stored in the module. Each call asks ConfigResolver.getInstance() again, as the
   * remote config and session getters below do.
   */
  ConfigResolver getConfigResolver() {
    return ConfigResolver.getInstance();
  }

  FirebaseApp getFirebaseApp() {
    return firebaseApp;
  }

  Executor getExecutor() {
    return executor;
  }

  TransportClient getLogTransport() {
    return logTransport;
  }

  RemoteConfigManager getRemoteConfigManager() {
    return RemoteConfigManager.getInstance();
  }

  SessionManager getSessionManager() {
    return SessionManager.getInstance();
  }

  TransportClient getGaugeTransport() {
    return gaugeTransport;
  }
}
