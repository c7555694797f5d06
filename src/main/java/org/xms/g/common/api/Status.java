package org.xms.g.common.api;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/** The outcome of a services call (an SMS retrieval ...): com.google.android.gms.common.api.Status or com.huawei.hms.support.api.client.Status. */
public class Status extends XObject {

    public Status(XBox box) {
        super(box);
    }

    /** Wraps a vendor Status (an intent extra, for instance); a Status of this layer and null pass as they are. */
    public static Status dynamicCast(Object param) {
        if (param == null || param instanceof Status) {
            return (Status) param;
        }
        if (param instanceof XGettable) {
            return new Status(new XBox(((XGettable) param).getGInstance(), ((XGettable) param).getHInstance()));
        }
        if (GlobalEnvSetting.isHms()) {
            return new Status(new XBox(null, (com.huawei.hms.support.api.client.Status) param));
        }
        return new Status(new XBox((com.google.android.gms.common.api.Status) param, null));
    }

    public int getStatusCode() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.support.api.client.Status) this.getHInstance()).getStatusCode()");
            return ((com.huawei.hms.support.api.client.Status) this.getHInstance()).getStatusCode();
        }
        XmsLog.d("XMSRouter", "((com.google.android.gms.common.api.Status) this.getGInstance()).getStatusCode()");
        return ((com.google.android.gms.common.api.Status) this.getGInstance()).getStatusCode();
    }
}
