/*
 * Guards entry with the pattern lock: each completed draw becomes a string and goes to
 * createSharedPattern. If SharedMemory already returns a pattern, a match opens
 * NavigationAcitivity and a mismatch shows an error. Otherwise the draw is saved at once and the
 * user is asked to draw again, and that draw is checked by the matching branch.
 */
package com.torlera.web.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.andrognito.patternlockview.utils.ResourceUtils;

import java.util.List;

public class LoginActivity extends AppCompatActivity implements PatternLockViewListener {

    PatternLockView ptrn_patternLockView;
    AppCompatTextView txt_loginAlertText;
    /**
     * The latest completed draw as a string, overwritten on every onComplete.
     */
    String usr_pattern = null;
    public SharedMemory sharedMemory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        txt_loginAlertText = findViewById(R.id.ui_alertnote);
        ptrn_patternLockView = findViewById(R.id.ui_patternLockview);
        ptrn_patternLockView.addPatternLockListener(this);
        sharedMemory = new SharedMemory(this);

        ptrn_patternLockView.setDotCount(3);
        ptrn_patternLockView.setDotNormalSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_dot_size));
        ptrn_patternLockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_dot_selected_size));
        ptrn_patternLockView.setPathWidth((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_path_width));
        ptrn_patternLockView.setAspectRatioEnabled(true);
        ptrn_patternLockView.setAspectRatio(PatternLockView.AspectRatio.ASPECT_RATIO_HEIGHT_BIAS);
        ptrn_patternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
        ptrn_patternLockView.setDotAnimationDuration(150);
        ptrn_patternLockView.setPathEndAnimationDuration(100);
        ptrn_patternLockView.setCorrectStateColor(ResourceUtils.getColor(this, R.color.white));
        ptrn_patternLockView.setInStealthMode(false);
        ptrn_patternLockView.setTactileFeedbackEnabled(true);
        ptrn_patternLockView.setInputEnabled(true);

    }

    /**
     * The grid is cleared on every outcome so each draw starts empty.
     */
    private void createSharedPattern(String usr_pattern) {
        if((sharedMemory.getPattern()!=null) && (sharedMemory.getPattern() !="")){
            if(usr_pattern.equals(sharedMemory.getPattern())){
                ptrn_patternLockView.clearPattern();
                // This activity is not finished here, so it stays beneath NavigationAcitivity on
                // the back stack.
                Intent intent = new Intent(LoginActivity.this,NavigationAcitivity.class);
                startActivity(intent);
            }else{
                ptrn_patternLockView.clearPattern();
                txt_loginAlertText.setTextColor(getResources().getColor(R.color.colorAccent));
                txt_loginAlertText.setText("Pattern is not Matched");
            }
        }else{
            // With nothing stored, the first draw becomes the pattern at once; the "Confirm" draw
            // that follows is checked by the branch above, so a mismatch reports "Pattern is not
            // Matched".
            sharedMemory.storeData(usr_pattern);
            ptrn_patternLockView.clearPattern();
            txt_loginAlertText.setText("Confirm Pattern");
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> progressPattern) {

    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        //PatternLockUtils to convert pattern to string
        usr_pattern = PatternLockUtils.patternToString(ptrn_patternLockView,pattern);
        // Both branches make the same call, so only createSharedPattern decides between saving and
        // checking.
        if(((sharedMemory.getPattern()!=null) && (sharedMemory.getPattern() !=""))){
            createSharedPattern(usr_pattern);
        }else{
            createSharedPattern(usr_pattern);
        }
    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onBackPressed() {
        // moveTaskToBack(true) sends the whole task to the background, and finish then removes
        // this screen so a later launch creates it again.
        moveTaskToBack(true);
        finish();
    }
}
