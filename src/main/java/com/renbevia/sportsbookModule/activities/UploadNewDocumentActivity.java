/*
 * Shows the user's current document and lets them replace it with any file picked through the
 * system content chooser. The document item comes from the DocumentInfo singleton; it is read in
 * onCreate and rewritten in onActivityResult with the picked file's Base64 data and display name.
 * With the isUserFirstUpload extra the screen simply finishes after a pick. Otherwise it uploads
 * the file itself as id_doc or bank_doc JSON.
 */
package com.renbevia.sportsbookModule.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.document.DocumentInfo;
import com.renbevia.sportsbookModule.entities.document.DocumentItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One identity or bank document of DocumentVerificationActivity: its file name and image, and
 * another file to put in its place. Before both documents were sent the new file goes with the
 * list's Send; afterwards it is sent from here.
 */
public class UploadNewDocumentActivity extends AppCompatActivity {

    /**
     * Request code that ties the chooser result back to this screen in onActivityResult.
     */
    private static final int PICK_FILE = 1;
    private DocumentItem documentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_new_document);
        documentItem = DocumentInfo.getInstance().getDocument().getUserDocumentItem();
        initToolbar();
        ((TextView) findViewById(R.id.document_name)).setText(documentItem.getName());
        // Stored image data is Base64 text, decoded to bytes and then to a bitmap. decodeByteArray
        // returns null for bytes that are not an image, which leaves the view empty.
        byte[] bytes = Base64.decode(documentItem.getImageData(), Base64.DEFAULT);
        ((ImageView) findViewById(R.id.document_image)).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        findViewById(R.id.choose_document).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_FILE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }

    private void initToolbar() {
        BackArrowToolbar.init(this, (Toolbar) findViewById(R.id.main_toolbar), DocumentInfo.getInstance().getDocument().getDocumentTypeName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the document untouched.
        if (resultCode != RESULT_OK || requestCode != PICK_FILE) {
            return;
        }
        Uri uri = data.getData();
        // try-with-resources closes both the stream and the cursor; the cursor is only used to
        // read the display name.
        try (InputStream in = getContentResolver().openInputStream(uri); Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the whole file in 8 KB chunks until read returns -1. A 3 MB file is held
            // fully in memory and then again as Base64 text of about 4 MB.
            for (int count; (count = in.read(buffer)) != -1; ) {
                file.write(buffer, 0, count);
            }
            // NO_WRAP keeps the Base64 on one line, without the line breaks that DEFAULT inserts.
            documentItem.setImageData(Base64.encodeToString(file.toByteArray(), Base64.NO_WRAP));
            // When the provider returns no row, the image changes but the old name stays.
            if (cursor != null && cursor.moveToFirst()) {
                documentItem.setName(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The extra defaults to false, so without it every successful pick is uploaded at once.
        if (getIntent().getBooleanExtra("isUserFirstUpload", false)) {
            finish();
        } else {
            sendDocument();
        }
    }

    private void sendDocument() {
        // The kind is decided by comparing the document's type name with the localized personal_id
        // string; any other name is sent as a bank document.
        boolean isIdDocument = DocumentInfo.getInstance().getDocument().getDocumentTypeName().equals(getString(R.string.personal_id));
        try {
            JSONObject document = new JSONObject().put("image_data", documentItem.getImageData()).put("name", documentItem.getName());
            // The body looks like {"id_doc":{"image_data":"...","name":"scan.jpg"}}.
            NetworkController.getNetworkController().uploadNewDocument(new JSONObject().put(isIdDocument ? "id_doc" : "bank_doc", document).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
