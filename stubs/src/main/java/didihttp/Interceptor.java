// Stand-in for the in-house OkHttp fork (didihttp): an interceptor of the fork. One that is also
// an okhttp3.Interceptor has that class as its OkHttp twin.
package didihttp;

public interface Interceptor {
}
