package com.regula.core;

import androidx.annotation.Keep;

/**
 * A request the native core sends through the sender set with NativeWrapper.SetSender, and the
 * reply it gets back: the command and its bytes.
 */
@Keep
public class RequestResponse {
    @Keep
    public int command;
    @Keep
    public byte[] data;
}
