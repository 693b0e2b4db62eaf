// Stand-in for the ad SDK (adsdkgroup): the app-download task page; the placeholder ads offer no downloads.
package com.meltezo.adsdkgroup.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ApkTaskActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText("No download tasks");
        setContentView(page);
    }
}
