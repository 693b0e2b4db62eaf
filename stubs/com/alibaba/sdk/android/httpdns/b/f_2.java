// Stands in for the Alibaba HTTPDNS SDK's store of resolved host records (its minified name, as b_2 calls it).
package com.alibaba.sdk.android.httpdns.b;

import java.util.List;

public interface f_2 {
    /** Saves a record. */
    void a(e_2 record);

    /** Removes a record. */
    void b(e_2 record);

    /** All saved records. */
    List<e_2> a();
}
