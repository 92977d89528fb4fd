/*
 * Checks the app's start from the splash screen and the token it gets from the backend. It also
 * checks how the request pipeline treats the answer codes the stub backend sends: success, a stale
 * token, and any other error. The services come from the app's own component, so these are real
 * calls through ChopstickService and the API classes.
 */
package com.talnotor.way;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.talnotor.service.APIException;
import com.talnotor.service.APIResponse;
import com.talnotor.service.ChopstickService;
import com.talnotor.way.ui.main.MainActivity;
import com.talnotor.way.ui.main.MenuFragment;
import com.talnotor.way.ui.main.MianFragment;
import com.talnotor.way.ui.splash.SplashActivity;

import org.junit.Test;

/** The app's start, its token from the backend, and the request pipeline's answer codes. */
public class AppCoreTest extends WayTestBase {

    @Test
    public void startsFromLauncherIntoHomeAndMenuWithTokenFromBackend() {
        SplashActivity splash = launch(SplashActivity.class);
        MainActivity main = startNext(MainActivity.class);
        assertTrue(splash.isFinishing());
        // The home screen holds two fragments: the main content in fragment_container and the side
        // menu in side_menu_container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MianFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.side_menu_container) instanceof MenuFragment);
        ChopstickService service = component().getChopstickService();
        // The service starts with DEFAULT_TOKEN_ID, so a different value means the backend's token
        // has arrived.
        waitUntil(() -> !ChopstickService.DEFAULT_TOKEN_ID.equals(service.getToken()));
        // The token the backend issued is accepted by it.
        assertEquals(0, component().getAPIUser().getSmsMessage("13800000001", 1).toBlocking().first().code);
    }

    @Test
    public void staleTokenIsRefreshedAndTheRequestRetried() {
        ChopstickService service = component().getChopstickService();
        // An unknown token makes the server refuse the first try. The pipeline must fetch a new
        // token and resend before anything is emitted.
        service.setToken("stale");
        APIResponse response = component().getAPIUser().getSmsMessage("13800000002", 1).toBlocking().first();
        assertEquals(0, response.code);
        assertNotEquals("stale", service.getToken());
    }

    @Test
    public void otherCodesBecomeErrorsWithTheServersMessage() {
        try {
            component().getAPIUser().login("13800000003", "wrong").toBlocking().first();
            throw new AssertionError("no error");
        } catch (APIException e) {
            // Code 6 comes back for a wrong password. The exception keeps the server's message and
            // the raw response body.
            assertEquals(6, e.getCode());
            assertTrue(e.getMsg().length() > 0);
            assertTrue(e.getBody().contains("\"code\":6"));
        }
    }
}
