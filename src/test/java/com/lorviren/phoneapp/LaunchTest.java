/*
 * Tests the launcher entry point. Opening SplashScreenActivity always starts BackgroundService.
 * With no saved login it goes to the login screen without a checkLogin request. A saved login is
 * checked against the server, leading to the dashboard when valid and back to login with a toast
 * when the password no longer matches.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorviren.phoneapp.background.BackgroundService;

import org.junit.Test;

/** The launcher opens SplashScreenActivity. */
public class LaunchTest extends AppTest {

    private void launchFromLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        launch(intent, SplashScreenActivity.class);
    }

    @Test
    public void withNoSavedLoginStartsTheServiceAndOpensLogin() {
        launchFromLauncher();
        // The service is started even before anyone has signed in.
        assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        opened(LoginActivity.class);
        // With nothing saved there is nothing to check, so no checkLogin request is made.
        assertEquals(0, server.count("checkLogin"));
    }

    @Test
    public void withASavedLoginOpensTheDashboardWithTheUsersName() {
        saveLogin("E001", "secret1");
        launchFromLauncher();
        opened(DashBoardActivity.class);
        DashBoardActivity dashboard = launch(DashBoardActivity.class);
        assertEquals("Welcome, Ravi Kumar", ((TextView) dashboard.findViewById(R.id.employeName)).getText().toString());
    }

    @Test
    public void withAStalePasswordSaysSoAndOpensLogin() {
        // A saved password that the server no longer accepts.
        saveLogin("E001", "changed-since");
        launchFromLauncher();
        waitForToast("User doesn't exist!! ");
        opened(LoginActivity.class);
    }
}
