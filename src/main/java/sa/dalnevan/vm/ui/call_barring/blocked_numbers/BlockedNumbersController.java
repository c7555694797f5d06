package sa.dalnevan.vm.ui.call_barring.blocked_numbers;

import com.airbnb.epoxy.EpoxyController;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;
import sa.dalnevan.vm.model.PhoneNumber;
import sa.dalnevan.vm.util.ListUtils;

/**
 * Turns a copied list of blocked phones and an editable flag into Epoxy rows. Each change calls
 * requestModelBuild. buildModels then emits one BlockedNumberItemModel per phone, keyed by its
 * number. In editable mode it asks the listener which phones are checked.
 */
public class BlockedNumbersController extends EpoxyController {

  private boolean isEditable = true;

  private NumberSelectionListener listener;

  private List<PhoneNumber> phones = new ArrayList<>();

  public BlockedNumbersController(NumberSelectionListener listener) {
    this.listener = listener;
    // phones starts empty, so this first build returns at once and does not ask the listener for
    // checked phones.
    requestModelBuild();
  }

  private boolean isPhoneChecked(PhoneNumber phone) {
    List<PhoneNumber> checked = listener.getCheckedPhones();
    // contains relies on PhoneNumber.equals, and the checked list is read from the listener again
    // on every build.
    return checked.contains(phone);
  }

  @Override
  protected void buildModels() {
    // A null or empty list builds no rows.
    if (ListUtils.isEmpty(phones)) return;

    Stream.of(phones).forEach(blockedPhone -> {
      BlockedNumberItemModel blockedPhoneNumberModel = new BlockedNumberItemModel();
      // Each row is keyed by its number string, so a phone keeps its row identity across rebuilds.
      blockedPhoneNumberModel.id(blockedPhone
          .getNumber())
          .setSelectable(isEditable);
      // Checked state is looked up only when editable; otherwise it stays null and the hidden
      // checkbox never reads it.
      if (isEditable) blockedPhoneNumberModel.setChecked(isPhoneChecked(blockedPhone));
      blockedPhoneNumberModel.setListener(listener);
      blockedPhoneNumberModel.setPhone(blockedPhone);
      blockedPhoneNumberModel.addTo(this);
    });
  }

  public void updateEditableStatus(boolean editable) {
    isEditable = editable;
    requestModelBuild();
  }

  public void updatePhoneNumbers(List<PhoneNumber> blockedPhoneNumbers, boolean deleteBefore) {
    if (deleteBefore) {
      phones.clear();
    }
    // The incoming list is copied into a new list, so later changes to the caller's list do not
    // change the rows until the next update.
    phones = new ArrayList<>();
    phones.addAll(blockedPhoneNumbers);
    requestModelBuild();
  }

  public interface NumberSelectionListener {

    void onPhoneClicked(PhoneNumber phone);

    void onPhoneCheckedChanged(boolean checked, PhoneNumber phone);

    List<PhoneNumber> getCheckedPhones();
  }
}
