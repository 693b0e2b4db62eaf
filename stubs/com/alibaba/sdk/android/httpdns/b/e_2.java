// Stands in for the Alibaba HTTPDNS SDK's resolved host record (its minified name, as b_2 calls it).
package com.alibaba.sdk.android.httpdns.b;

public class e_2 {
}
