package com.jalrotro.aibei.app.config;

public class ApiKeys {
    /**
     * Customer-service chat key; left empty, since no chat account is configured here.
     */
    public static final String appKey = "";
}
