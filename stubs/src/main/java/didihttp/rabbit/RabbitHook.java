// Stand-in for the in-house OkHttp fork (didihttp): the hook through which another stack can take
// a client's calls over.
package didihttp.rabbit;

import didihttp.Call;
import didihttp.DidiHttpClient;
import didihttp.Request;

public final class RabbitHook {
    private static final RabbitHook INSTANCE = new RabbitHook();
    private volatile CallCreator callCreator;

    public static RabbitHook getInstance() {
        return INSTANCE;
    }

    public void setCallCreator(CallCreator creator) {
        this.callCreator = creator;
    }

    /** The taken-over call, or null when the request stays with the fork. */
    public Call newCall(DidiHttpClient client, Request request) {
        CallCreator creator = callCreator;
        return creator == null ? null : creator.newCall(client, request);
    }

    public interface CallCreator {
        Call newCall(DidiHttpClient client, Request request);
    }
}
