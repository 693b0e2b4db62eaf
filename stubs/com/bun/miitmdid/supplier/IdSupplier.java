// Stand-in for the MSA device-id (OAID) SDK: the device's ids.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
