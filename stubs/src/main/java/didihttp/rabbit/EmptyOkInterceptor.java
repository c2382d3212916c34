// Stand-in for the in-house OkHttp fork (didihttp): the OkHttp twin of a fork interceptor that has
// nothing to do on OkHttp.
package didihttp.rabbit;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public class EmptyOkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
