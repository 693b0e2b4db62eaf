// Stand-in for the TT (Pangle) download library: the page it opens over the app for download prompts.
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
