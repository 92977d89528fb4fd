/*
 * Feeds hand-built APIResponse objects straight into BaseAPIService.flatResponse and checks the
 * APIException each one ends in. It covers answer codes that the live backend cannot be made to
 * send on demand.
 */
package com.talnotor.service.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.entity.common.APIInitResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/** Answers no backend gives at will (code 100, a token refused again and again): fed straight to the pipeline. */
@RunWith(RobolectricTestRunner.class)
public class FlatResponseTest {

    @Test
    public void code100BecomesAnErrorWithoutBody() {
        APIResponse response = new APIResponse();
        response.code = 100;
        response.msg = "维护中";
        try {
            // toBlocking().first() rethrows the stream's APIException on this thread, so the catch
            // below sees it. Reaching the next line means no error was emitted.
            new BaseAPIService(null, new Gson(), null).flatResponse(Observable.just(response)).toBlocking().first();
            throw new AssertionError("no error");
        } catch (APIException e) {
            assertEquals(100, e.getCode());
            assertEquals("维护中", e.getMsg());
            assertNull(e.getBody());
        }
    }

    @Test
    public void aTokenRefusedOnEveryRetryEndsInTheServersError() {
        APIResponse expired = new APIResponse();
        expired.code = 2;
        expired.msg = "令牌无效";
        int[] tokens = {0};
        BaseAPIService service = new BaseAPIService(null, new Gson(), null) {
            @Override
            public Observable<APIResponse<APIInitResponse>> getToken() {
                // Counts each token refresh and answers with an empty response. On every retry the
                // source emits the same code-2 response again, so the retry fails too.
                tokens[0]++;
                return Observable.just(new APIResponse<>());
            }
        };
        try {
            service.flatResponse(Observable.just(expired)).toBlocking().first();
            throw new AssertionError("no error");
        } catch (APIException e) {
            assertEquals(2, e.getCode());
            assertEquals("令牌无效", e.getMsg());
            // Five refreshes happen before the server's error surfaces, so this line pins the
            // pipeline's retry count at five.
            assertEquals(5, tokens[0]);
        }
    }
}
