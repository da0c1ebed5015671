package com.lorviren.phoneapp.vo;

/**
 * configId is above 0 for a known user; productionURL is the host:port of its server.
 */
public class ServerConfig {

    private long configId;
    private String productionURL;

    public long getConfigId() {
        return configId;
    }

    public String getProductionURL() {
        return productionURL;
    }
}
