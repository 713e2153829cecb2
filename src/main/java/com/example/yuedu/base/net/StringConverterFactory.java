/*
 * Retrofit converter factory that, only for methods declared to return String, hands back the
 * response body as text and skips JSON parsing. For every other return type it declines, so the
 * next registered factory handles it.
 */
package com.example.yuedu.base.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回类型为 String 时直接取响应文本
 */
public class StringConverterFactory extends Converter.Factory {

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory cannot convert the type, so it moves on
        // to the next factory.
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // string() reads the whole body into memory, decodes it with the content-type
                // charset (UTF-8 by default) and closes the body.
                return value.string();
            }
        };
    }
}
