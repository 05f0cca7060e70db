/*
 * Listens for incoming SMS broadcasts, checks whether the sender matches a fixed tag, pulls a
 * six-character code out of the message body and hands it to the listener, if one is set.
 */
package com.weldera.app.weldera.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Public and set from outside; while it is null, codes are extracted but discarded.
     */
    public SmsListener smsListener;

    private static final String TAG = SmsReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {

            try {
                // Reads the raw protocol data units from the "pdus" extra; a missing extra leaves
                // pdus null, and the loop then throws into the catch below.
                Object[] pdus = (Object[]) bundle.get("pdus");
                for (Object pdu : pdus) {
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                    String sender = smsMessage.getDisplayOriginatingAddress();
                    String messageBody = smsMessage.getDisplayMessageBody();

                    Log.e(TAG, "Received SMS, Sender: " + sender);

                    // if the SMS is not from our gateway, ignore the message
                    if (!sender.toLowerCase().contains("HP-HOMVRY".toLowerCase())) {
                        // Returns from onReceive entirely, so any later PDUs in the same broadcast
                        // are not examined either.
                        return;
                    }

                    // verification code from sms
                    String verificationCode = getVerificationCode(messageBody);

                    Log.e(TAG, "OTP received");

                    if (smsListener != null) {
                        smsListener.onVerificationReceived(verificationCode);
                    }
                }
            } catch (Exception e) {
                // Every failure, including a null pdus array or a body too short to cut, is logged
                // and swallowed, and the listener is not called.
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }

    }

    /**
     * Getting the OTP from sms message body
     */
    private String getVerificationCode(String message) {
        String code = null;
        int index = message.indexOf("");

        if (index != -1) {
            // Takes six characters starting two places past the found index; for example, index 10
            // gives the characters at positions 12 through 17. A body shorter than start + 6 makes
            // substring throw.
            int start = index+2 ;
            int length = 6;
            code = message.substring(start, start + length);
            return code;
        }

        return code;
    }

    /**
     * Callback through which onReceive hands over the extracted code, once for each matching PDU.
     */
    public interface SmsListener {
        public void onVerificationReceived(String code);
    }
}
