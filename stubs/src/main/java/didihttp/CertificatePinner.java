// Stand-in for the in-house OkHttp fork (didihttp): pins ("sha256/...") by host pattern.
package didihttp;

import java.util.List;
import java.util.Map;

public final class CertificatePinner {
    private final Map<String, List<String>> pins;

    public CertificatePinner(Map<String, List<String>> pins) {
        this.pins = pins;
    }

    public Map<String, List<String>> pins() {
        return pins;
    }
}
