// Stand-in for the Baidu location SDK: how a LocationClient locates (members as the app calls them); none of it matters to the stand-in, which answers from the last location set.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Battery_Saving }

    public void setLocationMode(LocationMode mode) {}
    public void setCoorType(String coordinateType) {}
    public void n(boolean value) {}
    public void q(boolean value) {}
    public void p(boolean value) {}
    public void m(boolean value) {}
    public void a(boolean value) {}
    public void l(boolean value) {}
    public void r(int value) {}
    public void s(int value) {}
}
