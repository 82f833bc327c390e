/*
 * Shows the activity_navigation layout and starts ChangePasswordActivity when the ui_changepattern
 * view is clicked; setContentView must run first, or findViewById returns null and attaching the
 * listener throws.
 */
package com.torlera.web.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NavigationAcitivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        findViewById(R.id.ui_changepattern).setOnClickListener(view ->
                startActivity(new Intent(NavigationAcitivity.this, ChangePasswordActivity.class)));
    }
}
