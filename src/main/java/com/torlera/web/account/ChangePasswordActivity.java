/*
 * Lets the user replace the stored unlock pattern with three draws on a 3x3 lock: the current
 * pattern, a new one, then the new one again. Each completed draw reaches onComplete, is turned
 * into a string and passed to changePassword, which uses TempPattern and SecondTempPattern to know
 * the stage and sets the prompt for the next step. On a confirmed match the new pattern goes to
 * SharedMemory and NavigationAcitivity is started.
 */
package com.torlera.web.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.andrognito.patternlockview.utils.ResourceUtils;

import java.util.List;

public class ChangePasswordActivity extends AppCompatActivity implements PatternLockViewListener {

    /**
     * Set to the drawn string once it equals the stored pattern; afterwards only its emptiness is
     * tested, as the sign that the current pattern was verified.
     */
    public String TempPattern ="";
    /**
     * Holds the first drawing of the new pattern, which the confirming draw must equal.
     */
    public String SecondTempPattern ="";
    AppCompatTextView txt_changeTextalert;
    PatternLockView ptrn_changelock;
    public SharedMemory sharedMemory;
    public String cng_pattern;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        txt_changeTextalert = findViewById(R.id.ui_changealerttext);
        ptrn_changelock = findViewById(R.id.ui_changelockview);
        ptrn_changelock.addPatternLockListener(this);
        sharedMemory = new SharedMemory(this);

        ptrn_changelock.setDotCount(3);
        ptrn_changelock.setDotNormalSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_dot_size));
        ptrn_changelock.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_dot_selected_size));
        ptrn_changelock.setPathWidth((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_path_width));
        ptrn_changelock.setAspectRatioEnabled(true);
        ptrn_changelock.setAspectRatio(PatternLockView.AspectRatio.ASPECT_RATIO_HEIGHT_BIAS);
        ptrn_changelock.setViewMode(PatternLockView.PatternViewMode.CORRECT);
        ptrn_changelock.setDotAnimationDuration(150);
        ptrn_changelock.setPathEndAnimationDuration(100);
        ptrn_changelock.setCorrectStateColor(ResourceUtils.getColor(this, R.color.white));
        ptrn_changelock.setInStealthMode(false);
        ptrn_changelock.setTactileFeedbackEnabled(true);
        ptrn_changelock.setInputEnabled(true);

    }

    @Override
    public void onStarted() {
        Log.d("String", "onStarted");
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> progressPattern) {

    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        // Dots are numbered row by row from 0, so on this 3x3 grid a stroke down the left column
        // and then along the bottom row gives "03678".
        cng_pattern = PatternLockUtils.patternToString(ptrn_changelock,pattern);
        changePassword(cng_pattern);
    }

    @Override
    public void onCleared() {

    }

    /**
     * With a stored pattern "012": drawing "012" sets TempPattern, drawing "048" sets
     * SecondTempPattern, and drawing "048" again saves it; a different third draw leaves
     * SecondTempPattern set, so only the confirmation is retried.
     */
    private void changePassword(String pattern) {
        if((TempPattern !=null)&&(TempPattern != "")){
            if((SecondTempPattern!=null)&&(SecondTempPattern != "")){

                    if(SecondTempPattern.equals(pattern)){
                        // An empty string is written through storeData first, then updatePattern
                        // stores the new pattern under UpdateString.
                        sharedMemory.storeData("");
                        sharedMemory.updatePattern(pattern);
                        // With both fields null, the next completed draw fails the first test and
                        // goes back to the verification branch.
                        TempPattern=null;
                        SecondTempPattern = null;
                        Intent intent = new Intent(ChangePasswordActivity.this,NavigationAcitivity.class);
                        startActivity(intent);
                    }else{
                        txt_changeTextalert.setText("New Pattern not matched");
                        txt_changeTextalert.setTextColor(getResources().getColor(R.color.colorAccent));
                    }


            }else{
                SecondTempPattern = pattern;
                txt_changeTextalert.setText("Confirm New Pattern");
                txt_changeTextalert.setTextColor(getResources().getColor(R.color.white));
            }

        }else{
            // The draw is compared with whatever getPattern returns, which is its default when
            // nothing was stored.
            String oldpattern = sharedMemory.getPattern();
            if(pattern.equals(oldpattern)){
                TempPattern = pattern;
                txt_changeTextalert.setText("Draw New Pattern");
                txt_changeTextalert.setTextColor(getResources().getColor(R.color.white));
            }else{
                txt_changeTextalert.setText("Pattern not matched");
                txt_changeTextalert.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }
        ptrn_changelock.clearPattern();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("String", "onResume");
        // onResume runs right after onCreate and on every return to the screen, so this prompt
        // replaces the step text while the stage fields keep their values.
        txt_changeTextalert.setText("Reset your pattern");
    }
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("String", "onPause");
    }
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("String", "onStop");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("String", "onDestroy");
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("String", "onRestart");
    }
}
