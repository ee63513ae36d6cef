package com.app.funnyalarm;

import android.app.Activity;

public class ElencoFileAudio extends Activity {
}
