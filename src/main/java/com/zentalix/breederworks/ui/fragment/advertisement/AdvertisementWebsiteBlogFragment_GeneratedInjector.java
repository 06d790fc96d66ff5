/*
 * Declares one method that injects dependencies into a given AdvertisementWebsiteBlogFragment
 * instance.
 */
package com.zentalix.breederworks.ui.fragment.advertisement;

public interface AdvertisementWebsiteBlogFragment_GeneratedInjector {
  void injectAdvertisementWebsiteBlogFragment(AdvertisementWebsiteBlogFragment advertisementWebsiteBlogFragment);
}
