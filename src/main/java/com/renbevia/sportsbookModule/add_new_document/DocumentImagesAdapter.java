/*
 * Shows a user's document images as a RecyclerView list, decoding each base64 data URI into a
 * bitmap, and lets the user drop images flagged as newly uploaded. Items arrive all at once
 * through setDocumentList or one at a time through addItem, and are removed by a row's remove
 * button. Two listeners report additions and removals to the hosting screen. They are called
 * without null checks, so they must be set before addItem runs or a remove button is tapped.
 */
package com.renbevia.sportsbookModule.add_new_document;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of the images of one document type. Images added in this session (not yet
 * accepted by the server) carry a remove button.
 */
public class DocumentImagesAdapter extends RecyclerView.Adapter<DocumentImagesAdapter.ViewHolder> {

    private List<UserDocument> documentList = new ArrayList<>();
    private OnNewDocumentAdapterListener onNewDocumentAdapterListener;
    private OnRemoveImageClickListener onRemoveImageClickListener;

    public DocumentImagesAdapter() {
    }

    /**
     * A null list (no stored documents of the type) shows an empty list.
     */
    public void setDocumentList(List<UserDocument> documents) {
        // Copies the given list, so removals here never change the caller's list; the UserDocument
        // objects in it are still shared.
        documentList = documents == null ? new ArrayList<UserDocument>() : new ArrayList<>(documents);
        notifyDataSetChanged();
    }

    public void addItem(UserDocument document) {
        documentList.add(document);
        // Only the new last position is announced, so existing rows are not rebound.
        notifyItemInserted(documentList.size() - 1);
        onNewDocumentAdapterListener.onAddNewItem();
    }

    /**
     * Clears the new-upload flag on every item, then rebinds all rows so every remove button
     * hides. The flag lives on the shared UserDocument objects, so other holders of those objects
     * see it cleared too.
     */
    public void hideRemoveButtonFromDocument() {
        for (UserDocument document : documentList) {
            document.setNewUploaded(false);
        }
        notifyDataSetChanged();
    }

    public void setOnNewDocumentAdapterListener(OnNewDocumentAdapterListener listener) {
        this.onNewDocumentAdapterListener = listener;
    }

    public void setOnRemoveImageClickListener(OnRemoveImageClickListener listener) {
        this.onRemoveImageClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return documentList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_document_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        UserDocument document = documentList.get(position);
        holder.name.setText(document.getName());
        holder.image.setImageBitmap(decodeImage(document.getImageData()));
        // GONE also removes the button's space from the row, not just its drawing.
        holder.remove.setVisibility(document.isNewUploaded() ? View.VISIBLE : View.GONE);
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from the bound position, because
                // earlier removals shift rows without rebinding them. For example, after row 0 is
                // removed, the row bound at 2 now sits at 1.
                int adapterPosition = holder.getAdapterPosition();
                documentList.remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
                // The removal is reported first, then whether the list is now empty, in that
                // order.
                onRemoveImageClickListener.onRemove();
                onRemoveImageClickListener.isImageRemoved(documentList.isEmpty());
            }
        });
    }

    /**
     * Decodes a "data:image/...;base64,..." URI; other data (a PDF, or none) gives no bitmap.
     */
    private Bitmap decodeImage(String imageData) {
        // Anything not starting with "data:image" gives null, which leaves the ImageView without a
        // bitmap. This covers null, a PDF data URI or plain text.
        if (imageData == null || !imageData.startsWith("data:image")) {
            return null;
        }
        // The payload starts after the first comma: "data:image/png;base64,AAAA" decodes "AAAA".
        // With no comma, indexOf gives -1 and the whole string is decoded. BitmapFactory returns
        // null for bytes it cannot decode.
        byte[] bytes = Base64.decode(imageData.substring(imageData.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Looks up the three child views once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final View remove;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ui_document_image);
            name = (TextView) itemView.findViewById(R.id.ui_document_name);
            remove = itemView.findViewById(R.id.ui_document_remove);
        }
    }

    public interface OnNewDocumentAdapterListener {
        void onAddNewItem();
    }

    public interface OnRemoveImageClickListener {
        void onRemove();

        /**
         * Gets true when the image just removed was the last one.
         */
        void isImageRemoved(boolean isListEmpty);
    }
}
