/*
 * Maps a plan type to the localized display name of its content service, read from string
 * resources through the given context. Each listed content-service type picks one string; any
 * other plan type leaves the result as an empty string.
 */
package sa.dalnevan.vm.util;

import android.content.Context;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.plan.PlanType;

public class ContentServiceNames {

    public static String getContentServiceName(Context context, PlanType planType) {
        // Stays empty for plan types with no case below, so callers get "" rather than null.
        String contentServiceText = "";
        switch (planType) {
            case BLUTV_CONTENT_SERVICE:
                contentServiceText = context.getString(R.string.scr_3550_lbl_service_blu_tv);
                break;
            case STC_CONTENT_SERVICE:
                contentServiceText = context.getString(R.string.scr_3550_lbl_service_stc);
                break;
            case ANGHAMI_CONTENT_SERVICE:
                contentServiceText = context.getString(R.string.scr_3550_lbl_service_anghami);
                break;
            case DISCOVERY_CONTENT_SERVICE:
                contentServiceText = context.getString(R.string.scr_3550_lbl_service_discovery_plus);
                break;
            // Both Starz Play variants share one label.
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
            case STARZPLAY_CONTENT_SERVICE:
                contentServiceText = context.getString(R.string.scr_3550_lbl_service_starz_play);
                break;
            // Cricket uses a general plan-type string rather than a screen-specific service label.
            case CRICKET_SERVICE:
                contentServiceText = context.getString(R.string.general_plan_type_cricket);
                break;
            case UFC_CONTENT_SERVICE:
                contentServiceText = context.getString(R.string.scr_3550_lbl_service_ufc);
                break;
            case OSN_CONTENT_SERVICE:
                contentServiceText = context.getString(R.string.scr_3550_lbl_service_osn);
                break;
        }
        return contentServiceText;
    }
}
