package com.renbevia.sportsbookModule.verify;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

/** The person's files as a document provider offers them to a file picker: content://verify.files/NAME. */
public class TestFiles extends ContentProvider {

    /**
     * The host part of every Uri add returns; it must match the authority the provider is set up
     * under, or the resolver finds no provider for it.
     */
    private static final String AUTHORITY = "verify.files";

    /** Writes the file and returns the Uri a picker would hand back for it. */
    static Uri add(String name, byte[] content) throws IOException {
        // Runs before the Uri is handed out, so the app's ContentResolver can reach this provider
        // when the test passes the Uri on.
        Robolectric.setupContentProvider(TestFiles.class, AUTHORITY);
        // A file already written under the same name is overwritten.
        Files.write(file(name).toPath(), content);
        return Uri.parse("content://" + AUTHORITY + "/" + name);
    }

    /** A small real PNG. */
    static Uri addPng(String name) throws IOException {
        return add(name, png());
    }

    static byte[] png() throws IOException {
        // Reads the placeholder image from the test resources on the classpath; the same bytes
        // serve as picked files and as the backend's stored document image.
        return Files.readAllBytes(new File(TestFiles.class.getResource("/backend/placeholder.png").getPath()).toPath());
    }

    private static File file(String name) {
        // All files sit flat in the application's cache directory, so one name always maps to the
        // same file for add, query and openFile.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        // Chosen by suffix only: "scan.pdf" gives application/pdf, "id.png" gives image/png, and
        // any other name, even "notes.txt", falls back to image/jpeg.
        return name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png" : "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = file(uri.getLastPathSegment());
        // Offers the display name and size columns a picker result is read with, plus DATA with
        // the absolute path; projection, selection and sort order are ignored, so each query
        // returns exactly one row.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[]{file.getName(), file.length(), file.getPath()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens read-only whatever mode is asked for; a name never added makes
        // ParcelFileDescriptor.open throw FileNotFoundException.
        return ParcelFileDescriptor.open(file(uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
