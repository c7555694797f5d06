/*
 * Collects one pending navigation, its target action and string parameters, in a single static
 * Builder, and writes it to the info log under "NAVIGATION_MANAGER". trackNavigation and addParam
 * create the builder on demand and add to it. logNavigationRequest or logPlanSelectionResult then
 * reports it and sets the builder back to null, so the next navigation starts empty. Both
 * reporting methods do nothing when nothing has been recorded since the last report.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Set;

import actions.ActionType;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.navigationrouter.NavigationDetails;
import sa.dalnevan.vm.util.LogUtils;

public final class NavigationTracker
{

    /**
     * Null means nothing has been recorded since the last report, and both log methods check for
     * it before doing anything.
     */
    private static Builder builder = null;

    public static void trackNavigation(NavigationDetails navigationDetails){
        if(builder == null){
            initBuilder();
        }

        // A later call replaces the target but keeps the params from earlier calls until a report
        // resets the builder.
        builder.setTarget(navigationDetails.getAction());

        if(navigationDetails.getParams() != null) {
            for (String key : navigationDetails.getParams().keySet()) {
                addParam(key, navigationDetails.getParams().get(key));
            }
        }
    }

    public static void addParam(String key, String value) {
        if(builder == null){
            initBuilder();
        }

        builder.putParam(key, value);
    }

    private static void initBuilder(){
        builder = new NavigationTracker.Builder();
    }

    /**
     * Only -1 marks failure. Any other index, even another negative one, is reported as success.
     */
    public static void logPlanSelectionResult(int selectedPlanIndex, List<PlansBundle> plans){
        if(builder == null){
            return;
        }

        BuiltNavigation navigation = builder.build();

        int i = 0;

        StringBuilder strBuilder = new StringBuilder();

        if(navigation.params.size()>0){
            // Only the first key that the bundle's key set yields is described, for example
            // "SELECTION of the requested plan = 5, is ".
            Object[] param = navigation.params.keySet().toArray();
            String key = param[0].toString();
            strBuilder.append("SELECTION of the requested ").append(key).
                    append(" = ").append(navigation.params.get(key)).append(", is ");

        }

        if(selectedPlanIndex == -1){
            strBuilder.append("FAILED since it doesn't exist, currently backend send us ");

            // Lists plan names in brackets, so plans A and B give " [A, B].". An empty list adds
            // nothing after the failure sentence.
            for(PlansBundle plan : plans){
                if(i==0){
                    strBuilder.append(" [");
                }
                strBuilder.append(plan.getName());
                if(i<plans.size()-1){
                    strBuilder.append(", ");
                }
                else{
                    strBuilder.append("].");
                }
                i++;
            }
        }
        else{
            strBuilder.append("SUCCESS and plan index ").append(selectedPlanIndex).append(" has been selected.");
        }

        LogUtils.logInfoWithTag("NAVIGATION_MANAGER", strBuilder.toString());

        // Reset after logging so these params do not leak into the next report.
        builder = null;
    }

    public static void logNavigationRequest() {

        if (builder == null) {
            return;
        }

        BuiltNavigation navigation = builder.build();

        StringBuilder strBuilder = new StringBuilder();

        // Without a target the message starts straight with the params part, or is just ".".
        if(navigation.target != null){
            strBuilder.append("Navigation requested to ").append(navigation.target.getValue());
        }

        Set<String> params = navigation.params.keySet();

        if(params.size()>0){
            strBuilder.append(" | Params => ");

            String separator = "";
            for(String key : params){
                // Entries are comma separated, giving for example "Navigation requested to X |
                // Params => a = 1, b = 2." once the closing period is added below.
                strBuilder.append(separator).append(key).append(" = ").append(navigation.params.get(key));
                separator = ", ";
            }
        }

        LogUtils.logInfoWithTag("NAVIGATION_MANAGER", strBuilder.append(".").toString());

        builder = null;
    }

    public static final class Builder
    {
        private           ActionType target;
        private Bundle params = new Bundle();

        public Builder()
        {}

        public BuiltNavigation build()
        { return new BuiltNavigation(this); }

        public Builder setTarget(@NonNull ActionType target)
        {
            this.target = target;

            return this;
        }

        public Builder putParam(@NonNull String key, @NonNull String value)
        {
            this.params.putString(key, value);

            return this;
        }
    }

    public static class BuiltNavigation
    {
        private ActionType               target;
        private Bundle params;

        public BuiltNavigation(Builder builder)
        {
            this.target     = builder.target;
            // The Bundle is shared with the builder, not copied, so later putParam calls on that
            // builder show up here too.
            this.params     = builder.params;
        }
    }
}
