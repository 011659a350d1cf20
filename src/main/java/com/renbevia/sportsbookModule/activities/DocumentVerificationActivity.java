/*
 * Lets the user check two verification documents, a personal ID and a bank document, attach a new
 * file to either from the gallery or the camera, and send both as one hand-built JSON body.
 * onCreate registers the activity with ViewController and asks NetworkController for the user's
 * documents, and updateDocumentList turns that reply into the two-entry list the adapter shows. An
 * adapter click calls openPhotoChooser, which stores currentDocumentPosition and slides up the
 * chooser. onActivityResult then writes base64 data and a display name into the document at that
 * position. Once two distinct positions have a picked file, the send button gets a listener that
 * calls uploadNewDocument.
 */
package com.renbevia.sportsbookModule.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.DocumentAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.entities.document.Document;
import com.renbevia.sportsbookModule.entities.document.DocumentInfo;
import com.renbevia.sportsbookModule.entities.document.DocumetDto;
import com.renbevia.sportsbookModule.interfaces.DocumentClickListener;
import com.renbevia.sportsbookModule.utils.RealPathUtil;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DocumentVerificationActivity extends AppCompatActivity implements DocumentClickListener {
    private DocumentAdapter documentAdapter;
    /**
     * Started in onCreate and again in uploadNewDocument, and stopped by stopLoad once
     * updateDocumentList has the documents.
     */
    private CircularProgress loader;
    private Button btnSend;
    /**
     * Dimming overlay behind the chooser panel; a tap on it closes the chooser.
     */
    private View disableView;
    /**
     * Bottom panel holding the take-photo and choose-file buttons, shown and hidden by animating
     * translationY.
     */
    private LinearLayout takeImgLay;
    /**
     * JSON keys for the two documents in the body that uploadNewDocument builds.
     */
    private static final String BANK_DOC = "bank_doc";
    private static final String ID_DOC = "id_doc";
    /**
     * MIME types matched against ContentResolver.getType in onActivityResult; any other type shows
     * the invalid-document toast.
     */
    private static final String JPEG = "image/jpeg";
    private static final String PNG = "image/png";
    private static final String PDF = "application/pdf";
    /**
     * Send becomes active once this many documents have a file picked in this session. A document
     * picked again still counts once.
     */
    private static final int COUNT_OF_UPLOADED_FILE = 2;
    /**
     * Permission request code, kept apart from the two activity request codes that
     * onActivityResult compares.
     */
    private final int MY_CAMERA_REQUEST_CODE = 1;
    private final int PICK_IMAGE = 2;
    private final int CAMERA_REQUEST = 3;
    /**
     * Index into documentList, set by openPhotoChooser; every write from a pick or photo result
     * goes to this index, so it must be set before the result arrives.
     */
    private int currentDocumentPosition;
    /**
     * Last resolved display name. It is not reset between picks, so getImageName's fallback only
     * runs while no name has been resolved yet.
     */
    private String documentName;
    /**
     * After updateDocumentList the ID document is at index 0 and the bank document at index 1,
     * matching the positions the adapter reports.
     */
    private List<Document> documentList;
    private RelativeLayout layMain;
    /**
     * A set, so picking a file twice for the same document still counts once toward
     * COUNT_OF_UPLOADED_FILE.
     */
    private final Set<Integer> uploadedFilePositions = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_verification);
        loader = (CircularProgress) findViewById(R.id.loading_view);
        initToolbar();

        TextView txtDocInfo = (TextView) findViewById(R.id.txt_doc_info);
        // The site name from the loaded app config fills the placeholder in the documents_info
        // text.
        txtDocInfo.setText(String.format(getResources().getString(R.string.documents_info), DataController.getInstance().getAppConfig().getMain().getSiteName()));

        RecyclerView documentRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_document);
        layMain = (RelativeLayout) findViewById(R.id.lay_main);
        documentAdapter = new DocumentAdapter(this);

        documentList = new ArrayList<>();
        documentAdapter.setDocumentClickListener(this);
        disableView = findViewById(R.id.disableContentView);
        takeImgLay = (LinearLayout) findViewById(R.id.takeImgLay);
        btnSend = (Button) findViewById(R.id.btn_send);
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoTaker();
            }
        });
        findViewById(R.id.btn_choose_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });
        disableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePhotoChooseLay();
            }
        });
        documentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        documentRecyclerView.setAdapter(documentAdapter);
        // The loader runs until updateDocumentList stops it and makes layMain visible. The
        // activity is registered with ViewController before the documents are requested.
        startLoad();
        ViewController.getViewController().setDocumentVerificationActivity(this);
        NetworkController.getNetworkController().getUserDocuments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume, so after returning from another screen ViewController
        // points at this instance and context again.
        ViewController.getViewController().setDocumentVerificationActivity(this);
        ViewController.getViewController().setContext(this);
    }

    /**
     * Posted to the UI thread, so it may be called from any thread.
     */
    public void startLoad() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.start();
            }
        });
    }

    /**
     * Runs on the calling thread, unlike startLoad, and only ends a loader that is running.
     */
    public void stopLoad() {
        if (loader.isStarted())
            loader.end();
    }

    /**
     * The navigation click finishes the activity, and isBackState returning true keeps the back
     * arrow shown instead of a drawer icon.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.document_verification));
        ToolbarManager toolbarManager = new ToolbarManager(getDelegate(), toolbar, 0,
                R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        toolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), toolbar, null) {
            @Override
            public void onNavigationClick() {
                finish();
            }

            @Override
            public boolean isBackState() {
                return true;
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                return false;
            }
        });
        // The right-pointing arrow is used when the language is FAS, the left one otherwise.
        toolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);
        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar, this));
    }

    /**
     * Builds the ID document first and the bank document second, which fixes their indices and the
     * key order in uploadNewDocument. Each call appends two entries rather than replacing the
     * list.
     */
    public void updateDocumentList(DocumetDto documetDto) {
        Document idDoc = new Document();
        idDoc.setUserDocumentItem(documetDto.getIdDoc());
        idDoc.setDocumentTypeName(getResources().getString(R.string.personal_id));
        Log.d("user_upload_file", "" + documetDto.getBankDoc().getImageData());
        Log.d("user_upload_file", "" + documetDto.getIdDoc().getImageData());
        Document bankDoc = new Document();
        bankDoc.setUserDocumentItem(documetDto.getBankDoc());
        bankDoc.setDocumentTypeName(getResources().getString(R.string.bank_id));
        // Send is hidden only when both documents already have image data. For example, bank data
        // present and ID data null leaves Send visible.
        if (!(documetDto.getBankDoc().getImageData() == null || documetDto.getIdDoc().getImageData() == null))
            btnSend.setVisibility(View.GONE);
        documentList.add(idDoc);
        documentList.add(bankDoc);
        documentAdapter.setDocumentList(documentList);
        documentAdapter.notifyDataSetChanged();
        stopLoad();
        layMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void openDocumentEditor(int position) {
        Intent intent = new Intent(this, UploadNewDocumentActivity.class);
        DocumentInfo.getInstance().setDocument(documentList.get(position));
        if (btnSend.getVisibility() == View.VISIBLE) {
            intent.putExtra("isUserFirstUpload", true);
        } else {
            intent.putExtra("isUserFirstUpload", false);
        }
        startActivity(intent);
    }

    @Override
    public void openPhotoChooser(int position) {
        openPhotoChooseLay();
        currentDocumentPosition = position;
    }

    private void openPhotoChooseLay() {
        // The panel is made visible when its slide to translationY 0 starts, and the overlay fades
        // from 0 to 1 over the same 300 ms.
        takeImgLay.animate().translationY(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                takeImgLay.setVisibility(View.VISIBLE);
            }
        }).start();
        disableView.setVisibility(View.VISIBLE);
        final AlphaAnimation aniFade = new AlphaAnimation(0.0f, 1f);
        aniFade.setDuration(300);
        disableView.startAnimation(aniFade);
    }

    private void openGallery() {
        Intent chooseFileIntent = new Intent();
        // Any file type can be picked here, and onActivityResult sorts it by MIME type.
        chooseFileIntent.setType("*/*");
        chooseFileIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(chooseFileIntent, "Select Picture"), PICK_IMAGE);
    }

    private void openPhotoTaker() {
        // From API 23 the camera permission is checked at runtime. If it is missing, the camera is
        // opened from onRequestPermissionsResult instead. Below 23 the intent is sent directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);

            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, CAMERA_REQUEST);
        }
    }

    private void closePhotoChooseLay() {
        // Slides the panel down by its own height and sets it GONE after the animation ends.
        takeImgLay.animate().translationY(takeImgLay.getHeight()).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                takeImgLay.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        }).start();
        final AlphaAnimation aniFade = new AlphaAnimation(1f, 0.0f);
        aniFade.setDuration(300);
        // The overlay goes GONE only after its fade ends, so it stops catching taps once the panel
        // is gone.
        aniFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                disableView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        disableView.startAnimation(aniFade);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // An interrupted request delivers no results. A denial asks again only while the system
            // would still show the prompt, so "don't ask again" ends the requests.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open chooser first and leaves the activity only when the chooser is
        // hidden.
        if (takeImgLay.getVisibility() == View.VISIBLE) {
            closePhotoChooseLay();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {
            Uri uri = data.getData();
            String fileType = getContentResolver().getType(uri);

            if (PDF.equals(fileType)) {
                getPdfFileName(uri);
                // The name is set before the data, so a PDF whose path cannot be resolved keeps
                // its new name but not its new data. It still counts as picked.
                pdfToBase64(uri);
                documentAdapter.setDocumentList(documentList);
                documentAdapter.notifyDataSetChanged();
                uploadedFilePositions.add(currentDocumentPosition);
            } else if (JPEG.equals(fileType) || PNG.equals(fileType)) {
                try {
                    InputStream imageStream = getContentResolver().openInputStream(uri);
                    Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    // Scales the image so its longer side is 400 px before encoding. An
                    // IOException while reading skips the name, the list refresh and the count.
                    Bitmap imgAfterReSize = getResizedBitmap(selectedImage, 400);
                    bitmapToBase64(imgAfterReSize);
                    getImageName(uri);
                    documentAdapter.setDocumentList(documentList);
                    documentAdapter.notifyDataSetChanged();
                    uploadedFilePositions.add(currentDocumentPosition);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.invalid_document_type), Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == RESULT_OK && requestCode == CAMERA_REQUEST) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The camera returns a small bitmap in the "data" extra when no output URI is
                // given. No name is set on this path, so the document keeps its previous name.
                Bitmap bitmap = (Bitmap) extras.get("data");
                if (bitmap != null) {
                    bitmap = getResizedBitmap(bitmap, 400);
                    bitmapToBase64(bitmap);
                    documentAdapter.setDocumentList(documentList);
                    documentAdapter.notifyDataSetChanged();
                    uploadedFilePositions.add(currentDocumentPosition);
                }
            }
        }
        // The set holds only the positions 0 and 1, so the size reaches 2 after both documents
        // have a pick. Later picks keep it at 2, and the listener is set again each time.
        if (uploadedFilePositions.size() == COUNT_OF_UPLOADED_FILE) {
            btnSend.setClickable(true);
            btnSend.setBackground(getResources().getDrawable(R.color.transfer_button_background_color));
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("btn_send", "active");
                    uploadNewDocument();
                }
            });
        }
        // Runs after every result, cancelled ones included.
        closePhotoChooseLay();
    }

    /**
     * Matches documents by their localised type name, not by index. The ID entry ends with a comma
     * and the bank entry does not, so the body is valid JSON only with the ID document first, as
     * updateDocumentList orders it. Example:
     * {"id_doc":{"image_data":"…","name":"a.pdf"},"bank_doc":{"image_data":"…","name":"b.jpg"}}.
     * image_data is not escaped because standard base64 contains only letters, digits, +, / and =.
     */
    private void uploadNewDocument() {
        String requestData = "{";
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).getDocumentTypeName().equals(getResources().getString(R.string.personal_id))) {
                requestData = requestData.concat("\"" + ID_DOC + "\":{\"image_data\":" + "\"" + documentList.get(i).getUserDocumentItem().getImageData() + "\",");
                requestData = requestData.concat("\"name\":" + "\"" + escapeJson(documentList.get(i).getUserDocumentItem().getName()) + "\"" + "},");
            } else if (documentList.get(i).getDocumentTypeName().equals(getResources().getString(R.string.bank_id))) {
                requestData = requestData.concat("\"" + BANK_DOC + "\":{\"image_data\":" + "\"" + documentList.get(i).getUserDocumentItem().getImageData() + "\",");
                requestData = requestData.concat("\"name\":" + "\"" + escapeJson(documentList.get(i).getUserDocumentItem().getName()) + "\"" + "}");
            }
        }
        requestData = requestData.concat("}");
        startLoad();
        NetworkController.getNetworkController().uploadNewDocument(requestData);
    }

    // Escapes a value for use inside a JSON string literal
    private static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again. For example, a"b becomes a\"b. A null value becomes the text
        // null.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private void getPdfFileName(Uri uri) {
        String uriString = uri.toString();
        File myFile = new File(uriString);
        if (uriString.startsWith("content://")) {
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    documentName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    documentList.get(currentDocumentPosition).getUserDocumentItem().setName(documentName);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (uriString.startsWith("file://")) {
            documentName = myFile.getName();
            documentList.get(currentDocumentPosition).getUserDocumentItem().setName(documentName);
        }
    }

    /**
     * Compresses to JPEG at quality 100 and stores the base64 text on the document at
     * currentDocumentPosition.
     */
    private void bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();

        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
            imageBytes = byteArrayOutputStream.toByteArray();
        }

        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        final String changedBase64 = encodedImage.replaceAll("-", "+");
        final String changedBase64Slashes = changedBase64.replaceAll("_", "/");
        // Base64.DEFAULT inserts a newline every 76 characters; removing them keeps the value on
        // one line inside the JSON string.
        final String changedBase64final = changedBase64Slashes.replaceAll("\n", "");
        Log.d("imageData", changedBase64final);

        documentList.get(currentDocumentPosition).getUserDocumentItem().setImageData(changedBase64final);
    }

    /**
     * Resolves a file-system path with RealPathUtil and reads the whole file into an array sized
     * by its length. A null path shows the invalid-type toast and leaves the old data in place,
     * and an IOException changes nothing.
     */
    private void pdfToBase64(Uri uri) {
        try {
            String path = RealPathUtil.getRealPath(this, uri);
            if (path != null) {
                File file = new File(path);
                FileInputStream fileInputStream = new FileInputStream(file);
                byte[] bytes = new byte[(int) file.length()];
                fileInputStream.read(bytes);
                fileInputStream.close();
                String pdfBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
                Log.d("imageData", pdfBase64);
                // NO_WRAP gives one line, as the image path does, for the hand-built JSON.
                documentList.get(currentDocumentPosition).getUserDocumentItem().setImageData(pdfBase64);
            } else {
                Toast.makeText(this, getResources().getString(R.string.invalid_document_type), Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Fits the longer side to maxSize and keeps the aspect ratio. With maxSize 400, 1200x800
     * (ratio 1.5) gives 400x266 and 800x1200 gives 266x400. A square goes to the else branch and
     * becomes 400x400. Smaller images are scaled up, so 100x50 gives 400x200.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * For content URIs, the provider's DISPLAY_NAME is stored on the current document.
     */
    public void getImageName(Uri uri) {
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    //display file name
                    documentName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    documentList.get(currentDocumentPosition).getUserDocumentItem().setName(documentName);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The fallback takes the last path segment but stores it only in documentName, not on the
        // document.
        if (documentName == null) {
            documentName = uri.getPath();
            int cut = documentName.lastIndexOf('/');
            if (cut != -1) {
                documentName = documentName.substring(cut + 1);
            }
        }
    }
}
