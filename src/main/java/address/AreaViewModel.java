/*
 * Loads governorates from PaciDataRepository into a single-event live value and derives from it
 * the area list of a chosen governorate. It also submits an address and reports success as true.
 * The getters read the current live values directly, so names and selection work only after the
 * governorate list has arrived.
 */
package address;

import app.repository.PaciDataRepository;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import sa.dalnevan.vm.model.paci.Area;
import sa.dalnevan.vm.model.paci.Governorates;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class AreaViewModel extends BaseViewModel2 {
    private SingleLiveEvent2<List<Governorates>> governoratesLiveData = new SingleLiveEvent2<>();
    private SingleLiveEvent2<List<Area>> areasLiveData = new SingleLiveEvent2<>();
    private SingleLiveEvent2<Boolean> saveResultLiveData = new SingleLiveEvent2<>();
    private PaciDataRepository repository;

    public AreaViewModel(PaciDataRepository repository) {
        this.repository = repository;
    }

    private static void addAreaName(List<String> areaNames, Area area) {
        areaNames.add(area.getName());
    }

    private void filterAreas(String code, Governorates government) {
        // Uses setValue, so selectGovernorate must run on the main thread. If several governorates
        // share the code, the last one's areas are the ones left in areasLiveData.
        if (government.getCode().equals(code)) areasLiveData.setValue(government.getAreas());
    }

    private static void addGovernorateName(List<String> arrayList, Governorates gov) {
        arrayList.add(gov.getName());
    }

    private static Boolean mapToTrue(Response<Void> responseNullable) throws Exception {
        // The response content is ignored; any emitted response becomes true.
        return true;
    }


    public List<Governorates> getGovernorates() {
        return governoratesLiveData.getValue();
    }

    public void loadGovernorates() {
        // postValue delivers the list on the main thread after the current call returns.
        addDisposableDefault(repository.getGovernorates(), governoratesLiveData::postValue);
    }

    public SingleLiveEvent2<Boolean> getSaveResult() {
        return saveResultLiveData;
    }


    public void saveAddress(AddressData address) {
        addDisposableDefault(repository.submitPaci(address).map(AreaViewModel::mapToTrue), saveResultLiveData::postValue);
    }

    public List<Area> getAreas() {
        return areasLiveData.getValue();
    }

    public SingleLiveEvent2<List<Area>> getAreasLiveData() {
        return areasLiveData;
    }

    public String[] getAreaNames() {
        // Returns null, not an empty array, until a governorate has been selected, so callers must
        // check.
        if (areasLiveData.getValue() == null) return null;
        List<String> arrayList = new ArrayList<>();
        // Names keep the list's order, so index i in the result matches getAreas().get(i).
        Stream.of(getAreas()).forEach(area -> AreaViewModel.addAreaName(arrayList, area));
        return arrayList.toArray(new String[0]);
    }

    public void selectGovernorate(String code) {
        // Does nothing before governorates load, and an unknown code leaves the area list
        // unchanged.
        if (governoratesLiveData.getValue() == null) return;
        Stream.of(governoratesLiveData.getValue()).forEach(gov -> filterAreas(code, gov));
    }

    public SingleLiveEvent2<List<Governorates>> getGovernoratesLiveData() {
        return governoratesLiveData;
    }

    public String[] getGovernorateNames() {
        if (governoratesLiveData.getValue() == null) return null;
        List<String> arrayList = new ArrayList<>();
        Stream.of(getGovernorates()).forEach(gov -> addGovernorateName(arrayList, gov));
        return arrayList.toArray(new String[0]);
    }


}
