/*
 * Drives sign-in and checks what it stores in the app's shared preferences. On success it stores
 * the user, its details and a role of 0 for an employee or 1 for a manager. A saved login is
 * stored only when remember-me is ticked. Empty fields or a wrong password store no user and start
 * no activity.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.CheckBox;

import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.vo.LoginRequest;

import org.junit.Test;

/** Sign-in stores the user, its details and its role, and opens the dashboard. */
public class LoginTest extends AppTest {

    /**
     * Reads roleId straight from the preferences file, with -1 when it was never written, so a
     * missing role cannot pass as 0.
     */
    private int storedRole() {
        return app.getSharedPreferences(SharedPreferencesUtil.SHARED_PREFERENCES, Context.MODE_PRIVATE).getInt("roleId", -1);
    }

    @Test
    public void anEmployeeAndAManagerReachTheDashboardWithTheirRoles() {
        signIn("E001", "secret1");
        assertEquals("Ravi Kumar", SharedPreferencesUtil.getUserFromSharedPreferences(app).getEmployeeName());
        assertEquals(10, SharedPreferencesUtil.getUserDetailsFromSharedPreferences(app).getAutoUpdateTimeInterval());
        assertEquals(0, storedRole());
        assertFalse(SharedPreferencesUtil.isManager(app));
        // Signing in without remember-me leaves no saved login.
        assertNull(SharedPreferencesUtil.getLoginFromSharedPreferences(app));

        // A second sign-in in the same test overwrites the role stored by the first.
        signIn("M001", "manager1");
        assertEquals(1, storedRole());
        assertTrue(SharedPreferencesUtil.isManager(app));
    }

    @Test
    public void rememberMeSavesTheLoginForTheNextLaunch() {
        LoginActivity screen = launch(LoginActivity.class);
        type(screen, R.id.displayMessage, "E002");
        type(screen, R.id.passWord, "secret2");
        type(screen, R.id.companyCode, "LV01");
        ((CheckBox) screen.findViewById(R.id.rememberMe)).setChecked(true);
        click(screen, R.id.login);
        opened(DashBoardActivity.class);
        LoginRequest saved = SharedPreferencesUtil.getLoginFromSharedPreferences(app);
        assertNotNull(saved);
        assertEquals("E002", saved.getUserName());
        assertEquals("secret2", saved.getPassword());
    }

    @Test
    public void aWrongPasswordOrEmptyFieldsStayOnLogin() {
        LoginActivity screen = launch(LoginActivity.class);
        click(screen, R.id.login);
        assertEquals("Provide Pay Code", errorOf(screen, R.id.displayMessage));
        assertEquals("Provide Password", errorOf(screen, R.id.passWord));
        assertEquals("Provide Company Code", errorOf(screen, R.id.companyCode));
        // Empty fields are caught on the screen, so no checkLogin request reached the server.
        assertEquals(0, server.count("checkLogin"));

        type(screen, R.id.displayMessage, "E001");
        // The password that signs E002 in above, so the server finds no match for E001.
        type(screen, R.id.passWord, "secret2");
        type(screen, R.id.companyCode, "LV01");
        click(screen, R.id.login);
        waitForToast("User doesn't exist!! ");
        // The refused login starts no activity and stores no user.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(SharedPreferencesUtil.getUserFromSharedPreferences(app));
    }
}
