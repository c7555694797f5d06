/*
 * Builds an Epoxy list of data-sharing limit rows for pool members, split into a family section
 * (Customer and Family relations) and a friends section. Callers supply the picker range through
 * populatePickerLists, the summary through setDataPoolSummery and the members through
 * setSharingConfigureList, and each rebuild reads that stored state. Row callbacks change the
 * shared list in place (picked limit, removed flag, eligibility), report the change to the
 * SharingListener and request a rebuild. getConfigureList hands back only the entries whose picked
 * limit changed, as new objects.
 */
package sa.dalnevan.vm.ui.data_pool_sharing.configure.controller;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import datapool.sharing.configure.ConfigureTitleModel;
import datapool.sharing.configure.DataPoolConfigureModel;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.UnitValue;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.RelationType;
import sa.dalnevan.vm.model.data_pool.SharingConfigure;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ListUtils;

import sharing.SharingListener;

public class ConfigureController extends AsyncEpoxyController {

    /**
     * Implemented per row in addConfigureModel; each row reports expansion, removal requests and
     * limit changes through these three calls.
     */
    public interface ConfigureListener {void onExpandedNumberChanged(String mobileNumber);
        void onRemoveRequested(SharingConfigure configure);
        void onLimitChanged(SharingConfigure configure, double newLimit, double sumShared, boolean onRemoved);}

    /**
     * Static, so this value is shared by every controller instance rather than held per screen.
     */
    public static MutableLiveData<String> showRemove = new MutableLiveData<>();
    /**
     * Static total of shared data, written by populatePickerLists and again on every limit change
     * through updateSummaryDataShare.
     */
    public static Double sumSharedData;

    private ArrayList<SharingConfigure> configureList;
    private DataPoolShareSummary dataPoolShareSummary;

    private String expandedNumber;
    /**
     * listData holds picker labels "1" up to the bound, and listUnit has the same length with the
     * unit text in every slot, so index k of both describes one picker entry.
     */
    private String[] listData, listUnit;
    /**
     * Passed unchanged to every row; only populatePickerLists sets it.
     */
    private Double maxSharingData;
    private SharingListener callback;

    public ConfigureController(SharingListener callback) {
        this.callback = callback;
    }


    @Override
    protected void buildModels() {
        setup();
    }

    /**
     * The id is the index plus "active " plus the number, for example index 2 gives "2active "
     * followed by the number; the index restarts at 0 in each section, so ids stay distinct only
     * through the number.
     */
    private void addConfigureModel(SharingConfigure number, int i) {
        DataPoolConfigureModel model = new DataPoolConfigureModel();
        model.id(i+"active "+ number.getNumber())
                .setListData(listData)
                .setEligible(number.isEligible())
                .setListUnit(listUnit)
                .setSharingData(number)
                .setFromRemovedList(number.isFromRemovedList())
                .setMaxSharingData(maxSharingData)
                .setEnabled(number.getPickedLimit() > 0
                        && !number.isRemoved())

                .setListener(new ConfigureListener() {
                    @Override
                    public void onExpandedNumberChanged(String mobileNumber) {
                        // Only one row is expanded at a time: storing this number and rebuilding
                        // re-evaluates setExpanded for every row, which collapses the row expanded
                        // before; while it is null, equalsIgnoreCase returns false and no row is
                        // expanded.
                        expandedNumber = mobileNumber;
                        requestModelBuild();
                    }

                    @Override
                    public void onRemoveRequested(SharingConfigure configure) {
                        // The row is not removed here; the number is handed to the callback, which
                        // decides what happens next.
                        callback.onMessageReceived(configure.getNumber());
                    }

                    @Override
                    public void onLimitChanged(SharingConfigure configure, double pickerLimit, double sumShared, boolean onRemoved) {
                        // Order matters: the limit and removed flag must be written before
                        // updateSharingEligibility, which sorts rows into active and inactive by
                        // those two values, and the rebuild comes last so rows show the new
                        // eligibility.
                        updateSummaryDataShare(sumShared);
                        updatePickerLimit(configure.getNumber(), pickerLimit, onRemoved);
                        updateSharingEligibility();
                        requestModelBuild();
                    }
                })
                .setExpanded(number.getNumber().equalsIgnoreCase(expandedNumber))
                .addTo(this);
    }

    /**
     * Returns new objects carrying only limit, plan type and number for entries whose picked limit
     * changed; an unchanged list gives an empty result.
     */
    public List<SharingConfigure>  getConfigureList() {
        List<SharingConfigure> configureList_new = new ArrayList<>();

        Stream.of(configureList)
                .filter(SharingConfigure::isPickedChanged)
                .forEach(input -> {
                    SharingConfigure sharingConfigure = SharingConfigure.builder()
                            .withLimit(input.getPickedLimit())
                            .withType(input.getPlanType())
                            .withMSISDN(input.getNumber())
                            .build();
                    configureList_new.add(sharingConfigure);
                });
        return configureList_new;
    }

    private void setup() {
        // With no list, no models are added at all, not even the section titles.
        if (configureList == null) {
            return;
        }

        if(ListUtils.isNotEmpty(configureList)) {
            // Customer and Family relations both land in the family section; a relation that is
            // neither these nor Friends appears in no section.
            List<SharingConfigure> family = Stream.of(this.configureList)
                    .filter(dataNumber -> EnumUtils.containsEnum(dataNumber.getRelation(), RelationType.Customer,RelationType.Family))
                    .toList();

            List<SharingConfigure> friend = Stream.of(this.configureList)
                    .filter(dataNumber -> dataNumber.getRelation() == RelationType.Friends)
                    .toList();

            setupFamilySection(family);
            setupFriendsSection(friend);
        }
    }

    private void setupFamilySection(List<SharingConfigure> list) {
        // The family title is added even when the family list is empty, while the friends title
        // needs at least one friend.
        new ConfigureTitleModel()
                .id("family_title")
                .title(R.string.scr_3753_e_title_family)
                .addTo(this);

        if (ListUtils.isNotEmpty(list)) {
            Stream.of(list).forEachIndexed((i, sharingConfigure) -> {
                addConfigureModel(sharingConfigure, i);
            });
        }
    }

    private void setupFriendsSection(List<SharingConfigure> list) {
        if (ListUtils.isNotEmpty(list)) {
            new ConfigureTitleModel()
                    .id("friend_title")
                    .title(R.string.scr_3753_e_title_friends)
                    .addTo(this);

            Stream.of(list).forEachIndexed((i, sharingConfigure) -> {
                addConfigureModel(sharingConfigure, i);
            });
        }
    }

    /**
     * Every entry whose number matches case-insensitively gets the new limit and removed flag, and
     * then the whole list, not just the match, goes to the callback.
     */
    private void updatePickerLimit(String mobileNumber, double newLimit, boolean onRemoved) {
        //update limit in model
        Stream.of(configureList)
                .filter(dataNumber -> dataNumber.getNumber().equalsIgnoreCase(mobileNumber))
                .forEach(sharingConfigure -> {
                    sharingConfigure.setPickedLimit(newLimit);
                    sharingConfigure.setRemoved(onRemoved);
                });
        callback.onSharingConfigsReceived(configureList);
    }

    public void populatePickerLists(DataPoolShareSummary dataPoolShareSummary, Context context, Double sumOfShareData, Double maxSharingData) {
        // If either the total plan or the max allowed limit is zero, nothing is stored and no
        // rebuild is requested, so earlier picker lists stay in place.
        if (dataPoolShareSummary.getTotalPlan() != 0 && dataPoolShareSummary.getMaxAllowedLimit() != 0) {
            // picker upper bound: the max allowed limit, unless the total plan is positive and smaller
            UnitValue maxAllowedLimit;
            // A negative total plan uses the max allowed limit; for example total 12 with max 10
            // gives a bound built from 10, and total 5 with max 10 gives a bound built from 5.
            if(dataPoolShareSummary.getTotalPlan() <0)
                maxAllowedLimit = UsageValueFactory.create(dataPoolShareSummary.getMaxAllowedLimit(), dataPoolShareSummary.getUnit());
            else if(dataPoolShareSummary.getTotalPlan() >= dataPoolShareSummary.getMaxAllowedLimit()) {
                maxAllowedLimit = UsageValueFactory.create(dataPoolShareSummary.getMaxAllowedLimit(), dataPoolShareSummary.getUnit());
            }
            else {
                maxAllowedLimit = UsageValueFactory.create(dataPoolShareSummary.getTotalPlan(), dataPoolShareSummary.getUnit());
            }
            // The (int) cast drops any fraction, so a bound value of 2.5 gives labels "1" and "2",
            // and a value below 1 gives empty arrays.
            listData = IntStream.rangeClosed(1, (int) maxAllowedLimit.value())
                    .boxed()
                    .map(Object::toString)
                    .toArray(String[]::new);

            // A separate local is taken so the lambda below can capture it.
            UnitValue pickerLimit = maxAllowedLimit;
            listUnit = IntStream.rangeClosed(1, (int) maxAllowedLimit.value())
                    .boxed()
                    .map(item -> pickerLimit.shortTypeOnly(context))
                    .toArray(String[]::new);

            sumSharedData = sumOfShareData;
            this.maxSharingData = maxSharingData;
            requestModelBuild();
        }
    }

    public void setDataPoolSummery(DataPoolShareSummary shareSummary) {
        this.dataPoolShareSummary = shareSummary;
    }

    /**
     * The list is kept by reference, so the row callbacks change the caller's objects.
     */
    public void setSharingConfigureList(ArrayList<SharingConfigure> configureList) {
        this.configureList = configureList;
        updateSharingEligibility();
        requestModelBuild();
    }

    /**
     * dataPoolShareSummary must be set before this runs, because its consumer maximum is read
     * below; setSharingConfigureList calls this straight away.
     */
    public void updateSharingEligibility() {

        List<SharingConfigure> activeList = Stream.of(configureList)
                .filter(sharingConfigure -> sharingConfigure.getPickedLimit() > 0
                        && !sharingConfigure.isRemoved())
                .toList();

        List<SharingConfigure> inActiveList = Stream.of(configureList)
                .filter(sharingConfigure -> sharingConfigure.getPickedLimit() <= 0
                        || sharingConfigure.isRemoved())
                .toList();

        // For example, with a maximum of 3 consumers and 3 rows that have a positive limit and are
        // not removed, every other row becomes ineligible and is marked as having reached the
        // maximum.
        if (activeList.size() >= dataPoolShareSummary.getMaxAllowedConsumers()) {

            for (int i = 0; i < inActiveList.size(); i++) {
                inActiveList.get(i).setEligible(false);
                inActiveList.get(i).setReachUptoMax(true);
            }

        } else {
            for (int i = 0; i < inActiveList.size(); i++) {
                // A row with no eligibility object becomes eligible; a row that has one is
                // eligible only when its ineligibility-reason list is null.
                if(inActiveList.get(i).getDataPoolEligilbity() == null) {
                    inActiveList.get(i).setEligible(inActiveList.get(i).getDataPoolEligilbity() == null);
                } else {
                    inActiveList.get(i).setEligible(inActiveList.get(i).getDataPoolEligilbity().getIneligibilityReasons() == null);
                }
                inActiveList.get(i).setReachUptoMax(false);
            }
        }

        List<SharingConfigure> streamList = new ArrayList<>();
        streamList.addAll(activeList);
        streamList.addAll(inActiveList);

        for (int i = 0; i < streamList.size(); i++) {
            final int j = i;
            Stream.of(configureList)
                    .filter(data -> data.getMobileNumber() == streamList.get(j).getMobileNumber())
                    .forEach(sharingConfig -> {
                        sharingConfig = streamList.get(j);
                    });
        }
    }

    /**
     * Updates the static total first, then passes the same value on to the callback.
     */
    private void updateSummaryDataShare(Double sumShared) {
        sumSharedData = sumShared;
        callback.onDataUsageChanged(sumShared);
    }


}
