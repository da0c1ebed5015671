package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.vo.ServerConfig;

import java.net.ServerSocket;

import org.junit.Test;

/** Job 2, add server, and job 3, register. */
public class ServerAndRegisterTest extends AppTest {

    @Test
    public void aValidAddressBecomesTheAppsServer() {
        SharedPreferencesUtil.setServerIPAddress(app, "127.0.0.1:9");
        AddServerActivity screen = launch(AddServerActivity.class);
        type(screen, R.id.addServer, server.address());
        click(screen, R.id.register);
        waitForToast("Server address added.");
        opened(LoginActivity.class);
        assertEquals(server.address(), SharedPreferencesUtil.getServerIPAddress(app));
    }

    @Test
    public void anEmptyOrDeadAddressIsRefused() throws Exception {
        AddServerActivity screen = launch(AddServerActivity.class);
        click(screen, R.id.register);
        assertEquals("Provide Server Address", errorOf(screen, R.id.addServer));

        String dead;
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = "127.0.0.1:" + socket.getLocalPort();
        }
        type(screen, R.id.addServer, dead);
        click(screen, R.id.register);
        waitForToast("Please provide valid server address.");
        assertEquals(server.address(), SharedPreferencesUtil.getServerIPAddress(app));
    }

    @Test
    public void aKnownUserGetsItsServerFromLoginsRegisterButton() {
        click(launch(LoginActivity.class), R.id.register);
        opened(RegisterActivity.class);
        RegisterActivity screen = launch(RegisterActivity.class);
        type(screen, R.id.displayMessage, "E001");
        type(screen, R.id.password, "secret1");
        type(screen, R.id.companyCode, "LV01");
        click(screen, R.id.register);
        opened(LoginActivity.class);
        ServerConfig config = SharedPreferencesUtil.getServerConfigFromSharedPreferences(app);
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
        assertEquals(0, server.count("registerUser"));

        type(screen, R.id.displayMessage, "E001");
        type(screen, R.id.password, "wrong");
        type(screen, R.id.companyCode, "LV01");
        click(screen, R.id.register);
        waitForToast("No such user exist. ");
        assertNull(SharedPreferencesUtil.getServerConfigFromSharedPreferences(app));
    }
}
