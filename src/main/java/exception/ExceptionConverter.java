package exception;

import com.android.base.net.exception.ApiException;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into an ApiException with the codes ApiErrorHandler tells apart:
 * 1002 no network, 1001 timeout, 1003 an HTTP error (401 kept as it is), 1000 an answer that can't
 * be read, -1 anything else.
 */
public class ExceptionConverter {

    public static ApiException convert(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new ApiException(code == 401 ? 401 : 1003, "网络错误", e);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new ApiException(1002, "网络不可用", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(1001, "网络超时", e);
        }
        if (e instanceof JsonParseException) {
            return new ApiException(1000, "数据解析错误", e);
        }
        return new ApiException(-1, "未知错误", e);
    }
}
