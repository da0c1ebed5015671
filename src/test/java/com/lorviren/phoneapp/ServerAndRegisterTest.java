/*
 * Checks the two ways the app gets its server address. On the add-server screen, only an address
 * that answers as this server is stored. Registering from the login screen with a known user's
 * credentials brings back a server config whose URL becomes the address. Empty fields are refused
 * on the screen, and refused addresses leave the stored address at the test server's.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.vo.ServerConfig;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Add server, and register. */
public class ServerAndRegisterTest extends AppTest {

    @Test
    public void aValidAddressBecomesTheAppsServer() {
        // A port other than the server's first, so the assertion below passes only if the screen
        // replaced it.
        SharedPreferencesUtil.setServerIPAddress(app, "127.0.0.1:9");
        AddServerActivity screen = launch(AddServerActivity.class);
        type(screen, R.id.addServer, server.address());
        click(screen, R.id.register);
        waitForToast("Server address added.");
        opened(LoginActivity.class);
        assertEquals(server.address(), SharedPreferencesUtil.getServerIPAddress(app));
    }

    @Test
    public void anEmptyDeadMalformedOrOtherServersAddressIsRefused() throws Exception {
        AddServerActivity screen = launch(AddServerActivity.class);
        click(screen, R.id.register);
        assertEquals("Provide Server Address", errorOf(screen, R.id.addServer));

        String dead;
        // Binds a free port and closes it at once, so the address has nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = "127.0.0.1:" + socket.getLocalPort();
        }
        // A dead address, one that is no URL, and a web server that answers the request with 404.
        String[] refused = {dead, "127.0.0.1 8080", server.address() + "/app"};
        for (int i = 0; i < refused.length; i++) {
            // Each refusal adds one toast, so the i-th refusal is awaited as a toast count of i +
            // 1; the empty click above shows field errors, not a toast.
            int toasts = i + 1;
            type(screen, R.id.addServer, refused[i]);
            click(screen, R.id.register);
            waitFor("the refusal of " + refused[i], () -> ShadowToast.shownToastCount() == toasts);
            assertEquals("Please provide valid server address.", ShadowToast.getTextOfLatestToast());
            // No dialog may still be showing after a refusal.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(server.address(), SharedPreferencesUtil.getServerIPAddress(app));
    }

    @Test
    public void aKnownUserGetsItsServerFromLoginsRegisterButton() {
        // Login's register button opens the register screen, which is then launched anew to drive
        // it.
        click(launch(LoginActivity.class), R.id.register);
        opened(RegisterActivity.class);
        RegisterActivity screen = launch(RegisterActivity.class);
        type(screen, R.id.displayMessage, "E001");
        type(screen, R.id.password, "secret1");
        type(screen, R.id.companyCode, "LV01");
        click(screen, R.id.register);
        opened(LoginActivity.class);
        ServerConfig config = SharedPreferencesUtil.getServerConfigFromSharedPreferences(app);
        // A positive configId marks a known user, and the production URL is the address the
        // request reached.
        assertTrue(config.getConfigId() > 0);
        assertEquals(server.address(), config.getProductionURL());
        assertEquals(server.address(), SharedPreferencesUtil.getServerIPAddress(app));
    }

    @Test
    public void anUnknownUserOrEmptyFieldsAreRefused() {
        RegisterActivity screen = launch(RegisterActivity.class);
        click(screen, R.id.register);
        assertEquals("Provide Pay Code", errorOf(screen, R.id.displayMessage));
        assertEquals("Provide Password", errorOf(screen, R.id.password));
        assertEquals("Provide Company Code", errorOf(screen, R.id.companyCode));
        // Empty fields stop at the screen, before any registerUser request.
        assertEquals(0, server.count("registerUser"));

        type(screen, R.id.displayMessage, "E001");
        type(screen, R.id.password, "wrong");
        type(screen, R.id.companyCode, "LV01");
        click(screen, R.id.register);
        waitForToast("No such user exist. ");
        // An unknown user leaves no server config stored.
        assertNull(SharedPreferencesUtil.getServerConfigFromSharedPreferences(app));
    }
}
