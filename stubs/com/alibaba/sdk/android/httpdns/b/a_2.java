// Stands in for the Alibaba HTTPDNS SDK's record store (its minified name, as b_2 calls it): keeps the records in memory, once each.
package com.alibaba.sdk.android.httpdns.b;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements f_2 {
    private final List<e_2> records = new ArrayList<>();

    public a_2(Context context) {
    }

    @Override
    public synchronized void a(e_2 record) {
        if (!records.contains(record)) records.add(record);
    }

    @Override
    public synchronized void b(e_2 record) {
        records.remove(record);
    }

    @Override
    public synchronized List<e_2> a() {
        return new ArrayList<>(records);
    }
}
