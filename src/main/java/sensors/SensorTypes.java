package sensors;

/**
 * The camera types the reader tells apart, by name: the ordinary camera, the infrared camera of
 * the maker's devices and their special camera.
 */
public final class SensorTypes {
    public static final int DEFAULT = 0;
    public static final int INFRARED = 1;
    public static final int SPECIAL = 2;

    private SensorTypes() {
    }

    /** the type of that name ("infrared", "special"); -1 for any other */
    public static int fromName(String name) {
        if ("infrared".equals(name)) {
            return INFRARED;
        } else if ("special".equals(name)) {
            return SPECIAL;
        } else if ("default".equals(name)) {
            return DEFAULT;
        }
        return -1;
    }
}
