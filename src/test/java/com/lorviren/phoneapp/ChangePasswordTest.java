/*
 * Tests password change for E001. change() signs in and fills the current, new and confirmation
 * fields, then presses change. Afterwards the tests sign in with whichever password should work
 * and check that the other one fails.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/** Change password. */
public class ChangePasswordTest extends AppTest {

    private ChangePasswordActivity change(String current, String wanted, String confirmed) {
        signIn("E001", "secret1");
        ChangePasswordActivity screen = launch(ChangePasswordActivity.class);
        type(screen, R.id.current_password, current);
        type(screen, R.id.new_password, wanted);
        type(screen, R.id.new_confirm_password, confirmed);
        click(screen, R.id.change_password);
        return screen;
    }

    /**
     * The login form is filled with company code LV01; the started activities are cleared
     * afterwards so later opened() checks do not see this attempt.
     */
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
        change("secret1", "fresh-pass", "fresh-pass");
        opened(DashBoardActivity.class);
        signIn("E001", "fresh-pass");
        // Once changed, the old password must no longer sign in.
        signInFails("secret1");
    }

    @Test
    public void aWrongCurrentPasswordOrAMistypedConfirmationLeavesItUnchanged() {
        change("not-mine", "fresh-pass", "fresh-pass");
        waitForToast("The current password is wrong.");
        // A wrong current password leaves the user on the screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        ChangePasswordActivity screen = change("secret1", "fresh-pass", "fresh-pas");
        // The mismatch is shown as an error on the confirmation field.
        assertEquals("New Password and Confirm Password do not match", errorOf(screen, R.id.new_confirm_password));
        settle();
        // The single call is the first attempt; a mismatched confirmation sends no request.
        assertEquals(1, server.count("changePassword"));
        assertNull(shadowOf(app).getNextStartedActivity());
        signIn("E001", "secret1");
        // The password is unchanged, so the new one is refused.
        signInFails("fresh-pass");
    }
}
