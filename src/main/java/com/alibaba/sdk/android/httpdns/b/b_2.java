/*
 * Static holder that builds a store from a Context, keeps a c.a_2 helper, passes non-null e_2
 * records to the store, and reads them back only while the a_7 flag is on. One of the
 * a(Context...) calls must run before any record, read, i() or b(Context) call, because those use
 * the static fields it sets.
 */
package com.alibaba.sdk.android.httpdns.b;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public static f_2 a;
    public static com.alibaba.sdk.android.httpdns.c.a_2 a_6;
    public static boolean a_7;
    public static boolean n = true;

    public static void a(Context context) {
        a(context, null);
    }

    public static void a(Context context, com.alibaba.sdk.android.httpdns.c.a_2 a_6) {
        a = new a_2(context);
        b_2.a_6 = a_6;
        // A null helper is replaced with the one c.a_2.a() returns, so a_6 is set after either
        // init call.
        if (a_6 == null) {
            b_2.a_6 = com.alibaba.sdk.android.httpdns.c.a_2.a();
        }
    }

    public static void a(e_2 record) {
        if (record == null) {
            return;
        }

        a.a(record);
    }

    public static void b(e_2 record) {
        if (record == null) {
            return;
        }

        a.b(record);
    }

    public static List<e_2> a() {
        ArrayList<e_2> list = new ArrayList<>();
        // While a_7 is false (its default) the store is not read and an empty list comes back.
        // Otherwise its entries are copied into a new list.
        if (!a_7) {
            return list;
        }

        list.addAll(a.a());
        return list;
    }

    public static void a(boolean a_7, boolean n) {
        b_2.a_7 = a_7;
        b_2.n = n;
    }

    public static boolean a_6() {
        return a_7;
    }

    public static boolean g() {
        return n;
    }

    public static String i() {
        return a_6.i();
    }

    public static void b(Context context) {
        if (context != null) {
            a_6.c_4(context);
        }
    }
}
