package com.renbevia.sportsbookModule.add_new_document;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DocumentListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("jobs.md C9 Documents list");
    }
}
