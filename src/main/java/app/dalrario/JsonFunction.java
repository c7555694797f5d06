package app.dalrario;

import org.json.JSONObject;

/**
 * Resolves a JSON object from root by the given path parts. It can be written as a lambda.
 */
@FunctionalInterface
public interface JsonFunction {

    /**
     * @param root json root
     * @param pathParts path parts
     * @return json object
     */
    JSONObject apply(JSONObject root, Object[] pathParts);
}
