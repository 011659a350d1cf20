/*
 * Lets the user pick a document type, attach one JPEG, PNG or PDF from the system picker, and send
 * it to the server as a Base64 data URI. onCreate wires the views in a fixed order. The type comes
 * from the launching intent or from a dialog. onActivityResult encodes the picked file into the
 * imageData, documentName, isPNG and isPDF fields, which uploadDocument later reads. The stored
 * document list comes from DataController, and grouping it by type decides which existing
 * documents the horizontal adapter shows. After the server accepts a file,
 * updatePageWithNewUploadedImage appends it to that list and lets the user pick again.
 */
package com.renbevia.sportsbookModule.add_new_document;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.text.DecimalFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.customviews.CircularProgress;
import com.renbevia.sportsbookModule.entities.LanguageTypes;
import com.renbevia.sportsbookModule.utils.DialogUtils;
import com.renbevia.sportsbookModule.utils.RealPathUtil;
import com.renbevia.sportsbookModule.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NewDocumentActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener, View.OnClickListener, DocumentImagesAdapter.OnNewDocumentAdapterListener, DocumentImagesAdapter.OnRemoveImageClickListener {
    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    private static final int RESULT_LOAD_IMG = 22;
    private static final String IMAGE = "image/*";
    private static final String PDF = "application/pdf";
    private static final String PNG = "image/png";
    private static final String JPEG = "image/jpeg";
    private static final String BUNDLE = "bundle";
    private static final String TYPE = "document_type";
    private static final DecimalFormat format = new DecimalFormat("#.##");
    private static final long MiB = 1024 * 1024;
    private static final long KiB = 1024;
    /**
     * Time of the last accepted finish click, in elapsedRealtime milliseconds, used to ignore
     * repeat taps within one second.
     */
    private long mLastClickTime = 0;
    /**
     * Runs the delayed loader start; stopLoad clears every pending message on it.
     */
    private final Handler loaderHandler = new Handler();
    private Resources resources;
    private TextView documentTypeText;
    private Button addNewDocumentButton;
    private RelativeLayout uploadNewOneImage;
    private DocumentImagesAdapter documentImagesAdapter;
    private RecyclerView recyclerView;
    private ToolbarManager mToolbarManager;
    private String typeName;
    private Button finishButton;
    /**
     * Zero-based index into document_type_array, with -1 meaning no type has been chosen yet.
     * UserDocument and the upload use this index plus one as the type id, so index 0 becomes type
     * id 1.
     */
    private int documentType;
    private List<UserDocument> userDocumentList;
    private String documentName;
    /**
     * Unprefixed Base64 of the most recently picked file, written by bitmapToBase64 or pdfToBase64
     * and read by uploadDocument.
     */
    private String imageData = null;
    private Bitmap mBitmap = null;
    /**
     * The document built from the last successful pick; it joins userDocumentList only after the
     * upload succeeds.
     */
    private UserDocument userDocument;
    /**
     * False while a picked file waits to be uploaded, which stops a tap on the document card from
     * opening the type dialog.
     */
    private boolean canChangeDocumentType = true;
    private String[] documentTypesNames;
    private CircularProgress loaderView;
    private View mGhostView;
    private boolean isPNG;
    private boolean isPDF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_document);
        resources = getResources();
        // Order matters here. The loader must exist before init hands it to ViewController. The
        // adapter and RecyclerView must exist before getInfoFromIntent fills them. documentType
        // must be set before initToolbar picks the title from it.
        initLoader();
        initGhostView();
        init();
        initDocumentAdapter();
        getInfoFromIntent();
        initToolbar();
    }

    @Override
    public void onToolbarGroupChanged(int oldGroup, int newGroup) {
        mToolbarManager.notifyNavigationStateChanged();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty bundle under the BUNDLE key, so the back button always
        // gives the caller a result intent.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtra(BUNDLE, bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Looks up the views, registers this activity with ViewController, and routes the finish
     * button, the document card and both add controls to onClick. It also loads
     * documentTypesNames, which getInfoFromIntent and initToolbar index into afterwards.
     */
    private void init() {
        userDocumentList = DataController.getInstance().getUserDocumentsList();
        documentTypesNames = getResources().getStringArray(R.array.document_type_array);
        CardView documentItemView = (CardView) findViewById(R.id.document_item_main_view);
        ViewController.getViewController().setNewDocumentActivity(this);
        uploadNewOneImage = (RelativeLayout) findViewById(R.id.upload_new_image_layout);
        ViewController viewController = ViewController.getViewController();
        documentTypeText = (TextView) findViewById(R.id.document_type);
        addNewDocumentButton = (Button) findViewById(R.id.add_new_photo);
        viewController.setNewDocumentLoaderView(loaderView);
        finishButton = (Button) findViewById(R.id.finish);
        finishButton.setOnClickListener(this);
        documentItemView.setOnClickListener(this);
        addNewDocumentButton.setOnClickListener(this);
        uploadNewOneImage.setOnClickListener(this);
    }

    private void initToolbar() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.main_dl);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolbar);
        // With no type chosen the generic add-document title is used; otherwise the title is that
        // type's name from the array.
        if (documentType == -1) {
            getSupportActionBar().setTitle(resources.getString(R.string.add_document_view));
        } else {
            getSupportActionBar().setTitle(documentTypesNames[documentType]);
        }
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable,
                getSupportFragmentManager(), mToolbar, drawerLayout) {
            @Override
            public void onNavigationClick() {
                // Hides the soft keyboard before finishing so it does not stay open over the
                // previous screen.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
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

        mToolbarManager.registerOnToolbarGroupChangedListener(this);
        // When the language type is FAS the back icon points right; for every other language it
        // points left.
        mToolbar.setNavigationIcon(DataController.appSettings.getCurrentLanguageType() != LanguageTypes.FAS ? R.drawable.ic_action_arrow_left : R.drawable.ic_action_arrow_right);
    }

    private void initGhostView() {
        mGhostView = findViewById(R.id.ghost_view);
        // Setting a click listener, even a null one, makes the view clickable, so while visible
        // this overlay takes the taps meant for the controls beneath it.
        mGhostView.setOnClickListener(null);
    }

    private void initLoader() {
        loaderView = (CircularProgress) findViewById(R.id.loading_view);
        loaderView.setIsStarted(true);
        loaderView.end();

    }

    /**
     * The spinner and overlay appear only after 500 ms, so a reply that arrives sooner, followed
     * by stopLoad, never shows them.
     */
    public void startLoad() {
        loaderHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaderView.start();
                mGhostView.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    public void stopLoad() {
        // Drops a still-pending start so the loader cannot appear after loading has already
        // stopped.
        loaderHandler.removeCallbacksAndMessages(null);
        if (loaderView.isStarted()) {
            loaderView.end();
        }
        mGhostView.setVisibility(View.GONE);
    }

    /**
     * The BUNDLE extra carries the type index under TYPE. When that extra is present, the type is
     * fixed from the start and its existing documents are listed. Otherwise documentType becomes
     * -1 and the user must choose a type. A bundle without TYPE yields 0 from getInt, the first
     * type.
     */
    private void getInfoFromIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(BUNDLE);
        if (bundle != null) {
            documentType = bundle.getInt(TYPE);
            typeName = documentTypesNames[documentType];
            documentTypeText.setText(typeName);
            addNewDocumentButton.setVisibility(View.VISIBLE);
            documentImagesAdapter.setDocumentList(getDocumentByType(mixSameTypes(userDocumentList)));
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            documentType = -1;
            uploadNewOneImage.setVisibility(View.VISIBLE);
            documentTypeText.setText(R.string.choose_document_type);
        }
    }

    private void initDocumentAdapter() {
        documentImagesAdapter = new DocumentImagesAdapter();
        documentImagesAdapter.setOnNewDocumentAdapterListener(this);
        documentImagesAdapter.setOnRemoveImageClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(documentImagesAdapter);
    }

    private void addPhoto() {
        // A file can only be picked once a type is known, so with documentType -1 the type dialog
        // opens instead of the picker.
        if (documentType == -1) {
            showDocumentTypeDialog();
        } else {
            String[] fileTypes = new String[]{IMAGE, PDF};
            Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
            chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
            // From KitKat on, the picker takes a wildcard type plus an array of allowed MIME
            // types.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                chooseFile.setType("*/*");
                chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, fileTypes);
            } else {
                // older pickers accept several MIME types joined with '|'
                String fileTypesStr = "";
                for (String s : fileTypes) {
                    fileTypesStr += s + "|";
                }
                fileTypesStr = fileTypesStr.substring(0, fileTypesStr.length() - 1);
                chooseFile.setType(fileTypesStr);
            }
            startActivityForResult(chooseFile, RESULT_LOAD_IMG);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's successful reply is handled; a cancelled pick leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == RESULT_LOAD_IMG) {
            boolean isSucceed = false;
            canChangeDocumentType = false;
            // Both add controls are hidden at once so a second file cannot be picked while this
            // one is handled.
            uploadNewOneImage.setVisibility(View.GONE);
            addNewDocumentButton.setVisibility(View.GONE);
            Uri imageUri = data.getData();
            // The branch follows the MIME type the content resolver reports, not the file name.
            String type = getContentResolver().getType(imageUri);
            if (PDF.equals(type)) {
                // getPdfFileName runs first and sets isPDF and documentName; pdfToBase64 only
                // fills imageData and reports whether the file was read.
                getPdfFileName(imageUri);
                isSucceed = pdfToBase64(imageUri);
            } else if (JPEG.equals(type)) {
                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(imageUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    // Images are scaled so the longer side is 400 pixels before encoding, which
                    // keeps the payload small.
                    bitmap = getResizedBitmap(bitmap, 400);
                    bitmapToBase64(bitmap, JPEG);
                    getImageName(data.getData());
                    isSucceed = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (PNG.equals(type)) {
                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(imageUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    bitmap = getResizedBitmap(bitmap, 400);
                    bitmapToBase64(bitmap, PNG);
                    getImageName(data.getData());
                    isSucceed = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, resources.getString(R.string.invalid_document_type), Toast.LENGTH_SHORT).show();
                showAddNewDocumentButton();
                return;
            }
            if (isSucceed) {
                finishButton.setVisibility(View.VISIBLE);
                userDocument = new UserDocument();
                userDocument.setImageData(imageData);
                // Stores the one-based type id.
                userDocument.setTypeId(documentType + 1);
                userDocument.setName(documentName);
                userDocument.setNewUploaded(true);
                userDocument.setImageType(typeName);
                // The new item shows in the list at once, but userDocumentList is only extended in
                // updatePageWithNewUploadedImage.
                documentImagesAdapter.addItem(userDocument);
            } else {
                // On failure the add button returns so another file can be picked. A PDF whose
                // path cannot be resolved shows two toasts: one from pdfToBase64 and this one.
                addNewDocumentButton.setVisibility(View.VISIBLE);
                Toast.makeText(this, R.string.message_upload_file, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showDocumentTypeDialog() {
        // The current documentType, possibly -1, is passed to the dialog. Picking a type stores it
        // and reloads the list; cancelling changes nothing.
        DialogUtils.documentTypeDialog(this, getSupportFragmentManager(), new OnDocumentTypeDialogClickListener() {
            @Override
            public void onDocumentTypeClick(int documentType) {
                NewDocumentActivity.this.documentType = documentType;
                documentTypeChoose(documentType);
            }

            @Override
            public void onDocumentTypeCancelClick() {

            }
        }, documentType);
    }

    private void documentTypeChoose(int documentType) {
        // Shows the chosen type's name and replaces the adapter contents with the stored documents
        // of that type, which is null when the user has none of that type.
        typeName = documentTypesNames[documentType];
        documentTypeText.setText(typeName);
        documentImagesAdapter.setDocumentList(getDocumentByType(mixSameTypes(userDocumentList)));
        showAddNewDocumentButton();
    }

    private void showAddNewDocumentButton() {
        // With documents already listed, the compact add button is shown; with none, the large
        // upload layout is shown instead.
        if (documentImagesAdapter.getItemCount() > 0) {
            addNewDocumentButton.setVisibility(View.VISIBLE);
            uploadNewOneImage.setVisibility(View.GONE);
        } else {
            uploadNewOneImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.finish) {
            // Taps on finish less than 1000 ms after the last accepted one are ignored, so one
            // press cannot start two uploads.
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            uploadDocument();
        } else if (v.getId() == R.id.document_item_main_view && canChangeDocumentType) {
            showDocumentTypeDialog();
        } else if (v.getId() == R.id.add_new_photo || v.getId() == R.id.upload_new_image_layout) {
            addPhoto();
        }
    }

    private void uploadDocument() {
        startLoad();
        // Whichever of bitmapToBase64 or pdfToBase64 ran last sets isPNG and isPDF, and these pick
        // the data URI prefix.
        // imageData itself stays unprefixed, so a failed upload can be sent again.
        String uploadData;
        if (!isPDF) {
            if (isPNG) {
                uploadData = "data:image/png;base64," + imageData;
            } else {
                uploadData = "data:image/jpeg;base64," + imageData;
            }
        } else {
            uploadData = "data:application/pdf;base64," + imageData;
        }
        // Sends the one-based type id, so index 2 goes out as type 3.
        NetworkController.getNetworkController().addNewPhoto(uploadData, documentName, documentType + 1);
    }

    private void bitmapToBase64(Bitmap bitmap, String type) {
        // Compresses at quality 100 into memory, then Base64-encodes the bytes into imageData and
        // records the format for uploadDocument.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] file;
        if (type.equals(JPEG)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        } else {
            // PNG is lossless, so Android ignores the quality value for it; only JPEG output
            // changes with it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        file = baos.toByteArray();
        try {
            Runtime runtime = Runtime.getRuntime();
            // An OutOfMemoryError thrown in this block leads to a second compression at quality
            // 50, which replaces the first bytes.
            runtime.gc();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            // retry with lower quality when memory runs out
            baos = new ByteArrayOutputStream();
            if (type.equals(JPEG)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
            }
            file = baos.toByteArray();
        }
        // Base64.DEFAULT wraps its output with newlines; the chain below removes them so the data
        // URI stays on one line.
        imageData = Base64.encodeToString(file, Base64.DEFAULT);
        imageData = imageData.replaceAll("-", "+").replaceAll("_", "/").replaceAll("\n", "");
        isPNG = !type.equals(JPEG);
        isPDF = false;
    }

    private boolean pdfToBase64(Uri uri) {
        // Reads a PDF through its file-system path and Base64-encodes it into imageData. It
        // returns false when the path cannot be resolved, the file is too large, or reading fails.
        try {
            String filePath = RealPathUtil.getRealPath(this, uri);
            if (filePath == null) {
                Toast.makeText(this, getResources().getString(R.string.invalid_document_type), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                File file = new File(filePath);
                // Size in whole KiB, rounded down. For example, 3,145,727 bytes gives 3071 and
                // passes, while 3,145,728 bytes gives 3072 and is refused without a toast here.
                long length = file.length() / KiB;
                // only files below 3 MiB are accepted
                if (length < 3 * 1024) {
                    byte[] bytes;
                    FileInputStream fileInputStream = new FileInputStream(file);
                    // The file is under 3 MiB at this point, so its length fits the int array
                    // size.
                    bytes = new byte[(int) file.length()];
                    fileInputStream.read(bytes);
                    fileInputStream.close();
                    imageData = Base64.encodeToString(bytes, Base64.DEFAULT);
                    imageData = imageData.replaceAll("-", "+").replaceAll("_", "/").replaceAll("\n", "");
                    Log.d("imageData", String.valueOf(imageData.length()));
                    return true;
                }
            }
        } catch (IOException e) {
            e.getMessage();
        }
        return false;
    }

    private void getPdfFileName(Uri uri) {
        // Sets documentName from the URI and marks the pick as PDF. For content URIs it takes the
        // display name. If that is null, it falls back to a title column and adds ".pdf" when
        // missing, so "report" becomes "report.pdf". For file URIs it takes the last path segment.
        // Any other scheme, or an empty cursor, leaves documentName as it was.
        Cursor cursor = null;
        String uriString = uri.toString();
        File myFile = new File(uriString);
        if (uriString.startsWith("content://")) {
            try {
                cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    documentName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    if (documentName == null) {
                        int nameIndex = getTitleColumnIndex(cursor);

                        String title = nameIndex == -1 ? null : cursor.getString(nameIndex);
                        if (title == null) {
                            // without any name the document is still marked as PDF
                            this.isPDF = true;
                            return;
                        }
                        if (title.endsWith(".pdf")) {
                            documentName = title;
                        } else {
                            documentName = title + ".pdf";
                        }
                    }

                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (uriString.startsWith("file://")) {
            documentName = myFile.getName();
        }
        this.isPDF = true;
    }

    private int getTitleColumnIndex(Cursor cursor) {

        // Scans the column names for an exact, case-sensitive "title" and returns its index, or -1
        // when the cursor has no such column.
        int titleIndex = -1;

        for (int i = 0; i < cursor.getColumnCount(); i++) {

            if (cursor.getColumnName(i).equals("title")) {
                titleIndex = i;
                break;
            }

        }

        return titleIndex;
    }

    @Override
    public void onRemove() {
        // Once the pending file is removed, the type can change again and finish is hidden. The
        // large upload layout appears only when userDocumentList, not the adapter, is empty.
        canChangeDocumentType = true;
        if (userDocumentList.size() == 0)
            uploadNewOneImage.setVisibility(View.VISIBLE);
        finishButton.setVisibility(View.GONE);
        addNewDocumentButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers this activity as ViewController's context each time it returns to the
        // foreground.
        ViewController.getViewController().setContext(this);
    }

    @Override
    public void onAddNewItem() {
        // Keeps the newest item, which is added at the end, in view.
        recyclerView.scrollToPosition(documentImagesAdapter.getItemCount() - 1);
    }

    public void getImageName(Uri uri) {
        // Prefers the content provider's display name. If documentName is still null after that,
        // the text after the last slash in the URI path is used, so "/storage/pics/a.jpg" yields
        // "a.jpg".
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        documentName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (documentName == null) {
            documentName = uri.getPath();
            int cut = this.documentName.lastIndexOf('/');
            if (cut != -1) {
                documentName = documentName.substring(cut + 1);
            }
        }
    }

    public void updatePageWithNewUploadedImage() {
        // Completes an upload: the pending document joins the stored list, which is written back
        // to DataController. The remove buttons are hidden and the add button returns.
        canChangeDocumentType = true;
        finishButton.setVisibility(View.GONE);
        addNewDocumentButton.setVisibility(View.VISIBLE);
        documentImagesAdapter.hideRemoveButtonFromDocument();
        userDocumentList.add(userDocument);
        DataController.getInstance().setUserDocumentsList(userDocumentList);
        // Cleared once the server has it, so the next upload needs a newly picked file.
        imageData = null;
    }

    private ArrayList<List<UserDocument>> mixSameTypes(List<UserDocument> documents) {
        // A new UserMixedDocument is made on each call because it keeps its groups in fields that
        // start null.
        return new UserMixedDocument().sort(documents);
    }

    private List<UserDocument> getDocumentByType(ArrayList<List<UserDocument>> mixedArray) {
        // Returns the first group whose leading document has type id documentType + 1, or null
        // when none does. Every group holds at least one document, so get(0) always has an
        // element.
        for (List<UserDocument> item : mixedArray) {
            if (item.get(0).getTypeId() == documentType + 1) {
                return item;
            }
        }
        return null;
    }

    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        // Scales so the longer side equals maxSize, keeping the aspect ratio and truncating to an
        // int. With 400, a 1200x800 image becomes 400x266, a 600x900 image 266x400, and a square
        // image 400x400. Images smaller than maxSize are enlarged.
        int width = image.getWidth();
        int height = image.getHeight();
        float ratio = width / (float) height;
        int finalHeight, finalWidth;
        if (ratio > 1) {
            finalWidth = maxSize;
            finalHeight = (int) (maxSize / ratio);
        } else {
            finalHeight = maxSize;
            finalWidth = (int) (maxSize * ratio);
        }
        return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
    }

    @Override
    public void isImageRemoved(boolean isListEmpty) {
        // The upload layout returns only when the adapter reports an empty list.
        if (isListEmpty) {
            uploadNewOneImage.setVisibility(View.VISIBLE);
        }
    }
}
