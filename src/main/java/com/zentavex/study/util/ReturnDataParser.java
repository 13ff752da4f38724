/*
 * Turns a JSON response into ReturnData. Code and msg come from the top level. The data object is
 * either unwrapped from a lists field or used whole, and the result is then parsed with fastjson
 * into the given Type.
 */
package com.zentavex.study.util;

import com.zentavex.study.ApiKeys;
import com.zentavex.study.model.ReturnData;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnDataParser {

    public static <T> ReturnData<T> parseJson(String jsonString) {
        Type type = new ReturnDataTypeToken().getType();
        return parseJson(jsonString, type);
    }

    public static <T> ReturnData<T> parseJson(String jsonString, Type type) {
        ReturnData<T> resultData = new ReturnData<T>();
        try {
            JSONObject object = new JSONObject(jsonString);
            resultData.setCode(object.optInt(ApiKeys.CODE));
            resultData.setMsg(object.optString(ApiKeys.MSG));
            // Because code and msg are set before this lookup, they survive when data is missing
            // or is not an object; the JSONException is caught and data stays unset.
            JSONObject resultJsonObject = object.getJSONObject(ApiKeys.DATA);

            String dataJson = null;
            // Paged replies carry total beside the lists array, and total is set only in that
            // case.
            if (resultJsonObject.has("lists")) {
                resultData.setTotal(resultJsonObject.optInt(ApiKeys.TOTAL));
                dataJson = resultJsonObject.getString("lists");
            } else {
                dataJson = resultJsonObject.toString();
            }

            if (dataJson != null && dataJson.length() > 0) {
                T entity = com.alibaba.fastjson.JSONObject.parseObject(dataJson, type);
                resultData.setData(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultData;
    }
}
