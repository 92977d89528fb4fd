package com.talnotor.service.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/** Code 100 has a branch of its own, and no backend answers it: fed straight to the pipeline. */
@RunWith(RobolectricTestRunner.class)
public class FlatResponseTest {

    @Test
    public void code100BecomesAnErrorWithoutBody() {
        APIResponse response = new APIResponse();
        response.code = 100;
        response.msg = "维护中";
        try {
            new BaseAPIService(null, new Gson(), null).flatResponse(Observable.just(response)).toBlocking().first();
            throw new AssertionError("no error");
        } catch (APIException e) {
            assertEquals(100, e.getCode());
            assertEquals("维护中", e.getMsg());
            assertNull(e.getBody());
        }
    }
}
