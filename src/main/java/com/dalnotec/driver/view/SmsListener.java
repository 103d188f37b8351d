/*
 * Callback that receives the body text of each incoming SMS part, as delivered by SmsReceiver.
 */
package com.dalnotec.driver.view;

public interface SmsListener {
    public void messageReceived(String messageText);
}
