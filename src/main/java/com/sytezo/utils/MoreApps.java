/*
 * A plain mutable holder with one int and eleven string fields, each exposed through a matching
 * getter and setter pair that stores or returns the field as is, with no checks, defaults or other
 * behavior.
 */
package com.sytezo.utils;

public class MoreApps {
   /**
    * These fields are package-private, so classes in com.sytezo.utils can read and write them
    * directly, bypassing the accessors. With no constructor, each starts as null until its setter
    * runs, and setters keep whatever reference they are given, null included.
    */
   String appName, bannerAdd_1, bannerAdd_2, fullScreen_1, fullScreen_2, appVersion, appLink,appRate,moreApps,appOther1,appOther2;
    /**
     * Starts at 0 until setId is called. Nothing in this class keeps it unique across instances.
     */
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBannerAdd_1() {
        return bannerAdd_1;
    }

    public void setBannerAdd_1(String bannerAdd_1) {
        this.bannerAdd_1 = bannerAdd_1;
    }

    public String getBannerAdd_2() {
        return bannerAdd_2;
    }

    public void setBannerAdd_2(String bannerAdd_2) {
        this.bannerAdd_2 = bannerAdd_2;
    }

    public String getFullScreen_1() {
        return fullScreen_1;
    }

    public void setFullScreen_1(String fullScreen_1) {
        this.fullScreen_1 = fullScreen_1;
    }

    public String getFullScreen_2() {
        return fullScreen_2;
    }

    public void setFullScreen_2(String fullScreen_2) {
        this.fullScreen_2 = fullScreen_2;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
    public String getAppRate() {
        return appRate;
    }

    public void setAppRate(String appRate) {
        this.appRate = appRate;
    }

    public String getMoreApps() {
        return moreApps;
    }

    public void setMoreApps(String moreApps) {
        this.moreApps = moreApps;
    }

    public String getAppOther1() {
        return appOther1;
    }

    public void setAppOther1(String appOther1) {
        this.appOther1 = appOther1;
    }

    public String getAppOther2() {
        return appOther2;
    }

    public void setAppOther2(String appOther2) {
        this.appOther2 = appOther2;
    }
}
