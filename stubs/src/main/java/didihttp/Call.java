// Stand-in for the in-house OkHttp fork (didihttp): one request, run once.
package didihttp;

import java.io.IOException;

public interface Call {
    Request request();

    Response execute() throws IOException;

    void enqueue(Callback callback);

    void cancel();

    interface Callback {
        void onFailure(Call call, IOException e);

        void onResponse(Call call, Response response);
    }
}
