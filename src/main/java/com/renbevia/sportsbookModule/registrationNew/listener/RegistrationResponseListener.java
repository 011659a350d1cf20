/*
 * Receives RegistrationRequest's result on the main thread; the model is null when fetching or
 * parsing failed.
 */
package com.renbevia.sportsbookModule.registrationNew.listener;

import com.renbevia.sportsbookModule.registrationNew.model.RegistrationModel;

public interface RegistrationResponseListener {

    void onResponse(RegistrationModel registrationModel);
}
