// Stand-in for the offline-package SDK's HTTP hook, which the host may hand it; the SDK's own
// downloading is not part of this build.
package com.didichuxing.pkg.download.http;

public interface IHttpAdapter {
}
