package com.lorviren.phoneapp;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/** Job 14: change password. */
public class ChangePasswordTest extends AppTest {

    private void change(String current, String wanted) {
        signIn("E001", "secret1");
        ChangePasswordActivity screen = launch(ChangePasswordActivity.class);
        type(screen, R.id.current_password, current);
        type(screen, R.id.new_password, wanted);
        type(screen, R.id.new_confirm_password, wanted);
        click(screen, R.id.change_password);
        opened(DashBoardActivity.class);
    }

    private void signInFails(String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.displayMessage, "E001");
        type(login, R.id.passWord, password);
        type(login, R.id.companyCode, "LV01");
        click(login, R.id.login);
        waitForToast("User doesn't exist!! ");
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void theRightCurrentPasswordChangesIt() {
        change("secret1", "fresh-pass");
        signIn("E001", "fresh-pass");
        signInFails("secret1");
    }

    @Test
    public void aWrongCurrentPasswordLeavesItUnchanged() {
        change("not-mine", "fresh-pass");
        signIn("E001", "secret1");
        signInFails("fresh-pass");
    }
}
