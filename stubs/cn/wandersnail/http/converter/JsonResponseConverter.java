package cn.wandersnail.http.converter;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Working replacement for the maker's HTTP library (not served): reads a JSON body into the given
 * class.
 */
public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {
    private final Class<T> type;

    public JsonResponseConverter(@NonNull Class<T> type) {
        this.type = type;
    }

    @Override
    public T convert(@NonNull ResponseBody value) throws IOException {
        return new Gson().fromJson(value.charStream(), type);
    }
}
