package com.didi.drn.download.pkg.model;

/**
 * The request a download chain starts from: context, the bundle to fetch and whether it comes
 * from assets.
 */
public class DownloadRequest extends ChainRequest {
}
