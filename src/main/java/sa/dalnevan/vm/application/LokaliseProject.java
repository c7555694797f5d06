/*
 * Supplies a fixed Lokalise project name as a string constant.
 */
package sa.dalnevan.vm.application;

public final class LokaliseProject {

    public static String getProjectName(){
        return "friendi_live_development";
    }
}
