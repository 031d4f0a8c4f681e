/*
 * Remote feature flags read from JSON, each in a production and a dev variant, stored as integers
 * where -1 means not set. Every getter resolves an unset flag on first read: it copies the raw
 * value from the default config if one was attached, otherwise it uses 0. It then keeps that value
 * in the field and returns it through AppUtils.isTypeOne. Because resolved values are kept,
 * setDefaultConfig must be called before the first getter read.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

public class AppConfig {

    @SerializedName("clean_cache")
    protected int cleanCache;
    @SerializedName("clean_cache_dev")
    protected int cleanCacheDev;
    @SerializedName("whitelist")
    protected int whitelist;
    @SerializedName("whitelist_dev")
    protected int whitelistDev;
    @SerializedName("visualizations")
    private int visualizations;
    @SerializedName("visualizations_dev")
    private int visualizationsDev;
    @SerializedName("mode_ydev")
    private int modeYdev;
    @SerializedName("mode_ydev_dev")
    private int modeYdevDev;

    /**
     * Fallback consulted only by getters whose own field is still -1; it is set only through
     * setDefaultConfig.
     */
    private AppConfig defaultConfig;

    /**
     * -1 marks every flag as unset, so a key missing from the JSON stays -1 and its getter falls
     * back; Gson overwrites each field it finds.
     */
    public AppConfig() {
        this.cleanCache = -1;
        this.cleanCacheDev = -1;
        this.visualizations = -1;
        this.visualizationsDev = -1;
        this.whitelist = -1;
        this.whitelistDev = -1;
        this.modeYdev = -1;
        this.modeYdevDev = -1;
    }

    /**
     * Example: the JSON lacks clean_cache, so cleanCache is -1; with a default whose raw
     * cleanCache is 1, the first call stores 1, and later calls skip the lookup. The default's raw
     * field is read, not its getter, so a default that is itself -1 leaves this field at -1 and
     * the lookup repeats on the next call.
     */
    public boolean getCleanCache() {
        if (this.cleanCache == -1) {
            if (defaultConfig != null) {
                this.cleanCache = defaultConfig.cleanCache;
            } else {
                this.cleanCache = 0;
            }
        }
        return AppUtils.isTypeOne(cleanCache);
    }

    public boolean getCleanCacheDev() {
        if (this.cleanCacheDev == -1) {
            if (defaultConfig != null) {
                this.cleanCacheDev = defaultConfig.cleanCacheDev;
            } else {
                this.cleanCacheDev = 0;
            }
        }
        return AppUtils.isTypeOne(cleanCacheDev);
    }

    /**
     * Same resolve-and-keep steps as getCleanCache; each getter reads only its own field of the
     * default.
     */
    public boolean getModeYdev() {
        if (this.modeYdev == -1) {
            if (defaultConfig != null) {
                this.modeYdev = defaultConfig.modeYdev;
            } else {
                this.modeYdev = 0;
            }
        }
        return AppUtils.isTypeOne(modeYdev);
    }

    public boolean getModeYdevDev() {
        if (this.modeYdevDev == -1) {
            if (defaultConfig != null) {
                this.modeYdevDev = defaultConfig.modeYdevDev;
            } else {
                this.modeYdevDev = 0;
            }
        }
        return AppUtils.isTypeOne(modeYdevDev);
    }

    public boolean getVisualizations() {
        if (this.visualizations == -1) {
            if (defaultConfig != null) {
                this.visualizations = defaultConfig.visualizations;
            } else {
                this.visualizations = 0;
            }
        }
        return AppUtils.isTypeOne(visualizations);
    }

    public boolean getVisualizationsDev() {
        if (this.visualizationsDev == -1) {
            if (defaultConfig != null) {
                this.visualizationsDev = defaultConfig.visualizationsDev;
            } else {
                this.visualizationsDev = 0;
            }
        }
        return AppUtils.isTypeOne(visualizationsDev);
    }

    public boolean getWhitelist() {
        if (this.whitelist == -1) {
            if (defaultConfig != null) {
                this.whitelist = defaultConfig.whitelist;
            } else {
                this.whitelist = 0;
            }
        }
        return AppUtils.isTypeOne(whitelist);
    }

    public boolean getWhitelistDev() {
        if (this.whitelistDev == -1) {
            if (defaultConfig != null) {
                this.whitelistDev = defaultConfig.whitelistDev;
            } else {
                this.whitelistDev = 0;
            }
        }
        return AppUtils.isTypeOne(whitelistDev);
    }

    /**
     * Affects only flags that no getter has resolved yet; values already copied or set to 0 stay
     * as they are.
     */
    public void setDefaultConfig(AppConfig config) {
        this.defaultConfig = config;
    }
}
