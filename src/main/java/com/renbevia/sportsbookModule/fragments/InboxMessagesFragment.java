/*
 * Reads the inbox from DataController's app data instead of fetching it, and registers with
 * ViewController so initInfo can run again when new data arrives. The first call that finds
 * messages creates the adapter; later calls pass the new list to it and refresh it. Opening a
 * message shows it in a dialog and, if it is unread, asks the network to mark it read.
 */
package com.renbevia.sportsbookModule.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.loginregistration.entity.Message;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.MessagesListAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.NetworkController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.registrationNew.utils.DialogUtils;

import java.util.List;

/**
 * Shows the inbox held in app data; tapping a message opens it, and an unread one is marked read.
 */
public class InboxMessagesFragment extends Fragment {
    private MessagesListAdapter messagesListAdapter;
    private ListView messagesListView;
    private TextView noDataLayout;

    public static InboxMessagesFragment newInstance() {
        return new InboxMessagesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sent_messages, container, false);
        noDataLayout = (TextView) rootView.findViewById(R.id.no_data);
        messagesListView = (ListView) rootView.findViewById(R.id.messages_list);
        messagesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header, so the click position is the adapter position; rows
                // exist only after initInfo has created the adapter.
                openMessage(messagesListAdapter.getItem(position));
            }
        });
        // Data is shown before registration, from whatever the app data holds now.
        initInfo();
        ViewController.getViewController().setInboxMessagesFragment(this);
        return rootView;
    }

    public void initInfo() {
        List<Message> inboxMessagesList = DataController.getInstance().getAppData().getInboxMessages();
        // On null or empty, it only shows the no-data text and returns, leaving any existing
        // adapter and its rows as they were.
        if (inboxMessagesList == null || inboxMessagesList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (messagesListAdapter == null) {
            messagesListAdapter = new MessagesListAdapter(inboxMessagesList, getActivity(), true);
            messagesListView.setAdapter(messagesListAdapter);
        } else {
            messagesListAdapter.setMessagesList(inboxMessagesList);
            messagesListAdapter.notifyDataSetChanged();
        }
        // GONE frees the text's space once there are rows to show.
        noDataLayout.setVisibility(View.GONE);
    }

    private void openMessage(Message message) {
        DialogUtils.showConfirmationDialog(getActivity(), message.getSubject(), message.getBody(), null, null);
        // The local read flag is not changed here, so the request is sent again on each opening
        // until the message's own flag reads true.
        if (!message.isRead()) {
            NetworkController.getNetworkController().readMessage(message.getId());
        }
    }
}
