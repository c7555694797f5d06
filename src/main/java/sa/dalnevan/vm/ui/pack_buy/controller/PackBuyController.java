/*
 * Lists standalone packs for purchase, one row per pack, and gives each row the shared listener,
 * the business config and the repurchase-bonus flag. Nothing is built until setPacks or
 * isRepurchaseBonusAllowed requests a build. Every build also reports a loading state to the
 * listener.
 */
package sa.dalnevan.vm.ui.pack_buy.controller;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import app.packs.epoxy.PackBuyItemModel;

import java.util.List;

import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.util.ListUtils;

public class PackBuyController extends EpoxyController {
  private List<StandalonePack> packs;
  private BusinessConfig businessConfig;
  private PackBuyListener packBuyListener;

  private boolean isRepurchaseBonusAllowed;

  public PackBuyController(PackBuyListener packBuyListener, BusinessConfig businessConfig) {
    this.packBuyListener = packBuyListener;
    this.businessConfig = businessConfig; }

  @Override
  protected void buildModels() {

    // With no packs, no models are added and the listener is told loading is off.
    if (ListUtils.isEmpty(packs)) {
      packBuyListener.onLoadingChanged(false);
      return;
    }

    // tell the listener whether any pack is not eligible
    Optional<StandalonePack> nonEligible =
        Stream.of(packs).filter(it -> !it.isEligible()).findFirst();

    // Loading is reported as true only when eSIM is enabled and at least one pack is not eligible;
    // otherwise it is false.
    if (EndpointConfig.isEsimEnabled() && nonEligible.isPresent()) {
      packBuyListener.onLoadingChanged(true);
    } else {
      packBuyListener.onLoadingChanged(false);
    }

    Stream.of(packs)
        .forEachIndexed(
            (i, pack) -> {
              // The index suffix keeps ids distinct when two packs share a code; for example, code
              // P1 at position 2 gives P1index2.
              new PackBuyItemModel()
                  .id(pack.getCode() + "index" + i)
                  .pack(pack)
                  .packBuyListener(packBuyListener)
                  .businessConfig(businessConfig)
                  .isRepurchaseBonusAllowed(isRepurchaseBonusAllowed)
                  .addTo(this);
            });
  }

  public void setPacks(List<StandalonePack> packs) {
    this.packs = packs;
    requestModelBuild();
  }

  /**
   * Acts as a setter despite its name, and rebuilds so every row gets the new flag.
   */
  public void isRepurchaseBonusAllowed(boolean isRepurchaseBonusAllowed) {
    this.isRepurchaseBonusAllowed = isRepurchaseBonusAllowed;
    requestModelBuild();
  }

  public interface PackBuyListener {
    void onPackSelected(StandalonePack pack);

    void onLoadingChanged(boolean isLoading);
  }
}
