/*
 * Holds only the nested enum FragmentStatus with its seven constants; there are no factory
 * methods.
 */
package com.jalrotro.aibei.ui.main;

public class FragmentFactory {
    public enum FragmentStatus{
        None,
        Lend,//借贷
        RentLend,
        Repay,//还款
        Discover,//发现
        FragmentStatus,
        Account//账户
    }
}
