/*
 * Start screen that starts loading the media lists through loku_LoadAllGetData and wires three
 * buttons to the send, receive and received-folder screens.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_connections.loku_ReceivingActivity;

/**
 * Start screen: loads the media lists for the picker and opens send, receive and received files.
 */
public class loku_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loku_activity_main);
        // Called on every onCreate, including each recreation after a rotation, so the load is
        // started again each time.
        new loku_LoadAllGetData(this, getContentResolver()).startAll();
        findViewById(R.id.btn_send).setOnClickListener(v -> startActivity(new Intent(this, loku_SendingMainActivity.class)));
        findViewById(R.id.btn_receive).setOnClickListener(v -> startActivity(new Intent(this, loku_ReceivingActivity.class)));
        findViewById(R.id.btn_received).setOnClickListener(v -> startActivity(new Intent(this, loku_ReceivedFolder.class)));
    }
}
