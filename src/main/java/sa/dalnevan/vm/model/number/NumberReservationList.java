/*
 * Holds the JSON array under "numbers". getNumbers returns the field itself, which is null when
 * the key is absent.
 */
package sa.dalnevan.vm.model.number;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import sa.dalnevan.vm.model.ObjectDataModel;

public class NumberReservationList extends ObjectDataModel {

    @SerializedName("numbers")
    protected ArrayList<NumberReservationInfo> numbers;

    public ArrayList<NumberReservationInfo> getNumbers() {
        return numbers;
    }
}
