/*
 * Shows the user's documents in a RecyclerView, one row per Document, with its type name, an
 * action label and a verification status. The list and the click listener are set after
 * construction, and getItemCount treats a list not yet set as empty. A tap goes to
 * DocumentClickListener. A document that already has image data opens the editor, and one without
 * opens the photo chooser. Binding maps the user document item's numeric status to a status
 * string, and a document without image data shows the add action and a no-document status.
 */
package com.renbevia.sportsbookModule.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.document.Document;
import com.renbevia.sportsbookModule.interfaces.DocumentClickListener;

import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setDocumentList is called.
     */
    private List<Document> documentList;
    private DocumentClickListener documentClickListener;


    /**
     * Init adapter
     *
     * @param context
     */
    public DocumentAdapter(Context context) {
        this.context = context;
    }

    class MainHolder extends RecyclerView.ViewHolder {

        private TextView txtDocumentEditStatus;
        private TextView txtDocumentApproveStatus;
        private TextView txtDocumentTypeName;
        private RelativeLayout layMain;

        public MainHolder(View itemView) {
            super(itemView);
            txtDocumentEditStatus = (TextView) itemView.findViewById(R.id.txt_document_edit_status);
            txtDocumentApproveStatus = (TextView)
                    itemView.findViewById(R.id.txt_document_approve_status);
            txtDocumentTypeName = (TextView) itemView.findViewById(R.id.txt_document_type_name);
            layMain = (RelativeLayout) itemView.findViewById(R.id.lay_main);
            // The listener is attached once per holder. It asks getAdapterPosition at tap time, so
            // a recycled holder acts on the item it currently shows.
            layMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (documentList.get(getAdapterPosition()).getUserDocumentItem().getImageData() != null) {
                        // With no listener set, the tap does nothing.
                        if (documentClickListener != null)
                            documentClickListener.openDocumentEditor(getAdapterPosition());
                    } else {
                        if (documentClickListener != null)
                            documentClickListener.openPhotoChooser(getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params, and attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false);
        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        Document document = documentList.get(position);
        mainHolder.txtDocumentTypeName.setText(document.getDocumentTypeName());
        // This is the document's own status text. It stays in place only when
        // getUserDocumentItem() is null, and the branches below overwrite it otherwise.
        mainHolder.txtDocumentApproveStatus.setText(document.getDocumentApproveStatus());
        // A user document item with no image means nothing is uploaded yet, so the row offers the
        // add action.
        if (document.getUserDocumentItem() != null && document.getUserDocumentItem().getImageData() == null) {
            mainHolder.txtDocumentEditStatus.setText(context.getResources().getText(R.string.add_action));
            mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_no_document));
        } else if (document.getUserDocumentItem() != null) {
            mainHolder.txtDocumentEditStatus.setText(context.getResources().getText(R.string.view_edit_action));
            // Codes 5 and 6 share the inconsistent text, and codes 8 and 9 share the verified
            // text. For example, status 9 shows verified, and any value outside 0 to 9 falls to
            // the default.
            switch (document.getUserDocumentItem().getStatus()) {
                case 0:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_not_checked));
                    break;
                case 1:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_wrong));
                    break;
                case 2:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_falsified));
                    break;
                case 3:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_unreadable));
                    break;
                case 4:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_unacceptable));
                    break;
                case 5:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_inconsistent));
                    break;
                case 6:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_inconsistent));
                    break;
                case 7:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_invalid));
                    break;
                case 8:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_verified));
                    break;
                case 9:
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_verified));
                    break;
                default:
                    // Unknown codes read the same as code 0, not checked.
                    mainHolder.txtDocumentApproveStatus.setText(context.getResources().getText(R.string.verify_status_not_checked));
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return documentList != null ? documentList.size() : 0;
    }

    /**
     * Does not notify the adapter, so the caller must trigger the refresh.
     */
    public void setDocumentList(List<Document> resultList) {
        this.documentList = resultList;
    }

    public void setDocumentClickListener(DocumentClickListener documentClickListener) {
        this.documentClickListener = documentClickListener;
    }
}
