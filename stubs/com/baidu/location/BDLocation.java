// Stand-in for the Baidu location SDK: one location result, a fix or "no fix" (code 62, coordinates Double.MIN_VALUE).
package com.baidu.location;

public class BDLocation {
    /** Result codes: a fix, no fix possible. */
    public static final int FIX = 161, NO_FIX = 62;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final Address address;

    /** No fix. */
    public BDLocation() {
        this(Double.MIN_VALUE, Double.MIN_VALUE, NO_FIX, null);
    }

    public BDLocation(double latitude, double longitude, Address address) {
        this(latitude, longitude, FIX, address);
    }

    private BDLocation(double latitude, double longitude, int locType, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.address = address;
    }

    /** Latitude. */
    public double getLatitude() { return latitude; }

    /** Longitude. */
    public double getLongitude() { return longitude; }

    /** Result code. */
    public int getLocType() { return locType; }

    /** Address, null without a fix. */
    public Address getAddress() { return address; }
}
