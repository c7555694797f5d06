/*
 * Maps sender type strings onto enum constants without regard to case, falling back to EXTERNAL.
 */
package sa.dalnevan.vm.chat.model.chat.enums;

import androidx.annotation.NonNull;

public enum SenderType
{
    AGENT("Agent"),
    CLIENT( "Client"),
    EXTERNAL("External");

    private String value;

    SenderType(String value)
    {
        this.value = value;
    }


    @NonNull
    public static SenderType ofValue(@NonNull String typeName)
    {
        for (SenderType type : SenderType.values())
        {
            if (type.value.equalsIgnoreCase(typeName))
            {
                return type;
            }
        }

        // Any unmatched string lands here, including null, so both "Bot" and null give EXTERNAL.
        return EXTERNAL;
    }
}
