/*
 * Declares one method that injects dependencies into a given AdvertisementWebsitePagesFragment
 * instance.
 */
package com.zentalix.breederworks.ui.fragment.advertisement;

public interface AdvertisementWebsitePagesFragment_GeneratedInjector {
  void injectAdvertisementWebsitePagesFragment(AdvertisementWebsitePagesFragment advertisementWebsitePagesFragment);
}
