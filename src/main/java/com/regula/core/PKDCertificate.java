package com.regula.core;

import androidx.annotation.Keep;

/**
 * A certificate of the public key directory that the native core checks a chip's signatures
 * against (NativeWrapper.AddPKDCertificates): its bytes, its resource type and, where given, its
 * private key.
 */
@Keep
public class PKDCertificate {
    @Keep
    public byte[] binaryData;
    @Keep
    public int resourceType;
    @Keep
    public byte[] privateKey;
}
