// Stand-in for the X5 web engine (Tencent TBS): a certificate error of a page (the app only passes it on).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
