/*
 * Supplies the FirebaseApp stored in a PerfModule. Each get() goes through provideFirebaseApp,
 * which throws NullPointerException with the message shown when the module holds null, so the
 * failure surfaces at the point of request.
 */
package perf.di;

import com.google.firebase.FirebaseApp;
import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings("nullness")
public final class FirebaseAppFactory implements Provider {

  private final PerfModule module;

  public FirebaseAppFactory(PerfModule module) {
    this.module = module;
  }

  public static FirebaseAppFactory create(PerfModule module) {
    return new FirebaseAppFactory(module);
  }

  public static FirebaseApp provideFirebaseApp(PerfModule instance) {
    return Preconditions.checkNotNull(
        instance.getFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FirebaseApp get() {
    return provideFirebaseApp(module);
  }
}
