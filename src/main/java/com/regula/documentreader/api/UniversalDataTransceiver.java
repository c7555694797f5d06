package com.regula.documentreader.api;

import com.regula.common.http.RequestResponseData;
import com.regula.documentreader.api.nfc.IUniversalNfcTag;

import app.support.AppLogger;
import rfid.callback.RfidEventListener;

/**
 * The core's channel to the chip: each APDU the core sends during a chip reading goes to the tag of
 * the current reading, and the chip's answer goes back (an empty answer when there is no tag or the
 * chip doesn't answer). The reading's tag and listener are set for each reading and cleared after it.
 */
class UniversalDataTransceiver implements CoreWrapper.DataTransceiver {
    IUniversalNfcTag nfcTag;
    RfidEventListener rfidListener;

    @Override
    public RequestResponseData send(RequestResponseData requestData) {
        RequestResponseData response = new RequestResponseData();
        response.command = requestData.command;
        byte[] answer = new byte[0];
        IUniversalNfcTag tag = this.nfcTag;
        if (tag != null && requestData.getData() instanceof byte[]) {
            try {
                answer = tag.transceive((byte[]) requestData.getData());
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        response.setData(answer);
        return response;
    }
}
