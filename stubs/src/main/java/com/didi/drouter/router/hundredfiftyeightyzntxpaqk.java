// Stand-in for the in-house page router (drouter), its obfuscated handler type: handles a routed
// request.
package com.didi.drouter.router;

public interface hundredfiftyeightyzntxpaqk {
    void handle(hundredfiftyeightkjmgek request, hundredfiftyeightvtnngm result);
}
