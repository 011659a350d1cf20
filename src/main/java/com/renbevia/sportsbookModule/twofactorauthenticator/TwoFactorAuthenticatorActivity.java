package com.renbevia.sportsbookModule.twofactorauthenticator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TwoFactorAuthenticatorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("jobs.md C17 Two-factor authentication");
    }
}
