// Stand-in for the com.andrognito patternlockview library, which no registry here serves.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    // Each dot as its index, row by row, in drawing order: "0367" on a 3x3 grid.
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder string = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            string.append(dot.row * view.getPatternColumnCount() + dot.column);
        }
        return string.toString();
    }
}
