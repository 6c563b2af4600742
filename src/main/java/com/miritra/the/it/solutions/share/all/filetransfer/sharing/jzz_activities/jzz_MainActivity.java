/*
 * Builds the start screen, calls startAll on a new loader, then wires three buttons so each one
 * starts its own activity.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_connections.jzz_ReceivingActivityActual;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

/**
 * ShareAll's start screen: loads the all-files list, then sends, receives or shows received files.
 */
public class jzz_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jzz_activity_main);
        // The loader is built from this activity and its content resolver, and no reference to it
        // is kept here.
        new jzz_LoadAllGetData(this, getContentResolver()).startAll();
        open(R.id.btn_send, jzz_AllItemsActivity.class);
        open(R.id.btn_receive, jzz_ReceivingActivityActual.class);
        open(R.id.btn_received, jzz_ReceiveFolder.class);
    }

    /**
     * findViewById must find the id in jzz_activity_main, so this must run after setContentView.
     * The screen class is captured as a final parameter for the listener.
     */
    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(jzz_MainActivity.this, screen));
            }
        });
    }
}
