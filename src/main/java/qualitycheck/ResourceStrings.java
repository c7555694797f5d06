/*
 * Maps an integer result or error code to a message from the app's string resources. The single
 * static method lookupText takes a context and a code, fetches the context's Resources once, and
 * then uses a switch to pick one resource id for each listed code. Any other code falls back to a
 * default message, and a null context short-circuits to an empty string. No state is kept between
 * calls, so each lookup depends only on its two arguments and on the resources the context sees.
 */
package qualitycheck;

import android.content.Context;
import android.content.res.Resources;

import com.regula.documentreader.api.ResourceIds;

/**
 * A helper that picks the string resource matching a result or error code and returns it.
 */
public class ResourceStrings {
    /**
     * Extracts a message from string resources by its code.
     *
     * @param ctx             UI context.
     * @param stringConstant  A result or error code.
     * @return                Message from string resources for the code, a default message for
     *                        unlisted codes, or an empty string if the context is null.
     */
    public static String lookupText(Context ctx, int stringConstant) {
        // A null context returns the empty string before any resource access, so getResources is
        // never called on null. For a non-null context, the empty string can come back only if a
        // resource string is itself empty, because every other path returns resource text.
        if (ctx == null)  return "";

        // Resources are fetched once and reused by whichever branch runs. getString resolves text
        // for the context's current configuration, so the same code can give different text under
        // a different locale.
        Resources resources = ctx.getResources();

        // Every case and the default assign message before breaking, which satisfies Java's
        // definite-assignment check at the return. A new case that breaks without assigning will
        // not compile.
        String message;

        // Each case ends in break, so exactly one getString call runs per lookup. The order of
        // cases has no effect on the result, and Java rejects two cases with the same constant at
        // compile time. That means each code maps to at most one resource, although several codes
        // may share a resource.
        switch(stringConstant) {
            // The two small positive codes come first. For example, lookupText(ctx, 2) returns the
            // text of error_click_useModule_cancelled, while lookupText(ctx, 0) or lookupText(ctx,
            // 3) matches no case and reaches the default.
            case 1:
                message = resources.getString(ResourceIds.error);
                break;
            case 2:
                message = resources.getString(ResourceIds.error_click_useModule_cancelled);
                break;
            // The remaining codes are negative int literals matched by exact equality. A value one
            // off from a listed code, such as -2147458431, matches nothing and gets the default
            // message.
            case -2147458430:
                message = resources.getString(ResourceIds.doctypeChecksSecurityfeatureChip);
                break;
            case -2147458429:
                message = resources.getString(ResourceIds.doctypeChecksSecurityfeatureDortyp);
                break;
            case -2147458112:
                message = resources.getString(ResourceIds.biometryCheck);
                break;
            case -2147458111:
                message = resources.getString(ResourceIds.firm);
                break;
            case -2147456637:
                message = resources.getString(ResourceIds.image_quality_doctype_portrait);
                break;
            case -2147456636:
                message = resources.getString(ResourceIds.image_quality_doctype_watermark);
                break;
            case -2147456635:
                message = resources.getString(ResourceIds.image_quality_doctype_ghost);
                break;
            case -2147456384:
                message = resources.getString(ResourceIds.imageQualityCrop);
                break;
            case -2147456382:
                message = resources.getString(ResourceIds.authenticity);
                break;
            case -2147456376:
                message = resources.getString(ResourceIds.imageQualityFocus);
                break;
            case -2147456256:
                message = resources.getString(ResourceIds.imageQualityTone);
                break;
            case -2147352560:
                message = resources.getString(ResourceIds.imageQualityCheck);
                break;
            case -2146409536:
                message = resources.getString(ResourceIds.imageQualityMoire);
                break;
            // Codes -2097151984 through -2097151972 are thirteen consecutive values, and each has
            // its own codeMessage resource.
            case -2097151984:
                message = resources.getString(ResourceIds.codeMessage_83000010);
                break;
            case -2097151983:
                message = resources.getString(ResourceIds.codeMessage_83000011);
                break;
            case -2097151982:
                message = resources.getString(ResourceIds.codeMessage_83000012);
                break;
            case -2097151981:
                message = resources.getString(ResourceIds.codeMessage_83000013);
                break;
            case -2097151980:
                message = resources.getString(ResourceIds.codeMessage_83000014);
                break;
            case -2097151979:
                message = resources.getString(ResourceIds.codeMessage_83000015);
                break;
            case -2097151978:
                message = resources.getString(ResourceIds.codeMessage_83000016);
                break;
            case -2097151977:
                message = resources.getString(ResourceIds.codeMessage_83000017);
                break;
            case -2097151976:
                message = resources.getString(ResourceIds.codeMessage_83000018);
                break;
            case -2097151975:
                message = resources.getString(ResourceIds.codeMessage_83000019);
                break;
            case -2097151974:
                message = resources.getString(ResourceIds.codeMessage_8300001A);
                break;
            case -2097151973:
                message = resources.getString(ResourceIds.codeMessage_8300001B);
                break;
            case -2097151972:
                message = resources.getString(ResourceIds.codeMessage_8300001C);
                break;
            // Codes that fall in the gap between nearby listed codes, such as -2097151971, have no
            // case and return the default message.
            case -2097151952:
                message = resources.getString(ResourceIds.mrz_data_field_validity);
                break;
            case -2097151951:
                message = resources.getString(ResourceIds.mrz_data_field_text);
                break;
            case -2097151936:
                message = resources.getString(ResourceIds.mrz_data_field);
                break;
            case -2097151935:
                message = resources.getString(ResourceIds.doc_id);
                break;
            case -2097151934:
                message = resources.getString(ResourceIds.remoteProcessing_gettransactioninfoByDocId);
                break;
            case -2097151920:
                message = resources.getString(ResourceIds.authenticityResultTypeOvi_emptyValue);
                break;
            case -2097151919:
                message = resources.getString(ResourceIds.authenticityResultTypeOvi_invalidValue);
                break;
            case -2097151918:
                message = resources.getString(ResourceIds.authenticityResultTypeOvi);
                break;
            case -2097151904:
                message = resources.getString(ResourceIds.fallback_field_dr_api_getauthenticityresult_pages);
                break;
            // These eight codes step by 65536, from -2097086464 to -2096627712. A value between
            // two steps, such as -2097086463, has no case.
            case -2097086464:
                message = resources.getString(ResourceIds.codeMessage_83010000);
                break;
            case -2097020928:
                message = resources.getString(ResourceIds.codeMessage_83020000);
                break;
            case -2096955392:
                message = resources.getString(ResourceIds.codeMessage_83030000);
                break;
            case -2096889856:
                message = resources.getString(ResourceIds.codeMessage_83040000);
                break;
            case -2096824320:
                message = resources.getString(ResourceIds.codeMessage_83050000);
                break;
            case -2096758784:
                message = resources.getString(ResourceIds.codeMessage_83060000);
                break;
            case -2096693248:
                message = resources.getString(ResourceIds.codeMessage_83070000);
                break;
            case -2096627712:
                message = resources.getString(ResourceIds.codeMessage_83080000);
                break;
            // The mrz_ cases also step by 65536, from -2080374784 up to -2079391744, sixteen codes
            // in all. For example, -2080374784 plus 65536 gives -2080309248, the next case.
            case -2080374784:
                message = resources.getString(ResourceIds.mrz_error);
                break;
            case -2080309248:
                message = resources.getString(ResourceIds.mrz_result);
                break;
            case -2080243712:
                message = resources.getString(ResourceIds.mrz_fields_document_type);
                break;
            case -2080178176:
                message = resources.getString(ResourceIds.mrz_fields_issuing_country);
                break;
            case -2080112640:
                message = resources.getString(ResourceIds.mrz_fields_doc_number);
                break;
            case -2080047104:
                message = resources.getString(ResourceIds.mrz_fields_child_name);
                break;
            case -2079981568:
                message = resources.getString(ResourceIds.mrz_fields_issuing_state);
                break;
            case -2079916032:
                message = resources.getString(ResourceIds.mrz_fields_date_of_birth);
                break;
            case -2079850496:
                message = resources.getString(ResourceIds.mrz_fields_given_names);
                break;
            case -2079784960:
                message = resources.getString(ResourceIds.mrz_fields_child_sex);
                break;
            case -2079719424:
                message = resources.getString(ResourceIds.mrz_fields_document_no);
                break;
            case -2079653888:
                message = resources.getString(ResourceIds.mrz_fields_birth_date);
                break;
            case -2079588352:
                message = resources.getString(ResourceIds.mrz_fields_check_digit);
                break;
            case -2079522816:
                message = resources.getString(ResourceIds.mrz_fields_first_name);
                break;
            case -2079457280:
                message = resources.getString(ResourceIds.mrz_fields_second_name);
                break;
            case -2079391744:
                message = resources.getString(ResourceIds.mrz_fields_primary_name);
                break;
            // These codeMessage cases come in groups of two, four, five and ten codes. Each group
            // counts up by one from a base value, and consecutive bases differ by 256. For
            // example, -2046820352 and -2046820351 form the first group, and -2046820352 plus 256
            // gives -2046820096, the base of the second.
            case -2046820352:
                message = resources.getString(ResourceIds.codeMessage_86000000);
                break;
            case -2046820351:
                message = resources.getString(ResourceIds.codeMessage_86000001);
                break;
            case -2046820096:
                message = resources.getString(ResourceIds.codeMessage_86000100);
                break;
            case -2046820095:
                message = resources.getString(ResourceIds.codeMessage_86000101);
                break;
            case -2046820094:
                message = resources.getString(ResourceIds.codeMessage_86000102);
                break;
            case -2046820093:
                message = resources.getString(ResourceIds.codeMessage_86000103);
                break;
            case -2046819840:
                message = resources.getString(ResourceIds.codeMessage_86000200);
                break;
            case -2046819839:
                message = resources.getString(ResourceIds.codeMessage_86000201);
                break;
            case -2046819838:
                message = resources.getString(ResourceIds.codeMessage_86000202);
                break;
            case -2046819837:
                message = resources.getString(ResourceIds.codeMessage_86000203);
                break;
            case -2046819836:
                message = resources.getString(ResourceIds.codeMessage_86000204);
                break;
            case -2046819584:
                message = resources.getString(ResourceIds.codeMessage_86000300);
                break;
            case -2046819583:
                message = resources.getString(ResourceIds.codeMessage_86000301);
                break;
            case -2046819582:
                message = resources.getString(ResourceIds.codeMessage_86000302);
                break;
            case -2046819581:
                message = resources.getString(ResourceIds.codeMessage_86000303);
                break;
            case -2046819580:
                message = resources.getString(ResourceIds.codeMessage_86000304);
                break;
            case -2046819579:
                message = resources.getString(ResourceIds.codeMessage_86000305);
                break;
            case -2046819578:
                message = resources.getString(ResourceIds.codeMessage_86000306);
                break;
            case -2046819577:
                message = resources.getString(ResourceIds.codeMessage_86000307);
                break;
            case -2046819576:
                message = resources.getString(ResourceIds.codeMessage_86000308);
                break;
            case -2046819575:
                message = resources.getString(ResourceIds.codeMessage_86000309);
                break;
            // Cases need not be sorted. These codes lie between values listed earlier, and the int
            // switch still matches them by value alone, so a new code can be added anywhere in the
            // switch.
            case -2147418111:
                message = resources.getString(ResourceIds.visibility);
                break;
            case -2147418110:
                message = resources.getString(ResourceIds.bounds);
                break;
            case -2147418108:
                message = resources.getString(ResourceIds.ir);
                break;
            case -2147418107:
                message = resources.getString(ResourceIds.irB900);
                break;
            case -2147418106:
                message = resources.getString(ResourceIds.irVisibility);
                break;
            case -2147418104:
                message = resources.getString(ResourceIds.image);
                break;
            case -2147418103:
                message = resources.getString(ResourceIds.colour);
                break;
            case -2147418102:
                message = resources.getString(ResourceIds.colourType);
                break;
            case -2147418101:
                message = resources.getString(ResourceIds.background);
                break;
            case -2147418100:
                message = resources.getString(ResourceIds.hologram);
                break;
            // Codes -2147352576 through -2147352570 are seven consecutive uvFiber cases.
            // -2147352560, handled earlier with imageQualityCheck, is not part of this run.
            case -2147352576:
                message = resources.getString(ResourceIds.uvFiber);
                break;
            case -2147352575:
                message = resources.getString(ResourceIds.uvFiberViolet);
                break;
            case -2147352574:
                message = resources.getString(ResourceIds.uvFiberFred);
                break;
            case -2147352573:
                message = resources.getString(ResourceIds.uvFiberGreen);
                break;
            case -2147352572:
                message = resources.getString(ResourceIds.uvFiberRed);
                break;
            case -2147352571:
                message = resources.getString(ResourceIds.uvFiberBlue);
                break;
            case -2147352570:
                message = resources.getString(ResourceIds.uvFiberYellow);
                break;
            // -2097152000 and the next two codes form a separate group of three consecutive
            // values. It sits sixteen below -2097151984, where the run of thirteen listed near the
            // top begins.
            case -2097152000:
                message = resources.getString(ResourceIds.authenticityResultType);
                break;
            case -2097151999:
                message = resources.getString(ResourceIds.codeMessage_83000001);
                break;
            case -2097151998:
                message = resources.getString(ResourceIds.codeMessage_83000002);
                break;
            // Codes -2097151968 and -2097151967 both load chip_uid_authentication, so these two
            // different inputs give the same text.
            case -2097151968:
                message = resources.getString(ResourceIds.chip_uid_authentication);
                break;
            case -2097151967:
                message = resources.getString(ResourceIds.chip_uid_authentication);
                break;
            // Codes -2097151966 through -2097151958 are nine consecutive values, each with its own
            // lds_ resource.
            case -2097151966:
                message = resources.getString(ResourceIds.lds_result_authresult);
                break;
            case -2097151965:
                message = resources.getString(ResourceIds.lds_result_activeauthresult);
                break;
            case -2097151964:
                message = resources.getString(ResourceIds.lds_result_aa_correctness);
                break;
            case -2097151963:
                message = resources.getString(ResourceIds.lds_result_hologramresult);
                break;
            case -2097151962:
                message = resources.getString(ResourceIds.lds_result_authenticityOfDataGroups);
                break;
            case -2097151961:
                message = resources.getString(ResourceIds.lds_result_photocompareaccuracy);
                break;
            case -2097151960:
                message = resources.getString(ResourceIds.lds_result_authenticitySecond);
                break;
            case -2097151959:
                message = resources.getString(ResourceIds.lds_result_authenticityFirst);
                break;
            case -2097151958:
                message = resources.getString(ResourceIds.lds_integrity);
                break;
            // Any unlisted code gets defaultMessage with a non-null context. This includes zero,
            // every positive code other than 1 and 2, and Integer.MIN_VALUE, which lies below the
            // smallest listed code, -2147458430. getString throws Resources.NotFoundException if
            // an id here or in any case does not resolve.
            default:
                message = resources.getString(ResourceIds.defaultMessage);
                break;
            }

            // The resolved text itself is returned, not a resource id, so callers can show it
            // directly. Nothing is cached, so each call looks the text up again through Resources.
            return message;
        }
}
