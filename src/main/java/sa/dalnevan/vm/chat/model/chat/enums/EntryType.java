/*
 * Maps the entry type strings carried by chat messages onto enum constants, matching them without
 * regard to letter case.
 */
package sa.dalnevan.vm.chat.model.chat.enums;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum EntryType
{
    MESSAGE("Message"),
    PARTICIPANT_JOINED("ParticipantJoined"),
    PARTICIPANT_LEFT("ParticipantLeft"),
    TYPING_STARTED("TypingStarted"),
    TYPING_STOPPED("TypingStopped"),
    FILE_UPLOADED("FileUploaded");

    private String value;

    EntryType(String value)
    {
        this.value = value;
    }


    @Nullable
    public static EntryType ofValue(@NonNull String typeName)
    {
        for (EntryType type : EntryType.values())
        {
            // equalsIgnoreCase returns false for null, so a null name falls through to return null
            // instead of throwing; "typingstarted" matches TYPING_STARTED.
            if (type.value.equalsIgnoreCase(typeName))
            {
                return type;
            }
        }

        return null;
    }
}
