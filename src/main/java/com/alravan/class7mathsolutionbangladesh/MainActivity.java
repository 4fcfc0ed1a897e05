/*
 * Sets up the start screen: each chapter button starts its own screen, and the full-screen
 * checkbox mirrors and writes the "isfullScreen" flag.
 */
package com.alravan.class7mathsolutionbangladesh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen: a button for each chapter screen, and the full-screen setting that the chapter
 * screens read from the "appData" preferences.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.chapter_one, one.class);
        open(R.id.chapter_two, two.class);
        open(R.id.chapter_three, three.class);
        open(R.id.chapter_six, six.class);
        open(R.id.chapter_seven, seven.class);

        SharedPreferences pref = getSharedPreferences("appData", MODE_PRIVATE);
        CheckBox fullScreen = findViewById(R.id.fullScreen);
        // The stored state is loaded before the listener is attached, so restoring it writes
        // nothing back; with no stored value the box starts unchecked.
        fullScreen.setChecked(pref.getBoolean("isfullScreen", false));
        // Each toggle is saved at once, and chapter screens opened afterwards pick up the new
        // value.
        fullScreen.setOnCheckedChangeListener((button, checked) ->
                pref.edit().putBoolean("isfullScreen", checked).apply());
    }

    private void open(int button, Class<?> screen) {
        findViewById(button).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
