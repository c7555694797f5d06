package params;

import app.valvono.params.ProcessParams;

/**
 * Parameters of a call that processes several images at once (one ImageParams describes them all).
 */
public class ArrayProcessingParams extends ProcessingParams {
    public ArrayProcessingParams(ImageParams imageParams, ProcessParams processParams) {
        super(imageParams, processParams);
    }
}
