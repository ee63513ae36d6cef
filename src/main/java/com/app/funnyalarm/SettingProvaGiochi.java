package com.app.funnyalarm;

import android.app.Activity;

public class SettingProvaGiochi extends Activity {
}
