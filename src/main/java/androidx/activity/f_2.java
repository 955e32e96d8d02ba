/*
 * Reports a failed IntentSender launch to an ActivityResultRegistry. run() puts the stored
 * SendIntentException as an extra on an Intent with the INTENT_SENDER_REQUEST action. It then
 * dispatches that Intent under the stored request code, so the launcher gets it as an ordinary
 * result.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

public final class f_2 implements Runnable {
    public final androidx.activity.result.ActivityResultRegistry d;
    public final int a;
    public final IntentSender.SendIntentException c;

    public f_2(androidx.activity.result.ActivityResultRegistry registry, int requestCode, IntentSender.SendIntentException sendIntentException) {
        this.d = registry;
        this.a = requestCode;
        this.c = sendIntentException;
    }

    @Override
    public final void run() {
        IntentSender.SendIntentException sendIntentException = this.c;
        Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
        // Result code 0 is Activity.RESULT_CANCELED, so the launch reads as cancelled with the
        // exception attached.
        this.d.dispatchResult(this.a, 0, intent);
    }
}
