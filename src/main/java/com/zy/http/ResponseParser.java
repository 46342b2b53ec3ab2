/*
 * Turns a raw response body into a RequestResult. Bodies that are not JSON objects become a plain
 * success or failure flag. JSON objects are deserialized by Gson, with the data type chosen from
 * the endpoint path that follows WebApi.BASE_URL. The stream overload reads the whole body into a
 * string first. A single Gson instance is shared through a lazily built singleton.
 */
package com.zy.http;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zy.log.Logger;
import com.zy.model.response.AppUpdateInfo;
import com.zy.model.response.CertificationRsp;
import com.zy.model.response.CurrencyConvertResult;
import com.zy.model.response.InitInfo;
import com.zy.model.response.LoginInfo;
import com.zy.model.response.MyCardOrderInfo;
import com.zy.model.response.MyCardPayResult;
import com.zy.model.response.OrderInfo;
import com.zy.model.response.OrderStatus;
import com.zy.model.response.PayConfig;
import com.zy.model.response.PlaceOrderInfo;
import com.zy.model.response.RealNameInfo;
import com.zy.model.response.RequestResult;
import com.zy.model.response.VisitorRsp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

@SuppressWarnings("ALL")
public class ResponseParser {
    private final Gson mGson;

    private ResponseParser() {
        mGson = new Gson();
    }

    public static ResponseParser getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ResponseParser INSTANCE = new ResponseParser();
    }

    public <T> RequestResult<T> parseResponse(String url, String json) {

        // For example, the body "success" yields result=true with msg "success", while "ok" or a
        // JSON array yields result=false with msg "fail". Malformed JSON makes Gson's parser
        // throw.
        if (!(new JsonParser().parse(json).isJsonObject())) {
            RequestResult<T> result = new RequestResult<>();
            if ("success".equals(json)) {
                result.setResult(true);
                result.setMsg(json);
            } else {
                result.setResult(false);
                result.setMsg("fail");
            }
            return result;
        }

        // Every "[]" in the text, even one inside a string value, becomes null. For example,
        // {"data":[]} becomes {"data":null}, so a data field typed as an object is not handed an
        // empty array.
        json = json.replace("[]", "null");

        return mGson.fromJson(json, getType(url));
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped, even those inside string
     * values. The reader uses the platform's default charset.
     */
    public <T> RequestResult<T> parseResponse(String url, InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            Logger.e(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // whatever was read so far is parsed, even after a read error
        return parseResponse(url, sb.toString());
    }

    private Type getType(String url) {
        // The first BASE_URL.length() characters are cut off without checking that they match
        // BASE_URL. The remainder must equal an endpoint constant exactly, query string included.
        switch (url.substring(WebApi.BASE_URL.length())) {
            case WebApi.API_INIT:
            case WebApi.API_FUSION_INIT:
                return new TypeToken<RequestResult<InitInfo>>() {
                }.getType();

            case WebApi.API_REGISTER:
            case WebApi.API_LOGIN:
            case WebApi.API_FUSION_LOGIN:
            case WebApi.API_THIRD_LOGIN:
            case WebApi.API_LINE_LOGIN:
                return new TypeToken<RequestResult<LoginInfo>>() {
                }.getType();

            case WebApi.API_UPDATE:
                return new TypeToken<RequestResult<AppUpdateInfo>>() {
                }.getType();

            case WebApi.API_GET_PAY_CONFIG:
                return new TypeToken<RequestResult<PayConfig>>() {
                }.getType();

            case WebApi.API_PAY:
                return new TypeToken<RequestResult<OrderInfo>>() {
                }.getType();

            case WebApi.API_FUSION_PAY:
                return new TypeToken<RequestResult<PlaceOrderInfo>>() {
                }.getType();

            case WebApi.API_SMS:
            case WebApi.API_LOGOUT:
            case WebApi.API_ROLE_INFO:
                return new TypeToken<RequestResult<Object>>() {
                }.getType();

            case WebApi.API_GET_AUTH_CODE:
                return new TypeToken<RequestResult<MyCardOrderInfo>>() {
                }.getType();

            // Matched by a literal path rather than a WebApi constant.
            case "Api/Mycard/checkMycardPay":
                return new TypeToken<RequestResult<MyCardPayResult>>() {
                }.getType();

            case WebApi.API_HAS_VISITOR:
                return new TypeToken<RequestResult<VisitorRsp>>() {
                }.getType();

            case WebApi.API_CURRENCY_CONVERT:
                return new TypeToken<RequestResult<CurrencyConvertResult>>() {
                }.getType();

            case WebApi.API_GET_ORDER_STATUS:
                return new TypeToken<RequestResult<OrderStatus>>() {
                }.getType();

            case WebApi.API_CERTIFICATION:
                return new TypeToken<RequestResult<CertificationRsp>>() {
                }.getType();

            case WebApi.API_GET_REAL_NAME_INFO:
                return new TypeToken<RequestResult<RealNameInfo>>() {
                }.getType();

            default:
                // Any unmatched path parses its data as Object, which Gson turns into generic maps
                // and lists.
                return new TypeToken<RequestResult<Object>>() {
                }.getType();
        }
    }
}
