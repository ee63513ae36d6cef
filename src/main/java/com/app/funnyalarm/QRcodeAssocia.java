package com.app.funnyalarm;

import android.app.Activity;

public class QRcodeAssocia extends Activity {
}
