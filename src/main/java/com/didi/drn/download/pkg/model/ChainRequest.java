package com.didi.drn.download.pkg.model;

import android.content.Context;

/**
 * What the links of a download chain hand on to each other. The links name the same things in
 * several ways: the bundle as {@code params}, {@code bundleInfo}, {@code downloadInfo} or
 * {@code bundle}; the folder of the zip as {@code filePath}, {@code destinationPath},
 * {@code zipDir} or {@code dirPath}; the zip's name as {@code zipName}, {@code zipFileName} or
 * {@code fileName}.
 */
public class ChainRequest {
    private Context context;
    private boolean isAsset;
    private String bundleName;
    /**
     * Starts non-null, so the getters below work before any model is set.
     */
    private DownloadModel downloadModel = new DownloadModel();
    private String bundlesPath;
    private String dir;
    private String zipName;
    private String unzipDir;
    private String suffixName;

    /**
     * The getters return empty, not null, so paths built from them never contain "null".
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isAsset() {
        return isAsset;
    }

    public void setAsset(boolean asset) {
        isAsset = asset;
    }

    public DownloadModel getDownloadModel() {
        return downloadModel;
    }

    public void setDownloadModel(DownloadModel downloadModel) {
        this.downloadModel = downloadModel;
    }

    /**
     * Returns this object itself, so getParams().x is the same as x.
     */
    public ChainRequest getParams() {
        return this;
    }

    public DownloadModel getBundleInfo() {
        return downloadModel;
    }

    public DownloadModel getDownloadInfo() {
        return downloadModel;
    }

    public DownloadModel getBundle() {
        return downloadModel;
    }

    public String getBundleName() {
        // A bundleName set here wins over the model's name.
        return bundleName != null ? bundleName : orEmpty(downloadModel.getName());
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getVersion() {
        return orEmpty(downloadModel.getVersion());
    }

    public String getDownloadUrl() {
        return orEmpty(downloadModel.getUrl());
    }

    public String getMd5() {
        return orEmpty(downloadModel.getMd5());
    }

    public String getBundlesPath() {
        return bundlesPath;
    }

    public void setBundlesPath(String bundlesPath) {
        this.bundlesPath = bundlesPath;
    }

    /** The bundle's own folder under the bundles root: {@code name/version}. */
    public String getBundleDirName() {
        // Example: name app and version 2.1 give app/2.1.
        return getBundleName() + "/" + getVersion();
    }

    public String getFilePath() {
        return dir;
    }

    public void setFilePath(String filePath) {
        // filePath, destinationPath, zipDir and dirPath are one field; setting either setter sets
        // all four.
        dir = filePath;
    }

    public String getDestinationPath() {
        return dir;
    }

    public void setDestinationPath(String destinationPath) {
        dir = destinationPath;
    }

    public String getZipDir() {
        return dir;
    }

    public String getDirPath() {
        return dir;
    }

    /** Until a link names the zip, it is the last path segment of the bundle's url. */
    public String getZipName() {
        if (zipName != null) return zipName;
        String url = getDownloadUrl();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }

    public String getZipFileName() {
        return getZipName();
    }

    public void setZipFileName(String zipFileName) {
        // zipName, zipFileName and fileName are one field.
        zipName = zipFileName;
    }

    public String getFileName() {
        return getZipName();
    }

    public void setFileName(String fileName) {
        zipName = fileName;
    }

    public String getUnzipDir() {
        return unzipDir;
    }

    public void setUnzipDir(String unzipDir) {
        this.unzipDir = unzipDir;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public void setSuffixName(String suffixName) {
        this.suffixName = suffixName;
    }
}
