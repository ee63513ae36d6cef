package com.app.funnyalarm;

import android.app.Activity;

public class Setting extends Activity {
}
