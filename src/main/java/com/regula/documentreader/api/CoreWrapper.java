/*
 * Reaches NativeWrapper only through reflection, resolving each method by name and parameter types
 * and invoking it on the singleton returned by the static getNativeWrapper. initialize must run
 * before getInstance returns anything but null; it triggers initNativeWrapper and throws if the
 * native library failed to load. Image data is converted into an ImageResult array, and callbacks
 * are adapted to the Object-based send that NativeWrapper calls back through.
 */
package com.regula.documentreader.api;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.regula.common.http.RequestResponseData;
import com.regula.core.NativeWrapper;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

import reflection.ReflectionUtils;

class CoreWrapper {

    @Keep
    public interface DataTransceiver {
        RequestResponseData send(RequestResponseData requestData);
    }

    @Keep
    static interface DataTransceiverWrapper {
        Object send(Object requestData);
    }

    private static CoreWrapper instance;
    private final String nativeWrapperClassName  = "com.regula.core.NativeWrapper";

    /**
     * Throws when the native wrapper cannot be created, so instance stays null and a later
     * initialize call can retry.
     */
    private CoreWrapper() throws NullPointerException{
        Object nativeWrapper = ReflectionUtils.invoke(null, ReflectionUtils.getStaticMethod(NativeWrapper.class, "initNativeWrapper"));
        if(nativeWrapper==null) {
            throw new NullPointerException("Core was not initialized. API and Core versions are not compatible");
        }
    }

    public static CoreWrapper getInstance() {
        return instance;
    }

    /**
     * Fetched fresh on every call, and throws NullPointerException rather than returning null.
     */
    private Object getNativeWrapperObject(){
        Object nativeWrapper = ReflectionUtils.invoke(null, ReflectionUtils.getStaticMethod(NativeWrapper.class, "getNativeWrapper"));
        if(nativeWrapper==null) {
            throw new NullPointerException("API and Core versions are not compatible");
        }
        return nativeWrapper;
    }

    protected static void initialize() throws NullPointerException{
        if(instance==null) {
            instance = new CoreWrapper();
        }
    }

    /**
     * No Context is available on this path, so null is passed to the native processing.
     */
    String process(int action, byte[] argument, String options) {
        return processCommand(null, action, argument, options);
    }

    String processImages(int action, @NonNull CoreImageData[] argument, String options) {
        // The array's runtime type must be ImageResult[] so that resultsArray.getClass() below
        // matches the parameter type of the matching Process overload. An empty input yields an
        // empty array.
        Object[] resultsArray = (Object[]) Array.newInstance(CoreImageData.getResultClass(), argument.length);
        for(int i=0; i<argument.length; i++){
            Array.set(resultsArray, i, argument[i].toImageResult());
        }

        Object nativeWrapper = getNativeWrapperObject();
        Method p = ReflectionUtils.getMethod(nativeWrapper, "Process",
                Context.class,
                int.class,
                resultsArray.getClass(),
                String.class,
                byte[].class);
        // Both the Context and the resultsData argument are passed as null.
        return (String) ReflectionUtils.invoke(nativeWrapper, p, null, action, resultsArray, options, null);
    }

    String processCommand(Context context, int action, byte[] data, String options) {
        Object nativeWrapper = getNativeWrapperObject();
        Method p = ReflectionUtils.getMethod(nativeWrapper, "Process",
                Context.class,
                int.class,
                byte[].class,
                String.class);
        return (String) ReflectionUtils.invoke(nativeWrapper, p, context, action, data, options);
    }

    String readRfid(String options) {
        Object nativeWrapper = getNativeWrapperObject();
        Method p = ReflectionUtils.getMethod(nativeWrapper, "ReadRFID", String.class);
        return (String) ReflectionUtils.invoke(nativeWrapper, p,options);
    }

    /**
     * The anonymous wrapper receives raw request data from the native side, wraps it in
     * RequestResponseData, forwards it to the transceiver and unwraps the response with getData.
     * It declares send(Object) directly, which is what NativeWrapper's getDeclaredMethod lookup
     * requires.
     */
    void setSender(final DataTransceiver transceiver) {
        Object nativeWrapper = getNativeWrapperObject();
        DataTransceiverWrapper sendWrapper = new DataTransceiverWrapper(){
            @Override
            public Object send(Object requestData) {
                RequestResponseData responseData = new RequestResponseData();
                responseData.setData(requestData);
                return transceiver.send(responseData).getData();
            }
        };

        Method p = ReflectionUtils.getMethod(nativeWrapper, "SetSender", Object.class);
        ReflectionUtils.invoke(nativeWrapper, p, sendWrapper);
    }

    public void setEnableLogs(boolean enable) {
        Object nativeWrapper = getNativeWrapperObject();
        Method p = ReflectionUtils.getMethod(nativeWrapper, "setEnableLogs", boolean.class);
        ReflectionUtils.invoke(nativeWrapper, p, enable);
    }
}
