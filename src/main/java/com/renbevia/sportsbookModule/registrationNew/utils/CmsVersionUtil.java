/*
 * Process-wide holder for a CMS version string. getInstance is synchronized so the lazy instance
 * is created once, while the value is a plain field that reads null until set.
 */
package com.renbevia.sportsbookModule.registrationNew.utils;

public class CmsVersionUtil {

    private static CmsVersionUtil instance;
    private String cmsVersion;

    private CmsVersionUtil() {
    }

    public static synchronized CmsVersionUtil getInstance() {
        if (instance == null) {
            instance = new CmsVersionUtil();
        }
        return instance;
    }

    public String getCmsVersion() {
        return cmsVersion;
    }

    public void setCmsVersion(String cmsVersion) {
        this.cmsVersion = cmsVersion;
    }
}
