package app.platform;

/** The framework the app's code was written in; crashes of the .NET ones carry a managed trace. */
public enum PlatformType {
    JAVA,
    XAMARIN,
    MAUI
}
