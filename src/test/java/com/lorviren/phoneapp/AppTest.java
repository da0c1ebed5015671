package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.vo.LoginRequest;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import companyserver.CompanyServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test talks over loopback to a fresh company server stand-in, which the app reaches through
 * its ServerIPAddress setting, as after adding the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneShadows.PhoneSpinner.class, PhoneShadows.PhoneGeocoder.class})
public abstract class AppTest {

    protected CompanyServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = CompanyServer.start(0);
        app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setServerIPAddress(app, server.address());
        PhoneShadows.PhoneGeocoder.addresses.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where the app's replies arrive, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets every request the screen has sent come back and be handled. */
    protected void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T launch(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the app opened next, which must be of the given class. */
    protected Intent opened(Class<? extends Activity> screen) {
        waitFor(screen.getSimpleName() + " to open", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The error a form field shows, or null. */
    protected static String errorOf(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Lets ButterKnife's click debouncing re-enable clicks, as it does between a user's taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a date field, which opens the date picker, and sets the date through the screen's
     * onDateSet, as the picker does; month is 1 to 12.
     */
    protected static void pickDate(Activity screen, int field, int year, int month, int day) {
        click(screen, field);
        DatePickerDialog picker = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("Datepickerdialog");
        assertNotNull(picker);
        ((DatePickerDialog.OnDateSetListener) screen).onDateSet(picker, year, month - 1, day);
        picker.dismiss();
    }

    /**
     * Signs in and applies through the apply-leave screen for Casual Leave, full days, from the
     * first to the last day of January 2030 (a month without daylight-saving changes).
     */
    protected void applyForLeave(String payCode, String password, int firstDay, int lastDay) {
        signIn(payCode, password);
        ApplyLeaveActivity screen = launch(ApplyLeaveActivity.class);
        waitFor("the balance", () -> ((TextView) screen.findViewById(R.id.countNumber)).getText().length() > 0);
        pickDate(screen, R.id.fromDate, 2030, 1, firstDay);
        pickDate(screen, R.id.toDate, 2030, 1, lastDay);
        type(screen, R.id.userRemarks, "Family visit");
        click(screen, R.id.applyBtn);
        opened(DashBoardActivity.class);
    }

    /** Sets the screen's range to January 2030 and searches. */
    protected static void searchJanuary2030(Activity screen) {
        pickDate(screen, R.id.fromDate, 2030, 1, 1);
        pickDate(screen, R.id.toDate, 2030, 1, 31);
        click(screen, R.id.btnSearch);
    }

    /** The texts a view shows, its children's in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The row a list shows at the position, bound by its adapter as when it scrolls into view. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        waitFor("the list to fill", () -> list.getAdapter() != null);
        return list;
    }

    /** The login that "remember me" saves. */
    protected void saveLogin(String payCode, String password) {
        LoginRequest login = new LoginRequest();
        login.setUserName(payCode);
        login.setPassword(password);
        login.setCompanyCode("LV01");
        SharedPreferencesUtil.putLoginInSharedPreferences(login, app);
    }

    /** Signs in through the login screen, as a user does, and leaves the dashboard unopened. */
    protected void signIn(String payCode, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.displayMessage, payCode);
        type(login, R.id.passWord, password);
        type(login, R.id.companyCode, "LV01");
        click(login, R.id.login);
        opened(DashBoardActivity.class);
    }
}
