package com.jalrotro.aibei.packing.vo;

/**
 * Result of version(): audit 1 shows the discover tab.
 */
public class VersionVo {
    private int audit;

    public int getAudit() {
        return audit;
    }
}
