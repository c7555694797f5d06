/*
 * Starts the SMS retrieval of the active environment and hands back its task in the layer's Task
 * type. On HMS the H slot holds the Context that SmsRetriever.getClient put there, and on Google
 * it holds the vendor client, so a client only works under the environment it was made in.
 */
package org.xms.g.auth.api.phone;

import org.xms.g.tasks.Task;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/** Starts listening for the next one-time code SMS (for five minutes). */
public class SmsRetrieverClient extends XObject {

    public SmsRetrieverClient(XBox box) {
        super(box);
    }

    public Task<Void> startSmsRetriever() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.support.sms.ReadSmsManager.start(context)");
            // The cast holds only for a client made by SmsRetriever.getClient under HMS, where the
            // H slot holds the Context and no vendor client exists.
            com.huawei.hmf.tasks.Task<Void> task = com.huawei.hms.support.sms.ReadSmsManager.start((android.content.Context) this.getHInstance());
            return new Task.XImpl<>(new XBox(null, task));
        }
        XmsLog.d("XMSRouter", "((com.google.android.gms.auth.api.phone.SmsRetrieverClient) this.getGInstance()).startSmsRetriever()");
        com.google.android.gms.tasks.Task<Void> task = ((com.google.android.gms.auth.api.phone.SmsRetrieverClient) this.getGInstance()).startSmsRetriever();
        return new Task.XImpl<>(new XBox(task, null));
    }
}
