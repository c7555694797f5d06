package params;

import app.support.AppLogger;
import app.valvono.params.ProcessParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One processing call's parameters: the image description and the reader's processing options,
 * joined into the options string the core takes.
 */
public class ProcessingParams {
    ImageParams imageParams;
    ProcessParams processParams;

    public ProcessingParams(ImageParams imageParams, ProcessParams processParams) {
        this.imageParams = imageParams;
        this.processParams = processParams;
    }

    public ImageParams getImageParams() {
        return imageParams;
    }

    /** the options string: the processing options under processParam, and the image's size, type and page */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            if (processParams != null) {
                json.put("processParam", new JSONObject(processParams.toJsonString()));
            }
            if (imageParams != null) {
                json.put("width", imageParams.width);
                json.put("height", imageParams.height);
                json.put("type", imageParams.type);
                json.put("pageIndex", imageParams.pageIndex);
            }
        } catch (JSONException e) {
            AppLogger.logErrorException(e);
        }
        return json.toString();
    }

    /** drops the references to the image description and the options once the call is given up */
    public void release() {
        this.imageParams = null;
        this.processParams = null;
    }
}
