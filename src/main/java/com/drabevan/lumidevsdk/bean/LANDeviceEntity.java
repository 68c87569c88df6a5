package com.drabevan.lumidevsdk.bean;

/**
 * A device found on the local network (mDNS): its id, model, service name and address.
 */
public class LANDeviceEntity {
    private String did;
    private String model;
    private String name;
    private String address;
    private String ipAddress;
    private int ipPort;
    private String registered;

    public String getDid() { return did; }

    public void setDid(String did) { this.did = did; }

    public String getModel() { return model; }

    public void setModel(String model) { this.model = model; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    /** "host:port". */
    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getIpAddress() { return ipAddress; }

    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }

    public int getIpPort() { return ipPort; }

    public void setIpPort(int ipPort) { this.ipPort = ipPort; }

    /** "yes" when the device is bound to an account, else "no". */
    public String getRegistered() { return registered; }

    public void setRegistered(String registered) { this.registered = registered; }
}
