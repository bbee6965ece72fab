// Stand-in for Firebase Performance's event transport (package transport): PerfModule only holds
// and hands on instances of it.
package transport;

public class TransportClient {
}
