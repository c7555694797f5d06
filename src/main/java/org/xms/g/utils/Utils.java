package org.xms.g.utils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers of the adapter layer. */
@SuppressWarnings("unchecked")
public final class Utils {
    /** HMS classes and the layer's wrapper for each (their names do not follow one rule). */
    private static final Map<String, String> HMS_TO_XMS = new HashMap<>();

    static {
        HMS_TO_XMS.put("com.huawei.hms.mlsdk.text.MLText", "org.xms.f.ml.vision.text.ExtensionVisionText");
        HMS_TO_XMS.put("com.huawei.hms.mlsdk.text.MLText$Block", "org.xms.f.ml.vision.text.ExtensionVisionText$TextBlock");
        HMS_TO_XMS.put("com.huawei.hms.mlsdk.text.MLText$TextLine", "org.xms.f.ml.vision.text.ExtensionVisionText$Line");
        HMS_TO_XMS.put("com.huawei.hms.mlsdk.text.MLText$Word", "org.xms.f.ml.vision.text.ExtensionVisionText$Element");
        HMS_TO_XMS.put("com.huawei.hms.mlsdk.text.TextLanguage", "org.xms.f.ml.vision.text.RecognizedLanguage");
        HMS_TO_XMS.put("com.huawei.hms.mlsdk.document.MLDocument", "org.xms.f.ml.vision.document.ExtensionVisionDocumentText");
        HMS_TO_XMS.put("com.huawei.hms.mlsdk.objects.MLObject", "org.xms.f.ml.vision.objects.ExtensionVisionObject");
        HMS_TO_XMS.put("com.huawei.hms.mlsdk.classification.MLImageClassification", "org.xms.f.ml.vision.label.ExtensionVisionImageLabel");
        HMS_TO_XMS.put("com.huawei.hms.mlsdk.landmark.MLRemoteLandmark", "org.xms.f.ml.vision.cloud.landmark.ExtensionVisionCloudLandmark");
        HMS_TO_XMS.put("com.huawei.hms.ml.scan.HmsScan", "org.xms.f.ml.vision.barcode.ExtensionVisionBarcode");
        HMS_TO_XMS.put("com.huawei.hms.support.hwid.result.AuthHuaweiId", "org.xms.g.auth.api.signin.ExtensionSignInAccount");
    }

    private Utils() {
    }

    /**
     * The layer's wrapper for a Google/Firebase object: its class (or a superclass) named by the rule
     * com.google.firebase.* to org.xms.f.*, com.google.android.gms.* to org.xms.g.*, Firebase
     * to Extension, GoogleSignIn to ExtensionSignIn, GoogleMap to ExtensionMap. Lists are mapped element
     * by element; an object without a wrapper (Void, String ...) is returned as it is.
     */
    public static Object getXmsObjectWithGmsObject(Object gObject) {
        if (gObject instanceof List) {
            return mapCollection((List<Object>) gObject, Utils::getXmsObjectWithGmsObject);
        }
        if (gObject == null || gObject instanceof XGettable) {
            return gObject;
        }
        for (Class<?> c = gObject.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            String xName = null;
            if (name.startsWith("com.google.firebase.")) {
                xName = "org.xms.f." + name.substring("com.google.firebase.".length());
            } else if (name.startsWith("com.google.android.gms.")) {
                xName = "org.xms.g." + name.substring("com.google.android.gms.".length());
            }
            if (xName == null) {
                continue;
            }
            xName = xName.replace("GoogleSignIn", "ExtensionSignIn").replace("GoogleMap", "ExtensionMap")
                    .replace("Firebase", "Extension");
            Object wrapped = wrap(xName, new XBox(gObject, null));
            if (wrapped != null) {
                return wrapped;
            }
        }
        return gObject;
    }

    /** The layer's wrapper for an HMS object (by HMS_TO_XMS), as getXmsObjectWithGmsObject does for Google's. */
    public static Object getXmsObjectWithHmsObject(Object hObject) {
        if (hObject instanceof List) {
            return mapCollection((List<Object>) hObject, Utils::getXmsObjectWithHmsObject);
        }
        if (hObject == null || hObject instanceof XGettable) {
            return hObject;
        }
        for (Class<?> c = hObject.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String xName = HMS_TO_XMS.get(c.getName());
            if (xName == null) {
                continue;
            }
            Object wrapped = wrap(xName, new XBox(null, hObject));
            if (wrapped != null) {
                return wrapped;
            }
        }
        return hObject;
    }

    private static Object wrap(String xName, XBox box) {
        try {
            Constructor<?> constructor = Class.forName(xName).getDeclaredConstructor(XBox.class);
            constructor.setAccessible(true);
            return constructor.newInstance(box);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    /**
     * Wraps each element of a vendor list with the mapper, in order; a null list gives null.
     */
    public static <T, R> List<R> mapCollection(List<T> list, Function<T, R> mapper) {
        if (list == null) {
            return null;
        }
        List<R> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(mapper.apply(item));
        }
        return result;
    }
}
