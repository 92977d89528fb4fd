package com.talnotor.commonservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.talnotor.commonservice.entity.Device;
import com.talnotor.commonservice.entity.Feedback;
import com.talnotor.commonservice.entity.ProgramExceptions;
import com.talnotor.commonservice.entity.Version;
import com.talnotor.commonservice.utils.json.JsonUtil;
import com.talnotor.way.WayTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CommonServiceApi against the stand-in's /common endpoint; each call records, in order, the
 * result or error code, then "finished" with its code.
 */
public class CommonServiceTest extends WayTestBase {
    private final List<Object> calls = new ArrayList<>();
    private Context context;

    @Before
    public void app() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void getVersionAnswersTheVersion() {
        CommonServiceApi.getVersion(context, "test", new ServiceListener<Version>() {
            @Override
            public void onSucceed(Context context, Version result) {
                calls.add(result);
            }

            @Override
            public void onFailed(Context context, ErrorCode code) {
                calls.add(code);
            }

            @Override
            public void onFinished(Context context, ErrorCode code) {
                calls.add("finished " + code);
            }
        });
        waitUntil(() -> calls.size() == 2);
        Version version = (Version) calls.get(0);
        assertEquals("1.0", version.name);
        assertEquals(Integer.valueOf(1), version.code);
        assertEquals(Integer.valueOf(0), version.forceUpdate);
        assertTrue(version.icon.startsWith(server.url()));
        assertEquals("finished SUCCESS", calls.get(1));
    }

    @Test
    public void feedbackSendsContentAndDevice() throws Exception {
        CommonServiceApi.feedback(context, "test", "13800000000", "好用", listener(Feedback.class));
        waitUntil(() -> calls.size() == 2);
        Feedback sent = (Feedback) calls.get(0);
        assertEquals("13800000000", sent.contact);
        assertEquals("好用", sent.content);
        Device device = JsonUtil.fromJson(sent.extra, Device.class);
        assertEquals(Build.MODEL, device.model);
        assertEquals(Integer.valueOf(Build.VERSION.SDK_INT), device.sdkInt);
        assertEquals(Integer.valueOf(context.getResources().getDisplayMetrics().widthPixels), device.screenWidth);
        assertEquals("finished SUCCESS", calls.get(1));
    }

    @Test
    public void refusedAnswersGoToOnFailed() {
        // the stand-in refuses a feedback without content and a report without exceptions
        CommonServiceApi.feedback(context, "test", "13800000000", " ", listener(Feedback.class));
        waitUntil(() -> calls.size() == 2);
        CommonServiceApi.reportExceptions(context, "test", Collections.<ProgramExceptions.Exception>emptyList(),
                listener(ProgramExceptions.class));
        waitUntil(() -> calls.size() == 4);
        assertEquals(ErrorCode.PARAMETER_VALUE_FAILURE, calls.get(0));
        assertEquals("finished PARAMETER_VALUE_FAILURE", calls.get(1));
        assertEquals(ErrorCode.PARAMETER_VALUE_FAILURE, calls.get(2));
        assertEquals("finished PARAMETER_VALUE_FAILURE", calls.get(3));
    }

    @Test
    public void reportExceptionSendsStackTextAndDevice() {
        Throwable throwable = new IllegalStateException("boom", new ArithmeticException("/ by zero"));
        CommonServiceApi.reportException(context, "test", throwable, "on save", listener(ProgramExceptions.class));
        waitUntil(() -> calls.size() == 2);
        ProgramExceptions sent = (ProgramExceptions) calls.get(0);
        assertEquals(1, sent.exceptions.size());
        String stack = sent.exceptions.get(0).exception;
        assertTrue(stack, stack.startsWith("java.lang.IllegalStateException: boom"));
        assertTrue(stack, stack.contains("at " + getClass().getName() + ".reportExceptionSendsStackTextAndDevice"));
        assertTrue(stack, stack.contains("Caused by: java.lang.ArithmeticException: / by zero"));
        assertEquals("on save", sent.exceptions.get(0).extra);
        assertNotNull(sent.versionCode);
        assertEquals(Build.BRAND, sent.device.brand);
        assertEquals("finished SUCCESS", calls.get(1));
    }

    /** A caller's listener for results of the given type (a subclass names its type argument). */
    @SuppressWarnings("unchecked")
    private <T> ServiceListener<T> listener(Class<T> type) {
        if (type == Feedback.class) {
            return (ServiceListener<T>) new ServiceListener<Feedback>() {
                @Override
                public void onSucceed(Context context, Feedback result) {
                    calls.add(result);
                }

                @Override
                public void onFailed(Context context, ErrorCode code) {
                    calls.add(code);
                }

                @Override
                public void onFinished(Context context, ErrorCode code) {
                    calls.add("finished " + code);
                }
            };
        }
        return (ServiceListener<T>) new ServiceListener<ProgramExceptions>() {
            @Override
            public void onSucceed(Context context, ProgramExceptions result) {
                calls.add(result);
            }

            @Override
            public void onFailed(Context context, ErrorCode code) {
                calls.add(code);
            }

            @Override
            public void onFinished(Context context, ErrorCode code) {
                calls.add("finished " + code);
            }
        };
    }
}
