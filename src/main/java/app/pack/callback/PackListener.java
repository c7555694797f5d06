/*
 * Callbacks for a service pack being checked or unchecked, or being selected.
 */
package app.pack.callback;

import sa.dalnevan.vm.model.packs.ServicePack;

public interface PackListener {
  void onPackToggled(boolean checked, ServicePack pack);
  void onPackSelected(ServicePack pack);
}
