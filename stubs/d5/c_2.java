// Stand-in for Google datatransport (its runtime classes under the obfuscated names the app's transport code imports).
// c_2: the upload scheduler; b_2 the reason a batch is scheduled.
package d5;

public class c_2 {
    public enum b_2 { PERIODIC, IMMEDIATE, RETRY }
}
