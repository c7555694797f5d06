/*
 * Wraps a language found in recognised text, routing each call by GlobalEnvSetting.isHms() to the
 * HMS TextLanguage in the H slot or the Firebase RecognizedLanguage in the G slot. Every method
 * reads only the slot of the active environment, so the wrapper must be built with that slot
 * filled.
 */
package org.xms.f.ml.vision.text;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XmsLog;

public class RecognizedLanguage extends org.xms.g.utils.XObject {

    
    public  RecognizedLanguage(org.xms.g.utils.XBox param0) {
        super(param0);
    }


    /**
     * A plain cast with no wrapping: null gives null, and any object that is not a
     * RecognizedLanguage wrapper throws ClassCastException.
     */
    public static RecognizedLanguage dynamicCast(Object param0) {
        return (RecognizedLanguage)param0;
    }


    /**
     * Null and non-wrapper objects give false; otherwise the test looks only at the vendor object
     * of the active environment.
     */
    public static  boolean isInstance(Object param0) {
        if (!(param0 instanceof org.xms.g.utils.XGettable)) {
            return false;
        } else if (GlobalEnvSetting.isHms()){
            return ((org.xms.g.utils.XGettable)param0).getHInstance() instanceof com.huawei.hms.mlsdk.text.TextLanguage;
        }
        return ((org.xms.g.utils.XGettable)param0).getGInstance() instanceof com.google.firebase.ml.vision.text.RecognizedLanguage;
    }

    public  boolean equals(Object param0) {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.TextLanguage) this.getHInstance()).equals(param0)");
            // An XGettable argument is unwrapped to its H object, so two wrappers compare their
            // vendor objects; any other argument is passed on unchanged.
            return ((com.huawei.hms.mlsdk.text.TextLanguage) this.getHInstance()).equals(param0 instanceof org.xms.g.utils.XGettable ? ((org.xms.g.utils.XGettable) param0).getHInstance() : param0);
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.RecognizedLanguage) this.getGInstance()).equals(param0)");
        return ((com.google.firebase.ml.vision.text.RecognizedLanguage) this.getGInstance()).equals(param0 instanceof org.xms.g.utils.XGettable ? ((org.xms.g.utils.XGettable) param0).getGInstance() : param0);
        
    }

    public  String getLanguageCode() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.TextLanguage) this.getHInstance()).getLanguage()");
            return ((com.huawei.hms.mlsdk.text.TextLanguage) this.getHInstance()).getLanguage();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.RecognizedLanguage) this.getGInstance()).getLanguageCode()");
        return ((com.google.firebase.ml.vision.text.RecognizedLanguage) this.getGInstance()).getLanguageCode();
        
    }

    /**
     * Delegates to the same vendor object that equals compares, so wrappers that are equal also
     * hash alike.
     */
    public  int hashCode() {
        
        if (GlobalEnvSetting.isHms()){
           XmsLog.d("XMSRouter", "((com.huawei.hms.mlsdk.text.TextLanguage) this.getHInstance()).hashCode()");
            return ((com.huawei.hms.mlsdk.text.TextLanguage) this.getHInstance()).hashCode();
        }
        XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.text.RecognizedLanguage) this.getGInstance()).hashCode()");
        return ((com.google.firebase.ml.vision.text.RecognizedLanguage) this.getGInstance()).hashCode();
        
    }

}
