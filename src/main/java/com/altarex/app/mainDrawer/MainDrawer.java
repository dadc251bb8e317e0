/*
 * Declares an activity that adds nothing to AppCompatActivity.
 */
package com.altarex.app.mainDrawer;

import android.support.v7.app.AppCompatActivity;

public class MainDrawer extends AppCompatActivity {
}
