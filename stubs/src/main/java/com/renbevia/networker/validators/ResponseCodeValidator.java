// Stand-in for the maker's networker module (com.renbevia.networker), which is not available:
// the response-code checks SocketResponseHandler calls.
package com.renbevia.networker.validators;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Two kinds of error: a swarm "code" other than 0 on the reply, and a Basalt result inside a
 * reply's data: {"result": <code>, "result_text": <message or null>}, where a result of 0 or "OK"
 * means success and data without "result" carries no result at all.
 */
public class ResponseCodeValidator {

    private static ResponseCodeValidator instance;

    private static final Map<String, String> SWARM_CODES = new HashMap<>();
    private static final Map<String, String> BASALT_CODES = new HashMap<>();

    static {
        SWARM_CODES.put("1", "Bad request");
        SWARM_CODES.put("2", "Invalid command");
        SWARM_CODES.put("3", "Service unavailable");
        SWARM_CODES.put("4", "Request timeout");
        SWARM_CODES.put("5", "No session");
        SWARM_CODES.put("6", "Subscription not found");
        SWARM_CODES.put("7", "Too many requests");
        SWARM_CODES.put("10", "Not logged in");
        SWARM_CODES.put("12", "Invalid username or password");
        SWARM_CODES.put("20", "Internal server error");

        BASALT_CODES.put("1002", "Wrong old password");
        BASALT_CODES.put("1005", "Invalid email");
        BASALT_CODES.put("1012", "Invalid phone number");
        BASALT_CODES.put("1013", "Password is too short");
        BASALT_CODES.put("1099", "Invalid amount");
        BASALT_CODES.put("1100", "Insufficient balance");
        BASALT_CODES.put("1118", "User already exists");
        BASALT_CODES.put("1119", "Email already exists");
        BASALT_CODES.put("1122", "Invalid code");
        BASALT_CODES.put("2000", "Operation failed");
    }

    private String errorCode = "";

    private ResponseCodeValidator() {
    }

    public static ResponseCodeValidator getInstance(Context context) {
        if (instance == null) {
            instance = new ResponseCodeValidator();
        }
        return instance;
    }

    /**
     * The message of a swarm code, null for an unknown code.
     */
    public String getSwarmCodeinfo(String code) {
        return SWARM_CODES.get(code);
    }

    /**
     * Null when data carries no failed result; otherwise the error message (result_text, else the
     * message of the code). getErrorCode() then gives the code without sign.
     */
    public String validateBasaltResponseCode(String data) {
        errorCode = "";
        try {
            JSONObject object = new JSONObject(data);
            if (!object.has("result")) {
                return null;
            }
            String result = object.getString("result");
            if (result.equals("0") || result.equalsIgnoreCase("OK")) {
                return null;
            }
            errorCode = result.startsWith("-") ? result.substring(1) : result;
            String resultText = object.optString("result_text", "");
            if (!resultText.isEmpty() && !resultText.equals("null")) {
                return resultText;
            }
            String message = BASALT_CODES.get(errorCode);
            return message != null ? message : "Error " + errorCode;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getErrorCode() {
        return errorCode;
    }
}
