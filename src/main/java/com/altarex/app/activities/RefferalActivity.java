/*
 * Declares an activity that adds nothing to AppCompatActivity.
 */
package com.altarex.app.activities;

import android.support.v7.app.AppCompatActivity;

public class RefferalActivity extends AppCompatActivity {
}
