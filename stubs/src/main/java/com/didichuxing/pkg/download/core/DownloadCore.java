// Stand-in for the offline-package SDK's core: it reads the host's PkgDownloadProvider from the
// service registry; its environment tag comes from there ("" when the host registers none).
package com.didichuxing.pkg.download.core;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.pkg.download.config.PkgDownloadProvider;

public class DownloadCore {
    private static final DownloadCore INSTANCE = new DownloadCore();

    public static DownloadCore getInstance() {
        return INSTANCE;
    }

    public String getXEnv() {
        PkgDownloadProvider provider = ServiceLoader.load(PkgDownloadProvider.class).get();
        return provider == null ? "" : provider.getXenv();
    }
}
