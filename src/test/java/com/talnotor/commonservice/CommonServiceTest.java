/*
 * Drives the four CommonServiceApi calls and checks what each hands back through its listener.
 * Every listener appends to the shared calls list. answer waits for two entries, checks that the
 * second is the onFinished entry with the expected code, clears the list and returns the first.
 * Each call must therefore be answered before the next one starts. The success test reads the
 * parsed results, including device details in the feedback's extra and stack traces in exception
 * reports, and the refusal test expects PARAMETER_VALUE_FAILURE.
 */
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * CommonServiceApi against the stand-in's /common endpoint. The listener records its callbacks in
 * order: the result or error code, then "finished" with its code. A listener's own type argument
 * is what the answer is parsed into, so it is declared once for each type of result.
 */
public class CommonServiceTest extends WayTestBase {
    /**
     * Robolectric's application context, passed to every API call in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Emptied by answer after each call, so entries from one call never reach the next call's
     * checks.
     */
    private final List<Object> calls = new ArrayList<>();
    /**
     * The three listeners differ only in type argument. Each records onSucceed's result,
     * onFailed's code, and onFinished as the string "finished " plus the code.
     */
    private final ServiceListener<Version> versionListener = new ServiceListener<Version>() {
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
    };
    private final ServiceListener<Feedback> feedbackListener = new ServiceListener<Feedback>() {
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
    private final ServiceListener<ProgramExceptions> exceptionsListener = new ServiceListener<ProgramExceptions>() {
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

    @Test
    public void callsAnswerThroughOnSucceedThenOnFinished() throws Exception {
        CommonServiceApi.getVersion(context, "test", versionListener);
        // The cast holds because versionListener only records Version results and the expected
        // code is SUCCESS.
        Version version = (Version) answer(ErrorCode.SUCCESS);
        assertEquals("1.0", version.name);
        assertEquals(Integer.valueOf(1), version.code);
        assertEquals(Integer.valueOf(0), version.forceUpdate);
        // The icon comes back as an address on the same server, checked by prefix against
        // server.url().
        assertTrue(version.icon.startsWith(server.url()));

        CommonServiceApi.feedback(context, "test", "13800000000", "好用", feedbackListener);
        Feedback sent = (Feedback) answer(ErrorCode.SUCCESS);
        assertEquals("13800000000", sent.contact);
        assertEquals("好用", sent.content);
        // extra carries a JSON device description; decoding it and comparing with Build and the
        // display metrics shows the API fills it from the running device.
        Device device = JsonUtil.fromJson(sent.extra, Device.class);
        assertEquals(Build.MODEL, device.model);
        assertEquals(Integer.valueOf(Build.VERSION.SDK_INT), device.sdkInt);
        assertEquals(Integer.valueOf(context.getResources().getDisplayMetrics().widthPixels), device.screenWidth);

        // The cause chain gives the stack text a "Caused by" section to check.
        Throwable throwable = new IllegalStateException("boom", new ArithmeticException("/ by zero"));
        CommonServiceApi.reportException(context, "test", throwable, "on save", exceptionsListener);
        ProgramExceptions reported = (ProgramExceptions) answer(ErrorCode.SUCCESS);
        assertEquals(1, reported.exceptions.size());
        String stack = reported.exceptions.get(0).exception;
        // The stack is passed as the assertion message, so a failure prints the whole text.
        assertTrue(stack, stack.startsWith("java.lang.IllegalStateException: boom"));
        // The trace must include this test method's frame, where the throwable was created.
        assertTrue(stack, stack.contains("at " + getClass().getName() + ".callsAnswerThroughOnSucceedThenOnFinished"));
        assertTrue(stack, stack.contains("Caused by: java.lang.ArithmeticException: / by zero"));
        assertEquals("on save", reported.exceptions.get(0).extra);
        // The caller passes neither a version code nor a device, so both are filled in by the API.
        assertNotNull(reported.versionCode);
        assertEquals(Build.BRAND, reported.device.brand);

        // The entries are built by the caller, and the report keeps their order: index 1 is the
        // ArithmeticException with extra "b".
        CommonServiceApi.reportExceptions(context, "test", Arrays.asList(
                new ProgramExceptions.Exception(new IllegalStateException("first"), "a"),
                new ProgramExceptions.Exception(new ArithmeticException("second"), "b")), exceptionsListener);
        ProgramExceptions batch = (ProgramExceptions) answer(ErrorCode.SUCCESS);
        assertEquals(2, batch.exceptions.size());
        assertTrue(batch.exceptions.get(1).exception.startsWith("java.lang.ArithmeticException: second"));
        assertEquals("b", batch.exceptions.get(1).extra);
    }

    @Test
    public void refusedCallsAnswerThroughOnFailedThenOnFinished() {
        // the stand-in refuses a feedback without content and a report without exceptions
        CommonServiceApi.feedback(context, "test", "13800000000", " ", feedbackListener);
        // On refusal, onFailed records the code itself, so the first entry equals the code handed
        // to answer.
        assertEquals(ErrorCode.PARAMETER_VALUE_FAILURE, answer(ErrorCode.PARAMETER_VALUE_FAILURE));
        // Reuses exceptionsListener, which works only because answer cleared the previous call's
        // entries.
        CommonServiceApi.reportExceptions(context, "test", Collections.<ProgramExceptions.Exception>emptyList(),
                exceptionsListener);
        assertEquals(ErrorCode.PARAMETER_VALUE_FAILURE, answer(ErrorCode.PARAMETER_VALUE_FAILURE));
    }

    /** Waits for the call's two callbacks, checks that onFinished came last with the code, and hands back the first. */
    private Object answer(ErrorCode code) {
        // Blocks in waitUntil until both callbacks of the call have arrived.
        waitUntil(() -> calls.size() == 2);
        // Index 1 must be the finished entry, which shows that onFinished came after onSucceed or
        // onFailed.
        assertEquals("finished " + code, calls.get(1));
        Object first = calls.get(0);
        // Clearing lets the next call's callbacks start again at index 0.
        calls.clear();
        return first;
    }
}
