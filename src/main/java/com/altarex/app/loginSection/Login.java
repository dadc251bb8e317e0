/*
 * Declares an activity that adds nothing to AppCompatActivity.
 */
package com.altarex.app.loginSection;

import android.support.v7.app.AppCompatActivity;

public class Login extends AppCompatActivity {
}
