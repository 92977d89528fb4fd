/*
 * Models a server reply made of a code, an error message and data. A reply is built in one of
 * three ways: from a local error code, by copying another reply, or by reading a whole stream and
 * parsing its JSON with Gson. Stream parse failures become Protocol.Error codes and are not
 * thrown.
 */
package com.talnotor.service;

import com.talnotor.mvp.utils.GsonUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import timber.log.Timber;

public class APIResponse<D> {
    @Expose
    @SerializedName(Protocol.ParamKey.CODE)
    public int code;

    @Expose
    @SerializedName("error_message")
    public String msg;

    @Expose
    @SerializedName("data")
    public D data;

    private String body;

    public static APIResponse parse(int error) {
        APIResponse response = new APIResponse();
        response.code = error;
        response.msg = ErrorMessageParser.getErrorMsg(response.code);
        return response;
    }

    /**
     * Copies only code and msg; data and body stay null.
     */
    public static APIResponse parse(APIResponse source) {
        APIResponse response = new APIResponse();
        response.code = source.code;
        response.msg = source.msg;
        return response;
    }

    /**
     * An empty stream returns a fresh response with code 0, equal to Protocol.Error.SUCCESS, and a
     * null msg. A read failure sets DATA_ERROR. Any other failure, such as malformed JSON, sets
     * DATA_DECRYPT_FAILURE on the response as it stood.
     */
    public static APIResponse parse(DataInputStream is) {
        APIResponse response = new APIResponse();
        try {
            byte[] body = readStream(is);
            int len = body.length;
            if (len > 0) {
                String json = new String(body);
                // This parses through the raw class, so Gson fills data with generic maps, lists
                // or primitives, not with a concrete D.
                response = GsonUtil.getGson().fromJson(json, APIResponse.class);
                response.body = json;
                Timber.e("response.body :" + response.body);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            response.code = Protocol.Error.DATA_ERROR;
        } catch (Exception ex) {
            ex.printStackTrace();
            response.code = Protocol.Error.DATA_DECRYPT_FAILURE;
        }

        return response;
    }

    /**
     * Reads in chunks of up to 1024 bytes until end of stream; the input stream itself is left
     * open.
     */
    private static byte[] readStream(DataInputStream inputStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        return outStream.toByteArray();
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
