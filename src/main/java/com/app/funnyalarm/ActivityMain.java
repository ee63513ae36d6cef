package com.app.funnyalarm;

import android.support.v4.app.FragmentActivity;

public class ActivityMain extends FragmentActivity {
}
