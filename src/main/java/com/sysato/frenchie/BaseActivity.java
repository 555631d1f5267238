package com.sysato.frenchie;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. The toolbar's up arrow leaves the screen.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
