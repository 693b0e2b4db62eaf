/*
 * Turns an API failure into user feedback based on its error code. Codes 1002, 1003, 1001, 1000,
 * -1 and 401 are handled here, with a toast or, for 401, a posted event, and the method returns
 * true. Any other code, or a null exception, shows the exception's own message and returns false
 * so the caller can react.
 */
package app.net;

import com.android.base.net.exception.ApiException;

import app.deeplink.AppEvents;

import util.ToastUtil;

import org.jetbrains.annotations.Nullable;

public final class ApiErrorHandler {
    /**
     * 处理网页请求错误
     *
     * @return true 表示该异常已在此处理
     */
    public static boolean handleApiError(@Nullable ApiException ex) {
        Integer code = null;
        if (ex != null) {
            code = ex.getCode();
        }
        boolean handled = true;
        // Each test checks for null first, since comparing a null Integer to an int would unbox it
        // and throw.
        if (code == null || code != 1002) {
            if (code == null || code != 1003) {
                if (code == null || code != 1001) {
                    if (code == null || code != 1000) {
                        if (code == null || code != -1) {
                            if (code == null || code != 401) {
                                handled = false;
                                ToastUtil.show(ex != null ? ex.getDisplayMessage() : null);
                            } else {
                                AppEvents.INSTANCE.postEvent("OTHER_DEVICE_LOGIN");
                            }
                        } else {
                            ToastUtil.show(ex.getDisplayMessage());
                        }
                    } else {
                        ToastUtil.show("获取数据失败，请稍后再试");
                    }
                } else {
                    ToastUtil.show("网络错误，请稍后重试");
                }
            } else {
                ToastUtil.show("网络错误，请稍后重试");
            }
        } else {
            ToastUtil.show("当前网络不可用，请检查网络连接");
        }
        return handled;
    }
}
