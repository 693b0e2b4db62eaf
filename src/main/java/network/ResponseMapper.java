package network;

import com.android.base.net.BaseResponse;
import com.android.base.net.exception.ApiException;

import io.reactivex.functions.Function;

/**
 * Unwraps the server's envelope: code 0 gives the data, any other code fails the request with an
 * ApiException carrying that code and the server's message.
 */
public class ResponseMapper<T> implements Function<BaseResponse<T>, T> {

    @Override
    public T apply(BaseResponse<T> response) {
        if (response.getCode() != 0) {
            throw new ApiException(response.getCode(), response.getMessage());
        }
        return response.getData();
    }
}
