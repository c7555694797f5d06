/*
 * Loads the native library once into a shared singleton and exposes public capitalized methods
 * that forward to private native methods: processing commands, reading RFID, managing PKD
 * certificates and fetching result images. Callers must call initNativeWrapper first, because
 * getNativeWrapper returns null until a load has succeeded. The Process overloads and image
 * getters catch failures, log or print them, and return null instead of throwing. SetSender
 * accepts any object that declares a send(Object) method and hands the native side a
 * RequestResponseTransceiver, which finds and invokes that method by reflection.
 */
package com.regula.core;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import logging.NativeLogger;

/**
 * Class represents native library SDK core
 */

@Keep
public class NativeWrapper {

    /**
     * Kept so the native side, which receives instances through setSender, can call send on them.
     * It is an inner class so it can use the outer executeCallback and getExecutionCallbackMethod
     * helpers.
     */
    @Keep
    private class RequestResponseTransceiver {
        Object callback;

        RequestResponseTransceiver(Object callback) {
            this.callback = callback;
        }

        /**
         * The send method is looked up again on every call. If the callback class declares no
         * send(Object), a NullPointerException is thrown; if the invocation fails, null is
         * returned. The result is cast to RequestResponse, so the callback must return that type
         * or null.
         */
        RequestResponse send(RequestResponse requestData) {
            return (RequestResponse) executeCallback(
                    callback,
                    getExecutionCallbackMethod(callback, "send", Object.class),
                    requestData);
        }
    }

    /**
     * Set only by initNativeWrapper, and reset to null when loading the library fails.
     */
    private static NativeWrapper instance;

    private final String DEBUG = "NativeWrapper";

    /**
     * Exceptions thrown inside the callback arrive as InvocationTargetException. Like access
     * failures, they are only logged, and the caller receives null.
     */
    private Object executeCallback(Object receiver, Method method, Object... args) {

        try {
            return method.invoke(receiver, args);
        } catch (IllegalAccessException e) {
            NativeLogger.log(DEBUG, "callback method has not been called: " + e.getMessage());
        } catch (InvocationTargetException e) {
            NativeLogger.log(DEBUG, "callback method has not been called: " + e.getMessage());
        }
        return null;
    }

    /**
     * getDeclaredMethod finds only methods declared directly on the receiver's runtime class, not
     * inherited ones. Both lookup failures are rethrown as NullPointerException with a descriptive
     * message.
     */
    private Method getExecutionCallbackMethod(Object clazz,
                                             String name,
                                             Class<?>... parameters) {
        try {
            return Class.forName(clazz.getClass().getName()).getDeclaredMethod(name, parameters);
        } catch (ClassNotFoundException e) {
            throw new NullPointerException("Make sure that class '" + clazz.getClass().getName() + "' is exist");
        } catch (NoSuchMethodException e) {
            throw new NullPointerException("Make sure that called method '" + name + "' is implemented");
        }
    }

    public NativeWrapper() {
    }

    public static NativeWrapper getNativeWrapper() {
        return instance;
    }

    /**
     * Catches Throwable so that a link error from a missing or incompatible library becomes a
     * false result rather than a crash.
     */
    private boolean init() {
        try {
            System.loadLibrary("AndroidSdk");

            NativeLogger.log(DEBUG, "Native wrapper created v.6.9.9544");
            return true;
        } catch (Throwable ex) {
            NativeLogger.log(DEBUG, "NativeWrapper creating failed!");
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * The first call creates the instance and loads the library. On failure, instance returns to
     * null so a later call tries again; after a success, every call returns the same object.
     */
    public static NativeWrapper initNativeWrapper() {
        if (instance == null) {
            instance = new NativeWrapper();
            if (!instance.init())
                instance = null;
        }
        return getNativeWrapper();
    }

    /**
     * The flag is static on NativeLogger, so it switches logging for all of its callers, not just
     * this instance.
     */
    public void setEnableLogs(boolean enable) {
        NativeLogger.enabled = enable;
    }

    private native void setSender(RequestResponseTransceiver requestResponseTransceiver);

    /**
     * The sender must declare send with exactly one Object parameter, or the lookup in
     * RequestResponseTransceiver fails when the native side calls back.
     */
    public void SetSender(Object sender) {
        setSender(new RequestResponseTransceiver(sender));
    }

    private native String readRfid(String data);

    public String ReadRFID(String data) {
        return readRfid(data);
    }

    private static native String process(Context context,
                                         int command,
                                         byte[] image,
                                         String params);

    /**
     * A null result means either that the native code returned null or that it threw; both cases
     * look the same to the caller.
     */
    public String Process(Context context,
                          int command,
                          byte[] image,
                          String params) {
        try {
            return process(context, command, image, params);
        } catch (Throwable t) {
            NativeLogger.log(DEBUG, "Failed on command:" + command);
            t.printStackTrace();
        }
        return null;
    }

    private native void clearPKDCertificates();

    public void ClearPKDCertificates() {
        clearPKDCertificates();
    }

    private native void addPKDCertificates(PKDCertificate[] certificates);

    public void AddPKDCertificates(PKDCertificate[] certificates) {
        addPKDCertificates(certificates);
    }

    private static native Bitmap getImageResults(Context context);

    /**
     * Only Exception is caught here, so an Error such as a link error propagates, unlike in
     * Process, which catches Throwable.
     */
    public Bitmap GetImageResults(Context context) {
        try {
            return getImageResults(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static native String processImgContainer(Context context,
                                                     int command,
                                                     ImageResult[] images,
                                                     String params,
                                                     byte[] resultsData);

    /**
     * CoreWrapper resolves this overload reflectively by its exact parameter types, so changing
     * this signature breaks that lookup.
     */
    public String Process(Context context,
                          int command,
                          ImageResult[] images,
                          String params,
                          byte[] resultsData) {
        try {
            return processImgContainer(context, command, images, params, resultsData);
        } catch (Throwable t) {
            NativeLogger.log(DEBUG, "Failed on command:" + command);
            t.printStackTrace();
        }
        return null;
    }

    private static native Bitmap[] getDocumentImages(Context context);

    public Bitmap[] GetDocumentImages(Context context) {
        try {
            return getDocumentImages(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static native ImageResult[] getRichDocumentImages(Context context);

    public ImageResult[] GetRichDocumentImages(Context context) {
        try {
            return getRichDocumentImages(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
