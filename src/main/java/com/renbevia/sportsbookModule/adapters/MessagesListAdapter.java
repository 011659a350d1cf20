/*
 * Turns a list of Message objects into two-text ListView rows, with the subject on the first line
 * and the body on the second. The list is held by reference and can be replaced through
 * setMessagesList. getCount, getItem and getView all read the current list, but the setter does
 * not notify the view, so the caller must refresh it.
 */
package com.renbevia.sportsbookModule.adapters;

import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevia.loginregistration.entity.Message;
import com.renbevia.sportsbookModule.R;

import java.util.List;

/**
 * Message rows (subject and body) of the inbox or the sent list; unread inbox subjects are bold.
 */
public class MessagesListAdapter extends BaseAdapter {

    /**
     * Not final so that setMessagesList can swap it; every row lookup reads whichever list is
     * current.
     */
    private List<Message> messagesList;
    private final FragmentActivity activity;
    private final boolean isInbox;

    public MessagesListAdapter(List<Message> messagesList, FragmentActivity activity, boolean isInbox) {
        this.messagesList = messagesList;
        this.activity = activity;
        this.isInbox = isInbox;
    }

    public void setMessagesList(List<Message> messagesList) {
        this.messagesList = messagesList;
    }

    @Override
    public int getCount() {
        return messagesList.size();
    }

    @Override
    public Message getItem(int position) {
        return messagesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused, and a new row is inflated only when convertView is null.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.ui_two_text_row, parent, false);
        }
        Message message = messagesList.get(position);
        TextView subject = (TextView) view.findViewById(R.id.ui_text_primary);
        subject.setText(message.getSubject());
        // Bold is used only for unread messages in the inbox, while the sent list always gets
        // normal weight. The typeface is set on every bind because a recycled row may still be
        // bold from an earlier unread message.
        subject.setTypeface(null, isInbox && !message.isRead() ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) view.findViewById(R.id.ui_text_secondary)).setText(message.getBody());
        return view;
    }
}
