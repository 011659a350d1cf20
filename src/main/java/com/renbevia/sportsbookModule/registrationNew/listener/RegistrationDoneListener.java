/*
 * Single callback that receives a user name string.
 */
package com.renbevia.sportsbookModule.registrationNew.listener;

public interface RegistrationDoneListener {

    void registrationDoneListener(String userName);
}
