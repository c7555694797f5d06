package sa.dalnevan.vm.ui.help.content.complaint.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of complaints/submit: the id of the ticket opened for the complaint.
 */
public class ComplaintResponse {

    @SerializedName("TicketId")
    private String ticketId;

    public String getTicketId() {
        return ticketId;
    }
}
