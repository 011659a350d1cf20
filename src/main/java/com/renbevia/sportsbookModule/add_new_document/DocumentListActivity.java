/*
 * Lists the user's stored documents grouped by type, one row per type with its file names. It
 * opens NewDocumentActivity either for a tapped row's type or, from the add button, with no type.
 * On create it registers itself with ViewController and asks NetworkController for the documents.
 * updateDocumentList rebuilds the rows from DataController's list and enables the add button.
 * Coming back from NewDocumentActivity requests the documents again.
 */
package com.renbevia.sportsbookModule.add_new_document;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.activities.BackArrowToolbar;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's documents by type, as the backend holds them. A row opens its type in
 * NewDocumentActivity; the button adds a document of a type chosen there.
 */
public class DocumentListActivity extends AppCompatActivity {

    /**
     * Request code for NewDocumentActivity; onActivityResult reloads only for this code.
     */
    private static final int NEW_DOCUMENT = 1;
    /**
     * Extra key for the bundle, which carries the chosen type under TYPE.
     */
    private static final String BUNDLE = "bundle";
    private static final String TYPE = "document_type";
    /**
     * The row maps and the SimpleAdapter's from-array share these keys: the type name goes to
     * text1 and the joined file names to text2.
     */
    private static final String TYPE_NAME = "type_name";
    private static final String FILE_NAMES = "file_names";
    /**
     * rows and rowTypes run in parallel: rowTypes at index i holds the zero-based type of row i,
     * which the click handler reads by list position.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private final List<Integer> rowTypes = new ArrayList<>();
    private SimpleAdapter adapter;
    private View addDocumentButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_list);
        initToolbar();
        ListView documentList = (ListView) findViewById(R.id.document_list);
        // The adapter keeps this rows list itself, so updateDocumentList refills the same list and
        // notifies instead of replacing it.
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{TYPE_NAME, FILE_NAMES}, new int[]{android.R.id.text1, android.R.id.text2});
        documentList.setAdapter(adapter);
        documentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt(TYPE, rowTypes.get(position));
                openNewDocument(new Intent().putExtra(BUNDLE, bundle));
            }
        });
        addDocumentButton = findViewById(R.id.add_document);
        addDocumentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bundle, NewDocumentActivity gets no preset type.
                openNewDocument(new Intent());
            }
        });
        ViewController.getViewController().setDocumentListActivity(this);
        NetworkController.getNetworkController().getUserDocuments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the front, such as after NewDocumentActivity, so
        // ViewController gets this activity back as its context.
        ViewController.getViewController().setContext(this);
    }

    /**
     * Back from NewDocumentActivity: the list is asked for again, with what was added there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NEW_DOCUMENT) {
            // Reloads whatever the result code, so leaving NewDocumentActivity with back also
            // refetches.
            NetworkController.getNetworkController().getUserDocuments();
        }
    }

    private void initToolbar() {
        BackArrowToolbar.init(this, (Toolbar) findViewById(R.id.main_toolbar), getString(R.string.add_document_view));
    }

    /**
     * One row per document type the user has, with the names of its files.
     */
    public void updateDocumentList() {
        // Indexed by zero-based type, so the array needs an entry for every type id the backend
        // sends.
        String[] typeNames = getResources().getStringArray(R.array.document_type_array);
        rows.clear();
        rowTypes.clear();
        for (List<UserDocument> documents : new UserMixedDocument().sort(DataController.getInstance().getUserDocumentsList())) {
            List<String> fileNames = new ArrayList<>();
            for (UserDocument document : documents) {
                fileNames.add(document.getName());
            }
            // Each group needs at least one document, as its first one gives the type. Type ids
            // are one-based and the names zero-based: type_id 3 picks typeNames[2], and a tap on
            // that row sends 2.
            int type = documents.get(0).getTypeId() - 1;
            Map<String, String> row = new HashMap<>();
            row.put(TYPE_NAME, typeNames[type]);
            // Files "a.png" and "b.png" show as "a.png, b.png".
            row.put(FILE_NAMES, TextUtils.join(", ", fileNames));
            rows.add(row);
            rowTypes.add(type);
        }
        adapter.notifyDataSetChanged();
        addDocumentButton.setEnabled(true);
    }

    private void openNewDocument(Intent intent) {
        startActivityForResult(intent.setClass(this, NewDocumentActivity.class), NEW_DOCUMENT);
    }
}
