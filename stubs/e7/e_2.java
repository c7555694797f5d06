// Stand-in for Google datatransport's TransportFactory (the obfuscated name e7.e_2 that the app's perf code passes around).
package e7;

public interface e_2 {
}
