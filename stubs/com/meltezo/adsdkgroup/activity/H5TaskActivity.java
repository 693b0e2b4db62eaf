// Stand-in for the ad SDK (adsdkgroup): the H5 task page; shows the task's address and, when closed, reports the task read.
package com.meltezo.adsdkgroup.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import listener.TaskCallback;
import utils.PrefStore;

public class H5TaskActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText(getIntent().getStringExtra("url"));
        setContentView(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskCallback callback = PrefStore.getInstance().getCallback("readTaskCall");
        if (callback != null) callback.onProgress(100);
    }
}
