/*
 * Stand-in for the Tencent Bugly upgrade SDK's upgrade description; the app reads none of it.
 */
package com.tencent.bugly.beta;

public class UpgradeInfo {
}
