/*
 * Stand-in for the Tencent Bugly upgrade SDK: there is no upgrade service here, so a check does
 * nothing and no upgrade is ever known.
 */
package com.tencent.bugly.beta;

public class Beta {

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }

    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }
}
