/*
 * Reads incoming SMS broadcasts and hands each message body to one listener that is shared by all
 * instances. bindListener must be called before any SMS arrives, because onReceive uses the
 * listener directly.
 */
package com.dalnotec.driver.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {
    /**
     * Static so the listener bound by app code reaches receiver instances that the system creates
     * for each broadcast.
     */
    private static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data  = intent.getExtras();

        // SMS broadcasts carry their raw PDUs under the "pdus" extra, one byte array per part.
        Object[] pdus = (Object[]) data.get("pdus");

        // Each PDU is decoded and delivered on its own, so a message split into three parts causes
        // three messageReceived calls.
        for(int i=0;i<pdus.length;i++){
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[])pdus[i]);

            smsMessage.getDisplayOriginatingAddress();

            String messageBody = smsMessage.getMessageBody();

            mListener.messageReceived(messageBody);

        }
    }

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }
}
