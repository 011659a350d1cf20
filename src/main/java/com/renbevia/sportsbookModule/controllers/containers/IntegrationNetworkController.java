package com.renbevia.sportsbookModule.controllers.containers;

import android.content.Context;

import com.renbevia.sportsbookModule.controllers.DataController;

import okhttp3.OkHttpClient;

/**
 * Requests of operator-integration builds (main.operatorIntegrationEnabled), sent over HTTP to
 * end_point.integration_operator_end_point_url instead of the swarm socket.
 */
public class IntegrationNetworkController {

    private static final IntegrationNetworkController networkController = new IntegrationNetworkController();

    private Context context;
    private OkHttpClient client;
    private String endPointUrl;

    private IntegrationNetworkController() {
    }

    public static IntegrationNetworkController getNetworkController() {
        return networkController;
    }

    public void initNetworkController(Context context) {
        this.context = context;
        if (client == null) {
            client = new OkHttpClient();
        }
        endPointUrl = DataController.getInstance().getAppConfig().getEndPointConfig().getIntegrationOperatorEndPointUrl();
    }

    public void login(String userName, String password) {
        throw new UnsupportedOperationException("jobs.md A4 sign in (operator integration)");
    }

    public void getProfitMainCall(String fromAndTo) {
        throw new UnsupportedOperationException("jobs.md H2 sportsbook profit report (operator integration)");
    }

    public void getProfitCasinoCall(String fromAndTo) {
        throw new UnsupportedOperationException("jobs.md H3 casino profit report (operator integration)");
    }

    public void updateProfileSubscribtion(String password, boolean internalMessages, boolean pushNotifications,
                                          boolean calls, boolean emails, boolean sms) {
        throw new UnsupportedOperationException("jobs.md K2 notification preferences (operator integration)");
    }

    public void updateClientGdprTerms(boolean internalMessages, boolean pushNotifications,
                                      boolean calls, boolean emails, boolean sms) {
        throw new UnsupportedOperationException("jobs.md K3 GDPR consent prompt (operator integration)");
    }
}
