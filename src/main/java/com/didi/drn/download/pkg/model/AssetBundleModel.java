package com.didi.drn.download.pkg.model;

/**
 * A bundle zip packed in assets under {@code DRNBundles/}, named {@code name@version.zip}. Its
 * url is the asset's file name; asset bundles carry no MD5 (empty).
 */
public class AssetBundleModel {
    private String name;
    private String version;
    private String fileName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * getBundleName and getUrl let this read like a download model; its url is the asset file
     * name.
     */
    public String getBundleName() {
        return name;
    }

    public String getUrl() {
        return fileName;
    }

    /**
     * Always empty: asset bundles carry no MD5 to check.
     */
    public String getMd5() {
        return "";
    }
}
