/*
 * Shows the user's sent messages in a list, or a no-data text when there are none. onCreateView
 * sets up the list with a header and footer, hides the shadow for the FAS language, draws the
 * messages already held in DataController, then registers the fragment with ViewController.
 * initInfo reads the sent messages again and, while the fragment is attached, hands them to
 * drawMessagesItemsList, which reuses one adapter and updates the list on the UI thread.
 */
package com.renbevia.sportsbookModule.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.loginregistration.entity.Message;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.adapters.MessagesListAdapter;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.ViewController;
import com.renbevia.sportsbookModule.entities.LanguageTypes;

import java.util.List;

public class SentMessagesFragment extends Fragment{
    private MessagesListAdapter messagesListAdapter;
    private ListView messagesListView;
    private TextView noDataLayout;
    private List<Message> sentMessagesList;
    private DataController dataController=DataController.getInstance();
    private ViewController viewController;
    private View shadowView;

    public static Fragment newInstance() {
        return new SentMessagesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sent_messages, container, false);
        shadowView = rootView.findViewById(R.id.shadow);
        // The shadow is hidden when the current language is FAS and shown for every other
        // language.
        shadowView.setVisibility(DataController.appSettings.getCurrentLanguageType() == LanguageTypes.FAS ? View.GONE : View.VISIBLE);
        noDataLayout = (TextView) rootView.findViewById(R.id.no_data);
        messagesListView = (ListView) rootView.findViewById(R.id.messages_list);
        View footerView = inflater.inflate(R.layout.create_contest_footer_view, null, false);
        View headerView = inflater.inflate(R.layout.fragment_list_header_view, null, false);
        messagesListView.addHeaderView(headerView);
        messagesListView.addFooterView(footerView);
        viewController = ViewController.getViewController();
        // initInfo runs before registration, so the first draw uses whatever sent messages
        // DataController already holds.
        initInfo();
        viewController.setSentMessageFragment(this);
        return rootView;
    }

    /**
     * A null or empty list only shows the no-data text and leaves any adapter as it was. A
     * non-empty list is drawn only while getActivity() is non-null, and drawMessagesItemsList then
     * hides the no-data text.
     */
    public void initInfo() {
        sentMessagesList = dataController.getAppData().getSentMessages();
        if (sentMessagesList != null && sentMessagesList.size() > 0) {
            if (getActivity() != null) {
                drawMessagesItemsList();
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter is created once, with false as its third argument, and later only given the new
     * list; setting it and hiding the no-data text run on the UI thread.
     */
    private void drawMessagesItemsList() {
            if (messagesListAdapter == null) {
                messagesListAdapter = new MessagesListAdapter(sentMessagesList,getActivity(),false);
            } else {
                messagesListAdapter.setMessagesList(sentMessagesList);
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messagesListView.setAdapter(messagesListAdapter);
                    messagesListAdapter.notifyDataSetChanged();
                    noDataLayout.setVisibility(View.GONE);
                }
            });
    }

}
