/*
 * Robolectric tests drive the account screens as a user would: draw feeds touch gestures to a
 * pattern view, then each test checks the alert text, the pattern SharedMemory holds, or the
 * activity that was started, which assertOpened reads from the shadow. Each test expects to begin
 * with no stored pattern, and within a test that stored pattern links the login and change
 * screens.
 */
package com.torlera.web.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    // Touches the pattern view dot to dot (0 to 8, row by row), then lifts.
    private static void draw(View view, int... dots) {
        // One third of the width serves as a cell on both axes, treating the view as a square 3x3
        // grid: with width 300, dot 7 (row 2, column 1) is touched at x 150, y 250.
        float cell = view.getWidth() / 3f;
        // One step past the last dot ends the gesture with ACTION_UP on that dot, so dots 0,3,6,7
        // give DOWN at 0, MOVE at 3, 6 and 7, then UP at 7; with no dots the index below is -1 and
        // the array access throws.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < dots.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, (dot % 3 + .5f) * cell, (dot / 3 + .5f) * cell, 0));
        }
    }

    private static void assertOpened(Class<?> opened, Activity from) {
        // Each call takes the next started intent off the shadow's queue; if nothing was started
        // it is null and this fails with an exception rather than an assertion.
        assertEquals(opened.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstPatternIsStoredThenConfirmed() {
        LoginActivity login = setupActivity(LoginActivity.class);
        draw(login.ptrn_patternLockView, 0, 3, 6, 7);
        // On an empty store the first pattern is saved at once, before it is confirmed.
        assertEquals("0367", new SharedMemory(login).getPattern());
        assertEquals("Confirm Pattern", login.txt_loginAlertText.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        draw(login.ptrn_patternLockView, 0, 3, 6, 7);
        assertOpened(NavigationAcitivity.class, login);
    }

    @Test
    public void storedPatternUnlocksAndWrongOneIsRefused() {
        LoginActivity login = setupActivity(LoginActivity.class);
        new SharedMemory(login).storeData("0367");
        draw(login.ptrn_patternLockView, 0, 1, 2);
        assertEquals("Pattern is not Matched", login.txt_loginAlertText.getText().toString());
        assertEquals(login.getColor(R.color.colorAccent), login.txt_loginAlertText.getCurrentTextColor());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The right pattern goes to a new LoginActivity, which reads the same stored value.
        LoginActivity again = setupActivity(LoginActivity.class);
        draw(again.ptrn_patternLockView, 0, 3, 6, 7);
        assertOpened(NavigationAcitivity.class, again);
    }

    @Test
    public void backFinishesLogin() {
        LoginActivity login = setupActivity(LoginActivity.class);
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void changePatternStepByStep() {
        ChangePasswordActivity change = setupActivity(ChangePasswordActivity.class);
        change.sharedMemory.storeData("0367");
        AppCompatTextView alert = change.txt_changeTextalert;
        assertEquals("Reset your pattern", alert.getText().toString());
        draw(change.ptrn_changelock, 0, 1, 2);
        assertEquals("Pattern not matched", alert.getText().toString());
        draw(change.ptrn_changelock, 0, 3, 6, 7);
        assertEquals("Draw New Pattern", alert.getText().toString());
        // A reopened screen starts again at the first step, so 2,4,6 is checked against the stored
        // 0367 and refused, while the first screen keeps its place.
        ChangePasswordActivity reopened = setupActivity(ChangePasswordActivity.class);
        draw(reopened.ptrn_changelock, 2, 4, 6);
        assertEquals("Pattern not matched", reopened.txt_changeTextalert.getText().toString());
        draw(change.ptrn_changelock, 2, 4, 6);
        assertEquals("Confirm New Pattern", alert.getText().toString());
        draw(change.ptrn_changelock, 0, 1, 2);
        // A wrong confirmation keeps the confirm step, so the next right draw completes the
        // change.
        assertEquals("New Pattern not matched", alert.getText().toString());
        assertNull(shadowOf(change).getNextStartedActivity());
        draw(change.ptrn_changelock, 2, 4, 6);
        assertOpened(NavigationAcitivity.class, change);
        LoginActivity login = setupActivity(LoginActivity.class);
        draw(login.ptrn_patternLockView, 2, 4, 6);
        assertOpened(NavigationAcitivity.class, login);
    }

    @Test
    public void navigationOpensChangePassword() {
        NavigationAcitivity navigation = setupActivity(NavigationAcitivity.class);
        navigation.findViewById(R.id.ui_changepattern).performClick();
        assertOpened(ChangePasswordActivity.class, navigation);
    }
}
