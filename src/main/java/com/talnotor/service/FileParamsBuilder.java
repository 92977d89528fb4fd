/*
 * Assembles multipart upload parts with OkHttp. Each put or add call appends form parts to one
 * shared MultipartBody.Builder in call order and returns this for chaining. build returns the
 * parts gathered so far as a list. addCommonParams adds the same device, app and token fields that
 * APIRequest sends as JSON, plus a fixed action value and a type field.
 */
package com.talnotor.service;

import com.talnotor.mvp.MVPApplication;
import com.talnotor.mvp.utils.ChannelUtils;
import com.talnotor.mvp.utils.GsonUtil;
import com.talnotor.mvp.utils.NetworkUtils;
import com.google.gson.Gson;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileParamsBuilder {
    ChopstickService chopstickService;

    private MultipartBody.Builder builder = new MultipartBody.Builder();

    private Gson mGson = GsonUtil.getGson();

    public FileParamsBuilder(ChopstickService chopstickService){
        this.chopstickService = chopstickService;
    }

    public List<MultipartBody.Part> build() {
        // Each call builds from the builder's current state, so parts added after build still show
        // up in later results. Building with no parts throws, because OkHttp needs at least one
        // part.
        return builder.build().parts();
    }

    public FileParamsBuilder addCommonParams() {
        this.builder.addFormDataPart(Protocol.ParamKey.LOCAL_ACTION, "10105");
        // The token is read at call time, so a later setToken does not change parts already added.
        this.builder.addFormDataPart(Protocol.ParamKey.TOKEN, chopstickService.getToken());
        this.builder.addFormDataPart(Protocol.ParamKey.OS, Protocol.OS + "");
        this.builder.addFormDataPart(Protocol.ParamKey.NETWORK, NetworkUtils.isWifi(MVPApplication.getInstance()) ? "1" : "0");
        this.builder.addFormDataPart(Protocol.ParamKey.BUNDLE_ID, MVPApplication.getInstance().getPackageName());
        this.builder.addFormDataPart(Protocol.ParamKey.CHANNEL_ID, ChannelUtils.getChannel(MVPApplication.getInstance()));

        try {
            String versionName = MVPApplication.getInstance().getPackageManager()
                    .getPackageInfo(MVPApplication.getInstance().getPackageName(), 0).versionName;
            this.builder.addFormDataPart(Protocol.ParamKey.APP_VERSION, versionName);
        } catch (Exception e) {
            e.printStackTrace();
            this.builder.addFormDataPart(Protocol.ParamKey.APP_VERSION, Protocol.UNKNOWN);
        }

        // ENCRYPT_MODE_1 is sent in text form, "1".
        this.builder.addFormDataPart(Protocol.ParamKey.TYPE, Protocol.ENCRYPT_MODE_1 + "");
        return this;
    }

    public FileParamsBuilder putImage(String filePath, String KEY) {
        File file = new File(filePath);
        // The file is not read here. OkHttp streams it when the request body is written, so the
        // path must still exist at that point. The part's filename is the file's last path
        // segment.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.builder.addFormDataPart(KEY, file.getName(), requestBody);

        return this;
    }

    public FileParamsBuilder putFile(String filePath, String KEY) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.builder.addFormDataPart(KEY, file.getName(), requestBody);

        return this;
    }

    public FileParamsBuilder putBytes(byte[] bytes, String KEY) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
        // The key is used as the part's filename too.
        this.builder.addFormDataPart(KEY, KEY, fileBody);

        return this;
    }

    public FileParamsBuilder putImages(List<String> paths, String KEY) {
        // A null or empty list adds nothing. Each path gets an indexed key; for example, paths
        // [a.jpg, b.jpg] with KEY img give parts img_0 and img_1.
        if (paths != null && paths.size() > 0) for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            this.builder.addFormDataPart(KEY + "_" + i, file.getName(), requestBody);
        }

        return this;
    }

    /**
     * Returns true for String, the boxed number types, Character, Boolean, BigDecimal, BigInteger,
     * Date and primitive classes. For example, int.class passes through isPrimitive and
     * Integer.class through equals. A subclass such as java.sql.Date fails, because equals needs
     * the exact class.
     */
    private static boolean isBaseDataType(Class clazz) {

        return
                clazz.equals(String.class) ||
                        clazz.equals(Integer.class) ||
                        clazz.equals(Byte.class) ||
                        clazz.equals(Long.class) ||
                        clazz.equals(Double.class) ||
                        clazz.equals(Float.class) ||
                        clazz.equals(Character.class) ||
                        clazz.equals(Short.class) ||
                        clazz.equals(BigDecimal.class) ||
                        clazz.equals(BigInteger.class) ||
                        clazz.equals(Boolean.class) ||
                        clazz.equals(Date.class) ||
                        clazz.isPrimitive();
    }
}
