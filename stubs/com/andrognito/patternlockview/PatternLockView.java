// Stand-in for the com.andrognito patternlockview library, which no registry here serves:
// the members that the app calls, handing the view's work on to me.zhanghai's PatternView.
package com.andrognito.patternlockview;

import android.content.Context;
import android.util.AttributeSet;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

public class PatternLockView extends PatternView {

    public static class Dot {
        public final int row;
        public final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public enum AspectRatio { ASPECT_RATIO_HEIGHT_BIAS }

    public enum PatternViewMode {
        CORRECT(DisplayMode.Correct);

        final DisplayMode displayMode;

        PatternViewMode(DisplayMode displayMode) {
            this.displayMode = displayMode;
        }
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(final PatternLockViewListener listener) {
        setOnPatternListener(new OnPatternListener() {
            @Override
            public void onPatternStart() {
                listener.onStarted();
            }

            @Override
            public void onPatternCleared() {
                listener.onCleared();
            }

            @Override
            public void onPatternCellAdded(List<Cell> pattern) {
                listener.onProgress(toDots(pattern));
            }

            @Override
            public void onPatternDetected(List<Cell> pattern) {
                listener.onComplete(toDots(pattern));
            }
        });
    }

    private static List<Dot> toDots(List<Cell> cells) {
        List<Dot> dots = new ArrayList<>();
        for (Cell cell : cells) {
            dots.add(new Dot(cell.getRow(), cell.getColumn()));
        }
        return dots;
    }

    public void setDotCount(int dotCount) {
        setPatternSize(dotCount, dotCount);
    }

    public void setViewMode(PatternViewMode mode) {
        setDisplayMode(mode.displayMode);
    }

    // No counterpart in PatternView, which takes these from its style.
    public void setDotNormalSize(int size) { }
    /**
     * This setter, the one above and those below ignore their arguments here, unlike the library,
     * where each one changes the dot sizes, path width, aspect ratio, animation durations,
     * correct-state colour or haptic feedback of the view.
     */
    public void setDotSelectedSize(int size) { }
    public void setPathWidth(int width) { }
    public void setAspectRatioEnabled(boolean enabled) { }
    public void setAspectRatio(AspectRatio aspectRatio) { }
    public void setDotAnimationDuration(int duration) { }
    public void setPathEndAnimationDuration(int duration) { }
    public void setCorrectStateColor(int color) { }
    public void setTactileFeedbackEnabled(boolean enabled) { }
}
