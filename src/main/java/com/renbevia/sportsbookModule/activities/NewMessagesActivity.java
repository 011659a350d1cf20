/*
 * Sends a subject and body to NetworkController.sendMessage once both are non-empty after
 * trimming; otherwise an error dialog appears and nothing is sent. On each resume the screen
 * registers itself as the ViewController's context.
 */
package com.renbevia.sportsbookModule.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.utils.DialogUtils;

/**
 * A message to the operator: subject and body, both needed. The screen closes once it was sent.
 */
public class NewMessagesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        BackArrowToolbar.init(this, (Toolbar) findViewById(R.id.main_toolbar), getString(R.string.new_message_title));
        final EditText subject = (EditText) findViewById(R.id.new_message_subject);
        final EditText body = (EditText) findViewById(R.id.new_message_body);
        findViewById(R.id.new_message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty; for example, a subject of "
                // " becomes "" and shows the error.
                if (TextUtils.isEmpty(subject.getText().toString().trim()) || TextUtils.isEmpty(body.getText().toString().trim())) {
                    DialogUtils.showErrorDialog(NewMessagesActivity.this, getString(R.string.new_message_empty), true);
                } else {
                    // The same trimmed text that passed the check is what gets sent.
                    NetworkController.getNetworkController().sendMessage(subject.getText().toString().trim(), body.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes this screen the ViewController's current context each time it comes to the front.
        ViewController.getViewController().setContext(this);
    }
}
