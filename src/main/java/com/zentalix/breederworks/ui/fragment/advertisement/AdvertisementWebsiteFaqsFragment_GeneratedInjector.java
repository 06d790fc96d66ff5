/*
 * Declares one method that injects dependencies into a given AdvertisementWebsiteFaqsFragment
 * instance.
 */
package com.zentalix.breederworks.ui.fragment.advertisement;

public interface AdvertisementWebsiteFaqsFragment_GeneratedInjector {
  void injectAdvertisementWebsiteFaqsFragment(AdvertisementWebsiteFaqsFragment advertisementWebsiteFaqsFragment);
}
