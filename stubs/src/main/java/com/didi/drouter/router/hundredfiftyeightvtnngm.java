// Stand-in for the in-house page router (drouter), its obfuscated result type.
package com.didi.drouter.router;

public class hundredfiftyeightvtnngm {
}
